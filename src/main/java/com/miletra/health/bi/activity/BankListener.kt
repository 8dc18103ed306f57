/*
 * Callback that receives the Card whose row was tapped in BankAdapter.
 */
package com.miletra.health.bi.activity

interface BankListener {
    fun callBack(car:Card)
}
