/*
 * Shows the current car's position and the user's own position on a Google map, and keeps the car
 * position polled while the tab is visible. initView requests the map asynchronously and wires the
 * buttons; onMapReady then stores the map, turns on the my-location layer and starts a
 * LocationHelper whose fixes move the user marker. Showing the tab requests the car's GPS state
 * through the view model, and every gpsState result re-arms a 6-second refresh on the main-looper
 * handler. Each result also updates the car marker and address while the tab is shown. The camera
 * follows the car only when the map has not been moved in the last 20 seconds, and hiding the tab
 * or destroying the view cancels the pending refresh.
 */
package com.rennefen.digitalcarkey.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import androidx.core.content.ContextCompat
import com.rennefen.digitalcarkey.app.network.api.result.ApiResult
import app.service.FloatParser
import app.service.LocationHelper
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.rennefen.digitalcarkey.app.base.BaseFragment
import com.rennefen.digitalcarkey.app.getAppViewModel
import com.rennefen.digitalcarkey.data.model.bean.CarPointBean
import com.rennefen.digitalcarkey.data.model.bean.CarStateBean
import com.rennefen.digitalcarkey.databinding.FragmentCarLocationEnBinding
import com.rennefen.digitalcarkey.kte.R
import com.rennefen.digitalcarkey.ui.activity.DriverRecordActivity
import com.rennefen.digitalcarkey.ui.activity.RailListActivity
import com.rennefen.digitalcarkey.viewmodel.request.RequestGpsVM
import kotlinx.android.synthetic.main.fragment_car_location_en.*

/**
 * 全球版 GPS/地图管理 - 兼容SDK谷歌地图
 */
class LocationFragmentEn : BaseFragment<RequestGpsVM, FragmentCarLocationEnBinding>(), OnMapReadyCallback, GoogleMap.OnMyLocationButtonClickListener, GoogleMap.OnMyLocationClickListener, GoogleMap.OnCameraMoveListener {

    // Last car state built by showCarState, reused by locateCar to recenter without a new request.
    private var carPoint: CarPointBean? = null

    // Set from every successful state with coordinates, even while hidden; it is the find-car
    // navigation target.
    private var carLatLng: LatLng? = null
    // Last position given to either marker; the refresh button does nothing while it is null.
    private var lastLatLng: LatLng? = null
    private var googleMap: GoogleMap? = null
    private var carMarker: Marker? = null
    private var myLocationMarker: Marker? = null
    // Time in milliseconds of the last camera move, compared in updateCarMarker to hold off
    // auto-follow for 20 seconds.
    private var lastCameraMoveTime = 0L
    // While true, each user fix moves the camera at zoom 18; otherwise the current zoom is kept.
    private var useZoom = true
    // Makes only the first car recentering zoom to 14; later ones keep the current zoom.
    private var initialZoom = true
    // Mirrors tab visibility from onTabShown and gates both the polling tick and the car-state UI.
    private var shown = false
    private var handler: Handler? = null
    private var locationHelper: LocationHelper? = null

    override fun initView(savedInstanceState: Bundle?) {
        // The safe cast leaves googleMap null if the view is not a SupportMapFragment, and then
        // every map call below does nothing.
        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as? SupportMapFragment
        mapFragment?.getMapAsync(this)
        // Bound to the main looper so refreshRunnable runs on the UI thread and may touch views.
        handler = LocationMessageHandler(Looper.getMainLooper())

        // 设置点击监听器
        rl_no_location.setOnClickListener(this::onNoLocationClick)
        btn_driver_record.setOnClickListener(this::onDriverRecordClick)
        iv_type_user.setOnClickListener(this::onUserTypeClick)
        btn_find_car.setOnClickListener(this::onFindCarClick)
        iv_type_car.setOnClickListener(this::onCarTypeClick)
        iv_refresh.setOnClickListener(this::onRefreshClick)
        iv_room_out.setOnClickListener(this::onZoomOutClick)
        iv_room_in.setOnClickListener(this::onZoomInClick)
        iv_rail.setOnClickListener(this::onRailClick)
    }

    // 处理GPS位置结果
    private fun handleLocationResult(location: Location?, error: Exception?) {
        // The error is ignored, and a null location leaves the user marker where it was.
        location?.let {
            updateMyLocationMarker(LatLng(it.latitude, it.longitude))
        }
    }

    // 开始定位更新
    private fun startLocationUpdates() {
        locationHelper?.requestLocation()
    }

