/*
 * Shows the time zones from a string resource in a list and, after a confirm dialog, sends the
 * chosen offset for the current car to the user request model. A row's position becomes the offset
 * by subtracting twelve, so the order of the array sets the value each row sends. Only failed
 * results from that request are handled here; a success gives no feedback on this screen.
 */
package com.rennefen.digitalcarkey.ui.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import velveza.app.core.ext.initList
import velveza.app.core.ext.initClose
import com.rennefen.digitalcarkey.app.appViewModel
import com.rennefen.digitalcarkey.app.base.BaseActivity
import com.rennefen.digitalcarkey.app.ext.showMessage
import com.rennefen.digitalcarkey.databinding.ActivityTimeZoneBinding
import com.rennefen.digitalcarkey.kte.R
import com.rennefen.digitalcarkey.ui.adapter.TimeZoneAdapter
import com.rennefen.digitalcarkey.viewmodel.request.RequestUserViewModel
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 时区设置
 */
class TimeZoneActivity : BaseActivity<BaseViewModel, ActivityTimeZoneBinding>() {

    val requestModel: RequestUserViewModel by viewModels()
    private val timeZoneAdapter = TimeZoneAdapter()

    override fun layoutId(): Int = R.layout.activity_time_zone

    override fun createObserver() {
        super.createObserver()
        // A successful result is ignored, and only a failed time-zone result is passed to its
        // error handler.
        requestModel.timeZoneResult.observe(this) {
            if (!it.isSuccess()) {
                it.handleError()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<Toolbar>(com.rennefen.digitalcarkey.R.id.toolbar).initClose(
            getString(R.string.time_zone)
        ) { finish() }
        addLoadingObserve(requestModel)
        findViewById<SwipeRecyclerView>(com.rennefen.digitalcarkey.R.id.rv_list).initList(
            LinearLayoutManager(this),
            timeZoneAdapter
        )
        // The row position becomes the offset: position 0 sends -12, position 12 sends 0 and
        // position 20 sends 8.
        timeZoneAdapter.setOnItemClickListener { adapter, _, position ->
            val message = "Set the time zone of the terminal as ${timeZoneAdapter.data[position]}"
            showMessage(
                this@TimeZoneActivity, message,
                positiveText = getString(R.string.ok),
                positiveAction = {
                    setTimeZone(position - 12)
                },
                negativeText = getString(R.string.cancel),
                negativeAction = {}
            )
        }
        // Rows come from the time_zooms resource, and their order decides which offset each row
        // sends.
        timeZoneAdapter.setList(resources.getStringArray(R.array.time_zooms).asList())
    }

    /**
     * Does nothing when no car is selected; otherwise the offset is sent as its decimal string, so
     * -5 becomes "-5".
     */
    internal fun setTimeZone(pos: Int) {
        appViewModel.currentCar.value?.let {
            requestModel.setTimeZone(it.carId, pos.toString())
        }
    }

}
