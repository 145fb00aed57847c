/*
 * Lets the user place a circular geofence on a Google map, size it with the seek bar, name it and
 * send it to the view model. initView reads the RailBean extra, picks add or edit mode, requests
 * the map and wires the toolbar and seek bar. onMapReady then either restores the stored fence or
 * centres on the car's last position. A long press sets selectedPoint and redrawFence repaints the
 * circle and marker, with seek bar progress times 100 as the radius in metres. Saving runs from
 * showNameDialog to saveRail, and the railState observer closes the screen on success.
 */
package com.rennefen.digitalcarkey.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ColorUtils
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.rennefen.digitalcarkey.app.AppConfig
import com.rennefen.digitalcarkey.app.appViewModel
import com.rennefen.digitalcarkey.app.base.BaseActivity
import com.rennefen.digitalcarkey.app.ext.showMessage
import com.rennefen.digitalcarkey.app.weight.InputValueDialog
import com.rennefen.digitalcarkey.data.model.bean.RailBean
import com.rennefen.digitalcarkey.databinding.ActivityAddRailBinding
import com.rennefen.digitalcarkey.kte.R
import com.rennefen.digitalcarkey.viewmodel.request.RequestCarViewModel
import velveza.app.core.ext.initClose
import kotlinx.android.synthetic.main.activity_add_rail.*

class AddOrEditRailActivity : BaseActivity<RequestCarViewModel, ActivityAddRailBinding>(),
    OnMapReadyCallback {
    // Stays true unless initView finds a RailBean whose isAdd is false; onMapReady reads it to
    // choose between restoring the fence and showing the car.
    var addMode: Boolean = true
    var rail: RailBean? = null
    var map: GoogleMap? = null
    // Centre of the fence, null until a long press or an edit-mode restore; showNameDialog refuses
    // to save while it is null.
    var selectedPoint: LatLng? = null
    override fun createObserver() {
        super.createObserver()
        // A successful add or edit closes the screen; any other result goes to handleError and the
        // user stays on the form.
        mViewModel.railState.observe(this) { res ->
            if (res.isSuccess()) finish() else res.handleError()
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap

        // Each long press replaces the centre, so only one fence is ever drawn.
        map?.setOnMapLongClickListener { latLng ->
            selectedPoint = latLng   // 保存经纬度
            redrawFence()
        }
        if (!addMode) {
            rail?.let {
                selectedPoint = LatLng(it.lat, it.lng)
                // Integer division drops the remainder, so a stored radius of 1250 gives progress
                // 12 and is shown and saved again as 1200 m; selectedPoint is set first so the
                // redraw this may cause already has a centre.
                seekbar.progress = it.radius / 100
                map?.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        LatLng(
                            it.lat, it.lng
                        ), 14f
                    )
                )
                //  绘制
                redrawFence()
            }
        } else {
            showCarMarker()
        }
    }

    // The info text is refreshed on every call, but drawing happens only once both a centre and
    // the map exist; clearing the map also removes the car marker from showCarMarker.
    fun redrawFence() {
        updateInfoText()
        val point = selectedPoint
        val mMap = map
        if (point != null && mMap != null) {
            // 1. 清空旧指示（圆 + Marker）
            mMap.clear()

            // 2. 圆半径（可用滑动条控制）
            val radius = 100.0 * seekbar.progress

            // 3. 创建圆
            val circleOptions = CircleOptions()
                .center(point)
                .radius(radius)
                .strokeWidth(2f)
                .strokeColor(ColorUtils.string2Int("#AA3399ff"))
                .fillColor(ColorUtils.string2Int("#653399ff"))

            // Progress 0 gives a zero-radius circle, so only the marker is visible.
            mMap.addCircle(circleOptions)

            // 4. 添加 Marker（用你的车标图标）
            val markerOptions = MarkerOptions()
                .position(point)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.car_locate_true))
                .zIndex(100f)
            mMap.addMarker(markerOptions)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The RailBean put in by start decides the mode: isAdd false means edit.
        rail = intent.getSerializableExtra(AppConfig.intentKey) as RailBean
        val title = if (!rail!!.isAdd) {
            addMode = false
            "Edit Geofence"
        } else {
            "Add Geofence"
        }
        val mapFragment =
            supportFragmentManager.findFragmentById(R.id.map) as? SupportMapFragment
        // The map arrives asynchronously in onMapReady, so map stays null until then and
        // redrawFence draws nothing.
        mapFragment?.getMapAsync(this)
        toolbar.initClose(title) { finish() }
        // Any toolbar menu item opens the name dialog, which is the save path.
        toolbar.setOnMenuItemClickListener { item -> showNameDialog();true }
        seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
                // Fires for user drags and for the programmatic set in onMapReady alike.
                redrawFence()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
    }

    // For progress 5 with a centre set this gives "Radius:500m,latitude:…,longitude:…"; without a
    // centre only the radius part is shown.
    fun updateInfoText() {
        seekbar.apply {
            val infoText = buildString {
                append("Radius:")
                append("${progress * 100}m")
                selectedPoint?.let {
                    append(",latitude:${it.latitude}")
                    append(",longitude:${it.longitude}")
                }
            }
            tv_info.text = infoText
        }
    }

    fun showCarMarker() {
        appViewModel.carState.value?.run {
            // The car position is held as strings; an empty value or "0" means no known position,
            // and then the map is left as it is.
            if (!this.lat.isNullOrEmpty() && this.lat != "0") {
                map?.clear()
                val carLatLng = LatLng(lat!!.toDouble(), lng!!.toDouble())
                map?.moveCamera(CameraUpdateFactory.newLatLngZoom(carLatLng, 14f))
                val markerOptions = MarkerOptions()
                    .position(carLatLng)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.car_locate_true))
                    .zIndex(100f)
                map?.addMarker(markerOptions)
            }
        }
    }

    // Asks for a fence name only once a centre exists; otherwise shows a hint to set the centre
    // first.
    fun showNameDialog() {
        if (selectedPoint != null) {
            val dialog = InputValueDialog(this)
            val hintMsg = getString(R.string.hint_rail_name)
            dialog.setHintMsg(hintMsg)
            dialog.setConfirmClickListener { v: View ->
                run {
                    val inputValue = dialog.inputTxt
                    // An empty name sends nothing.
                    if (inputValue.isNotEmpty()) {
                        saveRail(inputValue)
                    }
                }
            }
            dialog.show()
        } else {
            showMessage(
                getString(R.string.hint_set_center)
            )
        }
    }

    fun saveRail(inputValue: String) {
        // An empty id is used when no rail was passed; otherwise the rail's fenceId is sent, so
        // the view model can tell an edit from an add.
        val id = rail?.fenceId ?: ""
        // Nothing is sent unless both a current car and a centre are present.
        appViewModel.currentCar.value?.let { keyInfo ->
            selectedPoint?.run {
                mViewModel.addOrEditRail(
                    id,
                    keyInfo.carId,
                    inputValue,
                    latitude,
                    longitude,
                    seekbar.progress * 100
                )
            }
        }
    }

    override fun layoutId(): Int = R.layout.activity_add_rail

    companion object {
        /**
         * Does nothing when there is no top activity to start from.
         */
        fun start(data: RailBean) {
            ActivityUtils.getTopActivity()?.let {
                val intent = Intent(it, AddOrEditRailActivity::class.java)
                intent.putExtra(AppConfig.intentKey, data)
                ActivityUtils.startActivity(intent)
            }
        }
    }
}
