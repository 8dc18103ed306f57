/*
 * Shows the users the current user follows, reusing FansAdapter over its own list and paging 25
 * rows at a time from the my_follow endpoint. onCreate fetches the first page, and a scroll
 * listener fetches the next when the list comes to rest on its final row. Each page is requested
 * at start=list.size, appended to list on the main thread, and shown after notifyDataSetChanged.
 * There is no loading flag here: the visibility of more_pg serves as the in-flight marker, since
 * it is shown just before a scroll-triggered request and hidden when that request succeeds or
 * fails.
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
import com.miletra.health.bi.util.Util
import com.miletra.health.bi.util.Prefs
import kotlinx.android.synthetic.main.activity_follow.*
import java.io.IOException

class FollowActivity : AppCompatActivity(){
    val list = arrayListOf<Fan>()
    val adapter = FansAdapter(list)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_follow)
        init()
        getFans()
    }
    fun init(){
        it.text = "关注"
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
                    // For example, with 25 rows, stopping with position 24 visible gives 24 + 1 ==
                    // itemCount 25.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition + 1 == adapter.itemCount){
                        // A visible more_pg means a page is still loading, so stops at the bottom
                        // in the meantime send no second request for the same offset; fewer than
                        // 25 rows in total means no paging.
                        if(list.size >= 25 && more_pg.visibility != View.VISIBLE){
                            more_pg.visibility = View.VISIBLE
                            getFans()
                        }
                    }

                }
            }
        })
    }
    private fun getFans(){
        val url =
            "http://server.example/wiki/main.php?m=userApi&a=my_follow&uid=${Prefs.get(
                "userid"
            )}&start=${list.size}&size=25"
        Log.i("fan_url", url)
        HttpUtil.sendGet(url, object : okhttp3.Callback {
            override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
                val page = arrayListOf<Fan>()
                Util.handleResponse(response, page, Fan::class.java)
                runOnUiThread(
                    Runnable {
                        kotlin.run {
                            list.addAll(page)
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
            // Both spinners are hidden so more_pg no longer blocks the next scroll-triggered
            // attempt.
            override fun onFailure(call: okhttp3.Call, e: IOException) {
                Log.e("fan_url", "request failed", e)
                runOnUiThread {
                    load_pg.visibility = View.GONE
                    more_pg.visibility = View.GONE
                }
            }

        })
    }
}
