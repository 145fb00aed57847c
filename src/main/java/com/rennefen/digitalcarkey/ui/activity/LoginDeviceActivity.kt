/*
 * Shows the user's login devices in a pull-to-refresh list and lets the user delete one by tapping
 * it. refreshList asks RequestUserViewModel for the list and turns the spinner on. The
 * loginDeviceList observer stops the spinner and fills the adapter. A delete confirmed in the
 * dialog calls deleteLoginDevice, and a successful delete result requests the list again, so the
 * screen reloads without a pull.
 */
package com.rennefen.digitalcarkey.ui.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.rennefen.digitalcarkey.kte.R
import com.rennefen.digitalcarkey.app.base.BaseActivity
import com.rennefen.digitalcarkey.app.ext.showMessage
import com.rennefen.digitalcarkey.data.model.bean.LoginDevice
import com.rennefen.digitalcarkey.databinding.ActivityLoginDeviceBinding
import com.rennefen.digitalcarkey.ui.adapter.LoginDeviceAdapter
import com.rennefen.digitalcarkey.viewmodel.request.RequestUserViewModel
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import velveza.app.core.ext.initList
import velveza.app.core.ext.initRefresh
import velveza.app.core.ext.initClose
import com.rennefen.digitalcarkey.app.network.api.result.ApiResult
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class LoginDeviceActivity : BaseActivity<BaseViewModel, ActivityLoginDeviceBinding>(){

    private val userViewModel: RequestUserViewModel by viewModels()

    private val adapter = LoginDeviceAdapter()

    override fun layoutId(): Int = R.layout.activity_login_device

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<Toolbar>(R.id.toolbar).initClose(getString(R.string.login_device)) {
            finish()
        }

        // Connects the base activity's loading display to userViewModel, which is separate from
        // the activity's own BaseViewModel.
        addLoadingObserve(userViewModel)

        findViewById<SwipeRefreshLayout>(R.id.swipe_layout).initRefresh {
            refreshList()
        }
        findViewById<SwipeRecyclerView>(R.id.rv_list).initList(
            LinearLayoutManager(this), adapter
        )
        adapter.setOnItemClickListener { baseAdapter, view, position ->
            showDeleteDialog(baseAdapter, view, position)
        }
    }

    /**
     * The negative button has the delete label and the positive one has cancel, so the delete runs
     * in negativeListener. The item is read from adapter.data by position only when the user
     * confirms.
     */
    private fun showDeleteDialog(baseAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        this.showMessage(
            getString(R.string.hint_delete_login_device),
            negative = getString(R.string.delete),
            positive = getString(R.string.cancel),
            negativeListener = {
                val item: LoginDevice = adapter.data[position]
                userViewModel.deleteLoginDevice(item.id)
            },
            positiveListener = {}
        )
    }

    override fun createObserver() {
        super.createObserver()
        userViewModel.deleteLoginDeviceResult.observe(this){
            onDeleteResult(it)
        }
        userViewModel.loginDeviceList.observe(this){
            onListResult(it)
        }
    }

    /**
     * Reloads on every onStart, so the list is fetched on first display and again each time the
     * user returns to this screen.
     */
    override fun onStart() {
        super.onStart()
        this.refreshList()
    }

    /**
     * On success the list is requested again so the deleted entry drops out. Other failures show
     * errorMsg in a toast, and a 401 gets no handling here.
     */
    private fun onDeleteResult(it: ApiResult<Any?>) {
        if (it.isSuccess()) {
            userViewModel.getLoginDevices()
            return
        }
        if (it.errCode != 401) {
            ToastUtils.showShort(it.errorMsg)
            return
        }
    }

    private fun onListResult(it: ApiResult<List<LoginDevice>?>) {
        // Stops the spinner before the result is checked, so it ends on both success and failure.
        findViewById<SwipeRefreshLayout>(R.id.swipe_layout)?.isRefreshing = false
        if (it.isSuccess()) {
            adapter.setList(it.data)
            return
        }
        if (it.errCode != 401) {
            ToastUtils.showShort(it.errorMsg)
            return
        }
    }

    private fun refreshList() {
        userViewModel.getLoginDevices()
        findViewById<SwipeRefreshLayout>(R.id.swipe_layout)?.isRefreshing = true
    }
}
