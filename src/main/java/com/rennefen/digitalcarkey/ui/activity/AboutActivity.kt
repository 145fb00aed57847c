/*
 * Builds the about screen: a toolbar with a close action, and a list whose header shows version
 * and screen details above rows loaded from a request. initView sets up the list and header, then
 * starts getServiceQrqd. createObserver sends each qrqdList result into the same adapter, and an
 * error empties the rows.
 */
package com.rennefen.digitalcarkey.ui.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ScreenUtils
import com.rennefen.digitalcarkey.kte.R
import com.rennefen.digitalcarkey.app.base.BaseActivity
import com.rennefen.digitalcarkey.app.weight.Label51
import com.rennefen.digitalcarkey.databinding.ActivityAboutBinding
import com.rennefen.digitalcarkey.ui.adapter.AboutAdapter
import com.rennefen.digitalcarkey.viewmodel.request.RequestUserViewModel
import velveza.app.core.ext.initList
import velveza.app.core.ext.initClose
import common.core.app.base.util.StatusBarHelper
import me.hgj.jetpackmvvm.ext.parseState

class AboutActivity : BaseActivity<RequestUserViewModel, ActivityAboutBinding>() {

    /**
     * The same adapter gets the header in initView and the rows in the observer.
     */
    private val adapter = AboutAdapter()

    override fun layoutId() = R.layout.activity_about

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<Toolbar>(R.id.toolbar).initClose(
            getString(R.string.about_us)
        ) {
            finish()
        }
        val rvList =  findViewById<RecyclerView>(R.id.rl_list)
        rvList.initList(LinearLayoutManager(this), adapter)

        val header = View.inflate(this, R.layout.header_about, null)
        // The header view is kept apart from the list data, so later setList calls replace the
        // rows but leave the header in place.
        adapter.addHeaderView(header)

        val  lVersion = header.findViewById<Label51>(R.id.l_version)
        val  lInfo = header.findViewById<Label51>(R.id.l_help_info)

        // The version is shown as name:code, for example "1.2.0:12".
        lVersion.setDesc("" + AppUtils.getAppVersionName() + ":" + AppUtils.getAppVersionCode())
        // Shows density dpi, width and height; for example 440, 1080 and 2340 give
        // "440dp_1080*2340".
        lInfo.setDesc(ScreenUtils.getScreenDensityDpi().toString() +"dp"+ "_" + ScreenUtils.getScreenWidth() + "*" + ScreenUtils.getScreenHeight())
        // Tapping the version line shows the status bar and hides the navigation bar.
        lVersion.setOnClickListener {
            StatusBarHelper.apply {
                //显示状态栏,隐藏导航栏
                showOrHideStatusAndNavigationBar(
                    isShowStatusBar = true,
                    isShowNavigationBar = false
                )
            }
        }

        // The request is sent after the header is set up, and its result arrives through the
        // qrqdList observer.
        mViewModel.getServiceQrqd()
    }


    override fun createObserver() {
        super.createObserver()
        // On error the list is set to empty, so no stale rows remain.
        mViewModel.qrqdList.observe(this){ result ->
            parseState(result,{
                adapter.setList(it)
            },{ errorMsg ->
                adapter.setList(arrayListOf())
            })
        }
    }

}
