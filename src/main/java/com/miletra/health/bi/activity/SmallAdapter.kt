/*
 * Binds a list of Nsv items to rows of a RecyclerView, each row showing the publisher's avatar and
 * name, like and comment counts, a follow icon and a title, plus ad content for items whose
 * svideotype is not "1". onBindViewHolder fills every view from the item. It wires click listeners
 * that either start other activities or pass the item's id or uid to the SmallShortListener. For
 * ad rows it starts a CountDownTimer on the holder that swaps the content panel for an ad panel
 * after three seconds, and onViewRecycled cancels that timer before the holder is reused.
 */
package com.miletra.health.bi.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.CountDownTimer
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.makeramen.roundedimageview.RoundedImageView
import com.miletra.health.R
import com.miletra.health.bean.FollowSuccess
import com.miletra.health.bi.newg.bean.Nsv
import com.miletra.health.bi.util.Util
import com.miletra.health.bi.util.lg
import com.miletra.health.bi.util.Prefs
import com.miletra.health.bi.util.Toasts
import com.miletra.health.play.superplayer.playerview.SuperPlayerView
import com.sendtion.xrichtext.GlideApp

import de.hdodenhof.circleimageview.CircleImageView

import org.litepal.LitePal

/**
 * The adapter reads list by position and never changes it; activity is both the Glide context and
 * the starter of every Intent; listener receives the love, reply and follow actions.
 */
