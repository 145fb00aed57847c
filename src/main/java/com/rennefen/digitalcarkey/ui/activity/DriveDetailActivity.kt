/*
 * Shows one recorded drive on a Baidu map and can replay it with a moving car marker. start() puts
 * the DriveRecordBean in the intent, and initView reads it back. loadTrack asks RequestGpsVM for
 * the GPS points, and the observer passes a successful list to showDrivePath. That method converts
 * the points to BD09, collapses repeated fixes, fits zoom and centre, and draws the markers and
 * dashed line. The play button posts messages to a main-thread handler. Each msgPlay runs
 * replayStep, which builds interpolated points on first use and moves the marker every 100 ms. At
 * the end, replayStep resets the index and posts msgStop.
 */
package com.rennefen.digitalcarkey.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.Toolbar
import app.service.CoordinateTransform
import app.service.GeoDistance
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil
import com.blankj.utilcode.util.ActivityUtils
import com.rennefen.digitalcarkey.R
import com.rennefen.digitalcarkey.app.AppConfig
import com.rennefen.digitalcarkey.app.appViewModel
import com.rennefen.digitalcarkey.app.base.BaseActivity
import com.rennefen.digitalcarkey.app.ext.showMessage
import com.rennefen.digitalcarkey.data.model.bean.DriveRecordBean
import com.rennefen.digitalcarkey.data.model.bean.TrackListBean
import com.rennefen.digitalcarkey.databinding.ActivityDriveDetailBinding
import com.rennefen.digitalcarkey.viewmodel.request.RequestGpsVM
import velveza.app.core.ext.ToolbarHelper
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import kotlin.math.atan2

class DriveDetailActivity : BaseActivity<BaseViewModel, ActivityDriveDetailBinding>() {
    companion object Launcher {
        /**
         * Needs a foreground activity from ActivityUtils; if there is none, nothing is started.
         */
        fun start(data: DriveRecordBean) {
            ActivityUtils.getTopActivity()?.let {
                val intent = Intent(it, DriveDetailActivity::class.java)
                intent.putExtra(AppConfig.intentKey, data)
                ActivityUtils.startActivity(intent)
            }
        }
    }


    private val viewModel by viewModels<RequestGpsVM>()
    private var record: DriveRecordBean? = null

    private var baiduMap: BaiduMap? = null
    private var marker: Marker? = null
    private var playing = false
    private var handler: Handler? = null
    /**
     * Position in allReplayPoints of the next point to show. It survives stop and play, so replay
     * resumes where it paused, and is set back to 0 only after the last point.
     */
    private var replayIndex = 0

    /**
     * Bounding box of the drawn path, written by computeBounds through calcZoomLevel and read by
     * moveToCenter; all four stay 0.0 until a path is drawn.
     */
    private var maxLat = 0.0
    private var maxLng = 0.0
    private var minLat = 0.0
    private var minLng = 0.0

    /**
     * Message codes for the handler: msgPlay advances one replay step and msgStop ends playback.
     */
    private val msgPlay = 1
    private val msgStop = 2
    /**
     * Filled from track on the first play and reused afterwards; holds only interpolated points,
     * not the raw fixes.
     */
    private val allReplayPoints = ArrayList<TrackListBean>()
    /**
     * Raw points exactly as received, with repeats kept; replay interpolates from this list, not
     * from the de-duplicated drawing list.
     */
    private var track = listOf<TrackListBean>()


    override fun createObserver() {
        super.createObserver()
        viewModel.gpsTrackList.observe(this) {
            if (it.isSuccess()) {
                // A successful result draws the path; a failed one only shows its error message
                // and draws nothing.
                showDrivePath(it.data!!)
            } else {
                showMessage(
                    this@DriveDetailActivity,
                    it.errorMsg
                )
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        addLoadingObserve(viewModel)

        var title = getString(com.rennefen.digitalcarkey.kte.R.string.drive_route)
        val carKey = appViewModel.currentCar.value
        if (carKey != null) {
            // With a current car set, its plate number is put before the route title.
            title = carKey.plateNo + title
        }
        ToolbarHelper.initClose(
            findViewById<Toolbar>(R.id.toolbar),
            title
        ) {
            finish()
        }

        handler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                // Clearing the queue first means a stop click cancels the delayed msgPlay queued
                // by replayStep. Repeated play clicks also cannot start two timers at once.
                removeCallbacksAndMessages(null)
                when (msg.what) {
                    msgPlay -> {
                        playing = true
                        findViewById<ImageView>(R.id.tv_start).setImageResource(
                            com.rennefen.digitalcarkey.kte.R.drawable.play_stop
                        )
                        // replayStep queues the next msgPlay itself, so play keeps looping until
                        // msgStop arrives.
                        replayStep()
                    }

                    msgStop -> {
                        playing = false
                        findViewById<ImageView>(R.id.tv_start).setImageResource(
                            com.rennefen.digitalcarkey.kte.R.drawable.play_start
                        )
                    }

                    else -> {}
                }
            }
        }
        // If no record came with the intent, this stays null and loadTrack makes no request.
        record = intent.getSerializableExtra(AppConfig.intentKey) as DriveRecordBean?

        baiduMap = findViewById<MapView>(R.id.map).map

        loadTrack()

        findViewById<ImageView>(R.id.tv_start).setOnClickListener {
            // The same button toggles: while playing it sends msgStop, otherwise msgPlay.
            handler?.sendEmptyMessage(if (playing) msgStop else msgPlay)
        }
    }

