/*
 * Shows a pickable list of entries loaded from the wiki API, in one of three modes given by the
 * "type" extra. onCreate sets the title and binds a TagAdapter to the shared list, then calls
 * getData. getData picks a URL from the mode and the optional "top" extra, parses the reply in the
 * network callback, and posts the items to the UI thread. There they are appended to list and the
 * adapter is refreshed.
 */
package com.miletra.health.bi.rich

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.google.gson.Gson
import com.miletra.health.HttpUtil
import com.miletra.health.R
import com.miletra.health.bi.bean.Tag
import com.miletra.health.bi.util.Prefs
import com.miletra.health.bi.util.Toasts
import com.miletra.health.bi.util.Util
import java.io.IOException
import kotlinx.android.synthetic.main.activity_select_tag.*
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject

class SelectTagActivity : AppCompatActivity() {

    /**
     * Backing list shared by reference with the adapter; it is only appended to inside
     * runOnUiThread, and the rows change after notifyDataSetChanged.
     */
    val list: ArrayList<Tag.Select> = arrayListOf()
    lateinit var adapter: TagAdapter
    var s = 0   //1 类型  2标签  3合辑

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_tag)

        back.setOnClickListener {
            finish()
        }
        // A missing extra gives 0, which leaves the title unchanged and makes getData use the
        // label_list request when top is null.
        s = intent.getIntExtra("type", 0)
        when (s) {
            1 -> it.text = "选择类型"
            2 -> it.text = "选择标签"
            3 -> it.text = "选择合辑"
        }

        recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = TagAdapter(list, this, this, s)
        recyclerView.adapter = adapter
        // A null "top" loads the first-level list; a non-null value is sent as topid instead.
        var top = intent.getStringExtra("top")
        getData(top)

    }

    fun getData(top: String?) {
        // Example: top null and s 3 sends the aggApi get_agg request with the stored userid. A
        // non-null top always uses the next_lable request, even in mode 3, but the reply is still
        // parsed by the mode-3 branch below.
        val url = if (top == null) {
            if (s == 3) {
                "http://api.example/wiki/main.php?m=aggApi&a=get_agg&uid=" + Prefs.get("userid")
            } else {
                "http://api.example/wiki/main.php?m=homeApi&a=label_list"
            }
        } else "http://api.example/wiki/main.php?m=homeApi&a=next_lable&topid=$top"

        HttpUtil.sendGet(url, object : Callback {
            // On failure list is left untouched; only a toast is shown and the spinner hidden.
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread {
                    Toasts.show("网络错误")
                    progress.visibility = View.GONE
                }
            }

            override fun onResponse(call: Call, response: Response) {

                // Items are collected in this local list on the callback side and handed to list
                // only on the UI thread.
                val items: ArrayList<Tag.Select> = arrayListOf()
                if (s == 3) {
                    // Mode 3 parses by hand: only a "code" of "200" is accepted, and each element
                    // of "message" becomes a Tag.Select through Gson. Any exception is swallowed,
                    // keeping whatever was added before it, so a bad reply shows as an empty or
                    // short list.
                    try {
                        val jsonObject = JSONObject(response.body()?.string())
                        if (jsonObject.getString("code") == "200") {
                            val jsonArray = jsonObject.getJSONArray("message")
                            for (i in 0 until jsonArray.length()) {
                                val jo = jsonArray.getJSONObject(i)
                                val gson = Gson()
                                val tg = gson.fromJson(jo.toString(), Tag.Select::class.java)
                                items.add(tg)
                            }
                        }
                    } catch (e: Exception) {
                    }
                } else {
                    Util.handleResponse(response, items, Tag.Select::class.java)
                }

                if (applicationContext != null)
                    runOnUiThread {
                        list.addAll(items)
                        adapter.notifyDataSetChanged()
                        progress.visibility = View.GONE
                    }



            }

        })
    }

}
