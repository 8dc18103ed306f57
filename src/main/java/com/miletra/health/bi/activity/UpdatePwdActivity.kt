/*
 * Changes the logged-in user's password. The button handler reads the new password and its
 * confirmation, rejects empty or mismatched input with a toast, then sends a GET carrying the uid
 * from Prefs and the URL-encoded new password. The progress bar shown before the request is hidden
 * in each branch of the callback. That callback runs off the main thread, so toasts and view
 * changes are posted with runOnUiThread; a "success" message closes the screen, otherwise the
 * server's content text is shown.
 */
package com.miletra.health.bi.activity

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import com.miletra.health.HttpUtil
import com.miletra.health.R
import com.miletra.health.bi.util.Prefs
import com.miletra.health.bi.util.Toasts
import java.io.IOException
import java.net.URLEncoder
import okhttp3.Call
import okhttp3.Response
import org.json.JSONObject

class UpdatePwdActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_passwd)
        findViewById<Button>(R.id.bt_update).setOnClickListener { updatePwd() }
        findViewById<ImageView>(R.id.back).setOnClickListener { finish() }

    }



    private fun updatePwd() {

        var  origin = findViewById<EditText>(R.id.originPs).text.toString()
        val  pwd = findViewById<EditText>(R.id.newPs).text.toString()
        val  again = findViewById<EditText>(R.id.againPs).text.toString()
        val uid = Prefs.get("userid")
        // Both fields must be non-empty before they are compared; an empty confirmation takes the
        // else branch even when the new password is filled.
        if(pwd.isNotEmpty() && again.isNotEmpty()){
            if(pwd != again) {
                Toasts.show("两次输入的密码不一样")
                return
            }
        }else{
            Toasts.show("请输入密码")
            return
        }


        // 发送修改密码请求

        val p = findViewById<ProgressBar>(R.id.progress)
        p.visibility = View.VISIBLE
        // URLEncoder.encode keeps spaces or & in the password from breaking the query, e.g. "a
        // b&c" is sent as "a+b%26c".
        val url = "https://api.example/wiki/main.php?" +
                "m=userApi&a=upadte_pass&uid=" + uid + "&newpass=" + URLEncoder.encode(pwd, "UTF-8")
        HttpUtil.sendGet(url,object : okhttp3.Callback {
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread {
                    Toasts.show("网络错误")
                    findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
                }
            }

            override fun onResponse(call: Call, response: Response) {
                val res = response.body()?.string()
                // A missing or non-JSON body becomes null instead of throwing on the callback
                // thread, and gets the same toast as onFailure.
                val o = try { JSONObject(res) } catch (e: Exception) { null }
                if (o == null) {
                    runOnUiThread {
                        Toasts.show("网络错误")
                        findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
                    }
                    return
                }


                runOnUiThread {
                    findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
                    if(o.getString("message")!="success"){
                       // Square brackets are stripped from the server's content text before
                       // display, e.g. "[x]" shows as x.
                       Toasts.show(o.getString("content").replace("[","").replace("]",""))
                    }else{
                        Toasts.show("密码修改成功")
                        // Only success finishes the screen, so after a failure the entered fields
                        // stay for another try.
                        finish()
                    }
                }
            }
        })
    }
}
