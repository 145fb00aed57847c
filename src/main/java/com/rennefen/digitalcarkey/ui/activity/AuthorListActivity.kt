/*
 * Lists the AuthorBean entries for one car and lets the user add, edit or delete them. start puts
 * the car into the Intent, and initView reads it back and wires the toolbar, pull-to-refresh, list
 * and add button. Every onStart, every refresh and every successful delete calls shareList on the
 * view model. The shareListState observer stops the spinner and shows only the entries whose carId
 * matches the car. Adding and editing open AddOrEditAuthorActivity; returning from it runs
 * onStart, which reloads the list.
 */
package com.rennefen.digitalcarkey.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.blankj.utilcode.util.ActivityUtils
import com.rennefen.digitalcarkey.R
import com.rennefen.digitalcarkey.app.AppConfig
import com.rennefen.digitalcarkey.app.base.BaseActivity
import com.rennefen.digitalcarkey.app.ext.showMessage
import com.rennefen.digitalcarkey.data.model.bean.AuthorBean
import com.rennefen.digitalcarkey.data.model.bean.CarKeyInfo
import com.rennefen.digitalcarkey.databinding.ActivityCommonListBinding
import com.rennefen.digitalcarkey.ui.adapter.AuthorListAdapter
import com.rennefen.digitalcarkey.viewmodel.request.RequestCarViewModel
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import me.hgj.jetpackmvvm.ext.parseState
import velveza.app.core.ext.initClose
import velveza.app.core.ext.initList
import velveza.app.core.ext.initRefresh

class AuthorListActivity : BaseActivity<RequestCarViewModel, ActivityCommonListBinding>() {
    companion object {
        fun start(car: CarKeyInfo) {
            // The top activity serves as Context, so nothing starts when there is none. The car
            // travels under AppConfig.intentKey, which initView requires.
            ActivityUtils.getTopActivity()?.also {
                val intent = Intent(it, AuthorListActivity::class.java)
                intent.putExtra(AppConfig.intentKey, car)
                ActivityUtils.startActivity(intent)
            }
        }
    }

    private lateinit var car: CarKeyInfo

    private val mAdapter = object : AuthorListAdapter() {
        override fun onItemAction(delete: Boolean, item: AuthorBean) {
            if (delete) {
                // The delete waits for the dialog's confirm action, which runs
                // AuthorListActivityDeleteAuthor with this activity and the row's item.
                this@AuthorListActivity.showMessage(
                    getString(com.rennefen.digitalcarkey.kte.R.string.hint_delete),
                    onConfirm = AuthorListActivityDeleteAuthor(this@AuthorListActivity, item)
                )
            } else {
                AddOrEditAuthorActivity.start(item)
            }
        }
    }

    override fun layoutId(): Int = com.rennefen.digitalcarkey.kte.R.layout.activity_common_list

    override fun createObserver() {
        super.createObserver()
        mViewModel.shareListState.observe(this) {
            findViewById<SwipeRefreshLayout>(R.id.swipe_layout).isRefreshing = false
            // The state holds shares for any car, so the list is filtered here. For example, with
            // entries for carId 7 and 9 and car.carId 9, only the second entry is shown.
            parseState(it, { list ->
                mAdapter.setList(list.filter { a -> a.carId == car.carId })
            }, AuthorListActivityShowError(this))
        }
        mViewModel.deleteAuthorState.observe(this) {
            if (it.isSuccess) initData() else it.handleError()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // !! makes the activity fail at launch if the extra is missing, so it has to be opened
        // with a CarKeyInfo under intentKey, as start does.
        car = intent.getParcelableExtra<CarKeyInfo>(AppConfig.intentKey)!!
        findViewById<Toolbar>(R.id.toolbar).initClose(
            getString(com.rennefen.digitalcarkey.kte.R.string.share_title)
        ) { finish() }
        findViewById<SwipeRefreshLayout>(R.id.swipe_layout).initRefresh { initData() }
        findViewById<SwipeRecyclerView>(R.id.rl_list).initList(LinearLayoutManager(this), mAdapter)
        findViewById<ImageView>(R.id.iv_add).run {
            visibility = View.VISIBLE
            setOnClickListener {
                // A new entry starts with the current car's plateNo and carId.
                AddOrEditAuthorActivity.start(AuthorBean(plateNo = car.plateNo, carId = car.carId))
            }
        }
    }

    override fun onStart() {
        super.onStart()
        initData()
    }

    private fun initData() {
        mViewModel.shareList(false)
    }
}
