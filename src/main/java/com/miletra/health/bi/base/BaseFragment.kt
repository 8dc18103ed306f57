/*
 * Base fragment that inflates the layout id from getLayout and calls initView once the view
 * exists. getData sends requests through HttpCall with the fragment itself as the HttpListener, so
 * every result, success or error, comes back through the subclass's data method.
 */
package com.miletra.health.bi.base

import android.app.Activity
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.miletra.health.bi.Listener.HttpListener
import com.miletra.health.bi.util.HttpCall

abstract class BaseFragment: Fragment(),HttpListener {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        var view =inflater.inflate(getLayout(),container,false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
    }

    fun getData(url: String) {
        // An empty url skips the network and calls data directly with code "-1". Otherwise the
        // fragment must be attached, because activity is cast to a non-null Activity.
        if (url.isEmpty()) data("-1", "网络错误", "") else HttpCall.get(activity as Activity,url,this)
    }

    abstract override fun data(code: String?, message: String?, content: String?)

    abstract fun getLayout(): Int

    abstract fun initView()
}
