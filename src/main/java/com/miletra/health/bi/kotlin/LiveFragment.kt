/*
 * Shows Nsv video items in a two-column grid that pages through BaseFragment. init sets the
 * margins and the grid and creates liveAdapter. baseUrl chooses the request from the fragment
 * arguments, and data fills the shared list from the response and resets the loading flags.
 * Because baseUrl calls liveAdapter when a "tid" argument is present, init must run first, or the
 * lateinit access throws.
 */
package com.miletra.health.bi.kotlin

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout

import com.miletra.health.R
import com.miletra.health.bi.newg.LiveAdapter
import com.miletra.health.bi.newg.bean.Nsv
import com.miletra.health.bi.util.Util
import com.miletra.health.view.RecyclerItemDecoration

import org.json.JSONObject
import java.net.URLEncoder

class LiveFragment: BaseFragment<Nsv>(Nsv::class.java) {

    lateinit var liveAdapter: LiveAdapter
    var isSearch = false


    override fun init() {
        // Converts 5 dp to pixels with rounding: at density 2.0 this gives 10.5, which becomes 10.
        // The top margin of 10 is in raw pixels.
        val px = (5 * context!!.resources.displayMetrics.density + 0.5f).toInt()
        val layoutParams =
            RelativeLayout.LayoutParams(view!!.findViewById<SwipeRefreshLayout>(R.id.refresh).layoutParams)
                .apply {setMargins(px, 10, px, 0)}
        view!!.findViewById<SwipeRefreshLayout>(R.id.refresh).layoutParams = layoutParams
        view!!.findViewById<RecyclerView>(R.id.recyclerView).layoutManager =  GridLayoutManager(context, 2)
        view!!.findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(
            RecyclerItemDecoration(context,5, 2))
        liveAdapter = LiveAdapter(list, context!!)
    }

    override fun baseUrl(): String {
        // This default list request is used when no argument matches. "tid" switches to user data
        // and "key" switches to search. If both are present, key is checked last and its URL wins,
        // but setTechId has still run.
        var url = "m=svideoApi&a=getVlists"
            arguments?.apply {
                this.getString("tid")?.let {
                    val key = arguments?.getString("tid")
                    url ="m=userApi&a=user_data"+"&type=5"+"&tid="+key
                    liveAdapter.setTechId(key!!)
                }
                this.getString("key")?.let {
                    val key = arguments?.getString("key")
                    // The title is URL-encoded as UTF-8 so it survives inside the query string.
                    // Setting isSearch makes data unwrap the "svideo" field.
                    url ="m=homeApi&a=search"+"&title="+URLEncoder.encode(it, "UTF-8")+"&type=4"
                    isSearch = true
                }

            }

        return url
    }

    override fun baseAdapter(): LiveAdapter = liveAdapter

    /**
     * Only code "200" with non-blank content changes the list, and content must then be non-null
     * or the !! throws. On a refresh the list is cleared first, so the new page replaces the old
     * one instead of appending to it.
     */
    override fun data(code: String?, message: String?, content: String?) {
        if (code == "200"){
            if (!content!!.isBlank()){
                if (isRefresh){
                    list.clear()
                }
                // search results wrap the video list in an "svideo" field
                if (isSearch){
                    val result = JSONObject(content)
                    val svideo =result.getString("svideo")
                    Util.handContent(svideo,list,Nsv::class.java)
                }else{
                    Util.handContent(content,list,Nsv::class.java)
                }
                adapter.notifyDataSetChanged()
            }
        }
        // Whatever the outcome, the spinner and progress bar are hidden and both flags are
        // cleared, so the next load or refresh can start.
        view!!.findViewById<SwipeRefreshLayout>(R.id.refresh).isRefreshing = false
        view!!.findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
        isLoading = false
        isRefresh = false
    }

    companion object{
        /**
         * The key chooses the request in baseUrl, as in newInstance("tid", id) or
         * newInstance("key", query). Any other key leaves the default list URL.
         */
        fun newInstance(key:String,value: String):LiveFragment{
            val args = Bundle()
            args.putString(key,value)
            val fragment = LiveFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
