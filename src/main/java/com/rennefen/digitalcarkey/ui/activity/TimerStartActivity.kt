/*
 * Shows the timers of the car selected in appViewModel as a refreshable list, and lets the user
 * add, edit, delete or switch them on and off. The list loads on every onStart and on
 * pull-to-refresh through getClockList. Results arrive through clockListState, which fills the
 * adapter and stops the spinner. Row actions call deleteClock or enableClock, or open
 * AddOrEditTimerStartActivity. A finished delete triggers a reload.
 */
package com.rennefen.digitalcarkey.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.blankj.utilcode.util.ActivityUtils
import com.rennefen.digitalcarkey.R
import com.rennefen.digitalcarkey.app.appViewModel
import com.rennefen.digitalcarkey.app.base.BaseActivity
import com.rennefen.digitalcarkey.app.ext.showMessage
import com.rennefen.digitalcarkey.data.model.bean.ClockBean
import com.rennefen.digitalcarkey.databinding.ActivityCommonListBinding
import com.rennefen.digitalcarkey.ui.adapter.TimerAdapter
import com.rennefen.digitalcarkey.viewmodel.request.RequestCarViewModel
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import velveza.app.core.ext.initClose
import velveza.app.core.ext.initList
import velveza.app.core.ext.initRefresh

class TimerStartActivity : BaseActivity<RequestCarViewModel, ActivityCommonListBinding>() {
    companion object {
        fun start() {
            ActivityUtils.startActivity(TimerStartActivity::class.java)
        }
    }

    /**
     * The adapter reports row actions as a type string: "delete" asks for confirmation first,
     * "edit" opens the editor, and any other type is treated as an enable toggle with the given
     * flag.
     */
    private val mAdapter = object : TimerAdapter() {
        override fun onTimerAction(type: String, item: ClockBean, enabled: Boolean) {
            when (type) {
                "delete" -> {
                    val hint = getString(com.rennefen.digitalcarkey.kte.R.string.hint_delete)
                    this@TimerStartActivity.showMessage(hint, onConfirm = {
                        mViewModel.deleteClock(
                            item.clockId
                        )
                    })
                }

                "edit" -> {
                    // With no current car, the edit action is dropped by returning from
                    // onTimerAction.
                    val car =
                        appViewModel.currentCar.value ?: return
                    car.carId = car.carId
                    AddOrEditTimerStartActivity.start(item)
                }

                else -> {
                    mViewModel.enableClock(enabled, item.clockId)
                }
            }
        }

    }

    override fun layoutId(): Int = com.rennefen.digitalcarkey.kte.R.layout.activity_common_list

    override fun createObserver() {
        super.createObserver()
        mViewModel.clockListState.observe(this) {
            stopRefreshDelayed()
            // On failure the adapter keeps its previous list.
            if (it.isSuccess) {
                mAdapter.setList(it.data)
            } else {
                it.handleError()
            }
        }
        mViewModel.deleteClockState.observe(this) {
            // The list is reloaded whether or not the delete succeeded, so the rows match the
            // server state either way.
            initData()
            if (!it.isSuccess) {
                it.handleError()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<Toolbar>(R.id.toolbar).initClose(
            getString(com.rennefen.digitalcarkey.kte.R.string.timer_start)
        ) { finish() }
        findViewById<SwipeRefreshLayout>(R.id.swipe_layout).initRefresh {
            initData()
        }
        findViewById<SwipeRecyclerView>(R.id.rl_list).initList(
            LinearLayoutManager(this), mAdapter
        )
        findViewById<ImageView>(R.id.iv_add).run {
            visibility = View.VISIBLE
            setOnClickListener {
                val car =
                    appViewModel.currentCar.value ?: return@setOnClickListener
                // Builds a new-timer template with blank and zero fields and only the current
                // car's id, which AddOrEditTimerStartActivity receives in place of an existing
                // item.
                val bean = ClockBean(
                    "",
                    0,
                    0,
                    0,
                    0,
                    "",
                    "",
                    0,
                    car.carId
                )
                AddOrEditTimerStartActivity.start(bean)
            }
        }
    }

    /**
     * Reloading here, rather than in initView, also refreshes the list on return from the add or
     * edit screen.
     */
    override fun onStart() {
        super.onStart()
        initData()
    }

    private fun initData() {
        // With no current car, no request is made.
        appViewModel.currentCar.value?.run {
            mViewModel.getClockList(carId)
        }
    }

    private fun stopRefreshDelayed() {
        // Stops the spinner after 300 ms, and the safe call tolerates a missing view when the
        // delayed task runs.
        findViewById<SwipeRefreshLayout>(R.id.swipe_layout).postDelayed({
            findViewById<SwipeRefreshLayout>(R.id.swipe_layout)?.isRefreshing = false
        }, 300)
    }
}
