/*
 * Shows and edits three one-byte settings of the key over BLE: the unlock and lock button hold
 * times in tenths of a second, and the idle power-off time in minutes. Opening the screen sends
 * the query frame. Every BLE state event is added to the log list, and a reply starting with 2438
 * overwrites the three fields and their labels. Pickers change the fields only locally; only the
 * confirmed set button sends them, so a send made before any reply or pick carries the initial
 * zeros.
 */
package com.rennefen.digitalcarkey.ui.fragment

import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.rennefen.digitalcarkey.app.base.BaseFragment
import com.rennefen.digitalcarkey.app.ble.BleOperate
import com.rennefen.digitalcarkey.app.eventViewModel
import com.rennefen.digitalcarkey.app.ext.showMessage
import com.rennefen.digitalcarkey.app.util.AppUtil
import com.rennefen.digitalcarkey.data.model.bean.OptionData
import com.rennefen.digitalcarkey.databinding.FragmentCmd3vBinding
import com.rennefen.digitalcarkey.kte.R
import com.rennefen.digitalcarkey.ui.adapter.LogAdapter
import kotlinx.android.synthetic.main.fragment_cmd_3v.*
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import velveza.app.core.ext.initClose
import velveza.app.core.ext.initList

/**
 * 3V 输出(钥匙电源)设置: 查询 242B → 应答 2438 uu ll ii, 设置 2438 uu ll ii
 */
class Key3VSetFragment : BaseFragment<BaseViewModel, FragmentCmd3vBinding>() {

    private val logAdapter = LogAdapter()
    private var unlockPower = 0 //解锁按键保持 (0.1 S)
    private var lockPower = 0 //锁车按键保持 (0.1 S)
    private var idlePower = 0 //无操作关闭 (分钟)

    override fun layoutId(): Int = R.layout.fragment_cmd_3v

    override fun initView(savedInstanceState: Bundle?) {
        toolbar.initClose(arguments?.getString("title") ?: getString(R.string.power_set)) { finishHostActivity() }
        // Options 0..30 are shown as seconds, so value 15 is labelled 1.5 S. The picked value, not
        // the label, goes into the field.
        tv_sd.setOnClickListener { showPicker(it as TextView, (0..30).map { v -> OptionData("${v / 10f} S", v) }) { v -> unlockPower = v } }
        tv_dd.setOnClickListener { showPicker(it as TextView, (0..30).map { v -> OptionData("${v / 10f} S", v) }) { v -> lockPower = v } }
        tv_wcz.setOnClickListener {
            // Idle options run from 5 to 250 minutes, so every choice fits in one unsigned byte.
            showPicker(it as TextView, (5..250).map { v -> OptionData("$v ${getString(R.string.minutes)}", v) }) { v -> idlePower = v }
        }
        // After confirmation, sends 24 38, then the three values each formatted by
        // AppUtil.intToHexSpaced, then nine zero bytes and a closing 24.
        tv_set.setOnClickListener {
            showMessage(
                getString(R.string.hint_confirm_send_set),
                positiveAction = {
                    BleOperate.instance.sendCommand(
                        "24 38 ${AppUtil.intToHexSpaced(unlockPower)}${AppUtil.intToHexSpaced(lockPower)}${AppUtil.intToHexSpaced(idlePower)}00 00 00 00 00 00 00 00 00 24"
                    )
                },
                negativeButtonText = getString(R.string.cancel)
            )
        }
        tv_query.setOnClickListener {
            BleOperate.instance.sendCommand("242B08000000000000000024")
            ToastUtils.showShort(R.string.order_sended)
        }
        recycler_view.initList(LinearLayoutManager(activity), logAdapter)
        tv_clear.setOnClickListener { logAdapter.setNewInstance(ArrayList()) }
        // Queries once on open so the labels can show the key's current values.
        BleOperate.instance.sendCommand("242B08000000000000000024")
    }

    override fun createObserver() {
        eventViewModel.bleState.observe(viewLifecycleOwner) {
            logAdapter.addData("${TimeUtils.getNowString()}:${it.code.desc} ${it.msg}")
            if (it.msg.startsWith("2438")) {
                // bs[0] and bs[1] hold the 24 38 header, so the three values sit at indexes 2 to
                // 4.
                val bs = ConvertUtils.hexString2Bytes(it.msg)
                // Masking undoes Kotlin's signed bytes: a reply byte FA reads as -6 and becomes
                // 250.
                unlockPower = bs[2].toInt() and 0xFF
                lockPower = bs[3].toInt() and 0xFF
                idlePower = bs[4].toInt() and 0xFF
                tv_sd.text = "${getString(R.string.unlock)}:${unlockPower / 10f} S"
                tv_dd.text = "${getString(R.string.lock)}:${lockPower / 10f} S"
                tv_wcz.text = "$idlePower ${getString(R.string.minutes)}"
                tv_history_3v.text = "${getString(R.string.set_record)}:${tv_sd.text},${tv_dd.text},${tv_wcz.text}"
            }
        }
    }

    private fun showPicker(textView: TextView, options: List<OptionData>, onPick: (Int) -> Unit) {
        // A new picker is built on every tap, and options1 is the index into options.
        val pv = OptionsPickerBuilder(activity) { options1, _, _, _ ->
            textView.text = options[options1].desc
            onPick(options[options1].value)
        }.build<OptionData>()
        pv.setPicker(options)
        pv.show()
    }
}
