/*
 * Loads paged lists of T into a RecyclerView, with pull-to-refresh and scroll-to-bottom paging.
 * Subclasses give the query through baseUrl and the adapter through baseAdapter. getData builds
 * the URL and hands it to HttpCall with this fragment as listener. The data callback then fills
 * the shared list and clears the isLoading and isRefresh flags that getData and the scroll
 * listener depend on. setUserVisibleHint starts the first load only once the adapter exists and
 * the list is empty.
 */
package com.miletra.health.bi.kotlin

import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import com.miletra.health.R
import com.miletra.health.bi.Listener.HttpListener
import com.miletra.health.bi.util.HttpCall
import com.miletra.health.bi.util.IC
import com.miletra.health.bi.util.Util

abstract class BaseFragment<T>(val clz: Class<T>) : Fragment(), HttpListener{
    /**
     * Only code "200" changes the list. On any other code the spinners are still hidden and both
     * flags are cleared, so another load can start. A refresh clears the list before parsing, so
     * the new page replaces the old items instead of adding to them.
     */
    override fun data(code: String?, message: String?, content: String?) {
        if(code == "200"){
            if(isRefresh) {
                list.clear()
            }
            Util.handContent(content, list, clz)
            adapter.notifyDataSetChanged()
        }
        val refresh = view!!.findViewById<SwipeRefreshLayout>(R.id.refresh)
        refresh.isRefreshing = false
        view!!.findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
        isLoading = false
        isRefresh = false
    }

    abstract fun baseAdapter(): RecyclerView.Adapter<*>
    abstract fun baseUrl(): String

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The isInitialized check keeps this from running before onActivityCreated, when the view
        // and adapter are not yet set.
        if (isVisibleToUser && this::adapter.isInitialized && list.size == 0){
            val refresh = view!!.findViewById<SwipeRefreshLayout>(R.id.refresh)
            refresh.isRefreshing = true
            getData()
        }
    }


    lateinit var adapter : RecyclerView.Adapter<*>
    /**
     * getData sets this and data clears it, which stops the scroll listener from starting a second
     * page load while one is in flight.
     */
    var isLoading = false
    var isRefresh = false

   /**
    * The subclasses' adapters are built on this same instance, so changes made here show up after
    * notifyDataSetChanged.
    */
   protected val list : ArrayList<T> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
        adapter = baseAdapter()
        view!!.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

        view!!.findViewById<SwipeRefreshLayout>(R.id.refresh).apply { 
            setColorSchemeColors(Color.parseColor("#3188e9"))
            setOnRefreshListener {
                isRefresh = true
                getData()
            }
        }

        view!!.findViewById<RecyclerView>(R.id.recyclerView).also { 
            it.addOnScrollListener(object : RecyclerView.OnScrollListener(){
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // load the next page once the list is scrolled to the bottom
                    if(!recyclerView.canScrollVertically(1)
                        && list.size > 10
                        && !isLoading
                    ){
                        val progress = view!!.findViewById<ProgressBar>(R.id.progress)
                        progress.visibility = View.VISIBLE
                        getData()
                    }
                }
            })
        }
    }

    fun getData(){
        isLoading = true
        var sb : StringBuilder = StringBuilder()
        sb.append("http://api.example/wiki/main.php?")
        if(IC.check()) {
            sb.append("${baseUrl()}&channel=android")
        }else{
            sb.append(baseUrl())
        }
        // The offset is the current list size, so a list holding 25 items asks for start=25 next.
        // A refresh asks from 0 and keeps the old items until data clears them.
        sb.append("&start=${if(isRefresh) 0 else list.size}")
        sb.append("&size=25")
        val url = sb.toString()
        HttpCall.get(activity, url, this)
    }

    open fun init(){
        view!!.findViewById<RecyclerView>(R.id.recyclerView).let {
            it.layoutManager = LinearLayoutManager(context)
        }
    }
}
