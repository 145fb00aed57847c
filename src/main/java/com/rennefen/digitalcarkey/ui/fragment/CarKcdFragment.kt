/*
 * Drives the home screen for kcd vehicles by turning user taps into car-control calls and turning
 * incoming state into button icons, tips, engine text and a voltage readout. State arrives from
 * two directions: updateCarState handles network-side snapshots, and onCommandReceived parses hex
 * frames, with isBleCtrl() deciding which source may change the lock and engine display. Control
 * buttons live in KcdPagerAdapter pages and report action strings back through a listener that
 * calls the inherited ctrl* methods. Every view is reached through findCachedView, whose cache is
 * emptied in onDestroyView so a new view hierarchy never reuses old views.
 */
package com.rennefen.digitalcarkey.ui.fragment

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.rennefen.digitalcarkey.R
import com.rennefen.digitalcarkey.app.appViewModel
import com.rennefen.digitalcarkey.app.base.BaseCarFragment
import com.rennefen.digitalcarkey.app.ble.BleOperate
import com.rennefen.digitalcarkey.app.ext.showMessage
import com.rennefen.digitalcarkey.app.util.AppUtil
import com.rennefen.digitalcarkey.app.weight.ZLTipView
import com.rennefen.digitalcarkey.data.model.bean.CarKeyInfo
import com.rennefen.digitalcarkey.data.model.bean.CarStateBean
import com.rennefen.digitalcarkey.data.model.bean.KcdActionListener
import com.rennefen.digitalcarkey.databinding.FragmentCarKcdBinding
import com.rennefen.digitalcarkey.kte.R as KteR
import com.rennefen.digitalcarkey.ui.activity.BTGySwitchActivity
import com.rennefen.digitalcarkey.ui.activity.CarListActivity
import com.rennefen.digitalcarkey.ui.activity.ControlSwitchActivity
import com.rennefen.digitalcarkey.ui.activity.ShareCar51Activity
import com.rennefen.digitalcarkey.ui.adapter.KcdPagerAdapter
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.CacheUtil

/**
 * 主页-------kcd车系
 */
class CarKcdFragment: BaseCarFragment<BaseViewModel, FragmentCarKcdBinding>() {

    /**
     * Created once with the fragment, so the same adapter and listener outlive view recreation.
     * updateCarState, onCommandReceived, resetStates and updateEngineState push lock and engine
     * checked states into it.
     */
    private val pagerAdapter = KcdPagerAdapter().apply {
        // 监听adapter按键，调用车控
        setListener(object : KcdActionListener {
            override fun onAction(type: String) {
                // Maps each action string from the pager buttons to one control call. An
                // unrecognised string falls through the when and does nothing.
                when (type) {
                    "engine" -> {
                        ctrlStart()
                    }
                    "unlock" -> ctrlUnlock()
                    "window_up" -> ctrlWindowUp()
                    "find" -> ctrlFind()
                    "lock" -> ctrlLock()
                    "trunk" -> ctrlTrunk()
                    "cdoor_l" -> ctrlLeftDoor()
                    "cdoor_r" -> ctrlRightDoor()
                    "window_down" -> ctrlWindowDown()
                }
            }
        })
    }
    override fun layoutId(): Int = KteR.layout.fragment_car_kcd

