/*
 * Binds each Record into item_charge_recorde: a fixed label, add_time formatted by
 * DateUtils.timedate, money with a currency suffix, and a status label.
 */
package com.miletra.health.bi.activity

import android.content.Context

import com.miletra.health.R
import com.miletra.health.bi.Global.RvAdapter
import com.miletra.health.utils.DateUtils

class RecordAdapter(val list:ArrayList<Record>,val ctx:Context):RvAdapter<Record>(list,ctx) {
    override fun getLayout(viewType: Int): Int {
        return R.layout.item_charge_recorde
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val it:Record=list[position]
        holder.setText(R.id.ren,"提现")
        holder.setText(R.id.time,DateUtils.timedate(it.add_time))
        holder.setText(R.id.integrate,it.money+"元")
     // Status codes "0" to "3" map to four fixed labels, and any other value shows a fallback
     // error label.
     holder.setText(R.id.status,when(it.status){
         "0"->"申请中"
         "1"->"已通过"
         "2"->"未通过"
         "3"->"已打款"
         else->"未知错误"
     })

    }

}
