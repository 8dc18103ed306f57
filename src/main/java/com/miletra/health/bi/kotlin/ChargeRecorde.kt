/*
 * Holds one history entry, which Gson fills from a JSON object.
 */
package com.miletra.health.bi.kotlin

class ChargeRecorde (val order_id : String,
val total_fee : String,
val num : String,
val type : String,
val describes : String,
val status : String,
val time : String)
