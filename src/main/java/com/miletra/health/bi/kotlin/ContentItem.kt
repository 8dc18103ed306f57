/*
 * Holds one content record as sixteen string fields, each with a default, so callers can build an
 * instance from any subset of values.
 */
package com.miletra.health.bi.kotlin

data class ContentItem(
    val uname: String = "",
    val userpic: String = "",
    val tencentUrl: String = "",
    val sex: String = "",
    val coverPic: String = "",
    val type: String = "",
    val look: String = "",
    val uid: String = "",
    val userType: String = "",
    val topicTitle: String = "",
    val contentPic: String = "",
    val topicSubtitle: String = "",
    val id: String = "",
    val tencentId: String = "",
    val addTime: String = "",
    val info: String = ""

)
