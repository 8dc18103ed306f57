/*
 * A paid-content screen built from one listing request and one advert request, with five
 * RecyclerViews each fed by its own backing list. onCreate builds the adapters over those lists,
 * initView attaches them to the views, and then getData and getAd start OkHttp requests. Their
 * callbacks parse JSON on the worker thread and use runOnUiThread to change the shared lists and
 * notify the adapters. next(type) later swaps out the contents of a single section. The two nested
 * adapters, RankAdapter and Video, render list rows straight from the bean objects.
 */
package com.miletra.health.bi.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.makeramen.roundedimageview.RoundedImageView
import com.miletra.health.HttpUtil
import com.miletra.health.R
import com.miletra.health.bi.adapter.CAAdapter
import com.miletra.health.bi.adapter.CgAudio
import com.miletra.health.bi.bean.PayChannel
import com.miletra.health.bi.util.IC
import com.miletra.health.bi.util.Util
import com.miletra.health.bi.util.Toasts
import com.miletra.health.view.RecyclerItemDecoration
import com.sendtion.xrichtext.GlideApp

import de.hdodenhof.circleimageview.CircleImageView

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import org.json.JSONObject

class PayChannelActivity : AppCompatActivity() {
    val list = ArrayList<PayChannel>()
    /**
     * VideoBean items shown by vt in video_recyclerView; getData appends to it and next(1)
     * replaces it. It is typed Any because the Video adapter accepts several bean types.
     */
    val list1 = ArrayList<Any>()
    /**
     * AggBean items for the CgAudio adapter in album_recyclerView; only getData fills it.
     */
    val list2 = ArrayList<PayChannel.ContentBean.AggBean>()
    /**
     * Hot videos for the numbered ranking list; only getData fills it, so its ranks never change
     * after loading.
     */
    val list3 = ArrayList<PayChannel.ContentBean.HotVideoBean>()
    /**
     * GirlVideoBean items for gt in fu_recyclerView; getData appends to it and next(3) replaces
     * it.
     */
    val list4 = ArrayList<Any>()
    /**
     * AudioBean items for mt in audio_recyclerView; getData appends to it and next(2) replaces it.
     */
    val list5 = ArrayList<PayChannel.ContentBean.AudioBean>()

    lateinit var vt: Video

    lateinit var at: CgAudio

    lateinit var ht: RankAdapter

    /**
     * A second Video adapter instance, separate from vt, bound to list4.
     */
    lateinit var gt: Video

    lateinit var mt: CAAdapter

