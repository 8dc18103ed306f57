/*
 * Shows one topic page: a header filled from the topic-info request, two Square tabs listing the
 * topic's circles in hot and new order, and a publish button. onCreate reads the topic id from the
 * intent and builds the URL, then calls initView before getSubject, so the hot and new fragments
 * exist before onResume can refresh them. The header request answers on an OkHttp callback thread,
 * which stores the parsed SubjectItem in sb and passes binding to the UI thread. Constant.sbpost
 * is a shared flag: onCreate clears it, and onResume refreshes both tabs once when it is set.
 */
package com.miletra.health.bi.activity

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.flyco.tablayout.SlidingTabLayout
import com.miletra.health.HttpUtil
import com.miletra.health.R
import com.miletra.health.base.VolleyApplication
import com.miletra.health.bi.adapter.MyPagerAdapter
import com.miletra.health.bi.bean.SubjectItem
import com.miletra.health.bi.fragment.Square
import com.miletra.health.bi.util.DisplayUtil
import com.miletra.health.bi.util.Prefs
import com.miletra.health.bi.util.Toasts
import com.miletra.health.bi.util.Util
import com.miletra.health.constants.Constant
import java.io.IOException
import java.util.ArrayList
import java.util.Arrays
import okhttp3.Call
import okhttp3.Response

class SubjectActivity : AppCompatActivity() {


    /**
     * Topic-info endpoint for this tid, set in onCreate before getSubject reads it.
     */
    lateinit var url: String
    private lateinit var className: String
    lateinit var tid: String// 当前圈子页面的id
    lateinit var uid: String  // 登录后有值

    /**
     * Kept as fields so onResume can refresh them; both are assigned in initView during onCreate.
     */
    lateinit var hot: Square
    lateinit var new: Square

    /**
     * Parsed topic header, null until a response parses; written from the network thread.
     */
    var sb: SubjectItem? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_subject)

        className = localClassName
        // A missing "id" extra falls back to the shared Constant.cid.
        tid = intent.getStringExtra("id") ?: Constant.cid
        uid = Prefs.get("userid")
        Constant.sbpost = false // a post from another topic's page; this page loads fresh
        url = "http://api.example/wiki/main.php?" +
                "m=squareApi_topic&a=getTopicInfo&tid=" + tid
        Log.i(className, url)

        initView()      //  获取ViewPager数据，并绑定
        getSubject()
    }

    fun initView() {

        DisplayUtil.setCustomDensity(this@SubjectActivity, VolleyApplication.getInstance())

       findViewById<ImageView>(R.id.back).setOnClickListener { finish() }
       findViewById<ImageView>(R.id.back).setOnClickListener { finish() }



        val adapter = MyPagerAdapter(supportFragmentManager)
        val fragments = ArrayList<Fragment>()

        // Both fragments use the same tid and differ only in type=hot or type=new; their order
        // matches the titles set below.
        hot = Square.new("http://api.example/wiki/main.php?" +
                "m=squareApi_topic&a=getTopicCircles&type=hot&tid=$tid")
        new = Square.new("http://api.example/wiki/main.php?" +
                "m=squareApi_topic&a=getTopicCircles&type=new&tid=$tid")
        fragments.add(hot)
        fragments.add(new)

        adapter.setFragments(fragments)
        adapter.setTitles(Arrays.asList("最热", "最新"))
        findViewById<ViewPager>(R.id.viewPager).adapter = adapter
        findViewById<SlidingTabLayout>(R.id.tab).setViewPager(findViewById<ViewPager>(R.id.viewPager))

        findViewById<ImageView>(R.id.publish).setOnClickListener {
            // Re-read on each tap, so a login made after this page opened is seen.
            uid = Prefs.get("userid")
            if (uid.isBlank()) {
                Toasts.askLogin()
            } else {
                val intent = Intent(this@SubjectActivity, SubjectPublish::class.java)
                intent.putExtra("id", tid)
                startActivity(intent)
            }
        }
    }

    private fun getSubject() {
        // Built as a lambda so it can be posted with runOnUiThread; sb?. is used because sb is a
        // mutable property that may be reassigned.
        val bindSubject = {
            Glide.with(applicationContext).load(sb?.cover_pic).into(findViewById<ImageView>(R.id.cover))
            findViewById<TextView>(R.id.subject_title).text = sb?.topic_title
            findViewById<TextView>(R.id.watch).text = String.format(resources.getString(R.string.sb_look), sb?.look)
            findViewById<TextView>(R.id.desc).text = sb?.info
            findViewById<TextView>(R.id.it).text = sb?.topic_title
        }
        HttpUtil.sendGet(url, object : okhttp3.Callback {
            override fun onFailure(call: Call, e: IOException) {
            }

            override fun onResponse(call: Call, response: Response) {
                // Stops when no application context is available, since binding needs it for
                // Glide.
                if (applicationContext == null) return
                sb = Util.getBean(response, SubjectItem::class.java)

                // A response that does not parse into a SubjectItem leaves the header as it was.
                if (sb != null){
                    runOnUiThread(bindSubject)
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        if(Constant.sbpost){     // 如果在该圈子进行了发表活动，就更新数据
            hot.onRefresh()
            new.onRefresh()
            // Cleared after refreshing, so coming back without a new post does not reload the
            // tabs.
            Constant.sbpost = false
        }
    }
}
