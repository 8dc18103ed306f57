/*
 * Binds album entries into item_g_album rows through the base RvAdapter holder helpers, showing
 * cover, album name and user name. Tapping a row starts AlbumActivity with the entry's id under
 * the key "id".
 */
package com.miletra.health.bi.newg

import android.content.Context
import android.content.Intent
import android.view.View

import com.miletra.health.R
import com.miletra.health.bi.Global.RvAdapter
import com.miletra.health.bi.activity.AlbumActivity
import com.miletra.health.bi.newg.bean.Nag

class AlbumAdapter(val list: List<Nag>, val ctx: Context) : RvAdapter<Nag>(list, ctx) {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val feed = list[position]
        holder.setImage(R.id.m_cover,feed.agg_pic)
        holder.setText(R.id.title,feed.agg_name)
        holder.setText(R.id.name,feed.uname)
        // The listener captures this row's entry, so the id sent is the one bound here.
        holder.setItemClick(View.OnClickListener {
            val intent = Intent(ctx, AlbumActivity::class.java)
            intent.putExtra("id", feed.id)
            ctx.startActivity(intent)
        })
    }

    override fun getLayout(viewType: Int) = R.layout.item_g_album

}
