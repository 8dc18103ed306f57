/*
 * Plain holder for one row of the fans list, with mutable follow state.
 */
package com.miletra.health.bi.adapter

class Fan(val id:String,val name:String,val usertype:String,val userpic:String,var followstate:String)
