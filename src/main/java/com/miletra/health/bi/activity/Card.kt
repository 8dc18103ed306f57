package com.miletra.health.bi.activity

/**
 * bankdeposit 开户行
 */
data class Card(val id:String, val bank:String,val bankno:String, val realname:String,val bankdeposit:String?)
