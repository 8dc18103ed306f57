/*
 * Shows the current user's fans in a list that grows 25 at a time: onCreate wires the views and
 * fetches the first page, and a scroll listener fetches the next page when the list comes to rest
 * on its last row. Each request asks the server for size=25 rows starting at start=list.size, and
 * the parsed rows are appended to list on the main thread. The adapter holds this same ArrayList
 * instance, so appending to list changes what it shows once notifyDataSetChanged runs. The loading
 * flag is set before every request and cleared on success or failure, keeping one page in flight
 * at a time.
 */
package com.miletra.health.bi.activity

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import com.miletra.health.HttpUtil
import com.miletra.health.R
import com.miletra.health.bi.adapter.Fan
import com.miletra.health.bi.adapter.FansAdapter
import com.miletra.health.bi.util.Util
import com.miletra.health.bi.util.Prefs
import kotlinx.android.synthetic.main.activity_fans.*
import java.io.IOException

class FansActivity : AppCompatActivity(){
    /**
     * Shared with adapter by reference and only ever appended to, so its size doubles as the start
     * offset of the next page.
     */
    val list = arrayListOf<Fan>()
    val adapter = FansAdapter(list)
    var loading = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fans)
        init()
        getFans()
    }
    fun init(){
        it.text = "粉丝"
        back.setOnClickListener {
            finish()
        }
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // 当不滚动时
                // 获取最后一个显示的ItemPosition
                val layoutManager: RecyclerView.LayoutManager? = recyclerView?.layoutManager
                if (layoutManager is LinearLayoutManager ){
                    val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                    // Fires only on coming to rest at the last row: with 25 items, a last visible
                    // position of 24 plus 1 equals itemCount 25.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition + 1 == adapter.itemCount){
                        // A first page of fewer than 25 rows leaves paging off, and the loading
                        // check stops a second stop at the bottom from requesting the same start
                        // offset again.
                        if(list.size >= 25 && !loading){
                            more_pg.visibility = View.VISIBLE
                            getFans()
                        }
                    }

                }
            }
        })
    }
    private fun getFans(){
        loading = true
        val url =
            "http://server.example/wiki/main.php?m=userApi&a=getFans&uid=${Prefs.get(
                "userid"
            )}&start=${list.size}&size=25"
        Log.i("fan_url", url)
        HttpUtil.sendGet(url, object : okhttp3.Callback {
            override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
                val fans = arrayListOf<Fan>()
                Util.handleResponse(response, fans, Fan::class.java)
                runOnUiThread(
                    Runnable {
                        kotlin.run {
                            list.addAll(fans)
                            loading = false
                            if(load_pg.visibility == View.VISIBLE){
                                load_pg.visibility = View.GONE
                            }
                            if(more_pg.visibility == View.VISIBLE){
                                more_pg.visibility = View.GONE
                            }
                            adapter.notifyDataSetChanged()
                        }
                    }
                )
            }
            override fun onFailure(call: okhttp3.Call, e: IOException) {
                runOnUiThread {
                    load_pg.visibility = View.GONE
                    more_pg.visibility = View.GONE
                    loading = false
                }
            }

        })
    }
}
