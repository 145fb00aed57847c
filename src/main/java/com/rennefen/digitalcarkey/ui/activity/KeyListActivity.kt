/*
 * Shows a KeyListFragment in R.id.fl_content and keeps the BleOperate singleton's in-activity flag
 * true while this screen is started.
 */
package com.rennefen.digitalcarkey.ui.activity

import android.content.Intent
import android.os.Bundle
import com.rennefen.digitalcarkey.app.base.BaseActivity
import com.rennefen.digitalcarkey.app.ble.BleOperate
import com.rennefen.digitalcarkey.databinding.ActivityContentBinding
import com.rennefen.digitalcarkey.kte.R
import com.rennefen.digitalcarkey.ui.fragment.KeyListFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class KeyListActivity : BaseActivity<BaseViewModel, ActivityContentBinding>() {
    override fun layoutId(): Int {
        return R.layout.activity_content
    }

    override fun initView(savedInstanceState: Bundle?) {
        // On recreation the fragment manager restores the existing fragment, so adding another
        // here would stack a duplicate.
        if (savedInstanceState != null) return
        val fragment = KeyListFragment()
        // The fragment gets the launching intent's extras as its arguments.
        fragment.arguments = this.intent.extras
        supportFragmentManager.beginTransaction().add(R.id.fl_content, fragment).commit()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        BleOperate.getInstance().setInActivity(true)
    }

    override fun onStart() {
        super.onStart()
        BleOperate.getInstance().setInActivity(true)
    }

    override fun onStop() {
        super.onStop()
        // Paired with onStart, so the flag is false whenever the activity is stopped.
        BleOperate.getInstance().setInActivity(false)
    }

}
