/*
 * Shows a two-column grid of purchasable menu items loaded from the server and, when one is
 * picked, asks the server for a payment order and hands it to the WeChat open SDK. onCreate wires
 * the views and calls getMenu, whose callback fills the shared list through handleData and then
 * refreshes menuAdapter on the UI thread. start, the ClickListener callback given to MenuAdapter,
 * stores the price and listener, shows the progress bar and calls payToWx. payToWx parses the
 * reply into a Pay and passes it to goToWX, which fills a PayReq, hides the progress bar, notifies
 * the listener and sends the request.
 */
package com.miletra.health.bi.activity

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import com.google.gson.Gson
import com.miletra.health.HttpUtil
import com.miletra.health.R
import com.miletra.health.bean.WXModel
import com.miletra.health.bi.util.Util
import com.miletra.health.bi.util.Prefs
import com.miletra.health.utils.MD5Util
import com.miletra.health.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.io.IOException
import java.util.Date
import java.util.LinkedList
import java.util.Random

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class ChargeActivity : AppCompatActivity(), View.OnClickListener, ClickListener {
    /**
     * Views are matched by identity against fresh findViewById lookups, so only the back and groom
     * views registered in onCreate react; any other view falls through the when.
     */
    override fun onClick(v: View?) {
        when (v) {
            findViewById<ImageView>(R.id.back) -> {
                finish()
            }
            findViewById<Button>(R.id.groom) -> {
                startActivity(Intent(applicationContext, GroomActivity::class.java))
            }
        }
    }

    /**
     * The reply is handled inside the OkHttp Callback, and isFinishing stops goToWX from running
     * once the activity is closing.
     */
    private fun payToWx(menu: IntegrateMenu) {

        val url = "https://api.health.example/wiki/main.php?m=weipayApi&a=get_app_pay"
        val map = HashMap<String, String>()
        map["uid"] = Prefs.get("userid")
        map["username"] = Prefs.get("nikename")
        map["integral_id"] = menu.id
        map["channel"] = "1"
        map["mode"] = "1"
        HttpUtil.sendPost(url, map, object : Callback {
            override fun onResponse(call: Call, response: Response) {
                var re = Util.getContent(response)
                Log.i("charge", re)
                var gson = Gson()
                var pay: Pay = gson.fromJson(re, Pay::class.java)
                if (!isFinishing) goToWX(pay)
            }

            override fun onFailure(call: Call, e: IOException) {
            }

        })

    }

    /**
     * Called from the network callback, so view and listener work is posted with runOnUiThread
     * while sendReq runs on the calling thread.
     */
    fun goToWX(pay: Pay) {

        var appId = pay.data?.appid
        // These static fields on WXPayEntryActivity, with price set in start, carry the order
        // number and price out of this screen; both are set before sendReq.
        WXPayEntryActivity.orderNo = pay.orderno
        val mWxApi = WXAPIFactory.createWXAPI(this, appId).let {
            // Drops any earlier registration before registering with the appId the server
            // returned.
            it.unregisterApp()
            it.registerApp(appId)
            val req = PayReq()
            if (it != null) {
                req.appId = appId
                req.partnerId = pay.data?.partnerid
                req.prepayId = pay.data?.prepayid
                req.nonceStr = pay.data?.noncestr
                // If data is null the safe call yields null and toString turns it into the text
                // "null".
                req.timeStamp = pay.data?.timestamp.toString()
                req.packageValue = pay.data?.packageX
                req.sign = pay.data?.sign
                runOnUiThread {
                    var bar: ProgressBar = findViewById(R.id.progress)
                    bar.visibility = View.GONE
                    listener?.got()
                }
                it.sendReq(req)
            }


        }
    }

    /**
     * The adapter holds this same list instance, so items appended by handleData appear after
     * notifyDataSetChanged.
     */
    val list = arrayListOf<IntegrateMenu>()
    val menuAdapter = MenuAdapter(list, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_charge)
        findViewById<ImageView>(R.id.back).setOnClickListener(this)
        findViewById<Button>(R.id.groom).setOnClickListener(this)
        findViewById<TextView>(R.id.it).text = "金币充值"
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = GridLayoutManager(this, 2)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = menuAdapter
        getMenu()
    }

    /**
     * Replaced on every selection, so only the most recent selection's listener receives got().
     */
    var listener: GotDataListener? = null
    override fun start(menu: IntegrateMenu, listener: GotDataListener) {
        // The price and progress bar are set before the request goes out, so they are in place
        // when goToWX runs.
        WXPayEntryActivity.price = menu.sale_money
        this.listener = listener
        findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
        payToWx(menu)

    }

    private fun getMenu() {

        var getUrl = "https://api.health.example/wiki/main.php?m=integralApi&a=getIntegralApi"

        HttpUtil.sendGet(getUrl, object : Callback {
            override fun onFailure(call: Call, e: IOException) {
            }

            override fun onResponse(call: Call, response: Response) {
                // The Boolean from handleData is ignored; the adapter is refreshed even when
                // nothing was added.
                handleData(response, list)
                if (!isFinishing) runOnUiThread { menuAdapter.notifyDataSetChanged() }
            }
        })
    }


    fun toast(message: CharSequence, duration: Int = Toast.LENGTH_SHORT) =
            Toast.makeText(this, message, duration).show()

    /**
     * Collects the pay fields with keys in alphabetical order; timestamp is whole seconds, e.g.
     * 1234567 ms becomes 1234.
     */
    private fun initValue(pay: PayReq): String {

        val lStringValue = LinkedList<WXModel>()
        val r = Random()
        r.setSeed(10000000000)
        val nonceStr = r.nextInt()
        lStringValue.add(WXModel("appid", pay.appId))
        val date = Date()
        val requestTime = (date.time) / 1000
        lStringValue.add(WXModel("noncestr", nonceStr.toString()))
        lStringValue.add(WXModel("package", pay.packageValue))
        lStringValue.add(WXModel("partnerid", pay.partnerId))
        lStringValue.add(WXModel("prepayid", pay.prepayId))
        lStringValue.add(WXModel("timestamp", requestTime.toString()))
        return genAppSign(lStringValue)
    }

    // Signature: upper-cased MD5 of "key=value&..." pairs followed by the API key
    private fun genAppSign(list: List<WXModel>): String {

        // Two pairs (appid,a) and (noncestr,n) give "appid=a&noncestr=n&", so the key part follows
        // a trailing ampersand.
        val sb = StringBuilder()
        for (i in list.indices) {
            sb.append(list[i].key)
            sb.append('=').append(list[i].value)
            sb.append('&')
        }
        sb.append("key=").append("YOUR_WECHAT_PAY_API_KEY")

        val appSign = MD5Util.getMD5String(sb.toString()).toUpperCase()
        return appSign
    }
}
