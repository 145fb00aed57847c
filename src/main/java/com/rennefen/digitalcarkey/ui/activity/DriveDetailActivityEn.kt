/*
 * Shows one recorded drive on a Google map and can replay it point by point. The activity reads a
 * DriveRecordBean from its intent, waits for the map, then asks RequestGpsVM for the track; the
 * observer hands the points to drawTrack, which sets zoom and centre from the track's bounds, then
 * adds start and end markers and a polyline. Replay runs on a main-looper Handler: each MSG_PLAY
 * moves the car marker one point and schedules the next step 100 ms later, and MSG_STOP halts it.
 */
package com.rennefen.digitalcarkey.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message

import app.service.GeoDistance
import app.service.CoordinateTransform.getCompassDirection
import velveza.app.core.ext.initClose

import com.blankj.utilcode.util.ActivityUtils
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Dot
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PatternItem
import com.google.android.gms.maps.model.PolylineOptions
import com.rennefen.digitalcarkey.kte.R
import com.rennefen.digitalcarkey.app.AppConfig
import com.rennefen.digitalcarkey.app.appViewModel
import com.rennefen.digitalcarkey.app.base.BaseActivity
import com.rennefen.digitalcarkey.app.ext.showMessage
import com.rennefen.digitalcarkey.data.model.bean.DriveRecordBean
import com.rennefen.digitalcarkey.data.model.bean.TrackListBean
import com.rennefen.digitalcarkey.databinding.ActivityDriveDetailEnBinding
import com.rennefen.digitalcarkey.viewmodel.request.RequestGpsVM
import kotlinx.android.synthetic.main.activity_drive_detail_en.*

class DriveDetailActivityEn : BaseActivity<RequestGpsVM, ActivityDriveDetailEnBinding>(), OnMapReadyCallback {

    override fun layoutId(): Int = R.layout.activity_drive_detail_en
    private var googleMap: GoogleMap? = null

    // Created on the first replay step and then only moved and rotated; drawTrack sets it back to
    // null because map.clear() removes it from the map.
    private var carMarker: Marker? = null
    private val replayPoints = mutableListOf<TrackListBean>()  //回放的点
    // The list last passed to drawTrack; resetReplay copies it into replayPoints.
    private var trackPoints: List<TrackListBean> = arrayListOf()

    private val MSG_PLAY = 1
    private val MSG_STOP = 2
    // Index of the next point to show; a stop keeps it, so pressing play again resumes from there.
    private var replayIndex = 0
    private var replaying = false

    private var handler: Handler? = null

    private var driveRecord: DriveRecordBean? = null

    // Refills replayPoints only when the track has more than one point, so with 0 or 1 point the
    // list stays empty and stepReplay stops at once.
    private fun resetReplay() {
        googleMap?.moveCamera(CameraUpdateFactory.zoomTo(14F))
        replayPoints.clear()
        if (trackPoints.size > 1) {
            replayPoints.addAll(trackPoints)
            progress_bar.max = trackPoints.size
        }
        progress_bar.progress = 0
    }

    // One replay tick. With n points the marker visits all n, and tick n+1 finds replayIndex == n,
    // rewinds to 0 and sends MSG_STOP.
    private fun stepReplay() {
        if (replayPoints.isEmpty()) {
            resetReplay()
        }
        // An empty list also gives replayIndex >= size (0 >= 0), so the index and progress bar are
        // always rewound here.
        if (replayPoints.size == 0 || replayIndex >= replayPoints.size) {
            if (replayIndex >= replayPoints.size) {
                replayIndex = 0
                progress_bar.progress = 0
            }
            handler?.sendEmptyMessage(MSG_STOP)
            return
        }
        val bean = replayPoints[replayIndex]
        updateCarMarker(bean)
        replayIndex++
        progress_bar.progress = replayIndex
        // The next step is queued as a message, so a later MSG_STOP can cancel it, because the
        // handler clears pending messages first.
        handler?.sendEmptyMessageDelayed(MSG_PLAY, 100)
    }