    /**
     * Draws one dashed polyline through the given points, using the wl_allow.png asset as its
     * texture and a width of 15.
     */
    private fun drawPolyline(latLngList: List<LatLng>) {
        val map = baiduMap ?: return

        val textureList = ArrayList<BitmapDescriptor>()
        val bitmapDescriptor = BitmapDescriptorFactory.fromAsset("wl_allow.png")
        textureList.add(bitmapDescriptor)

        // 创建一个PolylineOptions对象
        val option = PolylineOptions()
            .width(15) // 宽度
            .keepScale(false) //设置折线是否固定大小
            .customTexture(bitmapDescriptor) // 设置分段纹理（替代折线颜色）
            .dottedLine(true)
            .color(-0x55010000)
            .points(latLngList)

        map.addOverlay(option)

    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping queued messages stops replay from touching views after destroy. With baiduMap
        // null, the map helpers return early.
        handler?.removeCallbacksAndMessages(null)
        baiduMap = null

        findViewById<MapView>(R.id.map).onDestroy()

    }

    override fun onPause() {
        super.onPause()
        // The MapView gets the activity's pause and resume so the map follows the activity
        // lifecycle.
        findViewById<MapView>(R.id.map).onPause()
    }

    override fun onResume() {
        super.onResume()
        findViewById<MapView>(R.id.map).onResume()
    }

    /**
     * Expects a non-empty list; showDrivePath calls it only with two or more points. The first
     * point gets the start icon and the last gets the end icon, both at z-index 4.
     */
    private fun addStartEndMarkers(latLngList: List<LatLng>) {
        val map = baiduMap ?: return
        val startPoint = latLngList[0]
        val endPoint = latLngList[latLngList.size - 1]

        // 创建起点标注
        val startBitmapDescriptor =
            BitmapDescriptorFactory.fromResource(com.rennefen.digitalcarkey.kte.R.drawable.car_travel_start)
        val startMarker =
            MarkerOptions().position(startPoint).zIndex(4).icon(startBitmapDescriptor)

        // 创建终点标注
        val endBitmapDescriptor =
            BitmapDescriptorFactory.fromResource(com.rennefen.digitalcarkey.kte.R.drawable.car_travel_end)
        val endMarker = MarkerOptions().position(endPoint).zIndex(4).icon(endBitmapDescriptor)

        // 将起点和终点标注添加到地图上
        map.addOverlay(startMarker)

        map.addOverlay(endMarker)
    }

    // 加载历史轨迹
    private fun loadTrack() {
        record?.let {
            viewModel.requestGpsTrackList(
                it._carId, it.beginTime, it.endTime
            )
        }
    }


