package com.miletra.health.bi.util

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.miletra.health.HttpUtil
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

private const val FOLLOW_API = "http://api.health.example/wiki/main.php?"

/**
 * Makes button the follow switch of user id for the viewer uid: it reads "已关注" once the server
 * says uid follows id (userApi is_follow_person answers code 200), else "关注"; a tap follows or
 * unfollows (articleApi follow_android type 1/2) and flips the text. A viewer without uid gets the
 * login prompt; on one's own page the button is hidden.
 */
fun isFollow(button: TextView, activity: Activity, uid: String, id: String) {
    if (uid.isNotEmpty() && uid == id) {
        button.visibility = View.GONE
        return
    }
    button.text = "关注"
    button.setOnClickListener {
        if (uid.isEmpty()) {
            Toasts.askLogin()
        } else {
            val follow = button.text.toString() != "已关注"
            HttpUtil._sendGet(FOLLOW_API + "m=articleApi&a=follow_android&uid=" + uid + "&fid=" + id +
                    "&type=" + (if (follow) 1 else 2))
            button.text = if (follow) "已关注" else "关注"
        }
    }
    if (uid.isEmpty()) return
    HttpUtil.sendGet(FOLLOW_API + "m=userApi&a=is_follow_person&uid=" + uid + "&user_id=" + id, object : Callback {
        override fun onFailure(call: Call, e: IOException) {}

        override fun onResponse(call: Call, response: Response) {
            val followed = try {
                JSONObject(response.body()!!.string()).optString("code") == "200"
            } catch (e: Exception) {
                false
            }
            activity.runOnUiThread { if (!activity.isFinishing) button.text = if (followed) "已关注" else "关注" }
        }
    })
}
