/*
 * Helpers for opening activities and showing short messages. start and oa build an explicit Intent
 * for the target class, copy each map entry as a string extra and start it from the given context;
 * a null map adds no extras. toast prints the message to standard output, then shows it with
 * VolleyApplication's context.
 */
package com.miletra.health.bi.kotlin

import android.content.Context
import android.content.Intent
import android.widget.Toast

import com.miletra.health.base.VolleyApplication

private inline fun <reified T> start(ctx: Context, map: Map<String, String>? = null) {
    val intent = Intent(ctx, T::class.java)
    map?.forEach { (key, value)  -> intent.putExtra(key, value) }
    ctx.startActivity(intent)
}
fun <T> oa(ctx: Context, clz: Class<T>, map: Map<String, String>? = null) {
    val intent = Intent(ctx, clz)
    map?.forEach { (key, value)  -> intent.putExtra(key, value) }
    ctx.startActivity(intent)
}
fun toast(msg: String) { println("msg = $msg")
    Toast.makeText(VolleyApplication.getContext(), msg, Toast.LENGTH_SHORT).show()
}
