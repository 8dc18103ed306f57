/*
 * Binds a list of ChargeRecorde entries to RecyclerView rows inflated from item_charge_recorde,
 * one row per entry. The inner ViewHolder looks up four text views once per row. onBindViewHolder
 * then fills them from the entry at that position, turning the type, status and time codes into
 * display text. The adapter reads the list directly, so callers must notify it after changing that
 * list.
 */
package com.miletra.health.bi.kotlin

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.miletra.health.R
import com.miletra.health.utils.DateUtils

class ItemAdapter(val list:ArrayList<ChargeRecorde>):RecyclerView.Adapter<ItemAdapter.ViewHolder>(){

    inner class ViewHolder(itemView: View):RecyclerView.ViewHolder(itemView){
        val bi:TextView = itemView.findViewById(R.id.ren)
        val ti:TextView = itemView.findViewById(R.id.time)
        val it:TextView = itemView.findViewById(R.id.integrate)
        val st:TextView = itemView.findViewById(R.id.status)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_charge_recorde,parent,false))
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val charge =list[position]
       holder.bi.setText(charge.describes)
        // Type "1" gets a "+" sign and any other type gets "-". For example, type "1" with num
        // "50" formats "+" and 50 through cp_num. num must parse as an int, or parseInt throws
        // NumberFormatException.
        holder.it.setText(String.format(holder.itemView.context.resources.getString(R.string.cp_num),if(charge.type== "1")"+" else "-",Integer.parseInt(charge.num)))
        // Only status "2" shows a success string: succeed_charge when the type is "1" and
        // succeed_pay otherwise. Statuses "1", "3" and any other code all show not_pay.
        holder.st.setText(
            when(charge.status){
                "1"->R.string.not_pay
                "2"->if ( charge.type== "1") R.string.succeed_charge else R.string.succeed_pay
                "3"->R.string.not_pay
                else->R.string.not_pay
            }.let { holder.itemView.context.getString(it) })
        holder.ti.text = DateUtils.timedate(charge.time)
    }

}
