/*
 * Declares a callback type with one no-argument, no-result method, got.
 */
package com.miletra.health.bi.activity

interface GotDataListener{
    fun got()
}