    // 启用 "My Location" 图层
    @SuppressLint("MissingPermission")
    private fun enableMyLocation() {
        val context = activity ?: return
        // Either fine or coarse permission is enough; with neither, the layer stays off without
        // any prompt.
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED) {
            return
        }
        googleMap?.isMyLocationEnabled = true
    }

    private fun updateMyLocationMarker(latLng: LatLng) {
        // Stored before the map check, so a fix still counts for the refresh button even without a
        // map.
        lastLatLng = latLng
        googleMap?.let { map ->
            if (myLocationMarker == null) {
                val icon = BitmapDescriptorFactory.fromResource(R.drawable.icon_my_location)
                val markerOptions = MarkerOptions().position(latLng).icon(icon)
                myLocationMarker = map.addMarker(markerOptions)
            } else {
                myLocationMarker?.position = latLng
            }

            if (useZoom) {
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18f))
            } else {
                map.moveCamera(CameraUpdateFactory.newLatLng(latLng))
            }
        }
    }

    // LocationHelper needs the map, so it is created only here; startLocationUpdates before this
    // point is a no-op because locationHelper is still null.
    override fun onMapReady(googleMap: GoogleMap) {
        LogUtils.e("onMapReady>>>>>")
        this.googleMap = googleMap
        googleMap.setOnMyLocationButtonClickListener(this)
        googleMap.setOnMyLocationClickListener(this)
        googleMap.setOnCameraMoveListener(this)
        enableMyLocation()
        addLoadingObserve(mViewModel)
        activity?.let {
            locationHelper = LocationHelper(it, googleMap)
            locationHelper?.setListener { location, error ->
                handleLocationResult(location, error)
            }
            startLocationUpdates()
        }
    }

    override fun onTabShown(show: Boolean, message: String) {
        shown = show
        LogUtils.e("Location51Fragment: show:${show}")
        if (show) {
            getAppViewModel().currentCar.value?.let {
                tv_plate.text = it.plateNo
                // The geofence button is shown only when isAuthorizeCar is 0.
                iv_rail.visibility = if (it.isAuthorizeCar == 0) View.VISIBLE else View.GONE
            }
            // The no-location overlay covers the map when the car has no GPS unit.
            rl_no_location.visibility = if (getAppViewModel().currentCar.value?.gps == null) View.VISIBLE else View.GONE
            getAppViewModel().currentCar.value?.let {
                // An expired service shows the hint and returns before any request, so no polling
                // loop starts.
                if (checkServiceExpired(false, it)) {
                    tv_hint.text = hintMessage
                    rl_no_location.visibility = View.VISIBLE
                    return
                }
                requestCarLocation()
                enableMyLocation()
            }
        } else {
            // An in-flight request can still answer and re-arm the timer, but periodicRefresh does
            // nothing while hidden, so the chain stops there.
            handler?.removeCallbacks(refreshRunnable)
        }
    }

    private fun zoomCamera(zoomOut: Boolean) {
        if (zoomOut) {
            googleMap?.moveCamera(CameraUpdateFactory.zoomOut())
        } else {
            googleMap?.moveCamera(CameraUpdateFactory.zoomIn())
        }
    }

    override fun onMyLocationButtonClick(): Boolean {
        // Returning false lets the map apply its default behaviour of centring on the user's
        // location.
        return false
    }

    override fun onMyLocationClick(location: Location) {}

    override fun onCameraMove() {
        lastCameraMoveTime = System.currentTimeMillis()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Passing null clears every pending runnable and message, so no refresh reaches a
        // destroyed view.
        handler?.removeCallbacksAndMessages(null)
        locationHelper?.release()
    }

    override fun layoutId(): Int = R.layout.fragment_car_location_en

    private val refreshRunnable = Runnable { periodicRefresh() }

    // While hidden the tick makes no request; no new result arrives to call scheduleRefresh, so
    // polling stops.
    private fun periodicRefresh() {
        if (shown) {
            requestCarLocation()
        }
    }

    private fun requestCarLocation() {
        // A car without GPS is never requested, so no result arrives and no polling loop starts.
        if (isDetached) return
        getAppViewModel().currentCar.value?.apply {
            if (this.gps != null) {
                mViewModel.requestGpsState(carId, false)
            }
        }
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.gpsState.observe(this) {
            handleCarState(it)
        }
        mViewModel.refreshResult.observe(this) {
            handleRefreshResult(it)
        }
    }

    private fun handleCarState(result: ApiResult<CarStateBean?>) {
        // Re-armed before checking success, so a failed request still gets retried 6 seconds
        // later.
        scheduleRefresh()
        if (result.isSuccess) {
            result.data?.let {
                if (it.lat.isNotEmpty()) {
                    carLatLng = LatLng(it.lat.toDouble(), it.lng.toDouble())
                }
                if (shown) showCarState(it)
            }
        }
    }

    private fun handleRefreshResult(result: ApiResult<Any?>) {
        if (result.isSuccess) {
            ToastUtils.showShort(getString(R.string.hint_refresh_location))
        } else {
            // A 401 response shows no toast; any other failure shows the server message.
            if (result.errCode != 401) {
                ToastUtils.showShort(result.errorMsg)
            }
        }
    }

    private fun scheduleRefresh() {
        // Removing first keeps at most one pending refresh, whatever the number of results.
        handler?.removeCallbacks(refreshRunnable)
        handler?.postDelayed(refreshRunnable, 6000L)
    }

    private fun showCarState(it: CarStateBean) {
        if (isDetached) return
        // tv_located and tip_gps are exclusive: a located car shows one and hides the other.
        tv_located.visibility = if (it.isLocate) View.VISIBLE else View.GONE
        tip_gps.visibility = if (it.isLocate) View.GONE else View.VISIBLE
        if (it.lat.isNotEmpty()) {
            val latLng = LatLng(it.lat.toDouble(), it.lng.toDouble())
            // Wraps the same coordinates in the Baidu LatLng type that CarPointBean takes; no
            // datum conversion happens here.
            val bdp = com.baidu.mapapi.model.LatLng(latLng.latitude, latLng.longitude)
            carPoint = CarPointBean(it.isOnline, it.direct, bdp)
            updateCarMarker(carPoint!!)
            activity?.let { context ->
                val address = LocationHelper.getAddress(
                    context,
                    latLng.latitude,
                    latLng.longitude
                )
                // An empty geocoder result keeps the previous address text instead of blanking it.
                if (address.isNotEmpty()) {
                    tv_location.text = address
                }
            }
            tv_location_time.text = "Positioning time:${it.gpsTime}"
        }
    }

    private fun updateCarMarker(carPoint: CarPointBean) {
        if (!isAdded || googleMap == null) return
        // The icon tells online from offline and is swapped on every update, because the state can
        // change between polls.
        val carIcon = if (carPoint.onLine) {
            R.drawable.car_locate_true
        } else {
            R.drawable.car_locate_false
        }
        val bitmapDescriptor = BitmapDescriptorFactory.fromResource(carIcon)
        val latLng = LatLng(carPoint.latLng.latitude, carPoint.latLng.longitude)
        if (carMarker == null) {
            val markerOptions = MarkerOptions()
                .position(latLng)
                .rotation(360 - FloatParser.parseFloatOrDefault(carPoint.direct))
                .icon(bitmapDescriptor)
            carMarker = googleMap!!.addMarker(markerOptions)
        } else {
            carMarker?.apply {
                setIcon(bitmapDescriptor)
                position = latLng
                rotation = 360 - FloatParser.parseFloatOrDefault(carPoint.direct)
            }
        }
        lastLatLng = LatLng(carPoint.latLng.latitude, carPoint.latLng.longitude)
        // If the map was moved within the last 20000 ms, the marker updates but the camera stays;
        // for example, a move 5 s ago skips recentering.
        if (System.currentTimeMillis() - lastCameraMoveTime < 20000) return
        if (initialZoom) {
            initialZoom = false
            googleMap?.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    latLng,
                    14f
                )
            )
        } else {
            googleMap?.moveCamera(CameraUpdateFactory.newLatLng(latLng))
        }
    }

    // ==================== 事件处理方法 ====================
    private fun onNoLocationClick(view: View) {
    }

    private fun onDriverRecordClick(view: View) {
        // Opens the driving record only when a car is selected.
        if (getAppViewModel().currentCar.value != null) {
            ActivityUtils.startActivity(DriverRecordActivity::class.java)
        }
    }

    private fun onUserTypeClick(view: View) {
        startLocationUpdates()
    }

    private fun onFindCarClick(view: View) {
        // Does nothing until a state with coordinates has arrived.
        carLatLng?.let { LocationHelper.navigateTo(it) }
    }

    private fun onCarTypeClick(view: View) {
        locateCar()
    }

    private fun onRefreshClick(view: View) {
        getAppViewModel().currentCar.value?.apply {
            // Needs both a GPS unit and some known position before it asks the server to refresh.
            if (this.gps != null && lastLatLng != null) {
                mViewModel.refreshGps(this.carId, true)
            }
        }
    }

    private fun onZoomOutClick(view: View) {
        zoomCamera(true)
    }

    private fun onZoomInClick(view: View) {
        zoomCamera(false)
    }

    private fun onRailClick(view: View) {
        RailListActivity.Starter.start()
    }

    // 定位车辆
    private fun locateCar() {
        if (carPoint == null) return
        // Clearing the move time makes the 20-second check in updateCarMarker pass, so the camera
        // jumps to the car.
        lastCameraMoveTime = 0L
        updateCarMarker(carPoint!!)
    }

    // 内部类用于Handler
    class LocationMessageHandler(looper: Looper) : Handler(looper) {
        /**
         * Handles no messages; the handler is only used to post and cancel refreshRunnable.
         */
        override fun handleMessage(msg: Message) {}
    }
}
