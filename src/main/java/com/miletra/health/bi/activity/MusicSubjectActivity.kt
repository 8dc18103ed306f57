/*
 * Shows one topic: it fetches the topic by tid, fills in the title and description, and streams
 * the topic's audio with a play/pause button and a seek bar refreshed once a second. onCreate
 * builds the request URL, starts the request, creates the Handler and wires the views. The
 * response is applied on the UI thread, and initMusic runs at once unless the screen is stopped,
 * in which case musicPending defers it to onStart. initMusic builds the MediaPlayer and a Timer
 * whose task posts UPDATE to the handler, which reads the player's position. onStop releases the
 * player and the timer and sets musicPending, so onStart builds them again.
 */
package com.miletra.health.bi.activity

import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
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
import com.miletra.health.bi.util.Util
import com.miletra.health.bi.util.Prefs
import com.miletra.health.bi.util.Toasts
import com.miletra.health.constants.Constant

import java.io.IOException
import java.util.Arrays
import java.util.Timer
import java.util.TimerTask

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class MusicSubjectActivity:AppCompatActivity(){
    lateinit var url:String
    private var subject:SubjectItem?= null
    private lateinit var steam:String
    lateinit var tid:String
    lateinit var uid:String
    /**
     * Message code the timer task sends and the handler checks; it is the only code sent.
     */
    private var UPDATE = 0x00
    lateinit var handler:Handler
    private lateinit var mediaPlayer:MediaPlayer
    private var isPlaying = false
    /**
     * True from onStop until onStart; the handler and the response callback both test it before
     * touching the player.
     */
    private var stopped = false
    /**
     * Set when initMusic must run at the next onStart: either the response came while stopped, or
     * onStop released a built player.
     */
    private var musicPending = false
    internal var a = 0
    lateinit var timer:Timer
    lateinit var task:TimerTask

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_music_subject)
        DisplayUtil.setCustomDensity(this, application as VolleyApplication)
        steam = localClassName
        // Falls back to Constant.cid when the starting Intent carries no "id" extra.
        tid = intent.getStringExtra("id") ?: Constant.cid
        uid = Prefs.get("userid")
        url = "http://health-api.example/wiki/main.php?"+
                "m=squareApi_topic&a=getTopicInfo&tid=$tid"
        Log.i(steam,url)
        getSubject()
        handler = object :Handler(){
            override fun handleMessage(msg: Message) {
                // The stopped check keeps a tick that is still queued from reading the player that
                // onStop released.
                if(msg.what == UPDATE && !stopped){
                    val progressBar = findViewById<SeekBar>(R.id.progress)
                    // The SeekBar max is the duration in ms, so the position maps directly: 30000
                    // of 120000 puts the thumb a quarter of the way along.
                    progressBar.progress = mediaPlayer.currentPosition
                    val textView = findViewById<TextView>(R.id.current)
                    textView.text= Util.format_ms(mediaPlayer.currentPosition)
                    Log.i("mediaplayerCurr", Util.format_ms(mediaPlayer.currentPosition))
                }
            }
        }
        initView()
    }



    /**
     * Sets up back navigation, a two-tab pager of Square lists, the publish button and play/pause.
     */
    fun initView(){
        findViewById<ImageView>(R.id.back).setOnClickListener {
            finish()
        }
        findViewById<ImageView>(R.id.back).setOnClickListener {
            finish()
        }
        val adapter = MyPagerAdapter(supportFragmentManager)
        val fragments = ArrayList<Fragment>()
        fragments.add(Square.new_("http://health-api.example/wiki/main.php?" +
                "m=squareApi_topic&a=getTopicCircles&type=hot&tid=$tid"))
        fragments.add(Square.new_("http://health-api.example/wiki/main.php?" +
                "m=squareApi_topic&a=getTopicCircles&type=new&tid=$tid"))
        adapter.setFragments(fragments)
        // Titles pair with fragments by index: the first tab loads type=hot, the second type=new.
        adapter.setTitles(Arrays.asList("最热","最新"))
        findViewById<ViewPager>(R.id.viewPager).adapter = adapter
        findViewById<SlidingTabLayout>(R.id.tab).setViewPager(findViewById(R.id.viewPager))
        findViewById<ImageView>(R.id.publish).setOnClickListener {
            // Without a userid the publish screen is not opened; Toasts.askLogin() runs instead.
            if(uid.isBlank()){
                Toasts.askLogin()
            }else{
                val intent = Intent(this, SubjectPublish::class.java)
                intent.putExtra("id",tid)
                startActivity(intent)
            }
        }

        // Kept disabled until the prepared listener in initMusic enables them, so a tap cannot
        // reach a player that does not exist or is not prepared.
        findViewById<ImageView>(R.id.play_pause).isEnabled = false
        findViewById<SeekBar>(R.id.progress).isEnabled = false

        // isPlaying is cleared on completion and in onStop, so the next tap after either calls
        // startMusic.
        findViewById<ImageView>(R.id.play_pause).setOnClickListener {
            if(isPlaying){
                pauseMusic()
            }else{
                startMusic()
            }
        }
    }

    private fun getSubject(){
        HttpUtil.sendGet(url, object : Callback {
            // Failures are ignored: the texts stay empty and the controls stay disabled.
            override fun onFailure(call: Call, e: IOException) {

            }

            override fun onResponse(call: Call, response: Response) {
                subject = Util.getBean(response, SubjectItem::class.java)
                if (applicationContext == null)
                    return
                if (subject != null) {
                    runOnUiThread{
                        findViewById<TextView>(R.id.it).text = subject?.topic_title
                        findViewById<TextView>(R.id.desc).text = subject?.info
                        // stopped is read here on the UI thread, the same thread on which onStop
                        // sets it.
                        if (stopped) musicPending = true else initMusic()
                    }
                }
            }
        })
    }

    private fun initMusic(){
        findViewById<ProgressBar>(R.id.loadProgress).visibility = View.VISIBLE
        Glide.with(applicationContext)
                .load(subject?.cover_pic)
                .into(findViewById<ImageView>(R.id.music_cover))

        // A new player replaces the field on each call; onStop releases the previous one before
        // onStart can call here again.
        mediaPlayer = MediaPlayer()
        mediaPlayer.setDataSource(subject?.tencent_url)
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
        mediaPlayer.prepareAsync()
        mediaPlayer.setOnPreparedListener {
            findViewById<ImageView>(R.id.play_pause).isEnabled = true
            findViewById<SeekBar>(R.id.progress).isEnabled = true
            findViewById<ProgressBar>(R.id.loadProgress).visibility = View.GONE
            // Duration in ms, e.g. 125000, used as the seek max and shown through Util.format_ms.
            val total = mediaPlayer.duration
            findViewById<SeekBar>(R.id.progress).max = total
            findViewById<TextView>(R.id.total).text = Util.format_ms(total)
        }
        mediaPlayer.setOnCompletionListener {
            isPlaying = false
            findViewById<ImageView>(R.id.play_pause).setImageDrawable(resources.getDrawable(R.drawable.m_play))
        }
        // refresh the playback position once a second
        val t = Timer()
        // Kept in the field so stopMusic can cancel it; the local t is what gets scheduled below.
        timer = t
        // The task is created and scheduled on a separate thread, so onStop may cancel the timer
        // first, which is why the schedule call is wrapped.
        Thread(Runnable {
            task = object :TimerTask(){
                override fun run() {
                    handler.sendEmptyMessage(UPDATE)
                }
            }
            // A delay of 0 gives a first update at once, then one every 1000 ms.
            // The timer may already have been cancelled by onStop.
            try { t.schedule(task, 0, 1000) } catch (e: IllegalStateException) { }
        }).start()

    }

    /**
     * Only reachable once the prepared listener has enabled the button.
     */
    private fun startMusic(){
        mediaPlayer.start()
        isPlaying = true
        findViewById<ImageView>(R.id.play_pause).setImageDrawable(resources.getDrawable(R.drawable.m_pause))
    }

    private fun pauseMusic(){
        isPlaying = false
        findViewById<ImageView>(R.id.play_pause).setImageDrawable(resources.getDrawable(R.drawable.m_play))
        if(mediaPlayer != null)
            mediaPlayer.pause()
    }

    private fun stopMusic(){
        // The isInitialized checks let onStop run before any response has built a timer or player.
        if(::timer.isInitialized)
            timer.cancel()

        if(::mediaPlayer.isInitialized){
            // The player is stopped only if it is playing, then reset and released; the field
            // still refers to the released player afterwards.
            if(mediaPlayer.isPlaying)
                mediaPlayer.stop()
            mediaPlayer.reset()
            mediaPlayer.release()
        }

    }

    /**
     * A player torn down by onStop is built again here, as is one whose answer came while stopped.
     */
    override fun onStart() {
        super.onStart()
        stopped = false
        if (musicPending) {
            musicPending = false
            initMusic()
        }
    }

    override fun onStop() {
        super.onStop()
        stopMusic()
        stopped = true
        // With a player built, the next onStart must build a new one, so the controls go back to
        // their disabled, play-icon state until it is prepared.
        if(::mediaPlayer.isInitialized){
            musicPending = true
            isPlaying = false
            findViewById<ImageView>(R.id.play_pause).isEnabled = false
            findViewById<SeekBar>(R.id.progress).isEnabled = false
            findViewById<ImageView>(R.id.play_pause).setImageDrawable(resources.getDrawable(R.drawable.m_play))
        }
    }
}
