/*
 * Lists the current user's own posts of one kind, chosen by the "type" extra, with
 * swipe-to-refresh and load-more paging. onCreate binds MediaAdapter to list, sets the title, and
 * starts a first load with the refresh indicator already on. getData builds the URL for the type,
 * requests one page of 25, and parses it per type in the callback. Then, on the UI thread, it
 * either replaces list (when refreshing) or appends to it. isLoading and both indicators are reset
 * on success and failure alike.
 */
package com.miletra.health.bi.ugc

import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.os.Bundle
import android.util.Log
import android.view.View
import com.miletra.health.HttpUtil
import com.miletra.health.R
import com.miletra.health.bi.bean.AudioBean
import com.miletra.health.bi.bean.Bean
import com.miletra.health.bi.ugc.bean.MyAgg
import com.miletra.health.bi.ugc.bean.MyArtBean
import com.miletra.health.bi.ugc.bean.MySvideo
import com.miletra.health.bi.util.Prefs
import com.miletra.health.bi.util.Toasts
import com.miletra.health.bi.util.Util
import java.io.IOException
import kotlinx.android.synthetic.main.activity_my_art.*
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class MyMediaActivity : AppCompatActivity(), SwipeRefreshLayout.OnRefreshListener {


    lateinit var adapter: MediaAdapter
    var type = 0
    var isLoading: Boolean = false
    /**
     * Typed as Any because the element class depends on type: MyArtBean, Bean, AudioBean, MyAgg or
     * MySvideo.
     */
    val list: ArrayList<Any> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_art)
        type = intent.getIntExtra("type", 0)
        adapter = MediaAdapter(list, this, this)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        back.setOnClickListener {
            finish()
        }
        // Types 0 to 3 have their own title; every other value, including 4, gets the short-video
        // title.
        it.text = when (type) {
            0 -> "我发布的图文"
            1 -> "我发布的视频"
            2 -> "我发布的音频"
            3 -> "我的合辑"
            else -> "我发布的小视频"
        }
        // isRefreshing must be set before onRefresh, so the first request asks for start=0 and its
        // reply clears list.
        refresh.isRefreshing = true
        onRefresh()

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Loads the next page only when the list cannot scroll further down, holds at
                // least 10 rows and no request is pending. A first page of fewer than 10 rows
                // never triggers load-more.
                if (!recyclerView.canScrollVertically(1) && list.size >= 10 && !isLoading) {
                    getData()
                    isLoading = true
                    progress.visibility = View.VISIBLE
                }
            }

        })
        refresh.setOnRefreshListener(this)
    }

    override fun onRefresh() {
        getData()
    }

    fun getData() {
        val builder = StringBuilder()
        builder.append("http://api.example/wiki/main.php?")
        // Values outside 0 to 4 append no m/a pair, so the request carries only uid, start and
        // size, and onResponse parses nothing into data.
        when (type) {
            0 -> {
                builder.append("m=imgtextApi&a=getImgtexts")
            }
            1 -> {
                builder.append("m=curriculumApi&a=getCurriculums")
            }
            2 -> {
                builder.append("m=audioApi&a=my_audio")
            }
            3 -> {
                builder.append("m=aggApi&a=my_agg")
            }
            4 -> builder.append("m=svideoApi&a=mysvideo")
        }
        builder.append("&uid=" + Prefs.get("userid"))
        // Paging offset: a refresh restarts at 0, while a load-more continues at list.size, e.g.
        // 25 after one full page and 50 after two.
        builder.append("&start=" + if (refresh.isRefreshing) "0" else list.size)
        builder.append("&size=25")

        val url = builder.toString()
        Log.i("MyPost", url)
        HttpUtil.sendGet(url, object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread {
                    isLoading = false
                    progress.visibility = View.GONE
                    refresh.isRefreshing = false
                    Toasts.show("网络错误")
                }
            }

            override fun onResponse(call: Call, response: Response) {
                val data: ArrayList<Any> = arrayListOf()
                when (type) {
                    0 -> {
                        Util.handleResponse(response, data, MyArtBean::class.java)
                    }
                    1 -> {
                        Util.handleResponse(response, data, Bean::class.java)
                    }
                    2 -> {
                        Util.handleJsonArray(response, data,AudioBean::class.java,"message")
                    }
                    3 -> {
                        Util.handleJsonArray(response, data, MyAgg::class.java,"message")
                    }
                    4 -> {
                        Util.handleResponse(response, data, MySvideo::class.java)
                    }
                }
                if (applicationContext != null)
                    runOnUiThread {
                        // isRefreshing is read again here to choose between replace and append; it
                        // is cleared just below, so the next scroll load appends.
                        if (refresh.isRefreshing) list.clear()
                        list.addAll(data)
                        isLoading = false
                        progress.visibility = View.GONE
                        refresh.isRefreshing = false
                        adapter.notifyDataSetChanged()
                    }
            }

        })
    }
}