    /**
     * Wires the pager, the top-bar buttons and the page indicator before any state update runs.
     * The click handlers are plain methods so they can also be called directly.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        (findCachedView(R.id.vp_ctrl) as ViewPager?)?.adapter = pagerAdapter
        findCachedView(R.id.tv_plate)?.setOnClickListener { openCarList(it) }
        findCachedView(R.id.tv_ctrl)?.setOnClickListener { openControlSwitch(it) }
        findCachedView(R.id.tv_gy)?.setOnClickListener { openGySwitch(it) }
        findCachedView(R.id.tv_engine_state)?.setOnClickListener {onEngineStateClick(it) }
        findCachedView(R.id.tv_share)?.setOnClickListener { shareCar(it) }
        (findCachedView(R.id.vp_ctrl) as ViewPager?)?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }
            // The indicator alternates by parity. Pages 0 and 2 show kcd_p1, and pages 1 and 3
            // show kcd_p2.
            override fun onPageSelected(position: Int) {
                // 对应切换缩略图
                (findCachedView(R.id.iv_indicator) as ImageView?)?.setImageResource(if (position % 2 == 0) KteR.drawable.kcd_p1 else KteR.drawable.kcd_p2)
            }
            override fun onPageScrollStateChanged(state: Int) {}
        })
        findCachedView(R.id.tv_xc)?.setOnClickListener { onXcClick(it) }
        // 汽车显示透明度渐显0%-100%动画
        val alphaAnimation = AlphaAnimation(0f, 1f)
        // The car image fades in from fully transparent to opaque over 1000 ms each time the view
        // is initialised.
        alphaAnimation.setDuration(1000)
        findCachedView(R.id.iv_car)?.startAnimation(alphaAnimation)
    }

    /**
     * Rebuilds the control-mode display from the current car and its cached settings. Called again
     * after a car or mode change.
     */
    override fun updateUi() {
        // Resets to network control first, so with no current car the screen shows the network
        // label and icons.
        setBleCtrl(false)
        val carKey = appViewModel.currentCar.value
        if (carKey != null) {
            // The control type is cached per carId. In BLE mode the call below starts a connection
            // to that car's MAC address.
            setBleCtrl(CacheUtil.getCtrlType(carKey.carId))
            if (isBleCtrl()) {
                BleOperate.instance.connect(carKey!!.macAddress, true)
            }
            val carModel = CacheUtil.getCarModel(carKey.carId)
            if (carModel.isNotEmpty()) {
                AppUtil.loadImage(findCachedView(R.id.iv_car) as ImageView?, carModel)
                LogUtils.e("ImgCar:load>>>")
            } else {
                (findCachedView(R.id.iv_car) as ImageView?)?.setImageResource(KteR.drawable.kcd_car_def)
                LogUtils.e("ImgCar:def1>>")
            }
        }
        // With no car selected, the default image is set after a 1 s delay. setDefaultCarImage
        // checks again, so a car chosen in that second keeps its own image.
        if (appViewModel.currentCar.value == null) {
            findCachedView(R.id.iv_car)?.postDelayed({
                setDefaultCarImage()
            }, 1000)
        }
        LogUtils.e("mCtrlType:${isBleCtrl()}")
        val ble = getString(KteR.string.ctrl_ble)
        val net = getString(KteR.string.ctrl_net)
        val text = if (isBleCtrl()) ble else net
        (findCachedView(R.id.tv_ctrl) as TextView?)?.text = text
        // In BLE mode the icon and tip follow the live connection. In network mode they follow
        // isOnline from the last stored CarStateBean, and a null state counts as offline.
        if (isBleCtrl()) {
            val isBleConnected: Boolean = BleOperate.instance.isCarConnected()
            val resId = if (isBleConnected) {
                KteR.drawable.kcd_ble_sel
            } else {
                KteR.drawable.kcd_ble_nor
            }
            setTextDrawable(findCachedView(R.id.tv_ctrl) as TextView?, resId, isBleConnected)
            if (isBleConnected) {
                showNormalTip()
            } else {
                showBleDisconnectTip()
            }
        } else {
            val netResId = if (getCarState()?.isOnline == true) KteR.drawable.kcd_net_sel else KteR.drawable.kcd_net_nor
            setTextDrawable(findCachedView(R.id.tv_ctrl) as TextView?, netResId, getCarState()?.isOnline == true)
        }
    }

    //车辆状态展示
    override fun updateCarState(carState: CarStateBean?) {
        // The state is stored even in BLE mode so getCarState() stays current. Only network mode
        // lets it drive the UI below.
        setCarState(carState)
        // In BLE mode the tip, engine and lock display are driven by onCommandReceived and
        // onBleStateChanged instead.
        if (!isBleCtrl()) {
            if (carState?.isOnline == true) {
                showNormalTip()
            } else {
                showOfflineTip()
            }
            updateEngineState(carState?.isEngine == true)
            val netResId = if (getCarState()?.isOnline == true) KteR.drawable.kcd_net_sel else KteR.drawable.kcd_net_nor
            setTextDrawable(findCachedView(R.id.tv_ctrl) as TextView?, netResId, getCarState()?.isOnline == true)
            // 刷新左右两页按键列表选中状态
            pagerAdapter.setLockChecked(carState?.isLock ?: true)
            // A null carState leaves the lock shown as checked (isLock defaults to true) and
            // leaves the voltage untouched.
            if (carState != null) {
                updateVoltage(carState.voltage, false)
            }
        }
    }

