/*
 * Shows the user's car keys in a pull-to-refresh list, with a search box that filters the list
 * locally. Every onStart and every swipe calls refreshData, which asks carViewModel for the key
 * list and turns the spinner on. The keyListState observer passes each result to
 * handleCarListResult, which fills the adapter, keeps the full list in carList and hides the
 * spinner after a short delay. The search watcher only reads carList, so it has nothing to filter
 * until a load has succeeded. Failures show a toast unless the error code is 401.
 */
package com.rennefen.digitalcarkey.ui.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.rennefen.digitalcarkey.R
import com.rennefen.digitalcarkey.app.base.BaseActivity
import com.rennefen.digitalcarkey.data.model.bean.CarKeyInfo
import com.rennefen.digitalcarkey.databinding.ActivityCarListBinding
import com.rennefen.digitalcarkey.ui.adapter.CarListAdapter
import com.rennefen.digitalcarkey.viewmodel.request.RequestCarViewModel
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import velveza.app.core.ext.initClose
import velveza.app.core.ext.initList
import velveza.app.core.ext.initRefresh
import com.rennefen.digitalcarkey.app.network.api.result.ApiResult
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class CarListActivity : BaseActivity<BaseViewModel, ActivityCarListBinding>()
{
    private val carViewModel: RequestCarViewModel by viewModels()
    private val carListAdapter: CarListAdapter = CarListAdapter()

    override fun layoutId() = R.layout.activity_car_list

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<Toolbar>(R.id.toolbar).initClose(getString(R.string.car_manager)) { finish() }

        // carViewModel is not the base class's own view model, so it is registered here with the
        // base activity's loading observation.
        addLoadingObserve(carViewModel)

        findViewById<SwipeRefreshLayout>(R.id.swipe_layout).initRefresh {
            refreshData()
        }
        findViewById<SwipeRecyclerView>(R.id.rv_list).initList(
            LinearLayoutManager(this, RecyclerView.VERTICAL, false), carListAdapter
        )
        findViewById<ImageView>(R.id.iv_add_car).setOnClickListener { openAddCar(it) }

        findViewById<EditText>(R.id.et_search).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Empty text restores the full carList. Otherwise a new filteredCars list is built on
            // every keystroke. For example, the query "ab" matches the plate "AB123", but it
            // matches a terminal number only if the terminal number holds a lower-case "ab".
            override fun afterTextChanged(s: Editable) {
                if (s.toString().isEmpty()) {
                    carListAdapter.setList(carList)
                    return
                }
                filteredCars = arrayListOf()
                // Plate number matches ignoring case, terminal number case-sensitively
                carList.forEach {
                    if (it.plateNo.contains(s.toString(), true) || it.terminalNo.contains(s.toString())) {
                        filteredCars.add(it)
                    }
                }
                carListAdapter.setList(filteredCars)
            }
        })
    }

    override fun onStart() {
        super.onStart()
        // Reloading in onStart means that returning from AddCarActivity shows the newly added car.
        refreshData()
    }

    override fun createObserver() {
        super.createObserver()
        carViewModel.keyListState.observe(this) {
            handleCarListResult(it)
        }
    }

    /**
     * carList holds the last successful unfiltered result. filteredCars is rebuilt by each
     * non-empty search.
     */
    private var carList = listOf<CarKeyInfo>()
    private var filteredCars = arrayListOf<CarKeyInfo>()

    private fun handleCarListResult(result: ApiResult<List<CarKeyInfo>>) {
        findViewById<SwipeRefreshLayout>(R.id.swipe_layout).hideRefreshingDelayed()
        if(result.isSuccess) {
            // The full list is shown first. If the search box holds text, the reassignment below
            // fires afterTextChanged again, which replaces it with the filtered list and moves the
            // cursor to the end.
            carListAdapter.setList(result.data)
            result.data?.let {
                carList = it
                // the search box's text filters the new list too
                findViewById<EditText>(R.id.et_search).apply { if (length() > 0) { text = text; setSelection(length()) } }
                // The search row appears only when there are more than five cars. Six cars show it
                // and five hide it, but hiding it does not clear any text already typed.
                findViewById<LinearLayout>(R.id.ll_search).visibility = if(it.size>5) View.VISIBLE else View.GONE
            }
        } else {
            // A 401 result shows no toast.
            if(result.errCode != 401)
                ToastUtils.showShort(result.errorMsg)
        }
    }

    /**
     * The spinner is turned off 300 ms after the result arrives, on success and on failure alike.
     */
    private fun SwipeRefreshLayout.hideRefreshingDelayed() =
        postDelayed({ hideRefreshing() }, 300)

    private fun SwipeRefreshLayout.hideRefreshing() = this?.apply { isRefreshing = false }

    private fun openAddCar(view: View) {
        ActivityUtils.startActivity(AddCarActivity::class.java)
    }

    private fun refreshData() {
        // The spinner is set on right after the request is issued. A result that comes back before
        // the 300 ms hide delay is still cleared by handleCarListResult.
        carViewModel.getKeyList(false)
        findViewById<SwipeRefreshLayout>(R.id.swipe_layout)?.apply { isRefreshing = true }
    }
}
