/*
 * Shows each logged-in device as one Label51 row, with the model number as the title and the login
 * time followed by "App:" and the app version underneath.
 */
package com.rennefen.digitalcarkey.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rennefen.digitalcarkey.app.weight.Label51
import com.rennefen.digitalcarkey.data.model.bean.LoginDevice
import com.rennefen.digitalcarkey.kte.R

class LoginDeviceAdapter :
    BaseQuickAdapter<LoginDevice, BaseViewHolder>(R.layout.item_login_device) {

    override fun convert(holder: BaseViewHolder, item: LoginDevice) {

        holder.getView<Label51>(R.id.lb_info).apply {
            setTitle(item.modelNo)
            setDescBottom("${item.loginTime} App:${item.version}")
        }
    }
}