    /**
     * Ignored unless BLE control is active and the fragment is still attached. On disconnect the
     * tv_gy icon is also reset to its unselected drawable.
     */
    override fun onBleStateChanged(isCarConnected: Boolean) {
        if (isBleCtrl()) {
            if (!isDetached) {
                val view = findCachedView(R.id.tv_ctrl) as TextView?
                val id: Int
                if (isCarConnected) {
                    id = KteR.drawable.kcd_ble_sel
                } else {
                    id = KteR.drawable.kcd_ble_nor
                }
                setTextDrawable(view, id, isCarConnected)
                if (isCarConnected) {
                    showNormalTip()
                } else {
                    showBleDisconnectTip()
                    val gyView = findCachedView(R.id.tv_gy) as TextView?
                    setTextDrawable(gyView, KteR.drawable.kcd_gy_nor, false)
                }
            }
        }

    }

    override fun showPlate(plate: String) {
        (findCachedView(R.id.tv_plate) as TextView?)?.text = plate
    }

    /**
     * Returns every toggle to off, sets the engine text to the off string, and unchecks lock and
     * engine in the pager.
     */
    override fun resetStates() {
        findCachedView(R.id.tv_ctrl)?.isSelected = false
        findCachedView(R.id.tv_xc)?.isSelected = false
        findCachedView(R.id.tv_gy)?.isSelected = false
        findCachedView(R.id.tv_engine_state)?.isSelected = false
        findCachedView(R.id.iv_engine_state)?.isSelected = false
        (findCachedView(R.id.tv_engine_state) as TextView?)?.text = getString(KteR.string.engine_off)
        pagerAdapter.setLockChecked(false)
        pagerAdapter.setEngineChecked(false)
    }

    /**
     * Makes the tip bar visible before setting its three texts, because the tip bar may have been
     * hidden.
     */
    override fun showTip(tip1: String, tip2: String, tip3: String) {
        findCachedView(R.id.top_tip)?.visibility = View.VISIBLE
        (findCachedView(R.id.top_tip) as ZLTipView?)?.setTip(tip1, tip2, tip3)
    }

    /**
     * Reads fixed byte positions from the hex frame: 2 = gy state, 3 = engine, 4 = lock, 7 = gy
     * mode, 9 bit 0 = xcEnabled, and 14 = voltage. xc, gy mode and the voltage are applied in both
     * control modes.
     */
    override fun onCommandReceived(cmd: String) {
        super.onCommandReceived(cmd)
        val bytes = ConvertUtils.hexString2Bytes(cmd)
        val gyState = bytes[2].toInt() == 1
        val engine = bytes[3].toInt() == 1
        val lock = bytes[4].toInt() == 1
        val gyMode = bytes[7].toInt() != 0
        // The voltage is read only from frames of 18 or more bytes. It is the unsigned byte value
        // divided by ten, so 0x7C (124) gives 12.4 and the display shows "12.4V". Shorter frames
        // give 0.0, which hides the voltage.
        val powerVoltage = if (bytes.size >= 18) (bytes[14].toInt() and 0xFF).toDouble() / 10.0f else 0.0
        updateVoltage(powerVoltage.toString(),true)
        // This flag is the only source for which confirmation onXcClick shows. It is set only
        // here, from bit 0 of byte 9, so a value of 3 also counts as enabled.
        xcEnabled = (bytes[9].toInt() and 0x01) == 1
        findCachedView(R.id.tv_xc)?.isSelected = xcEnabled
        findCachedView(R.id.tv_engine_state)?.isSelected = engine
        pagerAdapter.setEngineChecked(engine)
        val gyText = if (gyMode) getString(KteR.string.gy_mode_11) else getString(KteR.string.gy_mode_10)
        (findCachedView(R.id.tv_gy) as TextView?)?.text = gyText
        val gyResId = if(gyState) KteR.drawable.kcd_gy_sel else KteR.drawable.kcd_gy_nor
        setTextDrawable(findCachedView(R.id.tv_gy) as TextView?, gyResId,gyState)
        // The lock button is checked when byte 4 is not 1. The engine text and icon change only in
        // BLE mode.
        if (isBleCtrl()) {
            pagerAdapter.setLockChecked(!lock)
            updateEngineState(engine)
        }
    }

    fun updateVoltage(voltage: String, isBle: Boolean) {
        // Empty, "0" and "0.0" all hide both the voltage text and its divider line. Any other
        // string is shown with a "V" suffix.
        if (voltage.isEmpty() ||  voltage == "0" || voltage == "0.0") {
            findCachedView(R.id.tv_dy_line)?.visibility = View.GONE
            findCachedView(R.id.tv_dy)?.visibility = View.GONE
        } else {
            findCachedView(R.id.tv_dy_line)?.visibility = View.VISIBLE
            findCachedView(R.id.tv_dy)?.visibility = View.VISIBLE
            (findCachedView(R.id.tv_dy) as TextView?)?.text = "${voltage}V"
        }
    }

