/*
 * Parses the menu-list JSON reply: when code is "200", each entry of content.integralLists is
 * turned by Gson into an IntegrateMenu and appended to the caller's list. Returns true only if at
 * least one item was added; any other code, an empty array or a caught exception gives false.
 */
@file:JvmName("ChargeActivityKt")

package com.miletra.health.bi.activity

import android.util.Log

import com.google.gson.Gson

import okhttp3.Response

import org.json.JSONObject

fun handleData(response: Response, list: ArrayList<IntegrateMenu>): Boolean {
    try {
        val re: String = response.body()!!.string()
        Log.i("handleResponse", "" + re)
        var o = JSONObject(re)
        if (o.getString("code") == "200") {
            var im = o.getJSONObject("content").getJSONArray("integralLists")
            if (im.length() == 0) return false
            for (i in 0 until im.length()) {
                var o1: JSONObject = im.getJSONObject(i)
                val gson = Gson()
                // Items added before a failing entry stay in the list.
                list.add(gson.fromJson(o1.toString(), IntegrateMenu::class.java))
            }
            Log.i("handleResponse", "" + list.size)
            return true
        }

    } catch (e: Exception) {
        e.printStackTrace()
    }
    return false
}
