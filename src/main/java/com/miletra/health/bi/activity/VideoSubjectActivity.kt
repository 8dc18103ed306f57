/*
 * Shows one topic: its title, description and video, above two tabs that list the topic's circles.
 * onCreate builds the topic URL from the "id" extra, starts an asynchronous fetch, reads the
 * stored user id and then builds the tabs. The fetch callback parses the response into sb and
 * then, on the main thread, fills in the text views and starts the player. Lifecycle callbacks
 * pass pause and resume on to the player, and orientation changes show or hide the title bar and
 * set system UI flags.
 */
package com.miletra.health.bi.activity

import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.view.View
import android.view.WindowManager
import com.miletra.health.HttpUtil
import com.miletra.health.R
import com.miletra.health.bi.adapter.MyPagerAdapter
import com.miletra.health.bi.bean.SubjectItem
import com.miletra.health.bi.fragment.Square
import com.miletra.health.bi.util.Util
import com.miletra.health.bi.util.Prefs
import com.miletra.health.bi.util.Toasts
import com.miletra.health.constants.Constant
import com.miletra.health.play.superplayer.SuperPlayerGlobalConfig
import com.miletra.health.play.superplayer.SuperPlayerModel
import kotlinx.android.synthetic.main.activity_video_subject.*
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import java.util.Arrays

class VideoSubjectActivity : AppCompatActivity() {
    var sb: SubjectItem? = null
    private var tag = ""
    lateinit var url: String
    lateinit var tid: String
    lateinit var uid: String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_subject)
        tag = localClassName
        // With no "id" extra, the topic falls back to Constant.cid, and the topic URL and both tab
        // URLs use that value.
        tid = intent.getStringExtra("id") ?: Constant.cid
        url = "http://health.example/wiki/main.php?" + "m=squareApi_topic&a=getTopicInfo&tid=" + tid
        Log.i(tag, url)
        getSubject()
        // The user id is read only once, here, so the publish check below keeps using this value
        // for the life of the activity.
        uid = Prefs.get("userid")
        initView()
    }

    fun initView() {
        back.setOnClickListener { finish() }
        back.setOnClickListener { finish() }
        var adapter = MyPagerAdapter(supportFragmentManager)
        var getSubject = ArrayList<Fragment>()
        // The fragments are added in the same order as the titles set below, so the "hot" list is
        // the first tab and the "new" list is the second.
        getSubject.add(Square.new_("http://health.example/wiki/main.php?" + "m=squareApi_topic&a=getTopicCircles&type=hot&tid=" + tid))
        getSubject.add(Square.new_("http://health.example/wiki/main.php?" + "m=squareApi_topic&a=getTopicCircles&type=new&tid=" + tid))
        adapter?.setFragments(getSubject)
        adapter?.setTitles(Arrays.asList("最热", "最新"))
        viewPager.adapter = adapter
        tab.setViewPager(viewPager);
        publish.setOnClickListener {
            // A null, empty or blank id asks the user to log in; otherwise the publish screen
            // opens with the same topic id.
            if (uid.isNullOrBlank()) {
                Toasts.askLogin()
            } else {
                var intent = Intent(this, SubjectPublish::class.java)
                intent.putExtra("id", tid)
                startActivity(intent)
            }
        }
    }

    private fun getSubject() {
        // Shows the loaded topic's title and description
        val init = {
            it.setText(sb?.topic_title)
            desc.setText(sb?.info)
        }
        HttpUtil.sendGet(url, object : Callback {
            // Failures are ignored, so the title, description and video stay empty.
            override fun onFailure(call: Call, e: IOException) {
            }

            override fun onResponse(call: Call, response: Response) {
                // This callback runs on an OkHttp background thread, so sb is written here and
                // only read later inside runOnUiThread.
                sb = Util.getBean<SubjectItem>(response, SubjectItem::class.java)
                if (applicationContext == null) return
                // Views and the player are touched only when parsing gave a non-null bean, and
                // only on the main thread.
                if (sb != null) runOnUiThread {
                    init()
                    initPlayer()
                }
            }
        })
    }

    internal fun initPlayer() {
        // The floating window is turned off in the global player config before each playback
        // starts.
        SuperPlayerGlobalConfig.getInstance().enableFloatWindow = false
        var superPlayerModelV2 = SuperPlayerModel()
        // If sb or its URL is null, null is passed to the model unchanged.
        superPlayerModelV2.videoURL = sb?.tencent_url// 设置视频地址
        superPlayerModelV2.title = ""
        video.playWithMode(superPlayerModelV2)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Portrait shows the title bar again, and landscape hides it to leave more room for the
        // video.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏
            rl_title.visibility = View.VISIBLE
            val decorView = window.decorView
            val option = View.SYSTEM_UI_FLAG_VISIBLE
            decorView.systemUiVisibility = option
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
            rl_title.visibility = View.GONE//不可见
        }

        var decorView = window.decorView
        // On API 19 and above this runs after both orientation branches, so these immersive flags
        // replace the visible flag set for portrait.
        if (Build.VERSION.SDK_INT >= 19) {
            val uiOptions = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
            decorView.systemUiVisibility = uiOptions
        }
    }

    private fun setFullScreen() {
        val attrs = window.attributes
        attrs.flags = attrs.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
        window.attributes = attrs
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    }

    override fun onPause() {
        super.onPause()
        video.onPause()
    }

    override fun onResume() {
        super.onResume()
        video.onResume()
    }

    override fun onStop() {
        super.onStop()
        // On stop the player is reset, not just paused as it is in onPause.
        video.resetPlayer()
    }
}
