/*
 * Fills item_g_audio rows from a list of audio entries with title, author name, counts, cover and
 * avatar through the base RvAdapter helpers. A row tap opens PlayMusicActivity, passing only the
 * entry's id as the "id" extra.
 */
package com.miletra.health.bi.newg

import android.content.Context
import android.content.Intent
import android.view.View

import com.miletra.health.R
import com.miletra.health.bi.Global.RvAdapter
import com.miletra.health.bi.activity.PlayMusicActivity
import com.miletra.health.bi.newg.bean.Nms

class AudioAdapter(val list: List<Nms>, val ctx: Context) : RvAdapter<Nms>(list, ctx) {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val nms = list[position]
        holder.setText(R.id.title,nms.title)
        holder.setText(R.id.name,nms.name)
        // The look value fills the play_times view, and comment_num fills the life view.
        holder.setText(R.id.play_times,nms.look)
        holder.setText(R.id.life,nms.comment_num)
        holder.setImage(R.id.m_cover,nms.pic)
        holder.setImage(R.id.head,nms.userpic)
        holder.setItemClick(View.OnClickListener {
            val intent = Intent(ctx, PlayMusicActivity::class.java)
            intent.putExtra("id", nms.id)
            ctx.startActivity(intent)
        })
    }

    override fun getLayout(viewType: Int) = R.layout.item_g_audio

}
