package com.miletra.health.bi.activity

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.miletra.health.R
import com.miletra.health.bi.base.BaseFragment

class DownloadedFragment : BaseFragment() {
    override fun data(code: String?, message: String?, content: String?) {
        TODO("not implemented")
    }

    override fun getLayout(): Int {
        return R.layout.fragment
    }

    /**
     * The layout manager is attached before getData so loaded rows have a layout to render into.
     */
    override fun initView() {
        var r = view!!.findViewById<RecyclerView>(com.miletra.health.R.id.recyclerView)
        r.layoutManager = LinearLayoutManager(activity)
        getData("")
    }
}
