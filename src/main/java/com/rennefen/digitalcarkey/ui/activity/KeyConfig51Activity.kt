/*
 * Menu of key buttons in which each entry opens the command setup screen for one CMD_TYPE value.
 * All nine click listeners go through sendCommand, which starts KeyCmdSet51Activity with only that
 * type. The class is open, so other screens can subclass it and reuse this layout and wiring.
 */
package com.rennefen.digitalcarkey.ui.activity

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.rennefen.digitalcarkey.kte.R
import com.rennefen.digitalcarkey.app.base.BaseActivity
import com.rennefen.digitalcarkey.data.model.enums.CMD_TYPE
import com.rennefen.digitalcarkey.databinding.ActivityKeyConfig51Binding
import velveza.app.core.ext.ToolbarHelper
import kotlinx.android.synthetic.main.activity_key_config_51.*
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

open class KeyConfig51Activity : BaseActivity<BaseViewModel, ActivityKeyConfig51Binding>() {

    override fun layoutId(): Int = R.layout.activity_key_config_51

    // Opens the command setup screen for the given command type
    fun sendCommand(commandType: Int) {
        // No context or extras are passed; the command type is the only value that reaches the
        // next screen.
        KeyCmdSet51Activity.start(commandType)
    }

    override fun initView(savedInstanceState: Bundle?) {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        ToolbarHelper.initClose(toolbar, getString(R.string.key_config)) { finish() }
        l_key_lock.setOnClickListener { sendCommand(CMD_TYPE.LOCK) }
        l_key_unlock.setOnClickListener { sendCommand(CMD_TYPE.UNLOCK) }
        l_key_find.setOnClickListener { sendCommand(CMD_TYPE.FOUND) }
        l_key_trunk.setOnClickListener { sendCommand(CMD_TYPE.TRUNK) }
        l_key_start.setOnClickListener { sendCommand(CMD_TYPE.START) }

        // The side doors and windows use the same handler as the basic key actions above,
        // differing only in the CMD_TYPE value.
        l_key_cdoor_l.setOnClickListener { sendCommand(CMD_TYPE.CDOOR_L) }
        l_key_cdoor_r.setOnClickListener { sendCommand(CMD_TYPE.CDOOR_R) }
        l_window_up.setOnClickListener { sendCommand(CMD_TYPE.WINDOW_UP) }
        l_window_down.setOnClickListener { sendCommand(CMD_TYPE.WINDOW_DOWN) }

    }


}
