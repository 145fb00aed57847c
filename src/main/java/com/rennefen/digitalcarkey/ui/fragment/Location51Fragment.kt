/*
 * Shows the current car's GPS position on a Baidu map and keeps it fresh by polling while the tab
 * is visible. onTabShown resets the map when the car changes, shows the no-GPS or service-expired
 * hint, and starts the loop through requestCarLocation. Each gpsState reply then schedules the
 * next request 6 s later, so the cycle runs request, reply, wait. Positions are converted from
 * WGS-84 to BD-09 before they place the single car marker, and hiding the tab or destroying the
 * view cancels the pending request.
 */
package com.rennefen.digitalcarkey.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import app.service.CoordinateTransform
import app.service.FloatParser
import app.service.MapNavigator
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.model.LatLng
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.rennefen.digitalcarkey.app.base.BaseFragment
import com.rennefen.digitalcarkey.app.getAppViewModel
import com.rennefen.digitalcarkey.data.model.bean.CarStateBean
import com.rennefen.digitalcarkey.databinding.FragmentLocation51Binding
import com.rennefen.digitalcarkey.kte.R
import com.rennefen.digitalcarkey.ui.activity.DriverRecordActivity
import com.rennefen.digitalcarkey.ui.activity.RailListActivity
import com.rennefen.digitalcarkey.viewmodel.request.RequestGpsVM
import kotlinx.android.synthetic.main.fragment_location51.*

/**
 * 国内版 GPS/地图 - 百度地图
 */
class Location51Fragment : BaseFragment<RequestGpsVM, FragmentLocation51Binding>() {

    private var baiduMap: BaiduMap? = null
    private var carMarker: Marker? = null
    private var carId: String? = null
    // True while the tab is visible; it gates both the request and the rescheduling, so polling
    // stops once the tab is hidden.
    private var shown = false
    private val handler = Handler(Looper.getMainLooper())
    // A single runnable instance, so removeCallbacks can cancel the pending poll by identity.
    private val refreshRunnable = Runnable { requestCarLocation() }

    override fun layoutId(): Int = R.layout.fragment_location51

    override fun initView(savedInstanceState: Bundle?) {
        baiduMap = mapView.map
        mapView.showZoomControls(false)
        iv_refresh.setOnClickListener {
            // Manual refresh runs only for cars whose gps is set, and its outcome arrives on
            // refreshResult.
            getAppViewModel().currentCar.value?.let { if (it.gps != null) mViewModel.refreshGps(it.carId, true) }
        }
        btn_find_car.setOnClickListener {
            val car = getAppViewModel().currentCar.value
            // Does nothing until a reply has placed the marker, then passes the marker's BD-09
            // position as strings.
            carMarker?.position?.let { MapNavigator.openBaiduMarker(getString(R.string.app_name), car?.plateNo, "${it.latitude}", "${it.longitude}") }
        }
        btn_driver_record.setOnClickListener {
            if (getAppViewModel().currentCar.value != null) ActivityUtils.startActivity(DriverRecordActivity::class.java)
        }
        iv_rail.setOnClickListener { RailListActivity.Starter.start() }
    }

    override fun onTabShown(show: Boolean, desc: String) {
        shown = show
        if (!shown) {
            handler.removeCallbacks(refreshRunnable)
            return
        }
        val car = getAppViewModel().currentCar.value
        toolbar.title = car?.plateNo ?: ""
        // Switching cars drops the old car's marker and fix time, so they never appear under the
        // new plate.
        if (car?.carId != carId) {
            carId = car?.carId
            baiduMap?.clear()
            carMarker = null
            tv_location.text = ""
        }
        iv_rail.visibility = if (car?.isAuthorizeCar == 0) View.VISIBLE else View.GONE
        tv_hint.setText(R.string.hint_no_gps)
        tv_hint.visibility = if (car?.gps == null) View.VISIBLE else View.GONE
        // With no car selected, the poll never starts.
        if (car == null) return
        if (checkServiceExpired(false, car)) {
            tv_hint.text = hintMessage
            tv_hint.visibility = View.VISIBLE
            return
        }
        requestCarLocation()
    }

    private fun requestCarLocation() {
        // Cancelling first stops a scheduled poll from running alongside this one.
        handler.removeCallbacks(refreshRunnable)
        val car = getAppViewModel().currentCar.value ?: return
        if (shown && car.gps != null) mViewModel.requestGpsState(car.carId, false)
    }

    override fun createObserver() {
        mViewModel.gpsState.observe(viewLifecycleOwner) {
            // Scheduled on every reply, failed or not, so an error does not end the polling.
            if (shown) handler.postDelayed(refreshRunnable, 6000L)
            if (it.isSuccess) it.data?.let { state -> showCarState(state) }
        }
        mViewModel.refreshResult.observe(viewLifecycleOwner) {
            if (it.isSuccess) ToastUtils.showShort(getString(R.string.hint_refresh_location))
            else if (it.errCode != 401) ToastUtils.showShort(it.errorMsg)
        }
    }

    private fun showCarState(it: CarStateBean) {
        // A state without a latitude leaves the marker and the time unchanged.
        if (it.lat.isEmpty()) return
        val bd = CoordinateTransform.wgs84ToBd09(it.lat.toDouble(), it.lng.toDouble())
        val latLng = LatLng(bd[0], bd[1])
        val icon = BitmapDescriptorFactory.fromResource(if (it.isOnline) R.drawable.car_locate_true else R.drawable.car_locate_false)
        // The heading is mirrored: direct 90 gives a rotation of 270.
        val rotate = 360 - FloatParser.parseFloatOrDefault(it.direct)
        if (carMarker == null) {
            carMarker = baiduMap?.addOverlay(MarkerOptions().position(latLng).rotate(rotate).icon(icon)) as Marker?
        } else {
            carMarker?.setIcon(icon)
            carMarker?.position = latLng
            carMarker?.rotate = rotate
        }
        baiduMap?.setMapStatus(MapStatusUpdateFactory.newLatLng(latLng))
        tv_location.text = "定位时间:${it.gpsTime}"
    }

    override fun onDestroyView() {
        // Clearing every callback keeps the runnable from firing after the view is gone.
        handler.removeCallbacksAndMessages(null)
        mapView?.onDestroy()
        super.onDestroyView()
    }
}
