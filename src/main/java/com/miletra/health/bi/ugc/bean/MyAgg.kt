package com.miletra.health.bi.ugc.bean

/** One of my albums (my posts list); status as in MyArtBean. */
data class MyAgg(
    val id: String = "",
    val agg_name: String = "",
    val agg_pic: String = "",
    val type_name: String = "",
    val rec_time: String = "",
    val status: String = "",
    val fail_reason: Any? = null,
)
