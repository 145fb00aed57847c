/*
 * Lets the user pick a server region from the AreaBean list, shown in a wheel picker. The choice
 * is saved to CacheUtil.area, AppConfig.applyGlobalDomain is then called, and the label is updated
 * to the new area's name.
 */
package com.rennefen.digitalcarkey.ui.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.blankj.utilcode.util.ActivityUtils
import com.rennefen.digitalcarkey.R
import com.rennefen.digitalcarkey.app.AppConfig
import com.rennefen.digitalcarkey.app.base.BaseActivity
import com.rennefen.digitalcarkey.data.model.bean.AreaBean
import com.rennefen.digitalcarkey.databinding.ActivityChangeServerBinding
import com.rennefen.digitalcarkey.kte.R as KteR
import velveza.app.core.ext.ToolbarHelper
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.CacheUtil

class ChangeServerActivity : BaseActivity<BaseViewModel, ActivityChangeServerBinding>() {

    companion object {
        fun start() {
            ActivityUtils.startActivity(ChangeServerActivity::class.java)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun createObserver() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        val baseToolbar = findViewById<Toolbar>(R.id.toolbar)
        ToolbarHelper.initClose(
            baseToolbar,
            getString(KteR.string.change_server),
            onBack = {
                finish()
            })
        val areas = AreaBean.getList()
        val tvServer = findViewById<TextView>(R.id.et_server)
        // CacheUtil.area is used here as an index into the list, while the picker saves the area's
        // value field, so each area's value must equal its position for the right name to show.
        tvServer.text = areas[CacheUtil.area].name
        tvServer.setOnClickListener {
            val picker = OptionsPickerBuilder(this) { options1, _, _, _ ->
                CacheUtil.area = areas[options1].value
                // This is called only after the new area has been saved.
                AppConfig.applyGlobalDomain()
                tvServer.text = areas[options1].name
            }.setTitleText(getString(KteR.string.change_server)).build<AreaBean>()
            picker.setPicker(areas)
            picker.show()
        }
    }

    override fun layoutId(): Int = KteR.layout.activity_change_server
}
