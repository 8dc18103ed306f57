/*
 * Holds four read-only strings plus a mutable state flag, which defaults to false and is the only
 * field that can change after creation.
 */
package com.miletra.health.bi.newg.bean

data class Nit(
    val userpic: String = "",
    val name: String = "",
    val id: String = "",
    var state: Boolean = false,
    val fansnumber: String = "",
)
