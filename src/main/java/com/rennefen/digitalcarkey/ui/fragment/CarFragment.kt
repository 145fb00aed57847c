/*
 * Shows the control screen for the currently selected car and keeps it in step with two data
 * sources: network car state and BLE frames. refreshCarView reads the cached control type into
 * mCtrlType, where true means BLE mode. That flag then gates the handlers. onCarStateChanged only
 * updates the UI in network mode, while onCommandReceived, onHexReceived and onCtrlModeChanged
 * feed BLE data into the same views. Both paths push lock, engine and oil state into a shared
 * pager adapter whose action callbacks trigger the control methods. initView attaches that adapter
 * and wires navigation, the enable button and a hidden tap-to-toggle log panel.
 */
package com.rennefen.digitalcarkey.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import velveza.app.core.ext.initList

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.rennefen.digitalcarkey.kte.R
import com.rennefen.digitalcarkey.app.appViewModel
import com.rennefen.digitalcarkey.app.base.BaseCarFragment
import com.rennefen.digitalcarkey.app.ble.BleOperate
import com.rennefen.digitalcarkey.app.ext.showMessage
import com.rennefen.digitalcarkey.app.util.AppUtil
import com.rennefen.digitalcarkey.app.weight.VerifyBleView
import com.rennefen.digitalcarkey.app.weight.ZLTipView
import com.rennefen.digitalcarkey.data.model.bean.CarKeyInfo
import com.rennefen.digitalcarkey.data.model.bean.CarStateBean
import com.rennefen.digitalcarkey.data.model.bean.KcdActionListener
import com.rennefen.digitalcarkey.databinding.FragmentCar51Binding
import com.rennefen.digitalcarkey.ui.activity.BTGySwitchActivity
import com.rennefen.digitalcarkey.ui.activity.CarListActivity
import com.rennefen.digitalcarkey.ui.activity.CarModelListActivity
import com.rennefen.digitalcarkey.ui.activity.ControlSwitchActivity
import com.rennefen.digitalcarkey.ui.activity.GYSet51Activity
import com.rennefen.digitalcarkey.ui.activity.TimerStartActivity
import com.rennefen.digitalcarkey.ui.adapter.KTEPagerAdapter
import com.rennefen.digitalcarkey.viewmodel.state.Car51ViewModel

import unnamed.CacheUtil

class CarFragment : BaseCarFragment<Car51ViewModel, FragmentCar51Binding>() {
    
    /**
     * The adapter reports taps as action strings. Timer and both oil actions also need
     * isAuthorized() and keyType() == 2. The bare return leaves onAction only, so a failed check
     * silently ignores the tap. Unknown strings match no branch and do nothing.
     */
    private val pagerAdapter = KTEPagerAdapter().apply {
        setOnActionListener(object : KcdActionListener{
            override fun onAction(type: String) {
                when(type){
                    "find" -> ctrlFind()
                    "timer" -> {
                        if(!isAuthorized() || keyType() != 2) return
                        TimerStartActivity.start()
                    }
                    "trunk" -> ctrlTrunk()
                    "engine" -> ctrlStart()
                    "window_up" -> ctrlWindowUp()
                    "window_down" -> ctrlWindowDown()
                    "unlock" -> ctrlUnlock()
                    "lock" -> ctrlLock()
                    "oil_on" -> {
                        if(!isAuthorized() || keyType() != 2) return
                        switchOil(true)
                    }
                    "oil_off" -> {
                        if(!isAuthorized() || keyType() != 2) return
                        switchOil(false)
                    }
                }
            }
        })
    }
    
    override fun layoutId(): Int {
        return R.layout.fragment_car51
    }

    /**
     * Ending a session changes nothing here, so the screen keeps the last state it showed.
     */
    override fun onSessionEnd() {

    }

