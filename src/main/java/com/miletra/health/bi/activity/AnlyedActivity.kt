/*
 * Shows a paged list of entries fetched from the server, 25 at a time. onCreate sets up the views
 * and requests the first page, and reaching the bottom of the list asks for the next one. Each
 * response is appended to the list shared with AnlyAdapter and the adapter is refreshed. The
 * loading flag keeps only one request in flight at a time.
 */
package com.miletra.health.bi.activity

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import com.miletra.health.HttpUtil
import com.miletra.health.R
import com.miletra.health.bi.util.Prefs
import com.miletra.health.bi.util.Util

import java.io.IOException
import java.util.ArrayList

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class AnlyedActivity : AppCompatActivity() {
    /**
     * This is the same list the adapter reads, and only the UI thread appends to it.
     */
    val list = ArrayList<Anly>()
    val adapter = AnlyAdapter(list)
    /**
     * Set when a request starts and cleared on the UI thread when it fails or completes; while it
     * is true, getAnlies returns at once.
     */
    private var loading = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_anlyed)
        init()
        getAnlies()
    }

    fun init() {
        findViewById<TextView>(R.id.it).run {
            setText("已推荐好友")
        }
        findViewById<ImageView>(R.id.back).setOnClickListener {
            finish()
        }
        findViewById<RecyclerView>(R.id.recyclerView).run {
            layoutManager = LinearLayoutManager(this@AnlyedActivity)
            adapter = this@AnlyedActivity.adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Loads more only at the bottom of the list and only once at least 25 items
                    // exist; for example, a first page of 10 never triggers paging, while 25 items
                    // makes the next request start at 25.
                    if (!recyclerView.canScrollVertically(1) && list.size >= 25) {
                        this@AnlyedActivity.findViewById<ProgressBar>(R.id.more_pg).visibility = View.VISIBLE
                        getAnlies()
                    }
                }
            })

        }
    }

    private fun getAnlies() {
        if (loading) return
        loading = true
        val uid = Prefs.get("userid")
        val url = "http://health-server.example/wiki/" + "main.php?m=userApi&a=get_recommend" +
                "&uid=$uid" +
                "&start=${list.size}" +
                "&size=25"
        Log.i("fan_url", url)
        HttpUtil.sendGet(url, object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread {
                    loading = false
                    findViewById<ProgressBar>(R.id.load_pg).visibility = View.GONE
                    findViewById<ProgressBar>(R.id.more_pg).visibility = View.GONE
                    Toast.makeText(this@AnlyedActivity, "加载失败", Toast.LENGTH_SHORT).show()
                }
            }

            // OkHttp calls this off the main thread, so the response is parsed here and the list
            // and view changes are posted with runOnUiThread.
            override fun onResponse(call: Call, response: Response) {
                val more = ArrayList<Anly>()
                Util.handleResponse(response, more, Anly::class.java)
                runOnUiThread(object : Runnable {
                    override fun run() {
                        list.addAll(more)
                        loading = false
                        if (findViewById<ProgressBar>(R.id.load_pg).visibility == View.VISIBLE)
                            findViewById<ProgressBar>(R.id.load_pg).visibility = View.GONE
                        if (findViewById<ProgressBar>(R.id.more_pg).visibility == View.VISIBLE)
                            findViewById<ProgressBar>(R.id.more_pg).visibility = View.GONE
                        adapter.notifyDataSetChanged()
                    }

                })
            }

        })
    }
}
