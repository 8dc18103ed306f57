/*
 * Shows the user agreement as a web page, with a title bar and a back button that closes the
 * screen.
 */
package com.miletra.health.bi.activity

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.ImageView
import android.widget.TextView
import android.webkit.WebView
import com.githang.statusbar.StatusBarCompat
import com.miletra.health.R

class LicenseActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_license)
        StatusBarCompat.setStatusBarColor(this, -1, true)
        // The page is fetched from the network each time the screen opens, so it shows no content
        // without a connection.
        findViewById<WebView>(R.id.web).loadUrl("http://m.agreement.example/?url=agreement_app_srys")
        findViewById<ImageView>(R.id.back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.it).text = "用户协议"
    }
}
