/*
 * Binds IntegrateMenu entries to rows showing the entry name and its coin count. A tapped entry
 * goes to ClickListener.start together with a GotDataListener. The row is disabled on tap and
 * enabled again only when got() is called, so further taps are ignored until the listener reports
 * back.
 */
package com.miletra.health.bi.activity

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.miletra.health.R

class MenuAdapter(val list: ArrayList<IntegrateMenu>, val listener: ClickListener) : RecyclerView.Adapter<MenuAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_integrate, parent, false))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * The view named price receives the menu name, while desc gets the coin text, e.g.
     * integral_count "5" shows as "5金币".
     */
    override fun onBindViewHolder(holer: ViewHolder, position: Int) {
        val menu = list[position]
        holer.price.text = menu.name
        holer.desc.text = "${menu.integral_count}金币"
        holer.itemView.setOnClickListener {
            // Disabled until the listener reports that its data arrived
            it.isEnabled = false
            listener.start(menu, object : GotDataListener {
                override fun got() {
                    holer.itemView.isEnabled = true
                }

            })
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val price: TextView = itemView.findViewById<TextView>(R.id.price)
        val desc: TextView = itemView.findViewById<TextView>(R.id.desc)
    }

}
