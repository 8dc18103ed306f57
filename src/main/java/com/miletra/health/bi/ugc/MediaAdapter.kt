/*
 * Binds a mixed list of a user's own published media (articles, courses, audio, short videos and
 * albums) to one shared row layout, and lets the user open or delete each entry.
 * `onBindViewHolder` picks a branch by the item's runtime type and fills the thumbnail, title,
 * tags, counters, date and review status. An approved item's row opens its matching detail screen.
 * Confirming deletion in a dialog stores the row position in `p` and calls `delete`. `delete`
 * sends a GET request and, on a "200" reply, removes that item and refreshes the list.
 */
package com.miletra.health.bi.ugc

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import com.miletra.health.R
import com.miletra.health.bi.Global.RvAdapter
import com.miletra.health.bi.Listener.HttpListener
import com.miletra.health.bi.Listener.OptionListener
import com.miletra.health.bi.activity.AlbumActivity
import com.miletra.health.bi.activity.ArtActivity
import com.miletra.health.bi.activity.PlayMusicActivity
import com.miletra.health.bi.activity.PlayVideoActivity
import com.miletra.health.bi.bean.AudioBean
import com.miletra.health.bi.bean.Bean
import com.miletra.health.bi.kotlin.toast
import com.miletra.health.bi.ugc.bean.MyAgg
import com.miletra.health.bi.ugc.bean.MyArtBean
import com.miletra.health.bi.ugc.bean.MySvideo
import com.miletra.health.bi.util.HttpCall
import com.miletra.health.bi.util.DeleteDialog
import com.miletra.health.bi.util.lg
import com.miletra.health.bi.util.Prefs
import com.miletra.health.utils.DateUtils

/**
 * `list` may hold any objects. Only the five bean types matched in `onBindViewHolder` are filled
 * in. `activity` is handed to `HttpCall`, while `context` supplies resources, dialogs and activity
 * launches.
 */
