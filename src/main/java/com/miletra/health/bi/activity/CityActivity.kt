/*
 * Shows one user's profile page. onCreate lets the layout draw under a transparent status bar,
 * reads the profiled user's id from the intent into id and the viewer's own id from Prefs into
 * uid, then builds the two-tab pager, sets up the follow button through isFollow and calls
 * getInfo. getInfo fetches the profile with both ids and fills the header views on the UI thread,
 * also wiring the chat button. setAppBarLayout fades in a header background as the app bar
 * collapses.
 */
package com.miletra.health.bi.activity

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import butterknife.ButterKnife
import com.bumptech.glide.Glide
import com.flyco.tablayout.SlidingTabLayout
import com.miletra.health.HttpUtil
import com.miletra.health.R
import com.miletra.health.bi.adapter.CityAdapter
import com.miletra.health.bi.adapter.MyPagerAdapter
import com.miletra.health.bi.bean.City
import com.miletra.health.bi.fragment.AboutITFragment
import com.miletra.health.bi.fragment.Square
import com.miletra.health.bi.util.Prefs
import com.miletra.health.bi.util.Toasts
import com.miletra.health.bi.util.Util
import com.miletra.health.bi.util.isFollow
import de.hdodenhof.circleimageview.CircleImageView
import io.rong.imkit.RongIM
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

class CityActivity : AppCompatActivity() {
    val list = ArrayList<City>()
    lateinit var adapter: CityAdapter
    /**
     * id is the user being shown, uid is the viewer; an empty uid is treated as not logged in.
     */
    lateinit var id: String
    lateinit var uid: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window.statusBarColor exists only from API 21, so older devices keep the default status
        // bar.
        if (Build.VERSION.SDK_INT >= 21) {
            val decorView = window.decorView
            val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            decorView.systemUiVisibility = option
            window.statusBarColor = Color.TRANSPARENT
        }
        setContentView(R.layout.activity_city)
        ButterKnife.bind(this)
        // Both ids must be set here, before initViewPager, isFollow and getInfo, which all build
        // requests from them.
        id = intent.getStringExtra("uid")
        uid = Prefs.get("userid")
        findViewById<ImageView>(R.id.back).setOnClickListener { v ->
            finish()
        }
        adapter = CityAdapter(list, applicationContext)
        initViewPager()
        val followButton: Button = findViewById(R.id.follow)
        isFollow(followButton, this, uid, id)
        getInfo()

    }

    private fun initViewPager() {
        val pagerAdapter = MyPagerAdapter(supportFragmentManager)
        val list = ArrayList<Fragment>()
        val titles = ArrayList<String>()
        // The Square tab gets a complete request URL ending in the profiled user's id.
        list.add(Square.new(StringBuilder("http://api.clinic.example/wiki/main.php?")
                .append("m=squareApi&a=square_get_activeinfos&uid=")
                .append(id).toString()))
        list.add(AboutITFragment.new(id))
        titles.add("广场")
        titles.add("简介")
        // Fragments and titles pair up by index, so both lists must stay in the same order.
        pagerAdapter.fragments = list
        pagerAdapter.titles = titles
        val vp: ViewPager = findViewById(R.id.viewPager)
        vp.adapter = pagerAdapter
        val tab: SlidingTabLayout = findViewById(R.id.tab)
        // The tab strip is bound only after the pager has its adapter, so it can take the page
        // titles from it.
        tab.setViewPager(findViewById(R.id.viewPager))
    }

    fun getInfo() {
        val url = StringBuilder("http://api.clinic.example/wiki/main.php?")
                .append("m=squareApi_topic&a=userinfo&uid=")
                .append(id)
                .append("&userid=")
                .append(uid)
                .toString()

        // Both callbacks do their view work inside runOnUiThread.
        HttpUtil.sendGet(url, object : Callback {
            override fun onResponse(call: Call, response: Response) {
                // The response is parsed before posting; only view updates run in the posted
                // block.
                val bean = Util.getBean<AboutITFragment.About>(response, AboutITFragment.About::class.java)
                if (applicationContext != null)
                    runOnUiThread {
                        Glide.with(applicationContext).load(bean.userpic).into(findViewById<CircleImageView>(R.id.head))
                        findViewById<TextView>(R.id.name).text = bean.name
                        // A sex of "0" picks the boy drawable; any other value, including an empty
                        // one, picks girl.
                        findViewById<ImageView>(R.id.sex).setImageResource(if (bean.sex.equals("0")) com.miletra.health.R.drawable.boy else com.miletra.health.R.drawable.girl)
                        findViewById<TextView>(R.id.location).text = bean.city
                        // The count is put into the string resource's format, e.g. follows "12"
                        // fills R.string.follow.
                        findViewById<TextView>(R.id.follow_num).text = String.format(resources.getString(R.string.follow), bean.follows)
                        findViewById<TextView>(R.id.fans_num).text = String.format(resources.getString(R.string.fans), bean.fans)
                        // The progress bar is hidden only on success; on failure it stays visible
                        // beside the toast.
                        findViewById<ProgressBar>(R.id.progressBar).visibility = ProgressBar.GONE
                        // A viewer with an empty uid gets Toasts.askLogin() instead of a chat, and no chat
                        // opens with one's own profile.
                        findViewById<RelativeLayout>(R.id.chat).setOnClickListener { v ->
                            if (uid.isNotEmpty()) {
                                if (uid != bean.id) RongIM.getInstance().startPrivateChat(this@CityActivity, bean.id, bean.name)
                            } else Toasts.askLogin()
                        }
                    }
            }


            // The toast says there was a network error.
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread { Toasts.show("网络错误") }
            }
        })
    }

    fun setAppBarLayout() {
        val mAppBarLayout = findViewById<AppBarLayout>(R.id.appbar)
        // Fade in the header background as the app bar collapses
        mAppBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val percent = Math.abs(verticalOffset.toFloat()) / appBarLayout.totalScrollRange.toFloat()
            // totalScrollRange is how far the bar can collapse; verticalOffset runs from 0 down to
            // its negative.
            val toolbarHeight = appBarLayout.totalScrollRange
            val glideoffset = Math.abs(verticalOffset)
            // The guard keeps scale in 0..1, so alpha stays in 0..255; e.g. range 400 and offset
            // -100 give scale 0.25 and alpha 63.
            if (glideoffset <= toolbarHeight) {
                val scale = glideoffset.toFloat() / toolbarHeight
                val alpha = scale * 255
                // Only the alpha changes; the RGB stays fixed, so the same colour fades in as the
                // bar collapses.
                findViewById<FrameLayout>(R.id.fl_layout).setBackgroundColor(Color.argb(alpha.toInt(), 102, 95, 243))
            }
        })
    }
}
