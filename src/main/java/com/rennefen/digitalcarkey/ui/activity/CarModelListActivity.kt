/*
 * Lists car models fetched through getCarImages on the base activity's own RequestCarViewModel.
 * initView and every swipe call refreshData, which turns the spinner on and starts the request.
 * The carImagesState observer turns the spinner off, then either fills the adapter or shows the
 * error. Unlike a reload in onStart, loading here happens once at creation and then only on a
 * manual swipe.
 */
package com.rennefen.digitalcarkey.ui.activity

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.rennefen.digitalcarkey.R
import com.rennefen.digitalcarkey.app.base.BaseActivity
import com.rennefen.digitalcarkey.app.ext.showMessage
import com.rennefen.digitalcarkey.databinding.ActivityCarModelListBinding
import com.rennefen.digitalcarkey.ui.adapter.CarModelAdapter
import com.rennefen.digitalcarkey.viewmodel.request.RequestCarViewModel
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import velveza.app.core.ext.initClose
import velveza.app.core.ext.initList
import velveza.app.core.ext.initRefresh

class CarModelListActivity : BaseActivity<RequestCarViewModel, ActivityCarModelListBinding>() {

    private val carModelAdapter: CarModelAdapter = CarModelAdapter()

    override fun createObserver() {
        super.createObserver()
        mViewModel.carImagesState.observe(this) {
            // The spinner is cleared at once for both outcomes, so there is no delay before it
            // hides.
            findViewById<SwipeRefreshLayout>(R.id.swipe_layout).isRefreshing = false
            if(it.isSuccess) {
                carModelAdapter.setList(it.data)
            } else {
                // On failure the adapter keeps whatever list it last showed.
                showMessage(it.errorMsg)
            }
        }
    }

    override fun layoutId() = R.layout.activity_car_model_list

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<Toolbar>(R.id.toolbar).initClose(getString(R.string.change_car)) {
            finish()
        }
        findViewById<SwipeRefreshLayout>(R.id.swipe_layout).initRefresh {
            refreshData()
        }
        findViewById<SwipeRecyclerView>(R.id.rv_list).initList(
            LinearLayoutManager(this), carModelAdapter
        )
        refreshData()
    }

    private fun refreshData() {
        // The spinner is turned on before the request, so a quick result still finds it showing
        // and turns it off.
        findViewById<SwipeRefreshLayout>(R.id.swipe_layout).isRefreshing = true
        mViewModel.getCarImages()
    }
}