    /**
     * Only frames starting with this prefix are handled, and the frame must hold at least nine
     * bytes. Bytes 3 to 8 are appended as signed decimals with no separator. For example, bytes
     * 1,2,3,4,5,6 give the digits 123456 after the label. A byte above 9 adds extra digits, and
     * one above 127 prints with a minus sign.
     */
    override fun onHexReceived(hex: String) {
        if(hex.startsWith("245206")){
            val bytes = ConvertUtils.hexString2Bytes(hex)
            val s =  "验证码" + bytes[3] + bytes[4] + bytes[5] + bytes[6] + bytes[7] + bytes[8]
            // This stays null when no car is selected, and the string template then prints null
            // after the terminal label.
            var ter: String? = null
            appViewModel.currentCar.value?.let {
                ter = it.terminalNo
            }
            rootView.findViewById<VerifyBleView>(R.id.verify_ble).setCode(s,"车牌:${rootView.findViewById<TextView>(R.id.tv_plate).text}","终端:$ter")
            rootView.findViewById<VerifyBleView>(R.id.verify_ble).show(true)
        }
    }

    /**
     * Ignored in network mode or once the fragment is detached. On a BLE drop, the gy icon is also
     * reset to its off image.
     */
    override fun onCtrlModeChanged(isBle: Boolean) {
        if(mCtrlType && !isDetached){
            rootView.findViewById<ImageView>(R.id.iv_ctrl).setImageResource(if(isBle) R.drawable.ble_51_sel else R.drawable.ble_51_nor)
            if(isBle){
                showNormalTip()
            }else{
                showBleDisconnectTip()
                rootView.findViewById<ImageView>(R.id.iv_gy).setImageResource(R.drawable.gy_51_nor)
            }
        }
    }

    /**
     * mCtrlType is reset to false before the cache lookup, so with no current car the screen falls
     * back to network mode. In BLE mode, the car's MAC is handed to connectOrScan. The car image
     * comes from the cached model, or the default image if nothing is cached.
     */
    override fun refreshCarView() {
        mCtrlType = false
        appViewModel.currentCar.value?.let { m ->
            mCtrlType = CacheUtil.getCtrlType(m.carId)
            if(mCtrlType) BleOperate.instance.connectOrScan(m.macAddress,true)
            
            val carModel = CacheUtil.getCarModel(m.carId)
            if (carModel.isNotEmpty()) {
                // 使用 AppUtil 中的方法加载车辆图片
                AppUtil.loadImage(
                    rootView.findViewById<ImageView>(R.id.iv_car),
                    carModel
                )
            } else {
                // 如果没有缓存的图片，使用默认图片
                rootView.findViewById<ImageView>(R.id.iv_car).setImageResource(R.drawable.car51_def)
            }
        }
        // The speed and engine-time rows exist only in network mode, because BLE frames carry
        // neither value here.
        rootView.findViewById<LinearLayout>(R.id.ll_speed).setVisibility(if(!mCtrlType) View.VISIBLE else View.GONE)
        rootView.findViewById<LinearLayout>(R.id.ll_engine).setVisibility(if(!mCtrlType) View.VISIBLE else View.GONE)
        // With no car yet, the image is checked again one second later. It is set to the default
        // only if still no car exists, so an image loaded by a car that arrived meanwhile is not
        // overwritten. The inner lookup runs on the ImageView itself, which matches its own id.
        if (appViewModel.currentCar.value == null) {
            rootView.findViewById<ImageView>(R.id.iv_car).apply {
                postDelayed({
                    if (appViewModel.currentCar.value == null) {
                        findViewById<ImageView>(R.id.iv_car)?.setImageResource(R.drawable.car51_def)
                    }
                }, 1000)
            }
        }
        LogUtils.e("mCtrlType:" + mCtrlType)
        val ble = getString(R.string.ctrl_ble)
        val net = getString(R.string.ctrl_net)
        rootView.findViewById<TextView>(R.id.tv_ctrl).text = if(mCtrlType) ble else net
        // BLE mode hides the safe-state icon and takes the control icon from the live connection.
        // Network mode uses the last stored online flag, and a null state gives the unselected
        // icon.
        if(mCtrlType){
            rootView.findViewById<ImageView>(R.id.iv_safe_state).setVisibility(View.GONE)
            val connected = BleOperate.instance.isCarConnected()
            rootView.findViewById<ImageView>(R.id.iv_ctrl).setImageResource(if(connected) R.drawable.ble_51_sel else R.drawable.ble_51_nor)
            if(connected){
                showNormalTip()
            }else{
                showBleDisconnectTip()
            }
        }else{
            rootView.findViewById<ImageView>(R.id.iv_ctrl).setImageResource(if(mCarState?.isOnline == true) R.drawable.net_51_sel else R.drawable.net_51_nor)
        }
        
    }

    
    /**
     * Keeps the engine icon, the timer text and the pager's engine control in agreement. Both
     * network state and BLE frames call this.
     */
    fun setEngineState(engineOn: Boolean) {
        rootView.findViewById<ImageView>(R.id.iv_engine_state).isSelected = engineOn
        rootView.findViewById<TextView>(R.id.tv_engine_time).isSelected = engineOn
        pagerAdapter.setEngineOn(engineOn)
    }


