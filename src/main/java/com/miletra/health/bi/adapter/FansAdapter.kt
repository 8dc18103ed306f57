/*
 * Shows a list of Fan rows in a RecyclerView: each row loads its avatar through Glide, opens that
 * user's page through UserRouter when tapped, and has a follow button that toggles. A toggle sends
 * a GET request with type 1 or 2, changes the button label at once, and writes the new state back
 * into the same Fan object, so any later rebind shows the updated state. chat opens ChatMain for a
 * given receiver id.
 */
package com.miletra.health.bi.adapter

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.miletra.health.HttpUtil
import com.miletra.health.R
import com.miletra.health.bi.util.Prefs
import com.miletra.health.bi.util.UserRouter
import com.miletra.health.ui.activity.ChatMain
import com.sendtion.xrichtext.GlideApp

import java.util.ArrayList

class FansAdapter(val list: ArrayList<Fan>) :
    RecyclerView.Adapter<FansAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_fans, parent, false
            )
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = list[position]

        // dontAnimate turns off Glide's transition, so the avatar does not fade in each time a
        // recycled holder is rebound.
        GlideApp.with(holder.itemView.context).load(bean.userpic).dontAnimate().into(holder.pic)
        holder.name.text = bean.name
        holder.itemView.setOnClickListener {
            UserRouter.jump(holder.itemView.context,bean.id,bean.usertype)
        }
        // Only "0" counts as not followed, so any other value, including an unexpected one, shows
        // the followed label.
        holder.follow.text= if(bean.followstate=="0") "关注" else "已关注"
        holder.follow.setOnClickListener {
            // "0" means not yet followed: follow (1), otherwise unfollow (2)
            if(bean.followstate=="0"){
                follow(1,bean.id)
                holder.follow.text = "已关注"
                // Writing the state back to bean keeps the label right after notifyDataSetChanged
                // rebinds this row; without it the rebind would bring back the old text.
                bean.followstate = "1"
            }else{
                follow(2,bean.id)
                holder.follow.text = "关注"
                bean.followstate = "0"
            }
            // Rebinds every visible row, and each row reads followstate again from its Fan.
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = list.size

    /**
     * Each view is looked up once per inflated row, and bound data is set on it again on every
     * bind.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val pic: ImageView = itemView.findViewById(R.id.head)
        val name: TextView = itemView.findViewById(R.id.name)
        val follow: TextView = itemView.findViewById(R.id.follow)
    }

    /**
     * The caller passes the Context; the extras are type "0" and the target id as receive_id.
     */
    fun chat(ctx:Context,tid:String) {
        var intent = Intent(ctx, ChatMain::class.java)
        intent.putExtra("type", "0")
        intent.putExtra("receive_id", tid)
        ctx.startActivity(intent)
    }

    /**
     * Type 1 follows and type 2 unfollows, as onBindViewHolder uses them; uid is read from Prefs,
     * and no response is read here.
     */
    fun follow(type:Int,tid: String) {
        var url = "http://health-api.example/wiki/main.php?m=articleApi&a=follow_android&uid=" + Prefs.get("userid")+"&fid="+tid+"&type="+type
        HttpUtil._sendGet(url)
    }
}
