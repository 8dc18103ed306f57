/*
 * Shows a paged feed in a RecyclerView, loaded over HTTP from a base URL held in the fragment
 * arguments. getData adds the uid, a start offset and a page size of 25 to that URL, sends it,
 * parses the JSON reply with Gson and applies it on the UI thread. Pull-to-refresh calls
 * getData(true), which replaces the list; reaching the bottom calls getData(false), which appends.
 * The flags isLoadMore and f are set by these triggers and cleared once the request ends, together
 * with gone(), which hides the spinners.
 */
package com.miletra.health.bi.fragment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import com.google.gson.Gson
import com.miletra.health.HttpUtil
import com.miletra.health.R
import com.miletra.health.bean.NineGridTestAb
import com.miletra.health.bi.adapter.RingAdapter
import com.miletra.health.bi.util.ProgressBars
import com.miletra.health.bi.util.Prefs
import com.miletra.health.bi.util.Toasts

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import org.json.JSONObject
import org.json.JSONTokener

class Square : Fragment(), SwipeRefreshLayout.OnRefreshListener{
    var recyclerView: RecyclerView? = null
    var url: String? = null
    var progress: ProgressBar? = null
    var isLoadMore = false
    /**
     * The adapter is built over this same list instance, so rows change only by mutating list and
     * then notifying the adapter.
     */
    val list = ArrayList<NineGridTestAb.ContentBean>()
    val adapter = RingAdapter(list, context)
    /**
     * Read again in onCreateView, so a uid saved after construction is still picked up.
     */
    var uid : String? = Prefs.get("userid")
    var refresh: SwipeRefreshLayout? = null
    val TAG = "Square"
    /**
     * Set by onRefresh so that gone() knows the swipe spinner is running and must be stopped.
     */
    var f = false

    companion object {
        /**
         * getData reads "url" back with arguments!!, so the fragment relies on these arguments
         * being set.
         */
        fun new_(url: String): Square {
            val square = Square()
            val arguments = Bundle()
            arguments.putString("url", url)
            square.arguments = arguments
            return square
        }

        fun new(url: String): Square = new_(url)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var view = inflater.inflate(R.layout.fragment, container, false)
        uid = Prefs.get("userid")
        recyclerView = view.findViewById(com.hdl.hricheditorview.R.id.recyclerView) as RecyclerView
        refresh = view.findViewById(R.id.refresh) as SwipeRefreshLayout
        progress = view.findViewById(R.id.progress) as ProgressBar
        recyclerView?.adapter = adapter

        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The load runs only when the list cannot scroll further down and already holds at
                // least 10 items. isLoadMore blocks repeat requests until the callback clears it.
                if (!recyclerView.canScrollVertically(1) && list.size >= 10 && !isLoadMore) {//向下滚动
                    ProgressBars.show(progress,activity)
                    getData(false)
                    isLoadMore = true
                }
            }
        })
        refresh?.setOnRefreshListener(this)

        getData(false)
        return view
    }

    override fun onRefresh() {
        if (refresh!!.isRefreshing) {
            refresh!!.isRefreshing = true
        }
        getData(true)
        f = true
    }

    fun getData(fresh: Boolean){
        val base = arguments!!.getString("url")
        // An empty base URL sends nothing and shows no refresh spinner.
        if(base == ""){
            return
        }
        if(fresh && refresh != null){
            refresh!!.isRefreshing = true
        }

        var stringBuilder = StringBuilder()
        stringBuilder.append(base)
        // The uid is added only if the base does not already carry one. For example, base "…?t=1",
        // uid "42" and 25 items loaded give "…?t=1&uid=42&start=25&size=25".
        if(base.contains("&uid=").not()){
            stringBuilder.append("&" + "uid" + "=" +
                    uid
            )
        }
        // The offset is 0 on refresh, otherwise the count already shown.
        stringBuilder.append(
                "&" + "start" + "=" +
                        if (fresh) {
                            0
                        }else{
                            list.size
                        }
        )
        stringBuilder.append("&" + "size" + "=" + "25")
        url = stringBuilder.toString()

        Log.i(TAG,url)
        HttpUtil.sendGet(url, object : Callback{
            override fun onFailure(call: Call, e: IOException) {
                // A detached fragment has no context, so UI updates are skipped.
                if(context != null){
                    activity!!.runOnUiThread {
                        gone()
                        Toasts.show("加载失败")
                        isLoadMore = false
                    }
                }
            }

            override fun onResponse(call: Call, response: Response) {
                var res = response.body()!!.string()
                Log.i(TAG,res)
                val gson = Gson()
                val jsonParser = JSONTokener(res).nextValue()
                // A reply whose top level is not a JSON object leaves data null. The list is
                // unchanged, but the flags are still reset below.
                val data = if (jsonParser is JSONObject) gson.fromJson(res, NineGridTestAb::class.java) else null
                if(context != null){
                    activity!!.runOnUiThread {
                        var firstSize = list.size
                        if (data != null) {
                            if(fresh){
                                // A refresh replaces the whole list, which may come back shorter: all of it is notified.
                                firstSize = 0
                                list.clear()
                            }
                            list.addAll(data.content)
                        }
                        // An append notifies only the new range. For example, 25 items plus a page
                        // of 25 gives notifyItemRangeInserted(25, 25), and an empty page gives a
                        // range of 0.
                        if (fresh) adapter.notifyDataSetChanged() else adapter.notifyItemRangeInserted(firstSize,list.size - firstSize)
                        gone()
                        isLoadMore = false
                    }
                }
            }

        })
    }

    /**
     * Stops the swipe spinner only for refresh requests and hides the progress bar if it is
     * visible.
     */
    fun gone(){
        if(f){
            if(refresh != null){
                refresh!!.isRefreshing = false
            }
            f = false
        }
        if(progress != null && progress?.visibility == View.VISIBLE){
            progress?.visibility = View.GONE
        }
    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // url is set only once getData has run. The login tip appears for the "getfollowtopic"
        // feed when no uid is stored.
        if(url != null && url!!.contains("getfollowtopic")
                && ( uid.isNullOrBlank())){
            Log.i(TAG, isVisibleToUser.toString()+"url--"+url)
            view!!.findViewById<TextView>(R.id.login_tips).visibility = View.VISIBLE
        }
    }
}
