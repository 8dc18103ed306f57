/*
 * Holds a user entry's id, name, type, follow id, picture and a changeable follow flag.
 */
package com.miletra.health.bi.activity

class Fan(val id: String, val name: String, val usertype: String, val follow_id: String, val userpic: String, var isFollow: Boolean) {
}