    /**
     * An empty time shows a zeroed clock instead of a blank field.
     */
    override fun setEngineTime(engineTime: String) {
        if(engineTime.isEmpty()){
            rootView.findViewById<TextView>(R.id.tv_engine_time).apply {
                text = "00:00:00"
            }
        }else{
            rootView.findViewById<TextView>(R.id.tv_engine_time).apply {
                text = engineTime
            }
        }
    }

    
    /**
     * An empty speed shows a placeholder. Otherwise the unit is appended, so "60" becomes
     * "60km/h".
     */
    fun setSpeed(speed: String) {
        if(speed.isNotEmpty()){
            rootView.findViewById<TextView>(R.id.tv_speed).apply {
                text = speed + "km/h"
            }
        }else{
            rootView.findViewById<TextView>(R.id.tv_speed).apply {
                text = "--km/h"
            }
        }
    }

    /**
     * The voltage row is made visible on every call. Empty, "0" and "0.0" show "--", while "12.6"
     * shows "12.6V". The comparison is on text, so "0.00" would still show "0.00V".
     */
    fun setVoltage(voltage: String, fromBle: Boolean) {
        rootView.findViewById<LinearLayout>(R.id.ll_dy).visibility = View.VISIBLE
        if(voltage.isNotEmpty() && voltage != "0" && voltage != "0.0"){
            rootView.findViewById<TextView>(R.id.tv_dy).text = voltage + "V"
        }else{
            rootView.findViewById<TextView>(R.id.tv_dy).text = "--"
        }
    }
    
    /**
     * A dropped link resets the engine to off, resets both icons, and tells the pager the car is
     * locked.
     */
    override fun onDisconnected() {
        setEngineState(false)
        
        // 更新UI显示设备已断开
        rootView.findViewById<ImageView>(R.id.iv_ctrl).setImageResource(R.drawable.ble_51_nor)
        rootView.findViewById<ImageView>(R.id.iv_gy).setImageResource(R.drawable.icon_gy_state_51)

        pagerAdapter.setLockState(true)
    }
    /**
     * Starts at 10 and is reset to 5 after each toggle. The first log toggle therefore takes ten
     * taps on the control icon, and later ones take five.
     */
    private var logTapCount = 10

    /**
     * The state is always stored, even in BLE mode, so refreshCarView can later show its online
     * flag. A null state yields the offline tip, engine off, "--km/h", locked, oil false, a hidden
     * safe icon and unchanged voltage.
     */
    override fun onCarStateChanged(carState: CarStateBean?) {
        mCarState = carState
        if(!mCtrlType){
            if(carState?.isOnline == true){
                showNormalTip()
            }else{
                showOfflineTip()
            }
            val defense = carState?.isDeployDefence == "1"
            // Oil maps to true only when the field is exactly "0". Defence is on only when its
            // field is "1".
            val oil = carState?.isOilCircuit == "0"
            val engine = carState?.isEngine ?: false
            setEngineState(engine)
            
            
            rootView.findViewById<ImageView>(R.id.iv_ctrl).setImageResource(if(mCarState?.isOnline == true) R.drawable.net_51_sel else R.drawable.net_51_nor)
            val speed = mCarState?.speed ?: ""
            setSpeed(speed)
            
            pagerAdapter.setLockState(carState?.isLock ?: true)

            pagerAdapter.setOilState(oil)
            
            rootView.findViewById<ImageView>(R.id.iv_safe_state).visibility = if(defense) View.VISIBLE else View.GONE
            
            carState?.let {
                setVoltage(it.voltage,false)
            }
        }
    }

