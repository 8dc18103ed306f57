/*
 * Shows one user's sex, location and signature. new puts the uid in the arguments; onStart reads
 * it and calls getInfo. getInfo sends a GET request and parses the response into About. The view
 * updates are then posted with runOnUiThread.
 */
package com.miletra.health.bi.fragment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.miletra.health.HttpUtil
import com.miletra.health.R
import com.miletra.health.bi.util.Util

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class AboutITFragment : Fragment() {
    lateinit var uid: String
    val TAG = "AboutIT"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_about_it, container, false)
    }

    override fun onStart() {
        super.onStart()
        // The !! needs the fragment to have been built with new; without arguments this throws.
        uid = arguments!!.getString("uid")

        // Because this runs in onStart, the profile is fetched again each time the fragment
        // starts.
        getInfo()
    }

    fun getInfo() {
        var url =
            "http://health-api.example/wiki/main.php?m=squareApi_topic&a=userinfo&uid=" + uid
        Log.i(TAG, url)
        HttpUtil.sendGet(url, object : Callback {
            // A failed request does nothing, so the views keep their layout defaults.
            override fun onFailure(call: Call, e: IOException) {
            }

            override fun onResponse(call: Call, response: Response) {
                var about = Util.getBean<About>(response, About::class.java)
                activity?.runOnUiThread {
                    // The response can arrive after the view or context is gone; returning early
                    // skips the update.
                    val v = view ?: return@runOnUiThread
                    val ctx = context ?: return@runOnUiThread
                    v.findViewById<TextView>(R.id.sex).text =
                        String.format(ctx.resources.getString(R.string.sex), if (about.sex == "0") "男" else "女")
                    v.findViewById<TextView>(R.id.location).text =
                        String.format(ctx.resources.getString(R.string.location), about.province + about.city)
                    // The signature is set only when info is non-null; otherwise the layout text
                    // stays.
                    if (about.info != null) v.findViewById<TextView>(R.id.about_sign).text =
                        about.info
                }
            }
        })
    }

    companion object {
        fun new(uid: String): AboutITFragment {
            return AboutITFragment().apply {
                arguments = Bundle().apply {
                    putString("uid", uid)
                }
            }
        }
    }

    /**
     * Of these fields, only sex, province, city and info are read here.
     */
    data class About(
        val id: String,
        val name: String,
        val userpic: String,
        val sex: String,
        val province: String,
        val city: String,
        val info: String,
        val follows: String,
        val fans: String
    )

}