    // 绘制历史轨迹点
    private fun showDrivePath(list: List<TrackListBean>) {
        val map = baiduMap ?: return
        // clear() removes every overlay, including the car marker, so the reference is dropped and
        // updateCarMarker makes a new one.
        map.clear()
        marker = null
        track = list
        val listLag = ArrayList<LatLng>()
        var lastPoint: TrackListBean? = null
        for (point in list) {
            // A point is kept only when it differs from the last kept one. For example, fixes A,
            // A, B, B, A give the list A, B, A.
            if (lastPoint?.lng != point.lng || lastPoint?.lat != point.lat) {
                val location = CoordinateTransform.wgs84ToBd09(point.lat, point.lng)
                listLag.add(LatLng(location[0], location[1]))
                lastPoint = point
            }
        }

        // With one or zero distinct points there is no line to draw. A dialog shows instead, and
        // confirming it closes the screen.
        if (listLag.size <= 1) {
            showMessage(
                this@DriveDetailActivity,
                getString(com.rennefen.digitalcarkey.kte.R.string.hint_empty_driver),
                getString(com.rennefen.digitalcarkey.kte.R.string.alert),
                positiveAction = {
                    finish()
                }
            )
            return
        }
        // 设置地图显示视图
        val mapStatus = MapStatus.Builder().zoom(calcZoomLevel(listLag).toFloat()).build()
        map.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus))
        moveToCenter(map)

        addStartEndMarkers(listLag)

        drawPolyline(listLag)
    }


    /**
     * Zooms to 17 for following the car. It then interpolates each neighbouring pair of raw
     * points, so n fixes give n-1 segments.
     */
    private fun buildReplayPoints() {
        baiduMap?.setMapStatus(
            MapStatusUpdateFactory.newMapStatus(
                MapStatus.Builder().zoom(
                    17f

                ).build()
            )
        )

        allReplayPoints.clear()

        if (track.size > 1) {
            for (i in 0 until track.size - 1) {
                val startPoint = track[i]
                val endPoint = track[i + 1]
                allReplayPoints.addAll(interpolatePoints(startPoint, endPoint))
            }
            // The seek bar max is the raw point count. updateCarMarker scales it by the fraction
            // of replay points shown, e.g. 10 fixes means max 10.
            findViewById<AppCompatSeekBar>(R.id.progress_bar).max = track.size
        }
        findViewById<AppCompatSeekBar>(R.id.progress_bar).progress = 0

    }

    /**
     * Returns points along one segment, each carrying the segment heading and the start point's
     * gpsTime and speed. The end point is left out because the next segment starts there.
     */
    private fun interpolatePoints(
        startPoint: TrackListBean, endPoint: TrackListBean
    ): List<TrackListBean> {
        val start = startPoint.conver2BD09()
        val end = endPoint.conver2BD09()
        val startLat = start.latitude
        val startLng = start.longitude
        val endLat = end.latitude
        val endLng = end.longitude

        // This distance d also sets the step count: the loop below takes d unit steps of 1/d of
        // the way each.
        val distance = DistanceUtil.getDistance(start, end)

        // Calculate the angle in radians
        val angleRadians = atan2((startLng - endLng), (endLat - startLat))

        // Convert the angle to degrees
        var angleDegrees =
            (360 - Math.toDegrees(angleRadians)).toInt()

        val interpolatedPoints = mutableListOf<TrackListBean>()

        // Segments with d of 5 or less give no points at all, so replay jumps straight past them.
        if (distance > 5) {

            // Calculate the step size for latitude and longitude
            val latStep = Math.abs(startLat - endLat) / distance
            val lngStep = Math.abs(startLng - endLng) / distance

            var i = 0
            while (i < distance) {
                var lat = if (startLat < endLat) {
                    startLat + i * latStep
                } else if (startLat > endLat) {
                    startLat - i * latStep
                } else {
                    startLat
                }

                var lng = if (startLng < endLng) {
                    startLng + i * lngStep
                } else if (startLng > endLng) {
                    startLng - i * lngStep
                } else {
                    startLng
                }
                // Keeps every 15th step. With d = 40, steps 0, 15 and 30 are kept: the start, then
                // 15/40 and 30/40 of the way.
                if (i % 15 == 0) {
                    val record = TrackListBean()
                    record.direct = angleDegrees
                    record.gpsTime = startPoint.gpsTime
                    record.speed = startPoint.speed
                    record.p = LatLng(lat, lng)
                    interpolatedPoints.add(record)
                }
                i++
            }
        }

        return interpolatedPoints
    }


    /**
     * Makes the car marker once, then only moves and turns it. The rotation is 360 minus the
     * heading, so a heading of 360 gives 0 and 450 gives -90.
     */
    private fun updateCarMarker(record: TrackListBean) {
        val map = baiduMap ?: return
        val angle = (360 - record.direct).toFloat()
        val carMarker = marker
        if (carMarker == null) {
            // Create a marker at the calculated latitude and longitude
            val icon: BitmapDescriptor =
                BitmapDescriptorFactory.fromResource(com.rennefen.digitalcarkey.kte.R.drawable.car_locate_true)
            val options = MarkerOptions()
            options.position(record.p)
            options.rotate(angle)
            options.perspective(true)
            options.icon(icon)
            marker = map.addOverlay(options) as Marker
        } else {
            carMarker.position = record.p
            carMarker.rotate = angle
            carMarker.isPerspective = true
        }

        // targetScreen is the screen point of the map centre, so twice its x and y marks the far
        // edges. For example, a centre at (540, 960) gives a visible box of 0..1080 by 0..1920.
        val screenLocation1 = map.mapStatus.targetScreen
        val screenLocation = map.projection.toScreenLocation(record.p)
        // Check if the marker is out of the map view. if true, move the map to the marker position
        if (screenLocation.x < 0 || screenLocation.x > 2 * screenLocation1.x || screenLocation.y < 0 || screenLocation.y > 2 * screenLocation1.y) {
            val update = MapStatusUpdateFactory.newLatLng(record.p)
            map.animateMapStatus(update)
        }

        // replayIndex still points at the shown record here, since replayStep adds one afterwards.
        // Integer maths: max 10, 200 points, index 50 gives progress 2.
        findViewById<AppCompatSeekBar>(R.id.progress_bar).progress =
            findViewById<AppCompatSeekBar>(R.id.progress_bar).max * replayIndex / allReplayPoints.size

        val s =
            " " + getString(com.rennefen.digitalcarkey.kte.R.string.speed) + ":" + record.speed + "km/h"
        findViewById<TextView>(R.id.tv_desc).text =
            getString(com.rennefen.digitalcarkey.kte.R.string.gps_time) +
                    ":" + record.gpsTime +
                    " " + getString(com.rennefen.digitalcarkey.kte.R.string.direction) + ":" + CoordinateTransform.getCompassDirection(
                record.direct
            ) + s
    }

    /**
     * Centres on the midpoint of the bounding box from computeBounds, animated over 500 ms; the
     * zoom is left as it is.
     */
    private fun moveToCenter(baiduMap: BaiduMap) {
        // Calculate the central point of the given area
        val centerLat = (maxLat + minLat) / 2
        val centerLng = (maxLng + minLng) / 2
        val centerPoint = LatLng(centerLat, centerLng)

        // Move the map to the center point
        val update = MapStatusUpdateFactory.newLatLng(centerPoint)
        baiduMap.animateMapStatus(update, 500)


    }

    private fun replayStep() {
        // Builds the replay list on the first play and again whenever it is empty.
        if (allReplayPoints.isEmpty()) {
            buildReplayPoints()
        }
        // Stops when there is nothing to show or the end has passed. An empty list also meets
        // replayIndex >= size, so the index and progress are reset in both cases and the next play
        // starts from the beginning.
        if (allReplayPoints.size == 0 || replayIndex >= allReplayPoints.size) {
            if (replayIndex >= allReplayPoints.size) {
                replayIndex = 0
                findViewById<AppCompatSeekBar>(R.id.progress_bar).progress = 0
            }
            handler?.sendEmptyMessage(msgStop)
            return
        }
        val record = allReplayPoints[replayIndex]
        updateCarMarker(record)
        replayIndex++

        handler?.sendEmptyMessageDelayed(msgPlay, 100)
    }


    /**
     * Uses 1000 times the distance between the box corners and returns 24 - i for the first level
     * above it. For example, 300 first falls under 500 at i = 5, giving 19; 5 gives 24. Anything
     * at or above 2000000 gives 10.
     */
    private fun calcZoomLevel(list: List<LatLng>): Int {
        computeBounds(list)
        val dis = GeoDistance.calculateDistance(maxLat, maxLng, minLat, minLng)
        val levels = intArrayOf(
            10,
            20,
            50,
            100,
            200,
            500,
            1000,
            2000,
            5000,
            10000,
            20000,
            25000,
            50000,
            100000,
            200000,
            500000,
            1000000,
            2000000
        )
        for (i in 0 until 18) {
            if (levels[i] - 1000 * dis > 0.0) {
                return 18 - i + 6
            }
        }
        return 10
    }

    /**
     * A null or empty list leaves the previous bounds unchanged. Otherwise the bounds start at the
     * first point and grow to cover every point.
     */
    private fun computeBounds(list: List<LatLng>?) {
        if (list != null && list.size > 0) {
            // 初始化边界点为第一个点的坐标
            minLat = list[0].latitude
            maxLat = minLat
            maxLng = list[0].longitude
            minLng = maxLng

            // 遍历所有点并更新边界点坐标
            for (latLng in list) {
                val lat = latLng.latitude
                val lng = latLng.longitude

                if (lat > maxLat) {
                    maxLat = lat
                }
                if (lat < minLat) {
                    minLat = lat
                }
                if (lng > maxLng) {
                    maxLng = lng
                }
                if (lng < minLng) {
                    minLng = lng
                }
            }
        }
    }

    /**
     * Layout that holds the toolbar, map, play button, seek bar and description text used above.
     */
    override fun layoutId(): Int {
        return com.rennefen.digitalcarkey.kte.R.layout.activity_drive_detail
    }
}
