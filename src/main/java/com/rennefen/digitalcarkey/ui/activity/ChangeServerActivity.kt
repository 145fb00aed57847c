package com.rennefen.digitalcarkey.ui.activity

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.blankj.utilcode.util.ActivityUtils
import com.rennefen.digitalcarkey.R
import com.rennefen.digitalcarkey.app.base.BaseActivity
import com.rennefen.digitalcarkey.databinding.ActivityChangeServerBinding
import com.rennefen.digitalcarkey.kte.R as KteR
import velveza.app.core.ext.ToolbarHelper
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class ChangeServerActivity : BaseActivity<BaseViewModel, ActivityChangeServerBinding>() {

    companion object {
        fun start() {
            ActivityUtils.startActivity(ChangeServerActivity::class.java)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun createObserver() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        val baseToolbar = findViewById<Toolbar>(R.id.toolbar)
        ToolbarHelper.initToolbar(
            baseToolbar,
            getString(KteR.string.change_server),
            onNavigationOnclick = {
                finish()
            })
    }

    override fun layoutId(): Int = KteR.layout.activity_change_server
}
