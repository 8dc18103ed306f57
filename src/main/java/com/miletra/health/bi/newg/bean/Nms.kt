/*
 * Holds seven string values, each defaulted, so every constructor argument is optional.
 */
package com.miletra.health.bi.newg.bean

/**
 * Data class equality compares all seven fields.
 */
data class Nms(
    val comment_num: String = "",
    val userpic: String = "",
    val name: String = "",
    val id: String = "",
    val pic: String = "",
    val title: String = "",
    val look: String = ""
)
