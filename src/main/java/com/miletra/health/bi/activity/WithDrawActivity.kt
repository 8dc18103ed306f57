/*
 * Lets the user apply to withdraw money to a bound bank card. onCreate wires the click handlers
 * and calls getInfo once to show the balance figures. Each onResume calls getCardList, which
 * reloads the bound cards into list and attaches a new BankAdapter. The activity is that adapter's
 * BankListener, so a chosen card comes back through callBack. callBack fills the name, card and
 * bank fields and stores the card id in bid, and the submit button needs both bid and an amount
 * before it sends the withdrawal request.
 */
package com.miletra.health.bi.activity

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.AppCompatEditText
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.gson.Gson
import com.miletra.health.R
import com.miletra.health.bi.Listener.HttpListener
import com.miletra.health.bi.kotlin.toast
import com.miletra.health.bi.util.HttpCall
import com.miletra.health.bi.util.Util
import com.miletra.health.bi.util.Prefs

import org.json.JSONArray
import java.net.URLEncoder

class WithDrawActivity : AppCompatActivity(),BankListener {

    /**
     * Cleared and refilled on every getCardList call, and showCardList decides from its size; the
     * same list instance is passed to each new BankAdapter.
     */
    val list: ArrayList<Card> = ArrayList()
    /**
     * Stays empty until callBack runs, and the submit handler refuses to send while it is empty.
     */
    var bid = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_with_draw)
        // One dialog for the whole activity; the submit handler shows it and the response handler
        // dismisses it, and touching outside does not cancel it.
        val dialog = ProgressDialog(this)
        dialog.setMessage("正在提交")
        dialog.setCanceledOnTouchOutside(false)
        findViewById<TextView>(R.id.more).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                startActivity(Intent(this@WithDrawActivity,BankActivity::class.java))
            }
        })
        findViewById<ImageView>(R.id.back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        findViewById<RelativeLayout>(R.id.record).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                startActivity(Intent(this@WithDrawActivity,WithdrawRecordActivity::class.java))
            }
        })
        findViewById<RelativeLayout>(R.id.rlBank).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Tapping the picker panel itself hides it, so the user can close it without
                // choosing a card.
                if (findViewById<RelativeLayout>(R.id.rlBank).visibility == View.VISIBLE) findViewById<RelativeLayout>(R.id.rlBank).visibility = View.GONE
            }
        })
        findViewById<TextView>(R.id.name).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showCardList()
            }
        })
        findViewById<TextView>(R.id.card).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showCardList()
            }
        })
        findViewById<TextView>(R.id.bank).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showCardList()
            }
        })
        findViewById<Button>(R.id.post).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
               // Only the selected card and the amount are checked; the phone and name fields are
               // sent as they stand.
               if (bid.isEmpty() || findViewById<AppCompatEditText>(R.id.num).text.toString().isEmpty()) {
                   toast("请填写完整信息")
               } else {
                   // The phone, name and amount come from user input and are URL-encoded; uid and
                   // bid are inserted without encoding.
                   val url = "https://health.example/wiki/main.php?m=withdrawApi&a=applyWithdraw" +
                           "&uid=${Prefs.get("userid")}&phone=${URLEncoder.encode(findViewById<AppCompatEditText>(R.id.pn).text.toString(), "UTF-8")}&realname=${URLEncoder.encode(findViewById<TextView>(R.id.name).text.toString(), "UTF-8")}&money=${URLEncoder.encode(findViewById<AppCompatEditText>(R.id.num).text.toString(), "UTF-8")}"+
                           "&bankid=$bid&channel=2"
                   dialog.show()
                   HttpCall.get(this@WithDrawActivity, url,object : HttpListener{
                       override fun data(code: String?, message: String?, content: String?) {
                           // On code 200 the activity finishes; on any other code the server
                           // message is shown and the form stays open for another try.
                           if (code == "200") {
                               toast("提交成功！")
                               finish()
                           } else toast(message!!)
                           if (!dialog.equals(findViewById<AppCompatEditText>(R.id.num))) {
                               dialog.dismiss()
                           }
                       }
                   })
               }
            }
        })
        // Balance data loads once per creation, while the card list reloads on every resume.
        getInfo()
    }

    override fun onResume() {
        super.onResume()
        // Reloading here means a card bound in BankActivity shows up when the user comes back to
        // this screen.
        getCardList()
    }

    /**
     * Opens the picker when at least one card is loaded and otherwise sends the user to
     * BankActivity; because list fills asynchronously, a tap before the response arrives is
     * treated as having no cards.
     */
    fun showCardList() {
        if (list.size == 0) {
            toast("请先绑定银行卡")
            startActivity(Intent(this,BankActivity::class.java))
        } else {
            findViewById<RelativeLayout>(R.id.rlBank).visibility = View.VISIBLE
        }
    }

    fun getInfo() {
        val url = "http://health.example/wiki/main.php?m=withdrawApi&a=withdraw" +
                "&uid=${Prefs.get("userid")}&channel=2"
        HttpCall.get(this, url, object : HttpListener {
            override fun data(code: String?, message: String?, content: String?) {
                if (code == "200") {
                    // Gson maps content onto Info; money and totalintegral are converted with
                    // toString, while integral and reward_integral are assigned directly; any
                    // non-200 response is ignored without a message.
                    val info = Gson().fromJson(content,Info::class.java)
                    findViewById<TextView>(R.id.balance).text = info.money.toString()
                    findViewById<TextView>(R.id.cn).text = info.integral
                    findViewById<TextView>(R.id.tn).text = info.totalintegral.toString()
                    findViewById<TextView>(R.id.jn).text = info.reward_integral
                }
            }
        })
    }

    /**
     * Runs when a card is chosen in the list; it copies that card into the three fields, records
     * its id for submission and closes the picker.
     */
    override fun callBack(car: Card) {
        findViewById<TextView>(R.id.name).text = car.realname
        findViewById<TextView>(R.id.card).text = car.bankno
        findViewById<TextView>(R.id.bank).text = car.bank
        bid = car.id
        findViewById<RelativeLayout>(R.id.rlBank).visibility = View.GONE
    }


    fun getCardList() {
        // Emptying the list first keeps stale cards from surviving a reload; if the request fails,
        // the list stays empty.
        list.clear()
        val url = "http://health.example/wiki/main.php?m=bankApi&a=bankList&uid=${Prefs.get("userid")}"
        HttpCall.get(this, url, object : HttpListener {
            override fun data(code: String?, message: String?, content: String?) {
                if (code == "200") {
                    val jsArr = JSONArray(content)
                    // The helper fills list from the array, and then a new adapter and layout
                    // manager replace any set on an earlier resume.
                    Util.handleJsonArrayWithNoKey(jsArr, list, Card::class.java)
                    val adapter = BankAdapter(list,this@WithDrawActivity,this@WithDrawActivity)
                    findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this@WithDrawActivity)
                    findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
                } else {
                    toast(message!!)
                }
            }
        })
    }
}
