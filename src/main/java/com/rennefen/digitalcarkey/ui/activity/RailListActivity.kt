/*
 * Shows the geofence list for the current car from appViewModel. The list reloads on every onStart
 * and on pull-to-refresh, and railListState fills the adapter or reports the error. Deleting asks
 * for confirmation, calls deleteRail, and a successful railState triggers a reload; editing or
 * adding opens AddOrEditRailActivity.
 */
package com.rennefen.digitalcarkey.ui.activity

import android.os.Bundle
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.rennefen.digitalcarkey.app.appViewModel
import com.rennefen.digitalcarkey.app.base.BaseActivity
import com.rennefen.digitalcarkey.app.ext.showTipDialog
import com.rennefen.digitalcarkey.data.model.bean.RailBean
import com.rennefen.digitalcarkey.databinding.ActivityShareListBinding
import com.rennefen.digitalcarkey.kte.R
import com.rennefen.digitalcarkey.ui.adapter.RailListAdapter
import com.rennefen.digitalcarkey.viewmodel.request.RequestCarViewModel
import velveza.app.core.ext.initList
import velveza.app.core.ext.initRefresh
import velveza.app.core.ext.initClose
import kotlinx.android.synthetic.main.activity_share_list.*

/**
 * Geo-Fencing
 */
class RailListActivity : BaseActivity<RequestCarViewModel, ActivityShareListBinding>() {
    override fun layoutId() = R.layout.activity_share_list

    // Row actions: delete asks for confirmation before deleteRail, and any other action opens the
    // editor with that item.
    private var mAdapter = object : RailListAdapter() {
        override fun onItemAction(
            isDelete: Boolean,
            item: RailBean
        ) {
            if (isDelete) {
                this@RailListActivity.showTipDialog(
                    getString(R.string.hint_delete),
                    positiveAction = {
                        mViewModel.deleteRail(item.fenceId)
                    }
                )
            } else {
                AddOrEditRailActivity.start(item)
            }
        }

    }

    // The spinner is hidden after a 300 ms delay; the null check skips the update when the view is
    // no longer available.
    private fun hideRefresh(){
        swipe_layout.postDelayed({ swipe_layout?.isRefreshing = false }, 300L)
    }

    override fun initView(savedInstanceState: Bundle?) {
        toolbar.initClose(getString(R.string.geofence)) { finish() }
        // Any menu item opens the editor with a new RailBean for the current car, or does nothing
        // when no car is selected; the click is always consumed.
        toolbar.setOnMenuItemClickListener { item: MenuItem ->
            appViewModel.currentCar.value?.let {
                AddOrEditRailActivity.start(
                    RailBean(
                        carId = it.carId,
                        isAdd = true,
                    )
                )
            }
            return@setOnMenuItemClickListener true
        }
        recycler_view.initList(LinearLayoutManager(this), mAdapter)
        swipe_layout.initRefresh {
            initData()
        }
    }

    // Reloads on every start so changes made in the editor appear on return.
    override fun onStart() {
        super.onStart()
        initData()
    }

    // With no current car, nothing is requested and the spinner is not shown.
    private fun initData() {
        appViewModel.currentCar.value?.let {
            mViewModel.getRailList(it.carId)
            swipe_layout.isRefreshing = true
        }
    }

    override fun createObserver() {
        super.createObserver()
        // The spinner is hidden on both success and failure.
        mViewModel.railListState.observe(this) {
            hideRefresh()
            if (it.isSuccess) {
                mAdapter.setList(it.data)
            } else {
                it.handleError()
            }
        }
        // A successful delete or other rail change reloads the list; failures are only reported.
        mViewModel.railState.observe(this) {
            if (it.isSuccess) {
                initData()
            }else{
                it.handleError()
            }
        }
    }

    // Starts the screen with no extras, because the car is read from appViewModel.
    companion object Starter {
        fun start() {
            ActivityUtils.startActivity(RailListActivity::class.java)
        }
    }
}