    private val TAG = "PayChannel"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pay_channel)
        // The adapters are built first because initView assigns them and the network callbacks
        // call notifyDataSetChanged on them. Reading a lateinit field before it is set throws
        // UninitializedPropertyAccessException.
        vt = Video(list1, this)
        at = CgAudio(list2, this)
        ht = RankAdapter(list3)
        gt = Video(list4, this)
        mt = CAAdapter(list5, this,3,null)
        initView()
        // getData and getAd run at the same time, and either callback may finish first. They touch
        // different views and lists, so their order does not matter.
        getData()
        getAd()
    }

    /**
     * Loads a single advert. The banner ad_rl is shown only when the reply has code "200" and a
     * non-null content. A network failure is ignored, which leaves ad_rl as the layout defines it.
     */
    private fun getAd() {
        val url = "http://api.example/wiki/main.php?m=advertisementApi&a=getshopadvert"
        HttpUtil.sendGet(url, object : Callback {
            override fun onFailure(call: Call, e: IOException) {

            }

            override fun onResponse(call: Call, response: Response) {
                val body = response.body()!!
                val res = body.string()
                try {
                    val c = JSONObject(res)
                    // content is a JSON text value that gets parsed a second time below, not a
                    // nested object read in place.
                    if (c.getString("code") == "200" && !c.isNull("content")) {
                        // All view lookups and changes happen here on the main thread, because
                        // OkHttp calls onResponse on a worker thread.
                        runOnUiThread {
                            val layout = findViewById<RelativeLayout>(R.id.ad_rl)
                            layout.visibility = View.VISIBLE
                            // ad_rl is made visible before the fields are read. If a key is
                            // missing, getString throws and the exception is caught here, so the
                            // banner stays visible showing only the fields set before the failure.
                            try {
                                val content = c.getString("content")
                                val jsonObject = JSONObject(content)
                                val add_title = jsonObject.getString("add_title")
                                val add_url = jsonObject.getString("add_url")
                                val add_desc = jsonObject.getString("add_desc")
                                val add_pic = jsonObject.getString("add_pic")
                                // An empty value leaves the layout's default text or image in
                                // place instead of blanking it.
                                if (add_title != null && add_title.isNotEmpty()) {
                                    findViewById<TextView>(R.id.dialog_ad_title1).text = add_title
                                }
                                if (add_desc != null && add_desc.isNotEmpty()) {
                                    findViewById<TextView>(R.id.dialog_desc).text = add_desc
                                }
                                if (add_pic != null && add_pic.isNotEmpty()) {
                                    GlideApp.with(applicationContext).load(add_pic).dontAnimate().placeholder(R.drawable.liangxingweike_log).into(findViewById<RoundedImageView>(R.id.dialog_ad_image))
                                }
                                // The banner becomes clickable only when a URL is present. The URL
                                // goes to ShopActivity as the "link" extra.
                                if (add_url != null && add_url.isNotEmpty()) {
                                    findViewById<RelativeLayout>(R.id.ad_rl).setOnClickListener {
                                        val intent = Intent(applicationContext, ShopActivity::class.java)
                                        intent.putExtra("link", add_url)
                                        startActivity(intent)
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Sets up the header, the five lists and the section refresh buttons. It must run after the
     * adapters exist and before any data arrives.
     */
    fun initView() {
        findViewById<ImageView>(R.id.back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.it).text = "付费频道"
        // Three lists use a two-column grid with the same RecyclerItemDecoration(this, 5, 2). The
        // ranking and audio lists are vertical linear lists.
        findViewById<RecyclerView>(R.id.video_recyclerView).layoutManager = GridLayoutManager(applicationContext, 2)
        findViewById<RecyclerView>(R.id.video_recyclerView).addItemDecoration(RecyclerItemDecoration(this, 5, 2))
        // Each list's own nested scrolling is turned off, so scroll gestures go to whatever
        // contains the lists.
        findViewById<RecyclerView>(R.id.video_recyclerView).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.video_recyclerView).adapter = vt

        findViewById<RecyclerView>(R.id.fu_recyclerView).layoutManager = GridLayoutManager(applicationContext, 2)
        findViewById<RecyclerView>(R.id.fu_recyclerView).addItemDecoration(RecyclerItemDecoration(this, 5, 2))
        findViewById<RecyclerView>(R.id.fu_recyclerView).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.fu_recyclerView).adapter = gt

        findViewById<RecyclerView>(R.id.rank_recyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rank_recyclerView).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.rank_recyclerView).adapter = ht

        findViewById<RecyclerView>(R.id.album_recyclerView).layoutManager = GridLayoutManager(applicationContext, 2)
        findViewById<RecyclerView>(R.id.album_recyclerView).addItemDecoration(RecyclerItemDecoration(this, 5, 2))
        findViewById<RecyclerView>(R.id.album_recyclerView).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.album_recyclerView).adapter = at

        findViewById<RecyclerView>(R.id.audio_recyclerView).layoutManager = LinearLayoutManager(applicationContext)
        findViewById<RecyclerView>(R.id.audio_recyclerView).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.audio_recyclerView).adapter = mt
        // The buttons map to the types in next: 1 is the "video" section, 2 is "audio", and 3 is
        // "girl_video".
        findViewById<TextView>(R.id.next1).setOnClickListener { next(1) }
        findViewById<TextView>(R.id.next2).setOnClickListener { next(2) }
        findViewById<TextView>(R.id.next3).setOnClickListener { next(3) }

        // The fuli block is made visible only when IC.check() returns false. Otherwise it keeps
        // its layout visibility.
        if (!IC.check()) {
            val layout = findViewById<LinearLayout>(R.id.fuli)
            layout.visibility = View.VISIBLE
        }
    }

    /**
     * Asks for a different batch of one section. type picks both the JSON key and the target list:
     * 1 → "video"/list1/vt, 2 → "audio"/list5/mt, 3 → "girl_video"/list4/gt. Any other type still
     * sends the request, but no when branch matches, so nothing changes.
     */
    fun next(type: Int) {
        val url = "http://api.example/wiki/main.php?m=payContentApi&a=another&type=$type"
        HttpUtil.sendGet(url, object : Callback {
            // Only this request reports a network failure to the user; the other two fail
            // silently.
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread {
                    Toasts.show("网络错误")
                }
            }

            override fun onResponse(call: Call, response: Response) {
                val res = Util.getContent(response)
                try {
                    val o = JSONObject(res)
                    if (applicationContext == null) return
                    // Each branch parses into a local list before switching threads. If element 3
                    // of a 5-element array fails to parse, the exception reaches the catch below
                    // before clear() runs, so the old list stays on screen intact.
                    when (type) {
                        1 -> {
                            val v = o.getJSONArray("video")
                            val items = ArrayList<Any>()
                            for (i in 0 until v.length()) {
                                // Each array element is turned back into JSON text with getString
                                // and then mapped to its bean by a new Gson instance.
                                items.add(Gson().fromJson(v.getString(i), PayChannel.ContentBean.VideoBean::class.java))
                            }
                            runOnUiThread {
                                // Clearing and refilling on the main thread keeps the list and the
                                // adapter's item count in step. Changing the list from the worker
                                // thread could let the RecyclerView read it halfway through an
                                // update.
                                list1.clear()
                                list1.addAll(items)
                                vt.notifyDataSetChanged()
                            }
                        }
                        2 -> {
                            val v = o.getJSONArray("audio")
                            val items = ArrayList<PayChannel.ContentBean.AudioBean>()
                            for (i in 0 until v.length()) {
                                items.add(Gson().fromJson(v.getString(i), PayChannel.ContentBean.AudioBean::class.java))
                            }
                            runOnUiThread {
                                list5.clear()
                                list5.addAll(items)
                                mt.notifyDataSetChanged()
                            }
                        }
                        3 -> {
                            val v = o.getJSONArray("girl_video")
                            val items = ArrayList<Any>()
                            for (i in 0 until v.length()) {
                                items.add(Gson().fromJson(v.getString(i), PayChannel.ContentBean.GirlVideoBean::class.java))
                            }
                            runOnUiThread {
                                list4.clear()
                                list4.addAll(items)
                                gt.notifyDataSetChanged()
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Loads every section at once. The reply must contain all five arrays, because getJSONArray
     * throws on a missing key and the catch then drops the whole reply, leaving every list empty.
     */
    fun getData() {
        val url = "http://api.example/wiki/main.php?m=payContentApi&a=getPayContents"
        HttpUtil.sendGet(url, object : Callback {
            override fun onFailure(call: Call, e: IOException) {
            }

            override fun onResponse(call: Call, response: Response) {
                val res = Util.getContent(response)
                try {
                    val o = JSONObject(res)
                    val v = o.getJSONArray("video")
                    val a = o.getJSONArray("agg")
                    val h = o.getJSONArray("hot_video")
                    val g = o.getJSONArray("girl_video")
                    val m = o.getJSONArray("audio")
                    val l1 = ArrayList<Any>()
                    val l2 = ArrayList<PayChannel.ContentBean.AggBean>()
                    val l3 = ArrayList<PayChannel.ContentBean.HotVideoBean>()
                    val l4 = ArrayList<Any>()
                    val l5 = ArrayList<PayChannel.ContentBean.AudioBean>()
                    for (i in 0 until v.length()) {
                        l1.add(Gson().fromJson(v.getString(i), PayChannel.ContentBean.VideoBean::class.java))
                    }
                    for (i in 0 until a.length()) {
                        l2.add(Gson().fromJson(a.getString(i), PayChannel.ContentBean.AggBean::class.java))
                    }
                    for (i in 0 until h.length()) {
                        l3.add(Gson().fromJson(h.getString(i), PayChannel.ContentBean.HotVideoBean::class.java))
                    }
                    for (i in 0 until g.length()) {
                        l4.add(Gson().fromJson(g.getString(i), PayChannel.ContentBean.GirlVideoBean::class.java))
                    }
                    for (i in 0 until m.length()) {
                        l5.add(Gson().fromJson(m.getString(i), PayChannel.ContentBean.AudioBean::class.java))
                    }
                    // All five arrays are parsed before this point, so the lists are either all
                    // filled or not touched at all.
                    if (applicationContext == null) return
                    runOnUiThread {
                        // addAll appends without clearing, so a second call to getData would show
                        // every item twice.
                        list1.addAll(l1)
                        list2.addAll(l2)
                        list3.addAll(l3)
                        list4.addAll(l4)
                        list5.addAll(l5)
                        vt.notifyDataSetChanged()
                        at.notifyDataSetChanged()
                        ht.notifyDataSetChanged()
                        gt.notifyDataSetChanged()
                        mt.notifyDataSetChanged()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Numbered list of hot videos. Tapping a row opens PlayVideoActivity with the video's id.
     */
    class RankAdapter(val list: ArrayList<PayChannel.ContentBean.HotVideoBean>) : RecyclerView.Adapter<RankAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_rank, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val hot = list[position]
            val ctx = holder.itemView.context
            // The cover uses GlideApp with a placeholder, while the avatar below uses plain Glide
            // with no placeholder.
            GlideApp.with(ctx).load(hot.pic).placeholder(R.drawable.fengmian1).into(holder.cover)
            holder.title.text = hot.title
            Glide.with(ctx).load(hot.userpic).into(holder.head)
            holder.name.text = hot.uname
            // The rank is the adapter position plus one, put into the R.string.rank format.
            // Position 0 shows rank "1" and position 4 shows "5".
            holder.rank.text = String.format(ctx.getString(R.string.rank), (position + 1).toString())
            holder.playNum.text = hot.look
            holder.buyNum.text = hot.buy_num
            holder.itemView.setOnClickListener {
                val intent = Intent(ctx, PlayVideoActivity::class.java)
                intent.putExtra("id", hot.id)
                ctx.startActivity(intent)
            }
        }

        override fun getItemCount(): Int {
            return list.size
        }

        /**
         * Looks up the row's views once per inflated row, so rebinding a recycled row does no
         * further findViewById calls.
         */
        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val cover: ImageView = itemView.findViewById(R.id.cover)
            val title: TextView = itemView.findViewById(R.id.title)
            val head: CircleImageView = itemView.findViewById(R.id.head)
            val name: TextView = itemView.findViewById(R.id.name)
            val playNum: TextView = itemView.findViewById(R.id.play_num)
            val buyNum: TextView = itemView.findViewById(R.id.buy_num)
            val rank: TextView = itemView.findViewById(R.id.rank)
        }
    }

    // Binds any of the PayChannel content bean types into the same card layout
    class Video(val list: ArrayList<Any>, val context: Context) : RecyclerView.Adapter<Video.ViewHolder>() {

        /**
         * Every supported bean type shares the c_g_video_item card, so one view type covers all
         * items.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.c_g_video_item, parent, false)
            return ViewHolder(view)
        }

        /**
         * Chooses a branch by the item's runtime type. An item that matches no branch leaves the
         * recycled holder showing its previous content.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val obj = list[position]
            if (obj is PayChannel.ContentBean.VideoBean) {
                GlideApp.with(context).load(obj.pic).placeholder(R.drawable.fengmian1).into(holder.head)
                holder.name.text = obj.title
                holder.author.text = obj.uname
                Log.i("PayAdapter_VB",obj.title)
                holder.num.text = obj.look
                holder.root.setOnClickListener {
                    val intent = Intent(context, PlayVideoActivity::class.java)
                    intent.putExtra("id", obj.id)
                    context.startActivity(intent)
                }
            } else if (obj is PayChannel.ContentBean.AggBean) {
                GlideApp.with(context).load(obj.agg_pic).placeholder(R.drawable.fengmian1).into(holder.head)
                holder.name.text = obj.agg_name
                holder.author.text = obj.uname
                Log.i("PayAdapter_Audio",obj.agg_name)
                // Aggregates have no view count, so the counter is set to empty to clear any value
                // left from a recycled card.
                holder.num.text = ""
                holder.root.setOnClickListener {
                    // Every branch opens PlayVideoActivity with the item's id, whatever the bean
                    // type.
                    val intent = Intent(context, PlayVideoActivity::class.java)
                    intent.putExtra("id", obj.id)
                    context.startActivity(intent)
                }
            } else if (obj is PayChannel.ContentBean.GirlVideoBean) {
                GlideApp.with(context).load(obj.pic).placeholder(R.drawable.fengmian1).into(holder.head)
                holder.name.text = obj.title
                Log.i("PayAdapter_Video",obj.title)
                holder.author.text = obj.uname
                holder.num.text = obj.look
                // This branch is the only one that changes the visibility of the fuck image; the
                // other branches leave it as it was.
                holder.fuck.visibility=View.VISIBLE
                holder.root.setOnClickListener {
                    val intent = Intent(context, PlayVideoActivity::class.java)
                    intent.putExtra("id", obj.id)
                    context.startActivity(intent)
                }
            }else if (obj is PayChannel.ContentBean.HotVideoBean){
                // Unlike the other branches, this one passes Glide the item view's context instead
                // of the adapter's stored context.
                GlideApp.with(holder.itemView.context).load(obj.title).placeholder(R.drawable.fengmian1).into(holder.head)
                Log.i("PayAdapter",obj.title)
                holder.name.text = obj.title
                holder.author.text = obj.uname
                holder.num.text = ""
                holder.root.setOnClickListener {
                    val intent = Intent(context, PlayVideoActivity::class.java)
                    intent.putExtra("id", obj.id)
                    context.startActivity(intent)
                }
            }
        }

        override fun getItemCount(): Int {
            return list.size
        }

        /**
         * Looks up the card's views once per inflated card, and rebinding reuses them.
         */
        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val root: RelativeLayout = itemView.findViewById(R.id.root)
            val time: TextView = itemView.findViewById(R.id.time)
            val num: TextView = itemView.findViewById(R.id.watch_num)
            val name: TextView = itemView.findViewById(R.id.name)
            val author: TextView = itemView.findViewById(R.id.author)
            val head: ImageView = itemView.findViewById(R.id.image)
            val fuck: ImageView = itemView.findViewById(R.id.fuck)
        }
    }

}
