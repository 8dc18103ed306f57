/*
 * Binds video entries into item_g_video rows with title, cover and view count. A tap starts
 * PlayVideoActivity carrying the entry's id as "id".
 */
package com.miletra.health.bi.newg

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View

import com.miletra.health.R
import com.miletra.health.bi.Global.RvAdapter
import com.miletra.health.bi.activity.PlayVideoActivity
import com.miletra.health.bi.newg.bean.Nvi

class VideoAdapter(val list: List<Nvi>, val ctx: Context) : RvAdapter<Nvi>(list, ctx) {
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val nvi = list[position]
        // Logs each entry's string form at info level on every bind, including rebinds while
        // scrolling.
        Log.i("VideoAdapter","adapter--$nvi")
        holder.setText(R.id.title,nvi.title)
        holder.setImage(R.id.m_cover,nvi.pic)
        holder.setText(R.id.play_times,nvi.look)
        holder.setItemClick(View.OnClickListener {
            val intent = Intent(ctx, PlayVideoActivity::class.java)
            intent.putExtra("id", nvi.id)
            ctx.startActivity(intent)
        })

    }

    override fun getLayout(viewType: Int)=R.layout.item_g_video
}