class SmallAdapter(val list: ArrayList<Nsv>,
                   val activity: Activity,
                   val listener: SmallShortListener) : RecyclerView.Adapter<SmallAdapter.ViewHolder>() {
    /**
     * Log tag passed to lg in onBindViewHolder.
     */
    val tg = "SmallAdapter"


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SmallAdapter.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_small_short_activity, parent, false)
        return ViewHolder(itemView)
    }

    /**
     * Each branch sets the visibility of content_ll, dialog_rl, ad_title and downloadbotton
     * explicitly, because a reused holder still carries the state of the item it showed before.
     */
    override fun onBindViewHolder(holder: SmallAdapter.ViewHolder, position: Int) {
        val nsv = list.get(position)

        lg(tg, "position:$position-->nsv: $nsv")
        GlideApp.with(activity).load(nsv.userpic).placeholder(R.drawable.headache).into(holder.head)
        // Avatar and name open DDActivity the same way; the loop turns each map pair into an
        // extra, so the Intent carries a single "uid" extra.
        holder.head.setOnClickListener {
            val map = mapOf("uid" to nsv.uid)
            val intent = Intent(activity, DDActivity::class.java)
            for ((key, value) in map) {
                intent.putExtra(key, value)
            }
            activity.startActivity(intent)
        }
        holder.name.setOnClickListener {
            val map = mapOf("uid" to nsv.uid)
            val intent = Intent(activity, DDActivity::class.java)
            for ((key, value) in map) {
                intent.putExtra(key, value)
            }
            activity.startActivity(intent)
        }

        holder.loveNum.text = nsv.zan_num
        holder.replyNum.text = nsv.comm_num

        // Looks up local FollowSuccess rows whose userid equals this uid; any match hides the
        // follow icon, and a null or empty result shows it.
        val find = LitePal.where("userid = ? ", nsv.uid).find(FollowSuccess::class.java)
        if (find != null && find.size != 0) {
            holder.follow.visibility = View.GONE
        } else {
            holder.follow.visibility = View.VISIBLE
        }
        // Type "1" is a plain video: only the content panel shows, with the title and "@" plus the
        // name. Every other value takes the ad path below.
        if (nsv.svideotype == "1") {
            holder.content_ll.visibility = View.VISIBLE
            holder.ad_title.visibility = View.GONE
            holder.downloadbotton.visibility = View.GONE
            holder.titleTv.text = nsv.title
            holder.name.text = "@" + nsv.uname
            holder.dialog_rl.visibility = View.GONE

        } else {
            holder.content_ll.visibility = View.VISIBLE
            holder.dialog_rl.visibility = View.GONE
            // after 3 seconds slide the content out and the ad dialog in
            holder.timer = object : CountDownTimer(3000, 1000) {
                // Only onFinish matters; the one-second ticks do nothing.
                override fun onTick(millisUntilFinished: Long) {

                }

                override fun onFinish() {
                    // Slides in from one view-width to the left (x from -1.0 to 0) over 500 ms.
                    // mHiddenAction is the reverse and slides the view out to the left.
                    val mShowAction =
                            TranslateAnimation(Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF,
                                    0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f)
                    mShowAction.duration = 500

                    val mHiddenAction = TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                            Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                            Animation.RELATIVE_TO_SELF, 0.0f)
                    mHiddenAction.duration = 500

                    // Visibility is set right after each animation starts, so the final panel
                    // state does not depend on the animation finishing.
                    holder.content_ll.startAnimation(mHiddenAction)
                    holder.content_ll.visibility = View.GONE
                    holder.dialog_rl.startAnimation(mShowAction)
                    holder.dialog_rl.visibility = View.VISIBLE
                }
            }.start()
            // Type "2" is a product: ad_title, downloadbotton and dialog_button all open
            // ShopActivity with link = add_url + "&aid=" + uid. For example, add_url "a?b=1" and
            // uid "9" give "a?b=1&aid=9".
            if (nsv.svideotype == "2") {
                holder.ad_title.text = "商品"
                holder.downloadbotton.text = "立即打开"

                holder.dialog_button.text = "立即打开"

                holder.downloadbotton.setOnClickListener {
                    val intent = Intent(activity, ShopActivity::class.java)
                    intent.putExtra("link", nsv.add_url + "&aid=" + nsv.uid)
                    activity.startActivity(intent)
                }
                holder.ad_title.setOnClickListener {
                    val intent = Intent(activity, ShopActivity::class.java)
                    intent.putExtra("link", nsv.add_url + "&aid=" + nsv.uid)
                    activity.startActivity(intent)
                }
                holder.dialog_button.setOnClickListener {
                    val intent = Intent(activity, ShopActivity::class.java)
                    intent.putExtra("link", nsv.add_url + "&aid=" + nsv.uid)
                    activity.startActivity(intent)
                }
            } else if (nsv.svideotype == "3") {
                holder.ad_title.text = "广告"
                holder.ad_title.setOnClickListener(null)
                holder.dialog_button.text = "立即下载"
                holder.downloadbotton.text = "立即下载"
                holder.downloadbotton.setOnClickListener {
                    val uri = Uri.parse(nsv.add_url)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    activity.startActivity(intent)
                }
                holder.dialog_button.setOnClickListener {
                    val uri = Uri.parse(nsv.add_url)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    activity.startActivity(intent)
                }
            }
            holder.ad_title.visibility = View.VISIBLE
            holder.downloadbotton.visibility = View.VISIBLE
            // The ad row's title is the item title and the ad title, separated by one blank line.
            holder.titleTv.text = nsv.title + "\n\n" + nsv.add_title
            holder.name.text = "@" + nsv.uname

            // Close reverses the timer's swap: the ad panel slides out to the left and the content
            // panel slides back in from the left.
            holder.dialog_close.setOnClickListener {
                val mShowAction =
                        TranslateAnimation(Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF,
                                0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f)
                mShowAction.duration = 500

                val mHiddenAction = TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f)
                mHiddenAction.duration = 500
                holder.dialog_rl.startAnimation(mHiddenAction)
                holder.dialog_rl.visibility = View.GONE
                holder.content_ll.startAnimation(mShowAction)
                holder.content_ll.visibility = View.VISIBLE
            }
            // The ad image uses the same placeholder as the avatar while it loads.
            GlideApp.with(activity).load(nsv.add_pic).placeholder(R.drawable.headache).into(holder.dialog_ad_image)
            holder.dialog_ad_title1.text = nsv.add_title
            holder.dialog_desc.text = nsv.add_desc
        }

        // Love and reply pass the item id, while follow passes the publisher uid.
        holder.love.setOnClickListener {
            listener.love(nsv.id)
        }
        holder.reply.setOnClickListener {
            listener.reply(nsv.id)
        }

        holder.follow.setOnClickListener {
            // With no stored userid, Toasts.askLogin() runs and the listener is not called.
            if (Prefs.get("userid") == "") {
                Toasts.askLogin()
            } else {
                listener.follow(nsv.uid)
            }
        }
        // Shares the title, shareUrl with the item id appended, and the item picture.
        holder.share.setOnClickListener {
            Util.showShare(activity, nsv.title, shareUrl + nsv.id,
                    nsv.pic, null)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Cancelling a pending timer stops its onFinish from animating a holder that is now bound to
     * another item. Nulling the field lets the next check see that no timer is running.
     */
    override fun onViewRecycled(holder: SmallAdapter.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder.timer != null) {
            holder.timer!!.cancel()
            holder.timer = null
        }
    }

    /**
     * Inner class, so it can reach the adapter's members. Each view is looked up once, when the
     * holder is created, and reused across binds.
     */
    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        /**
         * Set only on the ad path of onBindViewHolder, and cancelled and cleared in
         * onViewRecycled.
         */
        internal var timer: CountDownTimer? = null

        val player = mView.findViewById<SuperPlayerView>(R.id.player)
        val head = mView.findViewById<CircleImageView>(R.id.head)// 发布人头像
        val follow = mView.findViewById<ImageView>(R.id.follow)// 关注
        val love = mView.findViewById<ImageView>(R.id.ic_love)// 爱心
        val loveNum = mView.findViewById<TextView>(R.id.love_num)// 人气数量
        val reply = mView.findViewById<LinearLayout>(R.id.reply)// 评论
        val replyNum = mView.findViewById<TextView>(R.id.com_num)// 评论数量
        val titleTv = mView.findViewById<TextView>(R.id.title)// 标题
        val share = mView.findViewById<ImageView>(R.id.share)// 分享
        val loading = mView.findViewById<ProgressBar>(R.id.loading)// 播放器loading
        val root = mView.findViewById<RelativeLayout>(R.id.root)
                val name = mView.findViewById<TextView>(R.id.name)//发布人名称
        val ad_title = mView.findViewById<TextView>(R.id.ad_title)//广告的标题
        val downloadbotton = mView.findViewById<Button>(R.id.downloadbotton)//广告下载
        val dialog_rl = mView.findViewById<RelativeLayout>(R.id.dialog_rl)//广告dialog
        val dialog_ad_image = mView.findViewById<RoundedImageView>(R.id.dialog_ad_image)//广告图标
        val dialog_close = mView.findViewById<ImageView>(R.id.dialog_close)//关闭
        val dialog_ad_title1 = mView.findViewById<TextView>(R.id.dialog_ad_title1)//广告的title
        val dialog_desc = mView.findViewById<TextView>(R.id.dialog_desc)//商品的描述
        val dialog_button = mView.findViewById<Button>(R.id.dialog_button)//广告按钮

        /**
         * The panel that trades places with dialog_rl when the timer finishes and when the close
         * button is tapped.
         */
        val content_ll = mView.findViewById<LinearLayout>(R.id.content_ll)
    }
}
