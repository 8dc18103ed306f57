/*
 * Lists Bean video items through a CVAdapter. The request URL carries the stored "userid"
 * preference. init gives the refresh layout new layout params with zero margins, in place of the
 * inset grid spacing that LiveFragment uses.
 */
package com.miletra.health.bi.kotlin

import android.support.v4.widget.SwipeRefreshLayout
import android.widget.RelativeLayout

import com.miletra.health.R
import com.miletra.health.bi.adapter.CVAdapter
import com.miletra.health.bi.bean.Bean
import com.miletra.health.bi.util.Prefs

class VideoFragment: BaseFragment<Bean>(Bean::class.java) {

    override fun baseUrl(): String = "m=homeApi&a=video_list&uid=" + Prefs.get("userid")

    override fun baseAdapter(): CVAdapter = CVAdapter(list, context)

    override fun init() {
        val layoutParams =
            RelativeLayout.LayoutParams(view!!.findViewById<SwipeRefreshLayout>(R.id.refresh).layoutParams)
                .apply {setMargins(0, 0, 0, 0)}
        view!!.findViewById<SwipeRefreshLayout>(R.id.refresh).layoutParams = layoutParams
    }

}
