/*
 * Holds one list row's name, picture URL and raw add time.
 */
package com.miletra.health.bi.activity

class Anly(
        val name: String,
        val userpic: String,
        val add_time: String
)
