/*
 * Holds one record as a data class of string properties that default to empty, plus a pics string
 * list, with generated equality, copy and toString.
 */
package com.miletra.health.bi.newg.bean

/**
 * pics is the only parameter without a default, so every constructor call must pass it even when
 * all other fields stay empty.
 */
data class Nrt(
    val recTime: String = "",
    val collNum: String = "",
    val uname: String = "",
    val introduce: String = "",
    val zan: String = "",
    val forward: String = "",
    val commNum: String = "",
    val title: String = "",
    val tags: String = "",
    val uid: String = "",
    val pic1: String = "",
    val isRec: String = "",
    val tagId: String = "",
    val id: String = "",
    val pic2: String = "",
    val pic3: String = "",
    val addTime: String = "",
    val pics: List<String>,
    val views: String = "",
    val status: String = ""
)
