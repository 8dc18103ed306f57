/*
 * Shows a paged list of private-message dialog entries for the user id stored in Prefs. onCreate
 * sets up the title, back button and RecyclerView, then requests the first page; a scroll listener
 * requests further pages when scrolling stops on the last row. Each request asks for 25 entries
 * starting at the current list size. The response is parsed off the UI thread, then appended and
 * shown on the UI thread. The loading flag is set before each request and cleared in both
 * callbacks, so the scroll listener cannot start a second request while one is pending.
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
import com.miletra.health.bean.PrivateBean.ContentBean
import com.miletra.health.bi.util.Prefs
import com.miletra.health.bi.util.Util
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class IMListActivity : AppCompatActivity() {
    /**
     * The same instance is handed to the adapter, so appending here and notifying is how new rows
     * appear; its size also serves as the next request's start offset.
     */
    val list = arrayListOf<ContentBean>()
    val adapter = MsgAdapter(list)
    private var loading = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_follow)
        init()
        getFans()
    }

    fun init() {
        findViewById<TextView>(R.id.it).text = "私信"
        findViewById<ImageView>(R.id.back).setOnClickListener { finish() }
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        findViewById<RecyclerView>(R.id.recyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                var manager = recyclerView.layoutManager
                if (manager is LinearLayoutManager) {
                    val lastItemPosition = manager.findLastVisibleItemPosition()
                    // Load the next page once scrolling stops at the last item
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && lastItemPosition + 1 == adapter.itemCount) {
                        // Further pages load only after at least 10 rows exist; for example, a
                        // first page of 8 rows never triggers a second request.
                        if (list.size >= 10 && !loading) {
                            findViewById<ProgressBar>(R.id.more_pg).visibility = View.VISIBLE
                            getFans()
                        }
                    }
                }
            }
        })
    }

    private fun getFans() {
        loading = true
        // The offset follows the rows already held: after one full page, start=25&size=25 asks for
        // the next 25.
        val url = "http://api.clinic.example/wiki/main.php?m=dialogApi&a=dialog_list&uid=${Prefs.get("userid")}&start=${list.size}&size=25"
        Log.i("fan_url", url)
        HttpUtil.sendGet(url, object : Callback {
            // OkHttp calls this on a background thread, so all view and flag changes are posted to
            // the UI thread; both spinners are hidden because either may be showing.
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread {
                    loading = false
                    findViewById<ProgressBar>(R.id.load_pg).visibility = View.GONE
                    findViewById<ProgressBar>(R.id.more_pg).visibility = View.GONE
                    if (!this@IMListActivity.isFinishing)
                        Toast.makeText(this@IMListActivity, "加载失败", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // Parses into a separate page list here, so the list the adapter reads is only
                // changed on the UI thread.
                val page = arrayListOf<ContentBean>()
                Util.handleResponse(response, page, ContentBean::class.java)

                runOnUiThread {
                    list.addAll(page)
                    loading = false
                    // Hides whichever spinner this request showed: load_pg for the first page,
                    // more_pg for later ones.
                    if (findViewById<ProgressBar>(R.id.load_pg).visibility == View.VISIBLE)
                        findViewById<ProgressBar>(R.id.load_pg).visibility = View.GONE
                    if (findViewById<ProgressBar>(R.id.more_pg).visibility == View.VISIBLE)
                        findViewById<ProgressBar>(R.id.more_pg).visibility = View.GONE
                    if (!this@IMListActivity.isFinishing)
                        adapter.notifyDataSetChanged()
                }

            }

        })
    }
}
