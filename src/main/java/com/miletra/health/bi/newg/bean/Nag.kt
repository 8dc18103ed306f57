/*
 * Holds one record as thirteen read-only strings, each defaulting to empty, so any subset may be
 * passed; equality and copy cover all thirteen.
 */
package com.miletra.health.bi.newg.bean

data class Nag(
    val recTime: String = "",
    val typeName: String = "",
    val uname: String = "",
    val buyType: String = "",
    val userpic: String = "",
    val typeId: String = "",
    val agg_name: String = "",
    val content: String = "",
    val uid: String = "",
    val isRec: String = "",
    val id: String = "",
    val agg_pic: String = "",
    val status: String = "",
)