class MediaAdapter(list:List<Any>,context:Context,val activity:Activity)
    :RvAdapter<Any>(list,context) {


    /**
     * Every item type uses this one layout, so each branch hides or shows the views that do not
     * apply to it.
     */
    override fun getLayout(viewType: Int)=R.layout.item_pushed

    /**
     * Holds the position of the row whose delete was last confirmed. `onSure` writes it just
     * before calling `delete`, which reads it once.
     */
    var p = 0

    /**
     * The `position` captured here lives on in the click closures, so it stays correct only as
     * long as the list has not changed since this bind.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        // Every branch maps status "0", "1" and "-1" to their own labels, and any other value to
        // the last label. For example, status "2" gets that last label and is also the only case
        // that shows the fail-reason row.
        when(item){
            is MyArtBean -> holder.setImage(R.id.thumb,item.pic1)
                .setText(R.id.title,item.title)
                .setText(R.id.oneTag,item.tags)
                .setText(R.id.push_copy,String.format(context.resources.getString(R.string.push_copy),item.forward))
                .setText(R.id.push_like,String.format(context.resources.getString(R.string.push_like),item.zan))
                .setText(R.id.push_read,String.format(context.resources.getString(R.string.push_read),item.views))
                .setText(R.id.time,DateUtils.timedate(item.add_time))
                .setText(R.id.status,when(item.status){
                    "0" -> "未审核"
                    "1" -> "审核通过"
                    "-1" -> "草稿"
                    else -> "审核未通过"
                })
                .setText(R.id.reason,item.fail_reason?.toString())
                .setVisibility(R.id.reason,item.status == "2")
                .setItemClick { if (item.status == "1"){
                    // Only approved items (status "1") open a detail screen, which receives just
                    // the item id.
                    val intent = Intent(context, ArtActivity::class.java)
                    intent.putExtra("id",item.id)
                    context.startActivity(intent)
                } }
                .setClick(R.id.delete, View.OnClickListener {
                    // Nothing is deleted unless the user confirms. `onSure` is the only callback
                    // overridden.
                    DeleteDialog.confirmMedia(context,object :OptionListener{
                        override fun onSure() {
                            // Must be set before `delete` runs, because `delete` looks up its
                            // target through `data[p]`.
                            p = position
                            // Type 1 selects the image-text endpoint in `delete`.
                            delete(1,item.id)
                        }
                    })
                })
            is Bean -> holder.setImage(R.id.thumb, item.pic)
                .setText(R.id.title, item.title)
                .setText(R.id.oneTag, item.type_name)
                .setVisibility(R.id.twoTag, true)
                .setVisibility(R.id.isPay, true)
                .setText(R.id.isPay, if (item.buy_type == "0") "免费" else "付费")
                .setText(R.id.twoTag, item.category)
                .setText(R.id.push_copy,String.format(context.resources.getString(R.string.push_copy),"500"))
                .setText(R.id.push_like,String.format(context.resources.getString(R.string.push_like),item.zan_num))
                .setText(R.id.push_read,String.format(context.resources.getString(R.string.push_read),item.look))
                .setText(R.id.time,DateUtils.timedate(item.add_time))
                .setText(R.id.status,when(item.status){
                    "0" -> "未审核"
                    "1" -> "审核通过"
                    "-1" -> "草稿"
                    else -> "审核未通过"
                })
                .setText(R.id.reason,item.fail_reason?.toString())
                .setVisibility(R.id.reason,item.status == "2")
                .setItemClick { if (item.status == "1"){
                    // Unlike the article branch, this one also shows the second tag and the
                    // paid/free badge, and it uses the constant "500" for the copy count.
                    val intent = Intent(context, PlayVideoActivity::class.java)
                    intent.putExtra("id",item.id)
                    context.startActivity(intent)
                } }
                .setClick(R.id.delete, View.OnClickListener {
                    DeleteDialog.confirmMedia(context,object :OptionListener{
                        override fun onSure() {
                            p =position
                            // Type 2 selects the curriculum endpoint in `delete`.
                            delete(2,item.id)
                        }
                    })
                })
            is AudioBean -> holder.setImage(R.id.thumb, item.pic)
                .setText(R.id.title, item.title)
                .setText(R.id.oneTag, item.type_name)
                .setVisibility(R.id.isPay, true)
                .setText(R.id.isPay, if (item.buy_type == "0") "免费" else "付费")
                .setText(R.id.push_copy,String.format(context.resources.getString(R.string.push_copy),"500"))
                .setText(R.id.push_like,String.format(context.resources.getString(R.string.push_like),item.zan_num))
                .setText(R.id.push_read,String.format(context.resources.getString(R.string.push_read),item.look))
                .setText(R.id.time,DateUtils.timedate(item.add_time))
                .setText(R.id.status,when(item.status){
                    "0" -> "未审核"
                    "1" -> "审核通过"
                    "-1" -> "草稿"
                    else -> "审核未通过"
                })
                .setText(R.id.reason,item.fail_reason?.toString())
                .setVisibility(R.id.reason,item.status == "2")
                .setItemClick { if (item.status == "1"){
                    // The audio branch shows the paid/free badge but leaves the second tag at its
                    // layout default.
                    val intent = Intent(context, PlayMusicActivity::class.java)
                    intent.putExtra("id",item.id)
                    context.startActivity(intent)
                }}
                .setClick(R.id.delete, View.OnClickListener {
                    DeleteDialog.confirmMedia(context,object :OptionListener{
                        override fun onSure() {
                            p =position
                            // Type 3 selects the audio endpoint in `delete`.
                            delete(3,item.id)
                        }
                    })
                })
            is MyAgg -> holder.setImage(R.id.thumb, item.agg_pic)
                .setText(R.id.title, item.agg_name)
                .setText(R.id.oneTag, item.type_name)
                .setVisibility(R.id.func,false)
                .setText(R.id.time,DateUtils.timedate(item.rec_time))
                .setText(R.id.status,when(item.status){
                    "0" -> "未审核"
                    "1" -> "审核通过"
                    "-1" -> "草稿"
                    else -> "审核未通过"
                })
                .setText(R.id.reason,item.fail_reason?.toString())
                .setVisibility(R.id.reason,item.status == "2")
                .setItemClick { if (item.status == "1"){
                    // Albums hide the `func` view and set no counters, so only the title, tag,
                    // date and status describe them.
                    val intent = Intent(context, AlbumActivity::class.java)
                    intent.putExtra("id",item.id)
                    context.startActivity(intent)
                }}
                .setClick(R.id.delete, View.OnClickListener {
                    DeleteDialog.confirmMedia(context,object :OptionListener{
                        override fun onSure() {
                            p =position
                            // Albums use type 5, not 4, matching the order in the URL table in
                            // `delete`.
                            delete(5,item.id)
                        }
                    })
                })
            is MySvideo -> holder.setImage(R.id.thumb, item.pic)
                .setText(R.id.title, item.title)
                .setVisibility(R.id.oneTag,false)
                .setText(R.id.push_copy,String.format(context.resources.getString(R.string.push_copy),"500"))
                .setText(R.id.push_like,String.format(context.resources.getString(R.string.push_like),item.zan_num))
                .setText(R.id.push_read,String.format(context.resources.getString(R.string.push_read),item.play))
                .setText(R.id.time,DateUtils.timedate(item.add_time))
                .setText(R.id.status,when(item.status){
                    "0" -> "未审核"
                    "1" -> "审核通过"
                    "-1" -> "草稿"
                    else -> "审核未通过"
                })
                .setText(R.id.reason,item.fail_reason?.toString())
                .setVisibility(R.id.reason,item.status == "2")
                .setItemClick { when(item.status){
                    "1" -> {
                    }
                } }
                .setClick(R.id.delete, View.OnClickListener {
                    // For short videos, the status "1" case of the item click has an empty body,
                    // so tapping the row does nothing. Only delete acts.
                    DeleteDialog.confirmMedia(context,object :OptionListener{
                        override fun onSure() {
                            p =position
                            // Type 4 selects the short-video endpoint in `delete`.
                            delete(4,item.id)
                        }
                    })
                })
            else -> {
            }
        }
    }

    // type: 1 article, 2 course, 3 audio, 4 short video, 5 album
    fun delete(type:Int,id:String){
        // The query is built as the base URL, then the type-specific module/action/parameter
        // prefix, then `id`, then the `uid` read from `Prefs`. For example, type 3 with id "7"
        // ends in "del_audio&aid=7&uid=…".
        val url = "http://media.example/wiki/main.php?" +
                when(type){
                    1 -> "m=imgtextApi&a=delImgtexts&nid="
                    2 -> "m=curriculumApi&a=delete_curr&curr_id="
                    3 -> "m=audioApi&a=del_audio&aid="
                    4 -> "m=svideoApi&a=delmyvideo&siv="
                    5 -> "m=aggApi&a=agg_del&aggid="
                    else -> ""
                }+ id + "&uid=${Prefs.get("userid")}"
        // Logs the full request URL under the tag "MyMedia".
        lg("MyMedia",url)
        // The item is captured now, before the asynchronous call, so the removal targets this
        // object even if `p` or the list changes before the reply.
        val target = data[p]
        // Success is decided only by the code string "200". Any other code shows the server's
        // message and leaves the list unchanged.
        HttpCall.get(activity,url,HttpListener { code, message, _ ->
                if (code == "200"){
                    toast("删除成功")
                    // Removes by object rather than index, so a shift in positions during the
                    // request does not remove a different row.
                    data.remove(target)
                    // A full refresh rebinds every visible row, which re-captures fresh positions
                    // in all the click closures after the removal.
                    notifyDataSetChanged()
                } else toast(message)
        })
    }

}
