/*
 * Binds short-video entries into item_g_live rows. A tap starts SmallShortAndThinActivity with the
 * whole backing list as a Serializable extra plus the tapped index. A "tid" extra is added only
 * when setTechId has given a non-blank value.
 */
package com.miletra.health.bi.newg

import android.content.Context
import android.content.Intent
import android.view.View

import com.miletra.health.R
import com.miletra.health.bi.Global.RvAdapter
import com.miletra.health.bi.activity.SmallShortAndThinActivity
import com.miletra.health.bi.newg.bean.Nsv

import java.io.Serializable
import java.util.ArrayList

class LiveAdapter(val list: ArrayList<Nsv>, val ctx: Context) : RvAdapter<Nsv>(list, ctx) {
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val nli = list[position]
        holder.setText(R.id.title,nli.title)
        holder.setImage(R.id.head,nli.userpic)
        holder.setImage(R.id.m_cover,nli.pic)
        holder.setText(R.id.name,nli.uname)
        holder.setText(R.id.play_times,nli.play)
        holder.setItemClick(View.OnClickListener { val intent= Intent(ctx,SmallShortAndThinActivity::class.java)
            // The cast holds because the constructor takes an ArrayList, which is Serializable.
            intent.putExtra("play_list", list as Serializable)
            intent.putExtra("position", position)
            if (tid.isNotBlank()) {
                intent.putExtra("tid", tid)
            }
            ctx.startActivity(intent)})
    }

    override fun getLayout(viewType: Int)= R.layout.item_g_live
    /**
     * Empty by default, so no tid extra is sent. It is read when the click runs, so setting it
     * after rows are bound still applies to them.
     */
    var tid: String=""

    fun setTechId(tid:String){
        this.tid=tid
    }



}
