/*
 * Holder for one menu entry; MenuAdapter shows name and integral_count.
 */
package com.miletra.health.bi.activity

class IntegrateMenu(val id: String, val name: String, val sale_money: String, val is_active: String, val integral_count: String)