    override fun setPlate(plate: String) {
        rootView.findViewById<TextView>(R.id.tv_plate).text = plate
    }

    /**
     * The tip view is forced visible before its text is set, so a previously hidden tip reappears.
     */
    override fun showTip(t1: String,t2: String,help: String) {
        rootView.findViewById<ZLTipView>(R.id.top_tip).visibility = View.VISIBLE
        rootView.findViewById<ZLTipView>(R.id.top_tip).setTip(t1,t2,help)
    }

    fun showNormalTip() {
        rootView.findViewById<ZLTipView>(R.id.top_tip).showNormal()
    }

    
    /**
     * The clear button empties the adapter's list but does not touch the cached log flag.
     */
    fun initLogList() {
        rootView.findViewById<RecyclerView>(R.id.rv_log).initList(LinearLayoutManager(context), logAdapter, false)
        rootView.findViewById<Button>(R.id.btn_clear).setOnClickListener {
            logAdapter.setList(arrayListOf())
        }
        // This listener shares the control icon with no other click action here, and every tap
        // counts toward the log toggle.
        rootView.findViewById<ImageView>(R.id.iv_ctrl).setOnClickListener {
            // 多次点击后切换日志显示
            logTapCount --
            if(logTapCount == 0){
                // The toggle is written to CacheUtil.log, so it persists wherever that cache keeps
                // it, and the view is then refreshed from that value.
                logTapCount = 5
                CacheUtil.log = !CacheUtil.log
                refreshLogVisibility()
            }
        }
        refreshLogVisibility()
    }

