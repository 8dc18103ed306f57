package com.miletra.health.bi.kotlin

/**
 * 说明:积分列表数据类
 *
 */
data class IntegralLists(
    val id: String,
    val name: String,
    val sale_money: String,
    val is_active: String,
    val integral_count: String
)
