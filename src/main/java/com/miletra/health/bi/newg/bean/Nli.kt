/*
 * Holds one record's fields as strings, each with a default value, so any constructor argument may
 * be omitted.
 */
package com.miletra.health.bi.newg.bean

/**
 * Being a data class, equals, hashCode, toString and copy cover all fourteen properties.
 */
data class Nli (
    val play: String = "",
    val logId: String = "",
    val typeName: String = "",
    val uname: String = "",
    val userpic: String = "",
    val typeId: String = "",
    val pic: String = "",
    val title: String = "",
    val look: String = "",
    val uid: String = "",
    val startTime: String = "",
    val isRec: String = "",
    val id: String = "",
    val status: String = ""
)
