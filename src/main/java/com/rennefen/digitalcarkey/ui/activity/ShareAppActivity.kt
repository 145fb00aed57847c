/*
 * Shows the app's share address, taken from the update_url string, as a QR code and offers a
 * button that shares it as text. Both the QR code and the share button do nothing when that string
 * is empty.
 */
package com.rennefen.digitalcarkey.ui.activity

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.IntentUtils
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsScanBase
import com.rennefen.digitalcarkey.R
import com.rennefen.digitalcarkey.app.base.BaseActivity
import com.rennefen.digitalcarkey.app.weight.Label51
import com.rennefen.digitalcarkey.databinding.ActivityShareAppBinding
import com.rennefen.digitalcarkey.viewmodel.request.RequestCarViewModel
import velveza.app.core.ext.initClose

class ShareAppActivity : BaseActivity<RequestCarViewModel, ActivityShareAppBinding>() {

    override fun layoutId(): Int = com.rennefen.digitalcarkey.kte.R.layout.activity_share_app

    override fun initView(savedInstanceState: Bundle?) {
        // 设置 Toolbar
        val toolbar =findViewById<Toolbar>(R.id.toolbar)
        toolbar.initClose(getString(com.rennefen.digitalcarkey.kte.R.string.share_app_title)) { finish() }

        // 获取应用地址
        val shareUrl = getString(com.rennefen.digitalcarkey.kte.R.string.update_url)
        if (!shareUrl.isNullOrEmpty()) {
            try {
                val scanType = HmsScanBase.QRCODE_SCAN_TYPE

                // 创建二维码
                val size = ConvertUtils.dp2px(200f)
                val qrCode = ScanUtil.buildBitmap(shareUrl, scanType, size, size, null)
                //  显示在界面上
                findViewById<ImageView>(R.id.iv_qrqd).setImageBitmap(qrCode)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // 分享点击事件
        findViewById<Label51>(R.id.l_share_app).setOnClickListener {
            // 应用名称
                val appName = getString(com.umeng.R.string.app_name)

            if (!shareUrl.isNullOrEmpty()) {
                val message = "${getString(com.rennefen.digitalcarkey.kte.R.string.share_app_title)}[$appName]"+
                        ",${getString(com.rennefen.digitalcarkey.kte.R.string.open_in_browser)} $shareUrl"
                ActivityUtils.startActivity(IntentUtils.getShareTextIntent(message))

            }
        }
    }


}