    /**
     * Reads the persisted flag into showLog, so the list and the clear button always appear or
     * hide together.
     */
    fun refreshLogVisibility() {
        showLog = CacheUtil.log
        rootView.findViewById<RecyclerView>(R.id.rv_log).run {
            visibility = if(showLog) View.VISIBLE else View.GONE
        }
        rootView.findViewById<Button>(R.id.btn_clear).run {
            visibility = if(showLog) View.VISIBLE else View.GONE
        }
    }
    
    
    /**
     * The pager lookups use safe calls and tolerate a layout without one, but the other views are
     * assumed present.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        rootView.findViewById<ViewPager>(R.id.vp_ctrl)?.apply {
            adapter = pagerAdapter
        }
        rootView.findViewById<ImageView>(R.id.iv_car).setOnClickListener { ActivityUtils.startActivity(CarModelListActivity::class.java) }
        rootView.findViewById<TextView>(R.id.tv_ctrl).setOnClickListener { ActivityUtils.startActivity(ControlSwitchActivity::class.java) }
        rootView.findViewById<TextView>(R.id.tv_gy).setOnClickListener {
            BTGySwitchActivity.launch(gyMode)
        }
        rootView.findViewById<TextView>(R.id.tv_plate).setOnClickListener { ActivityUtils.startActivity(CarListActivity::class.java) }
        rootView.findViewById<ImageView>(R.id.iv_gy).setOnClickListener { ActivityUtils.startActivity(GYSet51Activity::class.java) }
        // Nothing happens without a current car. In network mode with the car online, the user is
        // told to call support. Otherwise the command is sent over BLE if connected, or the user
        // is told to move closer.
        rootView.findViewById<TextView>(R.id.tv_enable).setOnClickListener {
            var car: CarKeyInfo? = null
            appViewModel.currentCar.value?.let {
                car = it
            }
            car?.let { 
                if(mCarState != null && (mCarState?.isOnline == true) && !mCtrlType){
                    this@CarFragment.showMessage("车辆在线，请拨打客服电话，解除锁定","车牌[${it.plateNo}]")
                }else{
                    if(BleOperate.instance.isCarConnected()){
                        BleOperate.instance.sendCommand("2452010024")
                    }else{
                        this@CarFragment.showMessage("车辆不在线，请靠近车辆等待蓝牙连接成功后，再进行此操作")
                    }
                }
            }
        }
        rootView.findViewById<ViewPager>(R.id.vp_ctrl)?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {
                
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                
            }

            // The position indexes a three-entry list, so pages 0, 1 and 2 show p1, p2 and p3 in
            // the indicator.
            override fun onPageSelected(position: Int) {
                val drawableList = arrayListOf(
                    R.drawable.p1,
                    R.drawable.p2,
                    R.drawable.p3
                )
                rootView.findViewById<ImageView>(R.id.iv_indicator)?.apply {
                    setImageResource(drawableList[position])
                }
            }

        })
        
        initLogList()
    }


    /**
     * Parses a BLE status frame, which must hold at least ten bytes. Bits 0x40 and 0x80 of byte 9
     * are tested separately: 0xC0 sets both, and 0x40 sets only canSetStatus. Byte 14 is read
     * unsigned and divided by ten only when the frame has 18 or more bytes. So 126 gives 12.6 and
     * shows "12.6V", and a shorter frame gives 0.0, which shows "--".
     */
    override fun onCommandReceived(cmd: String) {
        super.onCommandReceived(cmd)
        val b = ConvertUtils.hexString2Bytes(cmd)
        val ignitionOn = b[2] == 1.toByte() //点火
        val accelerateOn = b[3] == 1.toByte()
        val lock = b[4] == 1.toByte() //锁车状态
        val safeState = b[5].toInt() and 0xFF
        val gy = b[7] != 0.toByte()
        val canSetStatus = b[9].toInt() and 0x40 == 0x40 //0:不可设备断电状态，1:可设置断电状态 字节10
        val deviceNetState = b[9].toInt() and 0x80 == 0x80  //0:当前网络状态，1:设备当前网络断开状态
        val batteryVoltage =
            if (b.size >= 18) ((b[14].toInt() and 0xFF).toDouble()) / 10.0f else 0.0 //备电电池电压，单位V 字节15
        val safeStateText = when (safeState) {
            0 -> getString(R.string.shut)
            else -> getString(R.string.power_on)
        }
        
        setVoltage(batteryVoltage.toString(), true)
        // The engine display follows byte 3, not the ignition byte, which only picks the gy icon
        // variant.
        setEngineState(accelerateOn)
        // When gy is on, the current gyMode is appended to its label.
        rootView.findViewById<TextView>(R.id.tv_gy).text =  if(gy) getString(R.string.gy_mode_11) + gyMode else getString(R.string.gy_mode_10)
        if(gy){
            rootView.findViewById<ImageView>(R.id.iv_gy).setImageResource(if(ignitionOn) R.drawable.gy_51_sel else R.drawable.gy_51_nor)
        }else{
            rootView.findViewById<ImageView>(R.id.iv_gy).setImageResource(if(ignitionOn) R.drawable.gy_51_off_sel else R.drawable.gy_51_off_nor)
        }
        // Only BLE mode lets the frame drive the pager, and it passes the inverse of byte 4 as the
        // lock state. In network mode, onCarStateChanged owns these controls.
        if(mCtrlType){
            pagerAdapter.setLockState(!lock)
            pagerAdapter.setEngineOn(accelerateOn)
        }
        // The enable button shows only when the status can be set and the device network bit is
        // clear. If the status cannot be set, or the device network bit is set, the verify view is
        // hidden.
        if(canSetStatus){
            rootView.findViewById<TextView>(R.id.tv_enable).visibility =  if(!deviceNetState) View.VISIBLE else View.GONE//设备当前网络断开时不显示
            if(deviceNetState){
                rootView.findViewById<VerifyBleView>(R.id.verify_ble).show(false)
            }
        }else{
            rootView.findViewById<VerifyBleView>(R.id.verify_ble).show(false)
        }
    }
    
}
