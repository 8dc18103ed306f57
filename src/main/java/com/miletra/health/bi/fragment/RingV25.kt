/*
 * A fragment that shows four community pages in a ViewPager, with four header TextViews acting as
 * tabs, a publish button and a music animation icon. Header taps set the pager's current item, and
 * onPageSelected calls set() to restyle the headers, so taps and swipes end in the same highlight.
 * The icon's state comes from Constant.isPlaying in onResume and from onStatus, which this
 * fragment exposes as a MusicPlayStatusListener to a receiver for the "isPlaying" action. That
 * receiver is registered in onAttach and unregistered in onDetach.
 */
package com.miletra.health.bi.fragment

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.baidu.mobstat.StatService
import com.miletra.health.R
import com.miletra.health.bi.BroadcastReceiver.IsPlayingReceiver
import com.miletra.health.bi.Listener.MusicPlayStatusListener
import com.miletra.health.bi.activity.PlayMusicActivity
import com.miletra.health.bi.adapter.MyPagerAdapter
import com.miletra.health.bi.bean.AudioInfo
import com.miletra.health.bi.util.IC
import com.miletra.health.bi.util.Prefs
import com.miletra.health.bi.util.Toasts
import com.miletra.health.bi.view.MusicAnimationView
import com.miletra.health.constants.Constant
import com.miletra.health.ui.circle.CirclePublish

// 是否正在播放音乐
var isPlaying: Boolean = false
// 播放图标动画控件
lateinit var musicAnimator: MusicAnimationView

class RingV25 : Fragment(), View.OnClickListener, MusicPlayStatusListener {

