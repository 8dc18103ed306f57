/*
 * Shows the activity_push_art layout and nothing else, with no state or listeners.
 */
package com.miletra.health.bi.activity

import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import com.miletra.health.R

class PushArtActivity : AppCompatActivity(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_push_art)
    }
}
