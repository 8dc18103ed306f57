/*
 * Binds each Fan to a row with avatar, name and a follow toggle, and routes row taps to
 * UserRouter.jump with the fan's follow_id and usertype. The toggle flips fan.isFollow and its
 * label locally at once and sends a follow request without waiting for or reading a reply. list is
 * the caller's own ArrayList, so items the caller appends appear once the caller notifies the
 * adapter.
 */
package com.miletra.health.bi.activity

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.miletra.health.HttpUtil
import com.miletra.health.R
import com.miletra.health.bi.util.UserRouter
import com.miletra.health.bi.util.Prefs
import com.miletra.health.ui.activity.ChatMain
import com.sendtion.xrichtext.GlideApp
import java.util.ArrayList

class FansAdapter(val list: ArrayList<Fan>) :
    RecyclerView.Adapter<FansAdapter.ViewHolder>(){
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FansAdapter.ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_fans, parent, false)
        )
    }

    override fun onBindViewHolder(holder: FansAdapter.ViewHolder, position: Int) {
        val fan = list[position]
        GlideApp.with(holder.itemView.context).load(fan.userpic).dontAnimate().into(holder.pic)
        holder.name.text = fan.name
        // isFollow 为 false 时显示为已关注
        holder.follow.text = if(!fan.isFollow) "已关注" else "关注"
        // The listener is replaced on every bind, so a recycled holder acts on the fan it
        // currently shows; e.g. with isFollow true the label reads 关注, a tap sends type 1, shows
        // 已关注 and sets isFollow false, and the next tap sends type 2.
        holder.follow.setOnClickListener {
            if(fan.isFollow){
                follow(1, fan.follow_id)
                holder.follow.text = "已关注"
                fan.isFollow = false
            }else{
                follow(2, fan.follow_id)
                holder.follow.text = "关注"
                fan.isFollow = true
            }
            notifyDataSetChanged()
        }

        holder.itemView.setOnClickListener {
            UserRouter.jump(holder.itemView.context, fan.follow_id, fan.usertype)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        val pic : ImageView = itemView.findViewById(R.id.head)
        val name : TextView = itemView.findViewById(R.id.name)
        val follow : TextView = itemView.findViewById(R.id.follow)
    }

    /**
     * Starts ChatMain with type "0" and the given id as receive_id.
     */
    fun chat(ctx: Context, tid: String){
        val intent = Intent(ctx, ChatMain::class.java)
        intent.putExtra("type", "0")
        intent.putExtra("receive_id", tid)
        ctx.startActivity(intent)
    }

    fun follow(type: Int, tid: String){
        val url =
            "http://server.example/wiki/main.php?m=articleApi&a=follow_android&uid=${Prefs.get(
                "userid"
            )}&fid=$tid&type=$type"
        Log.i("fa", url)
        HttpUtil._sendGet(url)
    }

}
