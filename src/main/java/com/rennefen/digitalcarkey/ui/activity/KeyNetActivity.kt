/*
 * Shows one car on a Baidu map, with remote lock, unlock, trunk and find-car buttons and a status
 * line. Car state is polled: each gpsState reply schedules the next request 3 seconds later.
 * onStart starts the polling and onStop cancels it. Each reply converts the car's WGS84 fix to
 * BD09 and queues map points in pendingPoints. The main-looper handler then replays those points
 * one every 200 ms through updateCarMarker, which animates the car marker. A separate 20-second
 * handler message recenters the map on the car. The Baidu location client supplies the phone's
 * position for the user marker.
 */
package com.rennefen.digitalcarkey.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Vibrator
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import app.service.CoordinateTransform
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.GeoCoder
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.rennefen.digitalcarkey.app.appViewModel
import com.rennefen.digitalcarkey.app.base.BaseActivity
import com.rennefen.digitalcarkey.app.eventViewModel
import com.rennefen.digitalcarkey.app.ext.showMessage
import com.rennefen.digitalcarkey.app.util.AppUtil
import com.rennefen.digitalcarkey.data.model.bean.CarPointBean
import com.rennefen.digitalcarkey.data.model.bean.CarStateBean
import com.rennefen.digitalcarkey.data.model.enums.CTRL_TYPE
import com.rennefen.digitalcarkey.databinding.ActivityKeyNetBinding
import com.rennefen.digitalcarkey.viewmodel.request.RequestGpsVM
import velveza.app.core.ext.initClose
import kotlinx.android.synthetic.main.activity_key_net.*
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import java.util.concurrent.CopyOnWriteArrayList

class KeyNetActivity : BaseActivity<BaseViewModel, ActivityKeyNetBinding>() {
    /**
     * Mode value for following the phone's position. It is compared with currentMode and differs
     * from carMode (1).
     */
    var userMode: Int = 0
    var baiduMap: BaiduMap? = null
    var geoCoder: GeoCoder? = null
    var currentLatLng : LatLng ?= null

    var previousLatLng:LatLng ?= null
    var myLocation: LatLng ?= null
    var previousCarPoint: CarPointBean?= null
    var carPoint: CarPointBean? = null
    var carMarker: Marker? = null
    var myLocationMarker: Marker? = null
    /**
     * Added to each car bearing in updateCarMarker. The shown code never changes it from 0.
     */
    var mapRotation = 0f

    var handler: Handler? = null
    var locationClient: LocationClient? = null
    /**
     * Message codes for the handler. carPointWhat carries one CarPointBean to draw, and
     * refreshWhat triggers the periodic recentering.
     */
    private val carPointWhat = 1
    private val refreshWhat = 2
    private val carMode = 1
    private val gpsViewModel: RequestGpsVM by viewModels()
    /**
     * Chooses what centerOnMyLocation may follow. centerOnCar ignores it, so the 20-second refresh
     * and the first fix recenter on the car even in user mode.
     */
    var currentMode = carMode

    override fun layoutId(): Int {
        return com.rennefen.digitalcarkey.kte.R.layout.activity_key_net
    }

    /**
     * Cleared by the first updateCarMarker call, so only the first car point moves the map onto
     * the car.
     */
    private var firstLocate = true

    /**
     * Queue of car positions waiting to be drawn. It is filled by applyCarState and queuePoint and
     * consumed from the front by drainPendingPoints.
     */
    private val pendingPoints = CopyOnWriteArrayList<CarPointBean>()

