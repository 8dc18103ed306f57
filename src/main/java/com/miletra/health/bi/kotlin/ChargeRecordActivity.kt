/*
 * Shows the current user's charge and spending history in a list. onCreate wires the back button,
 * title and RecyclerView, then getData sends one GET carrying the user id from Prefs. The OkHttp
 * callback runs off the main thread, so parsing happens there. Only the list update and the hiding
 * of the progress bar are posted back through runOnUiThread.
 */
package com.miletra.health.bi.kotlin

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.google.gson.Gson
import com.miletra.health.HttpUtil
import com.miletra.health.R
import com.miletra.health.bi.util.Util
import com.miletra.health.bi.util.Prefs

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import org.json.JSONException
import org.json.JSONObject

import java.io.IOException

class ChargeRecordActivity : AppCompatActivity() {
    val list = ArrayList<ChargeRecorde>()
    val adapter = ItemAdapter(list)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_charge_recorde)
        findViewById<ImageView>(R.id.back).setOnClickListener(){
            finish()
        }
        findViewById<TextView>(R.id.it).text = "消费充值记录"
        findViewById<RecyclerView>(R.id.recyclerView).also {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        getData()
    }

    fun getData(){
        val url = "http://api.example/wiki/main.php?m=integralApi&m=integralApi&a=getHistory&uid=${Prefs.get("userid")}"
        HttpUtil.sendGet(url, object : Callback{
            // A network failure only hides the progress bar. No message is shown and nothing
            // retries.
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread {
                    findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
                }
            }

            override fun onResponse(call: Call, response: Response) {
                val content = Util.getContent(response)
                // An empty body only hides the progress bar and leaves the list unchanged.
                if(content.length == 0){
                    runOnUiThread {
                        findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
                    }
                    return
                }
                // Items are gathered in a local list first, so list, which the adapter reads, is
                // touched only on the UI thread.
                val items = ArrayList<ChargeRecorde>()
                try {
                    val contentJson = JSONObject(content)
                    val array = contentJson.getJSONArray("historys")
                    val len = array.length()
                    // 0..len-1 is empty when len is 0, so an empty historys array adds nothing.
                    for(i in 0..len-1){
                        val gson = Gson()
                        // Each array element is read back as a JSON string and mapped by Gson onto
                        // ChargeRecorde by field name.
                        val recorde = gson.fromJson<ChargeRecorde>(array.getString(i), ChargeRecorde::class.java)
                        items.add(recorde)
                    }
                } catch (e: JSONException) {
                    // keep the entries parsed so far
                }
                runOnUiThread {
                    findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
                    list.addAll(items)
                    adapter.notifyDataSetChanged()
                }
            }
        })
    }
}
