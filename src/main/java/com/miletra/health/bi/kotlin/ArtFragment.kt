/*
 * Supplies BaseFragment with the query for the image-text list endpoint and a CIAdapter over the
 * inherited list.
 */
package com.miletra.health.bi.kotlin

import com.miletra.health.bi.adapter.CIAdapter
import com.miletra.health.bi.bean.ArtBean
import com.miletra.health.constants.Constant

class ArtFragment : BaseFragment<ArtBean>(ArtBean::class.java){

    override fun baseUrl(): String {
        val sb : StringBuilder = StringBuilder()
        sb.append("m=homeApi&a=imgtext_list")
        // When Constant.tags is blank or whitespace only, no tags parameter is sent.
        if (!Constant.tags.isBlank()) {
            sb.append("&tags=${Constant.tags}")
        }
        return sb.toString()
    }

    override fun baseAdapter(): CIAdapter {
        return CIAdapter(list, context)
    }
}