    override fun onReady() {
    }


    override fun hideVoltage() {
        findCachedView(R.id.tv_dy)?.visibility = View.GONE
        findCachedView(R.id.tv_dy_line)?.visibility = View.GONE
    }

    /** 设置按钮图标和选中状态 */
    fun setTextDrawable(textView: TextView?, resId: Int, isSelected: Boolean) {
        // The drawable is placed above the text at its intrinsic size, and the selected state is
        // set alongside it so selector colours match the icon.
        val drawable: Drawable? = ResourcesCompat.getDrawable(resources, resId, null)
        textView?.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
        textView?.isSelected = isSelected
    }
    /** 更新引擎状态图标与文字 */
    fun updateEngineState(engineOn: Boolean) {
        // Keeps the engine icon, its label and the pager's engine button in step.
        findCachedView(R.id.iv_engine_state)?.isSelected = engineOn
        (findCachedView(R.id.tv_engine_state) as TextView?)?.text = if (engineOn) getString(KteR.string.engine_on) else getString(KteR.string.engine_off)
        pagerAdapter.setEngineChecked(engineOn)
    }
    // 更换爱车
    fun openCarList(view: View) {
        ActivityUtils.startActivity(CarListActivity::class.java)
    }
    // 选择蓝牙/网络控车
    fun openControlSwitch(view: View) {
        ActivityUtils.startActivity(ControlSwitchActivity::class.java)
    }
    //共享
    fun shareCar(view: View) {
        // Does nothing when no car is selected. A car with isAuthorizeCar == 1 only shows a toast
        // and never opens the share screen.
        val current: CarKeyInfo? = appViewModel.currentCar.value
        if (current != null) {
            if (current.isAuthorizeCar == 1) {
                ToastUtils.showLong(KteR.string.ower_can_operate)
            } else {
                // 跳转到共享页面，并传递当前车辆信息
                ShareCar51Activity.start(current)
            }
        }
    }
    // 工艺开关
    fun openGySwitch(view: View) {
        // Passes the current gyMode to the activity as its starting state.
        BTGySwitchActivity.launch(gyMode)
    }
    fun onEngineStateClick(view: View) {
        ctrlStart()
    }

    var xcEnabled = false
    /**
     * Works only while the car is connected over BLE. Based on xcEnabled it asks for confirmation
     * and then sends one of two fixed hex commands. The flag itself changes only when the next
     * frame reaches onCommandReceived.
     */
    private fun onXcClick(view: View) {
        if (BleOperate.instance.isCarConnected()){
            if (xcEnabled){
                val strHint = getString(KteR.string.hint_close_xc)
                val confirmText = getString(KteR.string.confirm)
                val cancelText = getString(KteR.string.cancel)
                showMessage(strHint, ok = confirmText, okClick = {BleOperate.instance.sendCommand("2440010024")}, cancel = cancelText) { }
            }else{
                val strHint = getString(KteR.string.hint_wash_model)
                val confirmText = getString(KteR.string.confirm)
                val cancelText = getString(KteR.string.cancel)
                showMessage(strHint, ok = confirmText, okClick = {BleOperate.instance.sendCommand("2440010124")}, cancel = cancelText) { }
            }
        }else ToastUtils.showShort(KteR.string.ble_no_connect)
    }

    /**
     * Rechecks the current car because this runs 1 s after updateUi, when a car may have been
     * chosen in the meantime.
     */
    private fun setDefaultCarImage(){
        if (appViewModel.currentCar.value == null) {
            (findCachedView(R.id.iv_car) as ImageView?)?.setImageResource(KteR.drawable.kcd_car_def)
        }
    }

    fun showNormalTip() {
        (findCachedView(R.id.top_tip) as ZLTipView?)?.showNormal()
    }

    /**
     * The cache is cleared here so that views from the destroyed hierarchy are not kept alive or
     * returned after the view is recreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    // 清除视图缓存
    override fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Maps view ids to views already found. Only non-null lookups are stored.
     */
    private val viewCache = mutableMapOf<Int, View>()
    /**
     * Returns a cached view if present. Otherwise it searches the current root view and caches a
     * hit. Before onCreateView, or after the view is destroyed, it returns null and caches
     * nothing.
     */
    fun findCachedView(id: Int): View? {
        return viewCache[id] ?: view?.findViewById<View>(id)?.also { viewCache[id] = it }
    }
}
