/*
 * Immutable record of an id, two integral strings and two Double totals.
 */
package com.miletra.health.bi.activity

data class Info(val id: String, val integral: String, val reward_integral: String, val money: Double, val totalintegral: Double)
