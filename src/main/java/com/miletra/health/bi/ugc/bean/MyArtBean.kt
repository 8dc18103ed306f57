package com.miletra.health.bi.ugc.bean

/** One of my articles (my posts list); status "0" unchecked, "1" passed, "-1" draft, "2" refused with fail_reason. */
data class MyArtBean(
    val id: String = "",
    val title: String = "",
    val pic1: String = "",
    val tags: String = "",
    val forward: String = "",
    val zan: String = "",
    val views: String = "",
    val add_time: String = "",
    val status: String = "",
    val fail_reason: Any? = null,
)
