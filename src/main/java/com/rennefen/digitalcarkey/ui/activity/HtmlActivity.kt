/*
 * Hosts HtmlFragment in a single content container. The launching intent's extras become the
 * fragment's arguments. The companion start packs a title and a url under the keys "title" and
 * "url" so they reach the fragment that way.
 */
package com.rennefen.digitalcarkey.ui.activity

import android.content.Context
import android.os.Bundle
import com.blankj.utilcode.util.ActivityUtils
import com.rennefen.digitalcarkey.app.base.BaseActivity
import com.rennefen.digitalcarkey.databinding.ActivityContentBinding
import com.rennefen.digitalcarkey.kte.R
import com.rennefen.digitalcarkey.ui.fragment.HtmlFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class HtmlActivity : BaseActivity<BaseViewModel, ActivityContentBinding>() {


    override fun layoutId(): Int = R.layout.activity_content

    override fun initView(savedInstanceState: Bundle?) {
        val fragment = HtmlFragment()
        fragment.arguments = intent.extras
        // The fragment is added only on first creation, because after recreation the fragment
        // manager restores the earlier one and adding again would stack a duplicate.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(R.id.fl_content, fragment).commit()
    }

    override fun createObserver() {
    }

    companion object {
        fun start(ctx: Context, title: String, url: String) {
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putString("url", url)
            ActivityUtils.startActivity(bundle, HtmlActivity::class.java)
        }
    }
}
