/*
 * Supplies BaseFragment with the query for the audio list endpoint and a CAAdapter over the
 * inherited list.
 */
package com.miletra.health.bi.kotlin

import com.miletra.health.bi.Listener.StartListener
import com.miletra.health.bi.adapter.CAAdapter
import com.miletra.health.bi.bean.AudioBean
import com.miletra.health.constants.Constant

class AudioFragment : BaseFragment<AudioBean>(AudioBean::class.java){
    override fun baseUrl(): String {
        val sb = StringBuilder()
        sb.append("m=homeApi&a=audio_list")
        if (!Constant.tags.isBlank()) {
            sb.append("&tags=${Constant.tags}")
        }
        return sb.toString()
    }

    override fun baseAdapter(): CAAdapter {
        // The StartListener given here has an empty body, so its callbacks do nothing.
        return CAAdapter(list, context,0, StartListener { })
    }
}