    // Uses the bound fields, so it must run after computeZoom has filled them through
    // computeBounds.
    private fun moveCameraToCenter() {
        googleMap?.run {
            val lat = (maxLatitude + minLatitude) / 2
            val lng = (maxLongitude + minLongitude) / 2
            moveCamera(CameraUpdateFactory.newLatLng(LatLng(lat, lng)))
        }
    }

    private fun updateCarMarker(bean: TrackListBean) {
        googleMap?.let { map ->
            val angle = bean.direct.toFloat()
            val center = LatLng(bean.lat, bean.lng)

            val bitmap = BitmapDescriptorFactory.fromResource(R.drawable.car_locate_true)

            if (carMarker == null) {
                carMarker = map.addMarker(
                    MarkerOptions()
                        .position(center)
                        .rotation(angle)
                        .icon(bitmap)
                )
            } else {
                carMarker?.position = center
                carMarker?.rotation = angle
            }
        }

        // Builds the caption from GPS time, a compass direction derived from the heading, and
        // speed.
        val desc1 = " ${getString(R.string.speed)}:${bean.speed}km/h"
        val desc =
            "${getString(R.string.gps_time)}:${bean.gpsTime} ${getString(R.string.direction)}:${
                getCompassDirection(bean.direct)
            }$desc1"
        tv_desc.text = desc
    }


    // An empty result shows an alert whose button closes the screen; the empty check also
    // guarantees addEndMarkers a first and last point.
    private fun drawTrack(trackList: List<TrackListBean>) {
        if (trackList.isEmpty()) {
            showMessage(getString(R.string.hint_empty_driver), getString(R.string.alert), positiveAction = { finish() })
            return
        }
        googleMap?.let { map ->
            map.clear()
            carMarker = null

            trackPoints = trackList
            // Zoom and centre are computed from the convertGps points, while markers and the
            // polyline use the raw lat and lng.
            val latList = trackList.map { it.convertGps() }
            val latList2 =trackList.map {    LatLng(it.lat, it.lng) }

            val distance =  computeZoom(latList)
            map.moveCamera(CameraUpdateFactory.zoomTo(distance.toFloat()))
            moveCameraToCenter()
            addEndMarkers(latList2)
            drawPolyline(latList2)
        }
    }

    // Draws one 15-pixel green line through all points in track order.
    private fun drawPolyline(coordinateList: List<LatLng>) {
        googleMap?.let { map ->
            val customTexture: com.google.android.gms.maps.model.BitmapDescriptor =
                com.google.android.gms.maps.model.BitmapDescriptorFactory.fromAsset("wl_allow.png")
            val customTextureList: MutableList<com.google.android.gms.maps.model.BitmapDescriptor?> = ArrayList()
            customTextureList.add(customTexture)
            val pattern: List<PatternItem> = listOf(Dot(), Gap(20F), Dash(30F), Gap(20F))

        val polylineOptions = PolylineOptions()
            .width(15F)
            .addAll(coordinateList)
            .color(Color.GREEN)
            map.addPolyline(polylineOptions)
        }
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.gpsTrackList.observe(this) {
            if (it.isSuccess) {
                // The data is asserted non-null on success; a null list would throw here.
                drawTrack(it.data!!)
            } else {
                showMessage(it.errorMsg)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        driveRecord = intent.getSerializableExtra(AppConfig.intentKey) as DriveRecordBean?
        val mapFragment = supportFragmentManager.findFragmentById(R.id.map)
        if( mapFragment is SupportMapFragment) {
            mapFragment.getMapAsync(this)
        }


        addLoadingObserve(mViewModel)

        var title = getString(com.rennefen.digitalcarkey.kte.R.string.drive_route)
        val info = appViewModel.currentCar.value
        if (info != null) {
            title = info.plateNo + title
        }
        toolbar.initClose(
            title,
            onBack = {
                finish()
            }
        )
        // Every message first clears all pending messages, so a STOP cancels the queued PLAY step,
        // and repeated PLAY clicks never run two replay chains at once.
        handler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                removeCallbacksAndMessages(null)
                when (msg.what) {
                    MSG_PLAY -> {
                        replaying = true
                        tv_start.setImageResource(R.drawable.play_stop)
                        stepReplay()
                    }

                    MSG_STOP -> {
                        replaying = false
                        tv_start.setImageResource(R.drawable.play_start)
                    }
                }
            }
        }
        tv_start.setOnClickListener {
            // The button toggles on the replaying flag, which only the handler sets.
            handler?.sendEmptyMessage(if (replaying) MSG_STOP else MSG_PLAY)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Drops any queued replay step so none runs after the activity is gone.
        handler?.removeCallbacksAndMessages(null)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        // The track is requested only once the map exists, so drawTrack always has a map to draw
        // on.
        requestTrack()
    }

    private fun addEndMarkers(latList: List<LatLng>) {
        googleMap?.let { map ->
            val start = latList[0]
            val end = latList[latList.size - 1]

            val bitmapStart = BitmapDescriptorFactory.fromResource(R.drawable.car_travel_start)
            val bitmapEnd = BitmapDescriptorFactory.fromResource(R.drawable.car_travel_end)

            val startMarker = MarkerOptions()
                .position(start)
                .icon(bitmapStart)
                .zIndex(4f)

            val endMarker = MarkerOptions()
                .position(end)
                .icon(bitmapEnd)
                .zIndex(4f)

            map.addMarker(startMarker)
            map.addMarker(endMarker)
        }
    }


    private fun requestTrack() {
        // Does nothing when the intent carried no record.
        driveRecord?.run {
            mViewModel.requestGpsTrackList(_carId, beginTime, endTime)
        }
    }

    // Picks the first threshold larger than the bounds' diagonal distance times 1000 and returns
    // 20 minus its index. Example: if calculateDistance returns 1.5, then 1500 first falls below
    // 2000 at index 6, so the zoom is 14; values of 5000000 or more fall through to 10.
    private fun computeZoom(pList: List<com.baidu.mapapi.model.LatLng>): Int {
        computeBounds(pList)
        val distance =  GeoDistance.calculateDistance(
            maxLatitude,
            maxLongitude,
            minLatitude,
            minLongitude
        )
        val array = intArrayOf(
            20, 50, 100, 200,
            500, 1000, 2000, 3000,
            5000, 10000, 20000, 50000,
            100000, 200000, 500000, 1000000,
            2000000, 3000000, 5000000
        )
        for (i in 0 until 19) {
            if (array[i] - distance * 1000 > 0) {
                val zoom = 20 - i
                return zoom
            }
        }
        return 10
    }

    // Bounds written by computeBounds and read by computeZoom and moveCameraToCenter; they start
    // at 0.0.
    private var maxLatitude: Double = .0
    private var maxLongitude: Double = .0

    private var minLatitude: Double = .0
    private var minLongitude: Double = .0

    // Seeds the bounds with the first point, then widens them over every point; a null or empty
    // list leaves the previous values untouched.
    private fun computeBounds(list: List<com.baidu.mapapi.model.LatLng>?) {
        if (!list.isNullOrEmpty() && list.size > 0) {
            val point0 = list[0]
            maxLatitude = point0.latitude
            minLatitude = maxLatitude
            maxLongitude = point0.longitude
            minLongitude = maxLongitude

            for (point in list) {
                val lat = point.latitude
                val lng = point.longitude
                if (lat > maxLatitude) {
                    maxLatitude = lat
                }
                if (lat < minLatitude) {
                    minLatitude = lat
                }
                if (lng > maxLongitude) {
                    maxLongitude = lng
                }
                if (lng < minLongitude) {
                    minLongitude = lng
                }
            }
        }
    }

    companion object Launcher {
        fun start(data: DriveRecordBean) {
            // Uses the top activity as the context; when there is none, nothing is started.
            ActivityUtils.getTopActivity()?.let { topActivity ->
                val intent = Intent(topActivity, DriveDetailActivityEn::class.java)
                intent.putExtra(AppConfig.intentKey, data)
                ActivityUtils.startActivity(intent)
            }
        }
    }
}
