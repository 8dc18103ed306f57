/*
 * Shows finished downloads in a RecyclerView. initView gives it a vertical linear layout and calls
 * getData(""). data then ignores its code, message and content and rebuilds the list through
 * downloads and showTitles.
 */
package com.miletra.health.bi.activity

import android.app.DownloadManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.miletra.health.R
import com.miletra.health.bi.base.BaseFragment

class DownloadedFragment : BaseFragment() {
    /** 下载完成: the finished downloads are the device's own (DownloadManager), whatever the answer. */
    override fun data(code: String?, message: String?, content: String?) {
        // Returns without work if the fragment no longer has a view.
        val r = view?.findViewById<RecyclerView>(R.id.recyclerView) ?: return
        showTitles(r, downloads(r.context, DownloadManager.STATUS_SUCCESSFUL))
    }

    override fun getLayout(): Int {
        return R.layout.fragment
    }

    override fun initView() {
        var r = view!!.findViewById<RecyclerView>(com.miletra.health.R.id.recyclerView)
        r.layoutManager = LinearLayoutManager(activity)
        getData("")
    }
}
