/*
 * Lists Live items from the live_list request through a CLAdapter built over the shared list.
 */
package com.miletra.health.bi.kotlin

import com.miletra.health.bi.adapter.CLAdapter
import com.miletra.health.bi.bean.Live

class LiveFragmentOld: BaseFragment<Live>(Live::class.java) {

    override fun baseUrl(): String = "m=homeApi&a=live_list"

    override fun baseAdapter(): CLAdapter = CLAdapter(list, context)
}
