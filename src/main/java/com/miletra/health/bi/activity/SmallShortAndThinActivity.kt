/*
 * Full-screen vertical video feed that plays one clip at a time. A RecyclerView with a
 * PagerSnapHelper settles on a single item. When scrolling stops, the snapped ViewHolder becomes
 * vh, the previous player is reset and the new clip plays. Near the end of the list, loadMore
 * fetches further pages, guarded by isLoadingMore. The activity also implements
 * SmallShortListener, so item buttons call back into love, reply, com and follow, which act on the
 * current item, and a bottom comment panel pages its own reply list. playVideo must run before any
 * callback that touches vh or nsv.
 */
package com.miletra.health.bi.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.PagerSnapHelper
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import com.r0adkll.slidr.Slidr
import com.r0adkll.slidr.model.SlidrConfig
import com.r0adkll.slidr.model.SlidrPosition
import com.miletra.health.HttpUtil
import com.miletra.health.R
import com.miletra.health.bean.FollowSuccess
import com.miletra.health.bi.Listener.HttpListener
import com.miletra.health.bi.adapter.LiveReplyAdapter
import com.miletra.health.bi.bean.History
import com.miletra.health.bi.bean.MessageEvent
import com.miletra.health.bi.bean.PlayBack
import com.miletra.health.bi.bean.PlayBackReplyBean
import com.miletra.health.bi.kotlin.Db
import com.miletra.health.bi.kotlin.toast
import com.miletra.health.bi.newg.bean.Nsv
import com.miletra.health.bi.util.HttpCall
import com.miletra.health.bi.util.Prefs
import com.miletra.health.bi.util.Toasts
import com.miletra.health.bi.util.Util
import com.miletra.health.bi.util.lg
import com.miletra.health.constants.Constant
import com.miletra.health.play.superplayer.SuperPlayerGlobalConfig
import com.miletra.health.play.superplayer.SuperPlayerModel
import com.miletra.health.play.superplayer.playerview.SuperPlayerView
import com.miletra.health.ui.activity.MainActivity

import com.google.gson.Gson

import java.net.URLEncoder
import java.util.Date

import kotlinx.android.synthetic.main.activity_small_short_and_thin.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.litepal.LitePal

class SmallShortAndThinActivity : AppCompatActivity(), SuperPlayerView.LoadingListener, SmallShortListener {
    /**
     * Index of the clip now playing, set by playVideo and read by follow, Event and animatorlove.
     * The locals named position in onCreate and in the scroll listener shadow it.
     */
    var position = 0
        //当前可见item持有者
        private lateinit var vh: SmallAdapter.ViewHolder
    //是否无限屏device
    var infinity = false
    //当前播放列表
    private lateinit var list: ArrayList<Nsv>
    //加载更多数据时标志位
    private var isLoadingMore = false
    //记录上个item的位置
    private var lastPosition = -1
    //用户ID
    private var uid = Prefs.get("userid")
    //屏幕宽
    private var screenWidth = 0
    //屏幕高
    private var screenHeight = 0
    //视频列表适配器
    private lateinit var adapter: SmallAdapter
    //布局管理
    private lateinit var layoutManager: LinearLayoutManager
    //翻页滑动帮助
    private lateinit var pagerSnapHelper: PagerSnapHelper
    //当前播放的视频
    private lateinit var nsv: Nsv

