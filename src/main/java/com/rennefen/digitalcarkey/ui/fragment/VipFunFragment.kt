/*
 * Screen of extra key functions, wired entirely in initView. Command entries open the
 * command-setting screen for their command type through openCmdSet. Other entries open the
 * power-setting or OTA screens, and a reboot entry sends a fixed command frame over Bluetooth.
 * Reboot first checks the car connection, and sends only when connected. Otherwise it shows a
 * message whose button asks BleOperate to reconnect.
 */
package com.rennefen.digitalcarkey.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils

import velveza.app.core.ext.initClose

import com.rennefen.digitalcarkey.kte.R
import com.rennefen.digitalcarkey.app.base.BaseFragment
import com.rennefen.digitalcarkey.app.ble.BleOperate
import com.rennefen.digitalcarkey.app.ext.throttleClick
import com.rennefen.digitalcarkey.app.ext.showMessage
import com.rennefen.digitalcarkey.data.model.enums.CMD_TYPE
import com.rennefen.digitalcarkey.databinding.FragmentVipFunBinding
import com.rennefen.digitalcarkey.ui.activity.KeyCmdSet51Activity
import com.rennefen.digitalcarkey.ui.activity.KeyPowerSetActivity
import com.rennefen.digitalcarkey.ui.activity.OTA
import com.rennefen.digitalcarkey.viewmodel.state.KeySetViewModel

import kotlinx.android.synthetic.main.fragment_vip_fun.*

/**
 * VIP专属功能
 */
class VipFunFragment : BaseFragment<KeySetViewModel, FragmentVipFunBinding>() {

    // The suppression covers the Bluetooth calls made from the reboot listener below.
    @SuppressLint("MissingPermission")
    override fun initView(savedInstanceState: Bundle?) {
        toolbar.initClose(getString(R.string.vip_fun)) { finishHostActivity() }

        // Each command entry passes its CMD_TYPE constant, an Int, straight to openCmdSet with no
        // throttling.
        lb_cmd_unlock.setOnClickListener {
            openCmdSet(CMD_TYPE.UNLOCK)
        }
        lb_cmd_lock.setOnClickListener {
            openCmdSet(CMD_TYPE.LOCK)
        }
        lb_cmd_trunk.setOnClickListener {
            openCmdSet(CMD_TYPE.TRUNK)
        }
        lb_cmd_find.setOnClickListener {
            openCmdSet(CMD_TYPE.FOUND)
        }
        lb_cmd_start.setOnClickListener {
            openCmdSet(CMD_TYPE.START)
        }
        lb_window_down.setOnClickListener {
            openCmdSet(CMD_TYPE.WINDOW_DOWN)
        }
        lb_window_up.setOnClickListener {
            openCmdSet(CMD_TYPE.WINDOW_UP)
        }
        // Screen-launching entries are wrapped in throttleClick, unlike the command entries above.
        lb_cmd_3v.setOnClickListener {
            throttleClick {
                ActivityUtils.startActivity(KeyPowerSetActivity::class.java)
            }
        }

        lb_update.setOnClickListener {
            throttleClick {
                ActivityUtils.startActivity(OTA::class.java)
            }
        }

        lb_reboot.setOnClickListener {
            throttleClick {
                // The toast appears right after sendCommand returns, without checking any result
                // from it.
                if (BleOperate.getInstance().isCarConnected()) {
                    // Raw reboot command frame
                    BleOperate.getInstance().sendCommand("241708000000000000000024")
                    ToastUtils.showShort(getString(R.string.order_sended))
                } else {
                    // The connect button only triggers reconnectIfBackground and sends nothing, so
                    // reboot must be tapped again once connected.
                    showMessage(
                        getString(R.string.hint_connect_key),
                        btnHint = getString(R.string.connect),
                        btnAction = {
                            BleOperate.getInstance().reconnectIfBackground()
                        }
                    )
                }
            }
        }
    }

    // Starts the command-setting screen for the given command type, used by every command entry in
    // initView.
    fun openCmdSet(cmd: Int) {
        KeyCmdSet51Activity.start(cmd)
    }

    override fun layoutId(): Int = R.layout.fragment_vip_fun

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