    override fun initView(savedInstanceState: Bundle?) {
        // Runs on the main looper, so marker and map calls from queued messages happen on the UI
        // thread.
        handler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                if (msg.what == carPointWhat) {
                    (msg.obj as? CarPointBean)?.let { updateCarMarker(it) }
                }else if (msg.what == refreshWhat) {
                    // centerOnCar then scheduleRefresh makes this a repeating 20-second cycle
                    // until onDestroy clears the handler.
                    centerOnCar()
                    scheduleRefresh()
                }
            }
        }

        addLoadingObserve(gpsViewModel)
        appViewModel.currentCar.value?.let { carKeyInfo ->
            toolbar.initClose(carKeyInfo.plateNo, onBack = {
                finish()
            })
        }


        iv_room_in.setOnClickListener { baiduMap?.setMapStatus(MapStatusUpdateFactory.zoomOut()) }
        iv_room_out.setOnClickListener { baiduMap?.setMapStatus(MapStatusUpdateFactory.zoomIn()) }

        // Each command button does nothing while there is no current car. The ViewModel sends the
        // command with the car's id, and the outcome arrives in ctrlResult.
        btn_unlock.setOnClickListener {
            appViewModel.currentCar.value?.let {
                vibrate()
                gpsViewModel.unlock(it.carId)
            }
        }
        btn_lock.setOnClickListener {
            appViewModel.currentCar.value?.let {
                vibrate()
                gpsViewModel.lock(it.carId)
            }
        }
        btn_find.setOnClickListener {
            appViewModel.currentCar.value?.let {
                vibrate()
                gpsViewModel.findCar(it.carId)
            }
        }
        btn_tailbox.setOnClickListener {
            appViewModel.currentCar.value?.let {
                vibrate()
                gpsViewModel.openTrunk(it.carId)
            }
        }
        btn_driver_record.setOnClickListener {
            appViewModel.currentCar.value?.let {
                ActivityUtils.startActivity(DriverRecordActivity::class.java)
            }
        }
        // Restarts the one-shot location client so that a fresh fix arrives. updateMyLocation then
        // recenters, because currentMode is now userMode.
        iv_type_user.setOnClickListener {
            locationClient?.start()
            currentMode = userMode
            centerOnMyLocation()

        }
        iv_type_car.setOnClickListener {
            currentMode = carMode
            centerOnCar()
        }
        btn_find_car.setOnClickListener {
            val addressStr = tv_location.text.toString().trim()
            addressStr.length


        }

        initMapAndLocation()

        iv_more.setOnClickListener {
            ActivityUtils.startActivity(KeyGpsSetActivity::class.java)
        }

        // Starts the first 20-second recentering cycle.
        scheduleRefresh()
    }


    private fun centerOnCar() {
        if (carPoint != null) {
            val builder: MapStatus.Builder
            builder = MapStatus.Builder().target(carPoint!!.latLng)
            baiduMap?.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
        }
    }

    private fun centerOnMyLocation() {
        // Recenters only in user mode, so periodic location fixes do not pull the map away from
        // the car view.
        if (myLocation != null && currentMode == userMode) {
            val status = MapStatusUpdateFactory.newMapStatus(
                MapStatus.Builder().target(myLocation).build()
            )
            baiduMap?.setMapStatus(status)
        }
    }

    private fun updateCarMarker(p: CarPointBean) {
        carPoint = p
        val icon = BitmapDescriptorFactory.fromResource(
            if (p.onLine) com.rennefen.digitalcarkey.kte.R.drawable.car_locate_true
            else com.rennefen.digitalcarkey.kte.R.drawable.car_locate_false
        )
        // Converts the car heading into marker rotation. For example, direct 90 with mapRotation 0
        // gives 360 - 90 + 0 = 270.
        val bearing = 360 - p.direct.toFloat() + mapRotation
        if (carMarker == null) {
            val options = MarkerOptions().position(p.latLng).rotate(bearing).perspective(true).icon(icon)
            // The overlay is added in a posted task, so carMarker stays null until that task runs
            // on the main looper.
            handler?.post { baiduMap?.let { carMarker = it.addOverlay(options) as Marker } }
        } else {
            carMarker?.setIcon(icon)
            carMarker?.position = p.latLng
            carMarker?.rotate = bearing
            carMarker?.setPerspective(true)
        }
        // Schedules the next queued point. A handler message calls back into this method, so the
        // queue plays out one point per 200 ms.
        drainPendingPoints()
        if (firstLocate) {
            firstLocate = false
            centerOnCar()
        }
    }

    override fun createObserver() {

        eventViewModel.closeEvent.observe(this) { event ->
            finish()
        }
        // Every reply, successful or not, schedules the next poll in 3 seconds, which keeps the
        // state polling loop alive.
        gpsViewModel.gpsState.observe(this,{ result->

            postRefreshCarState()
            if(result.isSuccess()) {
                result.data?.let {
                    // isLock is flipped before the state is applied. applyCarState's texts and
                    // button selection read the flipped value.
                    applyCarState(it.copy(isLock = !it.isLock))
                }

            }
        })

        // On success, shows a short confirmation toast matching the command type and shows nothing
        // for other types. On failure, shows the error message.
        gpsViewModel.ctrlResult.observe(this,{ result->

            if (result != null) {
                if (result.isSuccess()) {
                    val resp = result.data
                    val tip = when (resp) {
                        CTRL_TYPE.LOCK -> "关锁命令已下发"
                        CTRL_TYPE.UNLOCK -> "开锁命令已下发"
                        CTRL_TYPE.TRUNK -> "尾箱开/关命令已下发"
                        CTRL_TYPE.FIND -> "寻车命令已下发"
                        else -> null
                    }
                    tip?.let { ToastUtils.showShort(it) }
                } else {
                    showMessage(result.errorMsg)
                }
            }
        })

    }


    private val refreshCarRunnable = Runnable { requestCarState() }
    /**
     * Does nothing when no car is selected. In that case no reply arrives and the 3-second polling
     * loop stops.
     */
    private fun requestCarState() {
        appViewModel.currentCar.value?.let { key ->
            gpsViewModel.requestGpsState(key.carId, false)
        }
    }

    private fun postRefreshCarState() {
        // Posted on a view rather than the handler, so onStop removes it there and onDestroy's
        // handler cleanup does not affect it.
        btn_lock.postDelayed(refreshCarRunnable, 3000L)
    }

    private fun scheduleRefresh() {
        // Clears any pending refresh first, so at most one recentering message is queued at a
        // time.
        handler?.removeMessages(refreshWhat)
        handler?.sendEmptyMessageDelayed(refreshWhat, 20 * 1000L)
    }

    private fun initMapAndLocation() {
        baiduMap = mapView.map
        mapView.showZoomControls(false)
        geoCoder = GeoCoder.newInstance()
        geoCoder?.setOnGetGeoCodeResultListener(object : OnGetGeoCoderResultListener {
            override fun onGetGeoCodeResult(result: GeoCodeResult?) {

            }

            override fun onGetReverseGeoCodeResult(result: ReverseGeoCodeResult?) {
                result?.addressDetail?.let {
                    // Joins the province, city, district, street and number with no separators
                    // before showing them in tv_location.
                    val address = it.province + it.city + it.district + it.street + it.streetNumber
                    if (address.isNotEmpty()) {
                        displayAddress(address)
                    }
                }
            }
        })

        locationClient = LocationClient(this)
        // Requests BD09 coordinates, the same system the car position is converted to, so both
        // markers line up on the map. Because once-location is set, each start() yields a single
        // fix.
        val option = LocationClientOption().apply {
            setCoorType("bd09ll")
            setScanSpan(5000)
            setOnceLocation(true)
            setIsNeedAddress(true)
            setWifiCacheTimeOut(5 * 60 * 1000)
        }
        locationClient?.setLocOption(option)
        locationClient?.registerLocationListener(object : BDAbstractLocationListener() {
            override fun onReceiveLocation(location: BDLocation?) {
                location?.let {
                    val latLng = LatLng(it.latitude, it.longitude)
                    updateMyLocation(latLng)
                    LogUtils.e("MyLocation:${latLng.latitude} lon:${latLng.longitude}")
                }
            }
        })
        locationClient?.start()
    }

    private fun displayAddress(address: String) {
        tv_location.text = address
    }

    /**
     * Removes the head of the queue and delivers it after 200 ms. An earlier point that was
     * scheduled but not yet delivered is removed by removeMessages and skipped.
     */
    private fun drainPendingPoints() {
        if (pendingPoints.size > 0) {
            val point = pendingPoints.removeAt(0)
            val msg = Message.obtain()
            msg.what = carPointWhat
            msg.obj = point
            handler?.removeMessages(carPointWhat)
            handler?.sendMessageDelayed(msg, 200L)
        }
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    override fun onStart() {
        super.onStart()
        // Starts, or after onStop restarts, the polling loop that onStop cancels.
        requestCarState()
    }

    override fun onStop() {
        super.onStop()
        btn_lock.removeCallbacks(refreshCarRunnable)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the pending car-point and refresh messages, so no marker update runs on a
        // destroyed map.
        handler?.removeCallbacksAndMessages(null)
        locationClient?.stop()
        geoCoder?.destroy()
        mapView.onDestroy()
    }

    private fun applyCarState(carState: CarStateBean) {
        // Builds the status line for network, door lock and engine from the state's flags.
        val lock = if (!carState.isLock) "开" else "关"
        val online = if (carState.isOnline) "在线" else "离线"
        val engine = if (carState.isEngine) "启动" else "熄火"
        tv_state.text = "网络${online}、门锁${lock} 、引擎${engine}"

        if (carState.lat.isNotEmpty()) {
            // Passes latitude then longitude and reads the result in that order. lng is parsed
            // only when lat is non-empty.
            val latLon = CoordinateTransform.wgs84ToBd09(carState.lat.toDouble(), carState.lng.toDouble())

            //保存上次位置
           currentLatLng?.let {
                previousLatLng = LatLng(it.latitude, it.longitude)
                previousCarPoint = CarPointBean(carState.isOnline, carState.direct, it)
            }

            currentLatLng = LatLng(latLon[0], latLon[1])


            // The distance is measured in degrees squared. A move of 0.0002 in latitude alone
            // gives 4e-8, above 2e-8, so it is animated. A move of 0.0001 in both axes gives
            // exactly 2e-8, so the car jumps straight to its new position.
            if (previousLatLng != null && currentLatLng != null) {
                val latDiff = currentLatLng!!.latitude - previousLatLng!!.latitude
                val lngDiff = currentLatLng!!.longitude - previousLatLng!!.longitude
                val distanceSq = latDiff * latDiff + lngDiff * lngDiff
                // Far enough apart: animate along interpolated points, otherwise jump directly
                if (distanceSq > 0.00000002 && pendingPoints.size < 1000) {
                    // The interpolated path is appended after any points still queued. The size
                    // limit of 1000 makes larger backlogs fall back to a single point.
                    val path = AppUtil.interpolateCarPoints(previousLatLng, currentLatLng, carState.isOnline, carState.direct)
                    pendingPoints.addAll(path)
                    drainPendingPoints()
                } else {
                    queuePoint(carState)
                }

            }

            // On the first reply with a position there is no earlier point to animate from, so the
            // car is placed directly.
            if (previousLatLng == null) {
                queuePoint(carState)
            }

            // The reply arrives in the geocoder listener set up in initMapAndLocation, which
            // updates tv_location.
            geoCoder?.reverseGeoCode(ReverseGeoCodeOption().location(currentLatLng!!))
            tv_location_time.text = "定位时间:${carState.gpsTime}"
        }

        // The buttons mirror the state as applied. Whether a position was present does not affect
        // them.
        btn_lock.isSelected = carState.isLock
        btn_unlock.isSelected = !carState.isLock
        btn_tailbox.isSelected = carState.isTailbox

    }

    private fun updateMyLocation(location: LatLng) {
        if (myLocationMarker == null) {
            val bdIcon = BitmapDescriptorFactory.fromResource(com.rennefen.digitalcarkey.kte.R.drawable.icon_my_location)
            val options = MarkerOptions().position(location).perspective(true).icon(bdIcon)
            // As with the car marker, creation is posted and myLocationMarker is assigned later on
            // the main looper.
            handler?.post { myLocationMarker = baiduMap?.addOverlay(options) as Marker? }
        } else {
            myLocationMarker?.position = location
            myLocationMarker?.setPerspective(true)
        }
        myLocation = location
        centerOnMyLocation()
    }
    
    @SuppressLint("MissingPermission")
    private fun vibrate() {
        ContextCompat.getSystemService(this, Vibrator::class.java)?.vibrate(200)
    }

    /**
     * Queues the current converted position, or nothing if there is none yet. It then drains, so
     * the point is drawn after any points already waiting.
     */
    private fun queuePoint(carState: CarStateBean) {
        currentLatLng?.let {
            pendingPoints.add(CarPointBean(carState.isOnline, carState.direct, it))
        }
        drainPendingPoints()
    }

}
