/*
 * Shows a list of users with avatar, name, fan count and a follow button whose label comes from
 * each entry's state flag. A row tap opens DDActivity with the user's id as "uid". The button
 * sends a follow request, then flips the flag and rebinds the row, so the label follows the
 * in-memory flag.
 */
package com.miletra.health.bi.newg

import android.content.Context
import android.content.Intent
import android.view.View

import com.miletra.health.HttpUtil
import com.miletra.health.R
import com.miletra.health.bi.Global.RvAdapter
import com.miletra.health.bi.activity.DDActivity
import com.miletra.health.bi.newg.bean.Nit
import com.miletra.health.bi.util.Prefs
import com.miletra.health.bi.util.Toasts

class InterestAdapter(val list: List<Nit>, val ctx: Context) : RvAdapter<Nit>(list, ctx) {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val fan = list[position]
        holder.setImage(R.id.head,fan.userpic)
        holder.setText(R.id.name,fan.name)
        holder.setText(R.id.fans,fan.fansnumber)
        holder.setText(R.id.fb,if (fan.state) "已关注" else "关注")
        holder.setItemClick(View.OnClickListener {
            val intent = Intent(ctx, DDActivity::class.java)
            intent.putExtra("uid", fan.id)
            ctx.startActivity(intent)
        })
        holder.setClick(R.id.fb, View.OnClickListener {
            var s= Prefs.get("userid")
            // With no stored user id, a login prompt is shown and nothing is sent or changed.
            if(s.isEmpty()){Toasts.askLogin(); return@OnClickListener}
            // The type is 2 when the entry is currently followed and 1 otherwise, chosen before
            // the flag is flipped below.
            HttpUtil._sendGet(
                    "http://service.example/wiki/main.php?m=articleApi&a=follow_android" +
                            "&uid=" + Prefs.get("userid") + "&fid=" +fan.id + "&type=" +
                            if (fan.state) 2 else 1)
            fan.state=!fan.state
            notifyItemChanged(position)
        })}

    override fun getLayout(viewType: Int) = R.layout.item_g_interest

}
