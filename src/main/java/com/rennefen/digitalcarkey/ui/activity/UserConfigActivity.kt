/*
 * Offers two user-configuration entries: car model selection, and button configuration. The button
 * row is shown only when AppFlavor.isNotKcdApp() is true and is hidden otherwise.
 */
package com.rennefen.digitalcarkey.ui.activity

import android.os.Bundle
import android.view.View

import velveza.app.core.AppFlavor
import velveza.app.core.ext.initClose

import com.blankj.utilcode.util.ActivityUtils
import com.rennefen.digitalcarkey.kte.R
import com.rennefen.digitalcarkey.app.base.BaseActivity
import com.rennefen.digitalcarkey.databinding.ActivityUserConfigBinding

import kotlinx.android.synthetic.main.activity_user_config.*

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class UserConfigActivity : BaseActivity<BaseViewModel, ActivityUserConfigBinding>() {

    override fun layoutId(): Int {
        return R.layout.activity_user_config
    }

    override fun initView(savedInstanceState: Bundle?) {
        toolbar.initClose(
            getString(R.string.user_config)
        ) {
            finish()
        }

        // GONE removes the row from the layout, so its click listener cannot fire.
        l_config_btn.visibility =
            if (AppFlavor.isNotKcdApp()) View.VISIBLE else View.GONE

        l_change_car.setOnClickListener {
            ActivityUtils.startActivity(CarModelListActivity::class.java)
        }
        l_config_btn.setOnClickListener {
            ActivityUtils.startActivity(BtnConfigActivity::class.java)
        }
    }
}
