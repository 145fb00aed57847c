/*
 * Error screen: initView sets the toolbar title and tints both the action bar and the status bar
 * with the colour from SettingUtil.
 */
package com.rennefen.digitalcarkey.ui.activity

import android.graphics.drawable.ColorDrawable
import android.os.Bundle

import androidx.appcompat.widget.Toolbar

import velveza.app.core.ext.setupToolbar

import com.rennefen.digitalcarkey.R
import com.rennefen.digitalcarkey.app.base.BaseActivity
import com.rennefen.digitalcarkey.databinding.ActivityErrorBinding

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.demo.app.util.SettingUtil

import unnamed.StatusBarUtil

class ErrorActivity : BaseActivity<BaseViewModel, ActivityErrorBinding>() {
    /**
     * The layout id comes from the kte R class, while the toolbar id below uses the app's R.
     */
    override fun layoutId(): Int = com.rennefen.digitalcarkey.kte.R.layout.activity_error

    override fun initView(savedInstanceState: Bundle?) {
        setupToolbar(findViewById<Toolbar>(R.id.toolbar), "发生错误")
        // This step is skipped when no action bar is set, but the status bar is still tinted.
        supportActionBar?.setBackgroundDrawable(ColorDrawable(SettingUtil.getColor(this)))
        StatusBarUtil.setColor(this, SettingUtil.getColor(this), 0)
    }
}