    //上个视频播放视图控制
    private lateinit var lastVh:SmallAdapter.ViewHolder
    @SuppressLint("WrongViewCast")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_small_short_and_thin)
        EventBus.getDefault().register(this)
        // A value of -1 means no start index was passed. In that case the clip named by the log_id
        // extra is fetched with getInfo(2) and appended.
        val position = intent.getIntExtra("position", -1)
        // The play_list extra is optional; without it the feed starts empty and is filled by
        // getInfo or loadMore.
        list = if (intent.getSerializableExtra("play_list") != null) {
            intent.getSerializableExtra("play_list") as ArrayList<Nsv>
        } else {
            arrayListOf()
        }
        back.setOnClickListener { finish() }
        layoutManager = LinearLayoutManager(this)
        adapter = SmallAdapter(list, this,this)
        pagerSnapHelper = PagerSnapHelper()
        pagerSnapHelper.attachToRecyclerView(recyclerView)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        if (Constant.music != null && Constant.music!!.isPlaying) {
            val intent = Intent().apply {
                putExtra("type", 2)
                action = "flag"
            }
            sendBroadcast(intent)
        }
        // Must run before any playVideo, because the infinity flag and the screen size it stores
        // drive the player resizing.
        getScreenInfo()
        if(position != -1){
            if(position==list.size-1){
                recyclerView.scrollToPosition(position-1)
                recyclerView.smoothScrollToPosition(position)
            }else{
                recyclerView.scrollToPosition(position)
            }
            // The delay lets the RecyclerView lay out the target row, since playVideo reads the
            // snapped view. The isFinishing check skips playback if the user has already left.
            Handler().postDelayed({
                if (!isFinishing) playVideo()
            }, 500)
        }else{
            getInfo(2)
        }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // State 0 is idle, so this runs once per settled swipe rather than during the
                // drag. An empty list has no snap view to read.
                if (newState == 0 && list.size > 0) {
                    val snapV = pagerSnapHelper.findSnapView(layoutManager)
                    vh = recyclerView.getChildViewHolder(snapV!!) as SmallAdapter.ViewHolder
                    val position = layoutManager.getPosition(snapV)
                    // Only a new page counts as a view and restarts playback. Settling back on the
                    // same item leaves the player running.
                    if (position != lastPosition) {
                        HttpUtil._sendGet("http://www.watchlog.example/wiki/main.php?m=svideoApi&a=mylooked&uid=$uid&sid=${list[position].id}")
                        playVideo()
                    }
                    Log.i("small", "list.size=${list.size}--lastPosition=$lastPosition")
                    // lastPosition now equals the shown item in both branches. With 25 clips
                    // loaded, stopping on index 20 leaves 5 and triggers a load, while index 19
                    // leaves 6 and does not.
                    if (list.size - lastPosition <= 5) {
                        loadMore()
                    }
                }
            }
        })
        // The reply list is owned here and reused for every clip; reply clears it before loading
        // another clip's comments.
        replyAdapter = LiveReplyAdapter(replyList, this)
        val replaylinearLayoutManager = LinearLayoutManager(this)
        replaylinearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        replyRecyclerView.layoutManager = replaylinearLayoutManager
        replyRecyclerView.adapter = replyAdapter
        replyRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val lastItemPosition = replaylinearLayoutManager.findLastVisibleItemPosition()
                if (newState == 0) {
                    // Comments page only when the last one is visible and at least a full page of
                    // 20 is held, so a short first page never asks for more. The start offset is
                    // the current count, for example 20 and then 40.
                    if (lastItemPosition + 1 == replyAdapter.itemCount) {
                        //滚动到底部 - 判断是否加载更多
                        if (replyList.size >= 20) {
                            val url =
                                "http://api.videoportal.example/wiki/main.php?m=svideoApi&a=getConmments&log_id=$videoid&uid=${Prefs.get(
                                    "userid"
                                )}&start=${replyList.size}&size=20"
                            Log.i("replyurl", url)
                            HttpCall.get(MainActivity.instance,url,object:HttpListener{
                                override fun data(code: String?, message: String?, content: String?) {
                                    if(code=="200"){
                                        Util.handContent(content,replyList,PlayBackReplyBean::class.java)
                                        replyAdapter.notifyDataSetChanged()
                                    }
                                }
                            })
                        }
                    }
                }
            }
        })
        // Tapping the comment panel container hides it.
        comRl.setOnClickListener {
            it.visibility = View.GONE
        }
        // A starting list of fewer than 10 clips is topped up after 2 seconds, even before the
        // user scrolls.
        if(list.size<10){
            Handler().postDelayed({
                loadMore()
            },2000)
        }
        // Swipe-to-close from the left edge: a drag that starts within 18% of the width and
        // travels a quarter of the screen, or is flung fast enough, closes the activity.
        val slidrConfig = SlidrConfig.Builder()
            .primaryColor(Color.parseColor("#ff0000"))
            .secondaryColor(Color.parseColor("#00ff00"))
            .position(SlidrPosition.LEFT)
            .velocityThreshold(2400f)
            .distanceThreshold(.25f)
            .edge(true)
            .edgeSize(0.18f) // The % of the screen that counts as the edge
            .sensitivity(1f)
            .scrimColor(Color.BLACK)
            .scrimStartAlpha(.8f)
            .scrimEndAlpha(0f)
            .build()
        Slidr.attach(this, slidrConfig)
    }

    /**
     * Reads the physical display size, which on API 19+ includes any navigation bar area, and
     * marks tall screens as infinity. Integer division decides: 2340/1080 is 2, so infinity
     * becomes true, while 1920/1080 is 1, so it stays false.
     */
    private fun getScreenInfo() {
        val wm = application.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val outPoint = Point()
        if (Build.VERSION.SDK_INT >= 19) {
            // 可能有虚拟按键的情况
            display.getRealSize(outPoint)
        } else {
            // 不可能有虚拟按键
            display.getSize(outPoint)
        }
        screenWidth = outPoint.x
        screenHeight = outPoint.y
        if (screenHeight / screenWidth >= 2) {
            infinity = true
        }
    }

    /**
     * Re-applies the immersive full-screen flags whenever the window gains focus, for example
     * after the comment popup closes.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus && Build.VERSION.SDK_INT >= 19) {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }
    }

    /**
     * 加载更多
     */
    @SuppressLint("CheckResult")
    fun loadMore() {
        // isLoadingMore blocks overlapping requests. The callback clears it whatever the response
        // code, so a failed page can be requested again on the next idle scroll.
        if (!isLoadingMore) {
            isLoadingMore = true
            // start=list.size keeps the server offset in step with what is loaded: with 25 clips
            // held, the next request asks for clips from 25 onward.
            var url = "http://api.videoportal.example/wiki/main.php?m=svideoApi&a=getVlists&channel=2&start=" +
                    list.size + "&size=25"
            val tid = intent.getStringExtra("tid")
            if(tid != null)//指定tid时加载该用户的视频
                url = "http://api.videoportal.example/wiki/main.php?m=userApi&a=user_data&tid=$tid&type=${5}&uid=${uid}&start="+list.size+"&size="+25
            Log.i("small", url)
            HttpCall.get(this,url,object : HttpListener{
                override fun data(code: String?, message: String?, content: String?) {
                    if(code == "200"){
                        if (!content!!.isBlank()) {
                            Util.handContent(content, list, Nsv::class.java)
                            adapter.notifyDataSetChanged()
                            lg("SmallShortAndThinActivity","list.size: ${list.size}")
                        }
                    }
                    isLoadingMore = false
                }
            })

        }
    }

    /**
     * 播放视频
     */
    fun playVideo() {
        // Works from whatever item the snap helper has settled on, not from a passed index, so it
        // must run after layout. Here the name position holds the snapped View.
        val position = pagerSnapHelper.findSnapView(layoutManager)
        vh = recyclerView.getChildViewHolder(position!!) as SmallAdapter.ViewHolder
        this.position = layoutManager.getPosition(position)
        // The previous item's player is reset before the new one starts, so only one clip plays at
        // a time.
        if (lastPosition != -1) {
            if (::lastVh.isInitialized){
                lastVh.player.resetPlayer();
            }
        }
        nsv = list[this.position]
        vh.player.mVodControllerSmall.visibility = View.GONE
        SuperPlayerGlobalConfig.getInstance().enableFloatWindow = false;
        val model = SuperPlayerModel()
        model.videoURL =nsv.file_url
        model.title = ""
        // On tall screens the player is sized once the clip's resolution is known. On a 1080x2340
        // screen, a 720x1280 clip scales by 1.5 to 1920 high; that leaves 420, within the 600
        // threshold, so the player gets 1080x1920. A 1280x720 clip scales to 607 high and leaves
        // 1733, so the player fills its parent.
        if (infinity) {
            vh.player.setResolution(object :
                SuperPlayerView.ResolutionCallBack {//无限屏适配  p_width 视频宽，p_height 视频高
                @SuppressLint("SetTextI18n")
                override fun callBack(p_width: Int, p_height: Int) {
                    val player = vh.player
                    val params: ViewGroup.LayoutParams = player.layoutParams
                    val scale: Double = screenWidth.toDouble() / p_width.toDouble()
                    val n_height: Double = p_height.toDouble() * scale
                    val threshold = 600
                    val isToThreshold = screenHeight - n_height.toInt() <= threshold
                    if (isToThreshold) {
                        params.width = screenWidth
                        params.height = n_height.toInt()
                    } else {
                        params.width = ViewGroup.LayoutParams.MATCH_PARENT
                        params.height = ViewGroup.LayoutParams.MATCH_PARENT
                    }
                    vh.player.layoutParams = params
                    val n_width = vh.player.layoutParams.width
                    val n_height1 = vh.player.layoutParams.height
                    lg("SmallShortAndThinActivity","\np_width: $p_width--p_height: $p_height--\nn_width: $n_width--n_height: $n_height1")
                }
            })

        }
        vh.player.playWithMode(model)
        vh.player.setLoadingListener(this)
        // Remembering this item lets the next call reset its player and lets the scroll listener
        // detect a real page change.
        lastPosition = this.position
        lastVh = vh
        if (nsv.isLove) vh.love.setImageResource(R.drawable.smallliked) else vh.love.setImageResource(R.drawable.smalllike)
        // Like and follow state is fetched from the server only for clips not already marked
        // isGot.
        if (!nsv.isGot) getInfo(1)
    }

    /**
     * 获取视频信息
     * type:1代表获取视频用户的信息,2代表根据log_id获取视频信息
     */
    fun getInfo(type:Int) {
        val builder = StringBuilder()
        builder.append("http://api.videoportal.example/wiki/main.php?m=svideoApi&a=playVideo")
        builder.append("&uid=" + uid)
        builder.append("&log_id=" + if (type==1) nsv.id else intent.getStringExtra("log_id"))
        val url = builder.toString()
        // The clip is captured now so that a response arriving after the user has swiped still
        // updates the right item. The icons change only if that clip is still the current one.
        val cur = if (type == 1) nsv else null
        HttpCall.get(this,url,object : HttpListener{
            override fun data(code: String?, message: String?, content: String?) {
                if(code=="200"){
                    when(type){
                        1->{
                            val info = Gson().fromJson(content, PlayBack::class.java)
                            cur!!.isLove = info.is_zan == "1"
                            if (cur === nsv) { if (info.is_zan=="1") vh.love.setImageResource(R.drawable.smallliked) else vh.love.setImageResource(R.drawable.smalllike) }
                            cur.isFollow = info.user_follow == "1"
                            if (cur === nsv) { if (info.user_follow=="1") vh.follow.visibility = View.GONE else vh.follow.visibility = View.VISIBLE }
                            createHistory(info)
                        }
                        2->{
                            val sm = Gson().fromJson(content, Nsv::class.java)
                            // Type 2 appends the single fetched clip and plays it after the same
                            // 500 ms layout delay that onCreate uses.
                            list.add(sm)
                            adapter.notifyDataSetChanged()
                            Handler().postDelayed({
                                if (!isFinishing) playVideo()
                            }, 500)
                        }
                    }
                }
            }
        })
    }

    //添加历史记录
    fun createHistory(bean: PlayBack) {
        // Builds a history entry with cid set to l plus the clip id, pics set to 1 and type set to
        // 4, then passes it to Db.queryIf.
        val his = History()
        his.also {
            it.cid = "l" + bean.id
            it.name = bean.uname
            it.title = bean.title
            it.pic = bean.pic
            it.pics = 1
            it.type = 4
        }

        Db.queryIf(his, applicationContext)
    }

    /**
     * LoadingListener callback that shows the spinner on the current item; vh must already be set
     * by playVideo.
     */
    override fun show() {
        vh.loading.visibility = View.VISIBLE
    }

    override fun hide() {
        vh.loading.visibility = View.GONE
    }

    /**
     * Called when playback ends; it replays the same URL, so the clip loops.
     */
    override fun finished() {
        val model = SuperPlayerModel()
        model.videoURL = nsv.file_url
        model.title = ""
        vh.player.playWithMode(model)
    }

    //视频点赞
    @SuppressLint("SetTextI18n")
    override fun love(id:String) {
        // Without a stored user id the login prompt is shown and nothing is sent.
        if ((uid == null || uid!!.isEmpty())) {
            Toasts.askLogin()
            return
        }
        var url = "http://api.videoportal.example/wiki/main.php?m=svideoApi&a=svideoZan&uid=$uid&log_id=$id"
        lg("small", ".: $url")
        // The request is sent without waiting for a result, and the like flag and count change
        // locally at once. For example, a zan_num of 12 becomes 13 on like and returns to 12 on
        // unlike.
        HttpUtil._sendGet(url)
        nsv.isLove = !nsv.isLove
        val num = if (nsv.isLove) {
            nsv.zan_num.toInt() + 1
        } else {
            nsv.zan_num.toInt() - 1
        }
        nsv.zan_num = num.toString()
        vh.love.setImageResource(if (nsv.isLove) R.drawable.smallliked else R.drawable.smalllike)
        vh.loveNum.text = nsv.zan_num
    }
    /**
     * The clip whose comments are open; the comment list's paging listener in onCreate reads it.
     */
    var videoid = ""
    private var replyList = arrayListOf<PlayBackReplyBean>()
    private lateinit var replyAdapter:LiveReplyAdapter
    //评论视频
    override fun reply(id:String) {
        videoid = id
        cd_edit.setOnClickListener {
            com(id)
        }
        // The panel header takes its number from the count shown on the item. A count of 0 shows
        // an empty-state prompt, and any other count shows the number with a suffix.
        if (vh.replyNum.text.toString() == "0") {
            replycount.text = "还没有人评论，还不快来抢沙发..."
        } else {
            replycount.text = "${vh.replyNum.text.toString()}条评论"
        }
        close.setOnClickListener {
            comRl.visibility = View.GONE
        }
        comRl.visibility = View.VISIBLE
        val url = "http://api.videoportal.example/wiki/main.php?m=svideoApi&a=getConmments&log_id=$id&uid=${Prefs.get("userid")}&start=0&size=20"
        // Old comments are cleared before the request, so the panel never shows another clip's
        // replies while loading.
        replyList.clear()
        replyAdapter.notifyDataSetChanged()
        Log.i("replyurl", url)
        HttpCall.get(this,url,object:HttpListener{
            override fun data(code: String?, message: String?, content: String?) {
                if(code=="200"){
                    Util.handContent(content,replyList,PlayBackReplyBean::class.java)
                    replyAdapter.notifyDataSetChanged()
                }
            }
        })
    }
    //评论
    override fun com(id:String?) {
        if ((uid == null || uid!!.isEmpty())) {
            Toasts.askLogin()
            return
        }
        // Opens a focusable popup at the bottom of the screen for writing a comment; a login is
        // required first.
        val v = LayoutInflater.from(this).inflate(R.layout.popupwindow_comment, null)
        val popup = PopupWindow(
            v,
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true
        )
        val pro = v.findViewById<ProgressBar>(R.id.progress)
        val im = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val editText = v.findViewById<EditText>(R.id.com_content)
        val send = v.findViewById<TextView>(R.id.send)
        // The text is URL-encoded as UTF-8 before it goes into the query. On success, the visible
        // reply count rises by one and a local copy of the comment, stamped with the current Unix
        // time in seconds, is put at the top of the list without a reload. On failure, the
        // progress bar is hidden and the popup stays open.
        fun sendReply(){
            val url = "http://api.videoportal.example/wiki/main.php?m=svideoApi&a=svideoComment&log_id=$id&uname=${Prefs.get("nikename")}&uid=$uid&news=${URLEncoder.encode(editText.text.toString(), "UTF-8")}"
            HttpCall.get(this,url,object:HttpListener{
                override fun data(code: String?, message: String?, content: String?) {
                    if(code=="200"){
                        toast("评论成功")
                        vh.replyNum.text = (vh.replyNum.text.toString().toInt()+1).toString()
                        replycount.text = "${vh.replyNum.text.toString()}条评论"
                        val playBackReplyBean = PlayBackReplyBean()
                        playBackReplyBean.id = ""
                        playBackReplyBean.isZan = false
                        playBackReplyBean.log_id = id
                        playBackReplyBean.news = editText.text.toString()
                        playBackReplyBean.zan_num = "0"
                        playBackReplyBean.userpic =  Prefs.get("img")
                        playBackReplyBean.speak_id = Prefs.get("userid")
                        playBackReplyBean.speak_name = Prefs.get("nikename")
                        playBackReplyBean.usertype = "1"
                        playBackReplyBean.news_time = (System.currentTimeMillis()/1000).toString()
                        replyList.add(0,playBackReplyBean)
                        replyAdapter.notifyDataSetChanged()
                        popup.dismiss()
                    }else{
                        pro.visibility = View.GONE
                        toast(message!!)
                    }
                }

            })
        }
        popup.isOutsideTouchable = false
        popup.showAtLocation(findViewById<View>(com.zhihu.matisse.R.id.root), Gravity.BOTTOM, 0, 0)
        // 设置背景颜色变暗
        val lp = window.attributes
        lp.alpha = 0.5f
        window.attributes = lp
        // Any dismissal, whether after a send or not, restores full window alpha and hides the
        // keyboard.
        popup.setOnDismissListener(PopupWindow.OnDismissListener {
            val lp1 = window.attributes
            lp1.alpha = 1f
            window.attributes = lp1
            im.hideSoftInputFromWindow(editText.windowToken, 0)
        })
        send.setOnClickListener{
            // Empty text shows a toast and keeps the popup open with no request.
            if (TextUtils.isEmpty(editText.text)) {
                Toast.makeText(this, "内容为空", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            } else {
                pro.visibility = View.VISIBLE
                sendReply()
            }
        }

        editText.isFocusable = true
        editText.requestFocus()
        editText.isFocusableInTouchMode = true
        // Toggles the soft keyboard so it opens together with the popup.
        im.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
    }


    //视频关注
    override fun follow(fid:String?) {
        // The request type is 2 when the current item is already marked followed and 1 otherwise.
        val fl = list[position].isFollow
        val url =
            "http://api.videoportal.example/wiki/main.php?m=articleApi&a=follow_android&uid=" + uid + "&fid=" + fid + "&type=" + if (fl) 2 else 1
        HttpUtil._sendGet(url)
        // The local FollowSuccess table then sets the new state. If no row exists for fid, one is
        // saved and the follow button is hidden. If a row exists, it is deleted and the button is
        // shown again.
        val success = LitePal.where("userid = ? ", fid).find(FollowSuccess::class.java)
        if (success == null || success.size == 0) {
            val suc = FollowSuccess()
            suc.userid = fid
            suc.savedate = Date()
            suc.save()
            vh.follow.visibility = View.GONE
            list[position].isFollow = true
        } else {
            LitePal.deleteAll(FollowSuccess::class.java, "userid = ?", fid)
            vh.follow.visibility = View.VISIBLE
            list[position].isFollow = false
        }
    }



    /**
     * uid is re-read so that a login made in another screen applies to like, comment and follow.
     */
    override fun onResume() {
        super.onResume()
        uid = Prefs.get("userid")
        if (::vh.isInitialized && vh.player != null) {
            vh.player.onResume()
        }

    }

    override fun onPause() {
        super.onPause()
        if (::vh.isInitialized) {
            vh.player.onPause()
        }
    }

    /**
     * Unregisters from EventBus to match the register in onCreate, and resets the current player
     * so it stops with the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        if (::vh.isInitialized) {
            vh.player.resetPlayer()
        }
    }

    /**
     * Runs on the main thread. The like-animation event likes the item at the current position.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun Event(messageEvent: MessageEvent) {
        if(messageEvent.message=="loveanimatorsuccess"){
            animatorlove(list[this.position].id)
        }
    }
    //点赞动画完成后执行点赞
    fun animatorlove(id: String) {

        // Unlike love, this path only ever adds a like: an item already liked is left as it is, so
        // a repeated animation cannot remove the like.
        if (vh.player.playState==2) {
            vh.player.onResume()
        }
        if (Prefs.get("userid") == "") {
            Toasts.askLogin()
            return
        }
        if (!list[position].isLove) {

            var url = "http://api.videoportal.example/wiki/main.php?m=svideoApi&a=svideoZan&uid=$uid&log_id=$id"
            lg("small", ".: $url")
            HttpUtil._sendGet(url)
            list[position].isLove = true
            list[position].zan_num =( list[position].zan_num.toInt()+1).toString()
            vh.love.setImageResource(R.drawable.smallliked)
            vh.loveNum.text = list[position].zan_num
        }
    }
}


val  shareUrl="http://m.share.example/index.php?url=liver-content&type=1&item="
