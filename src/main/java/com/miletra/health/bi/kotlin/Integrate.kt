/*
 * Holds a response's code and message strings with its Content payload.
 */
package com.miletra.health.bi.kotlin

data class Integrate(
    val code: String,
    val message: String,
    val content: Content
)
