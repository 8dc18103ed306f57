/*
 * One row for RecordAdapter; every field, amounts and times included, is a String.
 */
package com.miletra.health.bi.activity

data class Record(
        val id: String,
        val money: String,
        val bankid: String,
        val add_time: String,
        val status: String,
        val deal_time: String)
