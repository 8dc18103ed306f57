/*
 * Shows a list of Anly entries in a RecyclerView, one inflated item_anlyed row per entry, with the
 * picture loaded through Glide, the name, and the add time formatted by TCUtils. The adapter reads
 * the caller's list by reference, so whoever changes that list must call a notify method
 * afterwards. It also has helpers to open ChatMain for a receiver id and to send a follow GET
 * request for an id.
 */
package com.miletra.health.bi.activity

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
import com.miletra.health.common2.utils.TCUtils
import com.miletra.health.ui.activity.ChatMain
import com.sendtion.xrichtext.GlideApp

import java.util.ArrayList

class AnlyAdapter(val list: ArrayList<Anly>) : RecyclerView.Adapter<AnlyAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_anlyed, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val fan = list[position]
        holder.itemView.run {
            // dontAnimate keeps Glide from fading the picture in, so a recycled row shows its new
            // image at once.
            GlideApp.with(holder.itemView.context).load(fan.userpic).dontAnimate().into(holder.pic)
            holder.name.text = fan.name
            holder.time.text = TCUtils.timedate(fan.add_time)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val pic: ImageView = itemView.findViewById(R.id.head)
        val name: TextView = itemView.findViewById(R.id.name)
        val time: TextView = itemView.findViewById(R.id.time)
    }

    fun chat(ctx: Context, tid: String) {
        val intent = Intent(ctx, ChatMain::class.java)
        // ChatMain receives type "0" as a string extra, with the target id as receive_id.
        intent.putExtra("type", "0")
        intent.putExtra("receive_id", tid)
        ctx.startActivity(intent)
    }


    /**
     * The type and tid go straight into the query string next to the stored userid, and the call's
     * result is not read here.
     */
    fun follow(type: Int, tid: String) {
        val uid = Prefs.get("userid")
        val url = "http://health-server.example/wiki/" + "main.php?m=articleApi&a=follow_android&uid=$uid&fid=$tid&type=$type"
        HttpUtil._sendGet(url)
    }
}
