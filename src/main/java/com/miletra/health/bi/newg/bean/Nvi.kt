/*
 * Holds one record of twenty-six read-only text fields as a Kotlin data class, with no behaviour
 * of its own.
 */
package com.miletra.health.bi.newg.bean

/**
 * Every property defaults to an empty string, so Nvi() builds a blank record. Number-like values
 * such as price or buyNum stay unparsed strings. The generated equals, hashCode and copy cover all
 * fields.
 */
data class Nvi(
    val commentNum: String = "",
    val filetype: String = "",
    val typeName: String = "",
    val buyType: String = "",
    val id: String = "",
    val tencentUrl: String = "",
    val discountPrice: String = "",
    val pic: String = "",
    val title: String = "",
    val content: String = "",
    val uid: String = "",
    val buyNum: String = "",
    val categoryId: String = "",
    val isRec: String = "",
    val price: String = "",
    val zanNum: String = "",
    val info: String = "",
    val recTime: String = "",
    val uname: String = "",
    val typeId: String = "",
    val follow: String = "",
    val look: String = "",
    val tencentId: String = "",
    val category: String = "",
    val addTime: String = "",
    val status: String = ""
)