    var viewPager: ViewPager? = null
    /**
     * Holds the three headers that are not selected; set() rebuilds it and setDrawable() reads it,
     * so it must be filled before styling.
     */
    val list: ArrayList<TextView> = ArrayList()
    val TAG = "RingV25"
    /**
     * Read on each access, so it reflects the current login state. An empty string is treated as logged out.
     */
    val uid get() = Prefs.get("userid")
    /**
     * Assigned in onAttach; onDetach reads it, so the two must stay paired.
     */
    lateinit var receiver: IsPlayingReceiver


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_ringv25, container, false)
        val rf: TextView = view.findViewById(R.id.r_f)
        val rn: TextView = view.findViewById(R.id.r_n)
        val rs: TextView = view.findViewById(R.id.r_s)
        val rc: TextView = view.findViewById(R.id.r_c)
        val put: LinearLayout = view.findViewById(R.id.put)
        // The file-level musicAnimator is reassigned on every view creation, so onResume and
        // onStatus must run after this line or the lateinit read throws.
        musicAnimator = view.findViewById(R.id.mv)
        viewPager = view.findViewById(R.id.viewpager_v)
        initViewPager()
        // The listener is added after initViewPager() has already set item 1, so that first
        // selection does not reach onPageSelected.
        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(position: Int) {
                Log.i(TAG, "onPageScrollStateChanged --> $position")
            }

            override fun onPageScrolled(position: Int, positionOffset: Float,
                                        positionOffsetPixels: Int) {
                Log.i(TAG, "onPageScrolled --> $position")
            }

            override fun onPageSelected(position: Int) {
                Log.i(TAG, "onPageSelected --> $position")
                when (position) {
                    // Page indices match the fragment order in initViewPager() and the header ids
                    // in onClick(): 0 r_f, 1 r_n, 2 r_s, 3 r_c.
                    0 -> set(rf)
                    1 -> set(rn)
                    2 -> set(rs)
                    3 -> set(rc)
                }
            }
        })

        rf.setOnClickListener(this)
        rn.setOnClickListener(this)
        rs.setOnClickListener(this)
        rc.setOnClickListener(this)
        // 发表说说
        put.setOnClickListener(this)
        // 控件动画
        musicAnimator.setOnClickListener(this)
        // Highlights the default page's header by hand, because the initial selection fired no
        // page callback; list is still empty here, so only rn is restyled.
        setDrawable(rn)
        return view
    }

    //圈子动态viewpage
    private fun initViewPager() {
        val fragments: ArrayList<Fragment> = ArrayList()
        val follow = "http://health.example/wiki/main.php?m=squareApi_topic&a=getfollowtopic"
        var home = "http://health.example/wiki/main.php?m=squareApi&a=square_list"

        // When IC.check() is true, the home page loads the test list URL, and its verify parameter
        // is the negation of a second IC.check() call.
        if (IC.check()) {
            home = "http://health.example/wiki/main.php?m=squareApi&a=square_list_test&verify=" + (!IC.check())
        }
        Log.i("newurl",home)
        // Adding order fixes the page indices: follow feed, home feed, subjects, cities.
        fragments.add(Square.new_(follow))
        fragments.add(Square.new_(home))
        fragments.add(SubjectFragment())
        fragments.add(CityFragment())
        val adapter = MyPagerAdapter(childFragmentManager)
        adapter.setFragments(fragments)
        viewPager?.adapter = adapter
        // With the limit equal to the page count (4), every page stays alive instead of being
        // rebuilt when swiped away.
        viewPager?.offscreenPageLimit = fragments.size
        viewPager?.currentItem = 1
    }

    // 点击监听
    override fun onClick(view: View) {

        when (view.id) {
            // 播放音乐
            R.id.mv -> {
                // The player opens only when a current track exists, and it is passed that track's
                // id.
                if (Constant.music != null) {
                    val mIntent = Intent(context, PlayMusicActivity::class.java)
                    var music: AudioInfo = Constant.music
                    mIntent.putExtra("id", music.id)
                    startActivity(mIntent)
                }
            }

            R.id.r_f -> viewPager?.currentItem = 0
            R.id.r_n -> viewPager?.currentItem = 1
            R.id.r_s -> viewPager?.currentItem = 2
            R.id.r_c -> viewPager?.currentItem = 3
            R.id.put -> {
                // Logged-out users are sent to Toasts.askLogin() instead of the publish screen.
                if (uid == "") {
                    Toasts.askLogin()
                } else {
                    startActivity(Intent(activity, CirclePublish::class.java))
                }
            }
        }
    }

    /**
     * The branches compare header views by identity and collect the other three into list; a view
     * that is none of the four leaves list empty. Because it uses view!!, call it only while the
     * fragment's view exists.
     */
    internal fun set(tv: TextView) {
        list.clear()
        when (tv) {
            view!!.findViewById<TextView>(R.id.r_f) -> {
                list.addAll(listOf(view!!.findViewById<TextView>(R.id.r_c), view!!.findViewById<TextView>(R.id.r_n), view!!.findViewById<TextView>(R.id.r_s)))
            }
            view!!.findViewById<TextView>(R.id.r_n) -> {
                list.addAll(listOf(view!!.findViewById<TextView>(R.id.r_c), view!!.findViewById<TextView>(R.id.r_f), view!!.findViewById<TextView>(R.id.r_s)))
            }
            view!!.findViewById<TextView>(R.id.r_s) -> {
                list.addAll(listOf(view!!.findViewById<TextView>(R.id.r_c), view!!.findViewById<TextView>(R.id.r_f), view!!.findViewById<TextView>(R.id.r_n)))
            }
            view!!.findViewById<TextView>(R.id.r_c) -> {
                list.addAll(listOf(view!!.findViewById<TextView>(R.id.r_n), view!!.findViewById<TextView>(R.id.r_f), view!!.findViewById<TextView>(R.id.r_s)))
            }
        }
        setDrawable(tv)
    }

    /**
     * The selected header gets shape_ring_head_item with R.color.color text; each header in list
     * gets shape_ring_head_item1 with white text.
     */
    private fun setDrawable(tv: TextView) {
        tv.background = resources.getDrawable(R.drawable.shape_ring_head_item)
        tv.setTextColor(resources.getColor(R.color.color))
        for (view in list) {
            view.background = resources.getDrawable(R.drawable.shape_ring_head_item1)
            view.setTextColor(resources.getColor(R.color.white))
        }
    }

    /**
     * Builds a focusable popup from pop_ring and anchors it below the publish button. The ring
     * entry checks login before it opens CirclePublish, and both entries dismiss the popup after
     * acting.
     */
    private fun showPop() {
        val v = LayoutInflater.from(context).inflate(R.layout.pop_ring, null)
        val popup = PopupWindow(v, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true)
        val pushRing = v.findViewById<LinearLayout>(R.id.push_ring)
        val pushSubject = v.findViewById<LinearLayout>(R.id.push_subject)
        pushRing.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                if (uid == "") {
                    Toasts.askLogin()
                    popup.dismiss()
                } else {
                    val intent = Intent(context, CirclePublish::class.java)
                    startActivity(intent)
                    popup.dismiss()
                }
            }
        })
        pushSubject.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                if (Prefs.get("userid") == "") {
                    Toasts.askLogin()
                    popup.dismiss()
                }
            }

        })
        popup.isOutsideTouchable = false
        popup.showAsDropDown(view!!.findViewById<LinearLayout>(R.id.put))
    }

    /**
     * Resyncs the icon with the shared playing flag each time the fragment returns to the
     * foreground.
     */
    override fun onResume() {
        super.onResume()
        StatService.onResume(activity)
        // 是否正在播放
        if (Constant.isPlaying) {
            musicAnimator.start(100)
        } else {
            musicAnimator.stop()
        }
    }

    override fun onPause() {
        super.onPause()
        StatService.onPause(activity)
    }

    /**
     * Registers on the context passed in, and onDetach unregisters through the fragment's context,
     * so the receiver lives from attach to detach.
     */
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        receiver = IsPlayingReceiver(this)
        val intentFilter = IntentFilter()
        intentFilter.addAction("isPlaying")
        context?.registerReceiver(receiver, intentFilter)
    }

    override fun onDetach() {
        super.onDetach()
        context?.unregisterReceiver(receiver)
    }

    // 音乐
    override fun onStatus() {
        musicAnimator.stop()
    }
}
