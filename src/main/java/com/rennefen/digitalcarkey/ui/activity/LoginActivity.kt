/*
 * Hosts LoginFragment in the fl_content container, passing the launch intent's extras on as its
 * arguments, and sets the status bar style.
 */
package com.rennefen.digitalcarkey.ui.activity

import android.os.Bundle
import com.rennefen.digitalcarkey.app.base.BaseActivity
import com.rennefen.digitalcarkey.databinding.ActivityContentBinding
import com.rennefen.digitalcarkey.kte.R
import com.rennefen.digitalcarkey.ui.fragment.LoginFragment
import common.core.app.base.util.StatusBarHelper
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class LoginActivity : BaseActivity<BaseViewModel, ActivityContentBinding>() {
    override fun initView(savedInstanceState: Bundle?) {

        // Only on a fresh start: after recreation the fragment manager restores LoginFragment
        // itself, so adding it again would stack a second copy.
        if (savedInstanceState == null) this.supportFragmentManager.beginTransaction()
            .add(R.id.fl_content, LoginFragment()
                .apply { arguments = this@LoginActivity.intent.extras })
            .commit()

        StatusBarHelper.setStyle(false, true)
    }

    override fun createObserver() {
    }

    override fun layoutId(): Int {
        return R.layout.activity_content
    }

    override fun shouldInterceptBack(): Boolean {
        return true;
    }


}
