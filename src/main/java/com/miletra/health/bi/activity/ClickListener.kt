/*
 * Contract whose start receives an IntegrateMenu and a GotDataListener.
 */
package com.miletra.health.bi.activity

interface ClickListener {
    fun start(menu: IntegrateMenu, listener: GotDataListener)
}
