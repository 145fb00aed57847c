/*
 * Container screen that hosts KeyCommonSetFragment in fl_content, forwarding the launch intent's
 * extras as its arguments. It skips the add when there is saved state, since the fragment manager
 * then restores the existing fragment and a second add would stack it.
 */
package com.rennefen.digitalcarkey.ui.activity

import android.os.Bundle
import com.rennefen.digitalcarkey.app.base.BaseActivity
import com.rennefen.digitalcarkey.databinding.ActivityContentBinding
import com.rennefen.digitalcarkey.kte.R
import com.rennefen.digitalcarkey.ui.fragment.KeyCommonSetFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class KeyCommonSetActivity : BaseActivity<BaseViewModel, ActivityContentBinding>() {

    override fun layoutId(): Int = R.layout.activity_content

    override fun initView(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(R.id.fl_content, KeyCommonSetFragment().apply {
            arguments = intent.extras
        }).commit()
    }
}
