/*
 * Binds a bank card to the user's account. Each edit to the card number clears the shared cardType
 * and bankName fields, and a number of 16 to 21 characters starts a lookup that refills them and
 * shows the bank name. The submit button runs bindCard, which sends a request only once both
 * fields are set and non-empty, the number length is valid and the real name has at least two
 * characters. A successful bind closes the screen; any other response shows the server's message.
 */
package com.miletra.health.bi.activity

import android.app.ProgressDialog
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.AppCompatEditText
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.miletra.health.R
import com.miletra.health.bi.Listener.HttpListener
import com.miletra.health.bi.kotlin.toast
import com.miletra.health.bi.util.HttpCall
import com.miletra.health.bi.util.Prefs
import com.miletra.health.bi.util.lg
import org.json.JSONObject
import java.net.URLEncoder

class BankActivity : AppCompatActivity() {
    /**
     * Log tag for every lg call here, assigned from localClassName in onCreate.
     */
    lateinit var tg: String
    /**
     * Stays uninitialized until the first edit or lookup, so bindCard must check isInitialized
     * before reading it.
     */
    lateinit var cardType: String //卡种类
    lateinit var bankName: String // 银行名称
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bank)
        tg = localClassName
        val action = this.findViewById<TextView>(R.id.it)
        action.text = "绑定银行卡"
        findViewById<ImageView>(R.id.back).setOnClickListener { finish() }
        // Shown only while the bind request runs and dismissed as soon as any response arrives.
        val dialog = ProgressDialog(this).apply {
            setMessage("正在提交...")
            setCanceledOnTouchOutside(false)
        }

        lg(tg, ": ")
        /**
         * @param cardNumber 银行卡号
         */
        val getBankInfo = { cardNumber: String ->
            val bankUrl = "http://bank.example/wiki/main.php?m=bankApi&a=bank&bankno=$cardNumber"
            HttpCall.get(this, bankUrl, HttpListener { code, message, content ->
                if (findViewById<AppCompatEditText>(R.id.card).text.toString() != cardNumber) return@HttpListener
                // Responses for a number that is no longer in the field are dropped before this
                // point, so a slow older lookup cannot overwrite newer results.
                when {
                    code == "200" -> { //查询成功
                        // A missing "cardtype" or "name" key in the body makes getString throw
                        // rather than leave the fields empty.
                        val bank = JSONObject(content)
                        cardType = bank.getString("cardtype")
                        bankName = bank.getString("name")
                        lg(tg, "cardType=$cardType---bandName=$bankName: ")
                    }
                    else -> { //其他情况
                        // Emptying both fields on a failed lookup blocks submission through the
                        // first check in bindCard.
                        cardType = ""
                        bankName = ""
                    }
                }

                // After a failed lookup this clears the label.
                findViewById<TextView>(R.id.bank).text = bankName
            })
        }

        findViewById<AppCompatEditText>(R.id.card).addTextChangedListener(
                object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) { // 监听改变数据的时候触发
                        lg(tg, "afterTextChanged--$s")
                        // Clearing on every edit stops a previous number's bank details from being
                        // sent with a new number before its own lookup returns.
                        cardType = ""
                        bankName = ""
                        // For example, 15 characters sends no request, 16 or 21 sends one, and 22
                        // sends none.
                        when ("$s".length) { //长度对了才去请求数据
                            in 16..21 -> {
                                getBankInfo("$s")
                            }
                        }

                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                        lg(tg, "beforeTextChanged--$s--start=$start--count=$count--after=$after")
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        lg(tg, "onTextChanged--$s--start=$start--before=$before--after=$count")
                    }

                })

        /**
         *
         * 绑定银行卡
         */

        val bindCard = {

            when {
                // The isInitialized checks come first because reading an uninitialized lateinit
                // property throws.
                !::cardType.isInitialized || !::bankName.isInitialized || cardType == "" || bankName == "" -> {
                    toast("数据不完整")
                }

                //长度不对
                findViewById<AppCompatEditText>(R.id.card).text.toString().length < 16 || findViewById<AppCompatEditText>(R.id.card).text.toString().length > 21 -> {
                    // This is the same 16 to 21 range that triggers the lookup.
                    toast("数据不完整")
                }

                else -> {
                    if (findViewById<AppCompatEditText>(R.id.name).text.toString().length >= 2) {
                        // The deposit branch and real name are URL-encoded as UTF-8, and the user
                        // id comes from Prefs.
                        val getUrl = "https://bank.example/wiki/main.php?m=bankApi&a=bindBank&uid=${
                        Prefs.get("userid")
                        }&bankname=$bankName&cardtype=$cardType&bankdeposit=${
                        URLEncoder.encode(findViewById<AppCompatEditText>(R.id.mBank).text.toString(), "UTF-8")
                        }&bankno=${
                        findViewById<AppCompatEditText>(R.id.card).text.toString()}&realname=${
                        URLEncoder.encode(findViewById<AppCompatEditText>(R.id.name).text.toString(), "UTF-8")
                        }"
                        dialog.show()
                        // The dialog is dismissed before the code is checked, so it closes on both
                        // success and failure.
                        HttpCall.get(this, getUrl, HttpListener { code, message, content ->
                            dialog.dismiss()
                            when (code) {
                                "200" -> {
                                    toast("绑定成功")
                                    finish()
                                }
                                else -> {
                                    toast(message)
                                }
                            }

                        })

                    } else {
                        toast("数据不完整")
                    }
                }
            }

        }

        findViewById<Button>(R.id.post).setOnClickListener {
            bindCard()
        }
    }
}
