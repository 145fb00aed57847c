/*
 * Shows the background-run screen: the toolbar's close action finishes the activity, and btn_set
 * opens BackgroundRunIndexActivity. It uses the plain BaseViewModel and loads no data.
 */
package com.rennefen.digitalcarkey.ui.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.blankj.utilcode.util.ActivityUtils
import com.rennefen.digitalcarkey.R
import com.rennefen.digitalcarkey.app.base.BaseActivity
import com.rennefen.digitalcarkey.databinding.ActivityBackgroundRunBinding
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import velveza.app.core.ext.ToolbarHelper

class BackgroundRunSetActivity : BaseActivity<BaseViewModel, ActivityBackgroundRunBinding>() {

    override fun layoutId(): Int = com.rennefen.digitalcarkey.kte.R.layout.activity_background_run

    override fun initView(savedInstanceState: Bundle?) {
        // The title is a literal string rather than a string resource.
        ToolbarHelper.initClose(findViewById<Toolbar>(R.id.toolbar), "后台运行") { finish() }
        findViewById<View>(R.id.btn_set).setOnClickListener {
            ActivityUtils.startActivity(BackgroundRunIndexActivity::class.java)
        }
    }
}
