/*
 * Shows whether the car passed in the intent already has a JCBean share, and lets the user create,
 * cancel or send it. On open, the car's share list is requested. The first entry, if there is one,
 * becomes jcBean and switches the layout to detail mode; otherwise it stays in time-picker mode.
 * The confirm button either posts a new share using the picker's end date, or deletes the current
 * share after a dialog and then fetches the list again. A successful create at once sends a signed
 * mini-program card through the share SDK, and the share button sends it again for the current
 * jcBean.
 */
package com.rennefen.digitalcarkey.ui.activity

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.TimeUtils
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMMin
import com.rennefen.digitalcarkey.R
import com.rennefen.digitalcarkey.app.AppConfig
import com.rennefen.digitalcarkey.app.base.BaseActivity
import com.rennefen.digitalcarkey.app.ext.showMessage
import com.rennefen.digitalcarkey.app.util.AppUtil
import com.rennefen.digitalcarkey.app.weight.ZLTimeView
import com.rennefen.digitalcarkey.data.model.bean.CarKeyInfo
import com.rennefen.digitalcarkey.data.model.bean.JCBean
import com.rennefen.digitalcarkey.databinding.ActivityShareList51Binding
import com.rennefen.digitalcarkey.viewmodel.request.RequestCarViewModel
import com.rennefen.digitalcarkey.viewmodel.state.ShareListViewModel
import velveza.app.core.ext.initClose
import java.util.UUID

class ShareCar51Activity : BaseActivity<ShareListViewModel, ActivityShareList51Binding>() {


    companion object {

        /**
         * Starts from whichever activity is on top, and does nothing if there is none. The car
         * travels as a parcelable extra that initView reads back.
         */
        fun start(car: CarKeyInfo) {
            ActivityUtils.getTopActivity()
                ?.let {
                    ActivityUtils.startActivity(
                        Intent(it, ShareCar51Activity::class.java).apply {
                            putExtra(AppConfig.intentKey, car)
                        })

                }
        }
    }

    /**
     * The share that is shown. It is set from the list or create result and read by shareToWeChat
     * and deleteJC. An empty or failed list reply does not clear it, so showGenerate alone decides
     * what the confirm button does.
     */
    var jcBean: JCBean? = null

    var carKeyInfo: CarKeyInfo? = null

    // true: no share exists yet, the button generates one; false: the button cancels it
    var showGenerate = true

    private val requestViewModelLazy = viewModels<RequestCarViewModel>()

    val requestCarViewModel: RequestCarViewModel
        get() = requestViewModelLazy.value

    override fun layoutId(): Int = R.layout.activity_share_list51

    override fun createObserver() {
        // A failed or empty list reply falls back to generate mode without showing an error. Only
        // the first returned share is used.
        requestCarViewModel.jcListState.observe(this) { resultState ->
            resultState?.let { result ->
                if (result.isSuccess) {
                    val jcList = result.data
                    if (!jcList.isNullOrEmpty()) {
                        jcBean = jcList.first()
                        updateViewState(false)
                    } else {
                        updateViewState(true)
                    }
                } else {
                    updateViewState(true)
                }
            }
        }

        // After a create succeeds, the card is sent at once, so the user does not have to tap
        // share.
        requestCarViewModel.jcState.observe(this) { resultState ->
            resultState?.let { result ->
                if (result.isSuccess) {
                    jcBean = result.data
                    updateViewState(false)
                    shareToWeChat()
                } else {
                    result.handleError()
                }
            }
        }

        // A delete does not change the view itself. The refreshed list reply decides the mode, so
        // an empty list returns to generate mode.
        requestCarViewModel.deleteJcState.observe(this) { resultState ->
            resultState?.let { result ->
                if (result.isSuccess) {
                    carKeyInfo
                        ?.let {
                            requestCarViewModel.getJCList(it.carId)
                        }
                } else {
                    result.handleError()
                }
            }
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<Toolbar>(R.id.toolbar)
            .initClose(
                getString(R.string.jc_title)
            ) { finish() }
        // Set before any request, so the screen starts in generate mode until the list reply
        // arrives.
        updateViewState(true)
        // If the extra is missing, carKeyInfo stays null: no list is requested, and generate and
        // share do nothing.
        carKeyInfo = intent.getParcelableExtra(AppConfig.intentKey)

        addLoadingObserve(requestCarViewModel)

        carKeyInfo?.let {
            requestCarViewModel.getJCList(it.carId)
        }

        findViewById<Button>(R.id.btn_confirm).setOnClickListener {
            if (showGenerate) {
                generateKey()
            } else {
                deleteJC()
            }
        }

        findViewById<TextView>(R.id.btn_share).setOnClickListener {
            shareToWeChat()
        }

    }

    /**
     * show=true is generate mode: the picker and hint are visible, and the title, time and share
     * button are hidden. false reverses each of these and writes jcBean's endTime into tv_time
     * when jcBean is set.
     */
    fun updateViewState(show: Boolean) {
        showGenerate = show
        findViewById<ZLTimeView>(R.id.zl_time).isVisible = show
        findViewById<TextView>(R.id.tv_hint).isVisible = show
        findViewById<TextView>(R.id.tv_title).isVisible = !show
        findViewById<TextView>(R.id.tv_time).isVisible = !show
        findViewById<Button>(R.id.btn_confirm).text =
            if (show) getString(R.string.jc_gen_key) else getString(R.string.jc_cancel)
        findViewById<TextView>(R.id.btn_share).isVisible = !show
        if (!show) {
            jcBean?.let {
                findViewById<TextView>(R.id.tv_time).text = it.endTime
            }
        }
    }

    /**
     * The start is the current time in TimeUtils' default string format. The end is the picker's
     * date, passed on as given.
     */
    fun generateKey() {
        carKeyInfo?.let { car ->
            val time = TimeUtils.getNowString()
            val endTime = findViewById<ZLTimeView>(R.id.zl_time).date
            requestCarViewModel.addJC(
                car.carId,
                time, endTime
            )
        }
    }

    /**
     * Nothing is sent until the dialog is confirmed. With no jcBean, confirming does nothing.
     */
    fun deleteJC() {
        this.showMessage(
            getString(R.string.jc_cancel_hint),
            confirmText = getString(R.string.confirm),
            cancelText = getString(R.string.cancel),
            confirmClick = {
                jcBean?.let {
                    requestCarViewModel.deleteJC(it.shareId)
                }
            },
            cancelClick = {}
        )
    }

    /**
     * Returns quietly unless both the car and the share exist.
     */
    fun shareToWeChat() {
        val car = carKeyInfo ?: return
        val jc = jcBean ?: return
        val shareId = jc.shareId
        val carId = car.carId
        val appId = AppConfig.appId
        // A random UUID with its four dashes removed, which leaves 32 hex characters.
        val noncestr = UUID.randomUUID().toString().replace("-".toRegex(), "")
        // Seconds since the epoch, not milliseconds.
        val timestamp = System.currentTimeMillis() / 1000
        // Signs shareId, nonce, timestamp and carId joined by '&' in that order. For example,
        // shareId 7 and carId 3 give "7&<nonce>&<timestamp>&3". The same nonce and timestamp are
        // written into the path below.
        val signature = AppUtil.sign("$shareId&$noncestr&$timestamp&$carId")
        val umMin = UMMin("http://www.qq.com")
        umMin.setThumb(UMImage(this, R.drawable.wx_shage_icon))
        val appName = getString(R.string.app_name)
        val description = getString(R.string.share_title) + getString(R.string.app_name)
        val title = getString(R.string.jc_wx_share) +
                "[${car.plateNo}]" +
                "(${getString(R.string.jc_end_time)}:${jc.endTime})"
        umMin.title = title
        umMin.description = description
        // The query values are appended as raw text without URL encoding, so endTime and appname
        // go in exactly as stored.
        var path = "/pages/car/car?"
        path += "carId=$carId&"
        path += "expireTime=${jc.endTime}&"
        path += "noncestr=$noncestr&"
        path += "timestamp=$timestamp&"
        path += "signature=$signature&"
        path += "shareId=$shareId&"
        path += "appname=$appName"
        umMin.path = path
        // 小程序原始id
        umMin.userName = getString(R.string.wx_share_id)
        // Shares to the WEIXIN platform only. Start, result and cancel callbacks do nothing.
        ShareAction(this)
            .withMedia(umMin)
            .setPlatform(SHARE_MEDIA.WEIXIN)
            .setCallback(object : UMShareListener {
                override fun onStart(platform: SHARE_MEDIA) {

                }

                override fun onResult(platform: SHARE_MEDIA) {

                }

                // Shows the share_fail text followed by the throwable's message.
                override fun onError(platform: SHARE_MEDIA, t: Throwable) {
                    val msg = getString(R.string.share_fail) +
                            t.message
                    this@ShareCar51Activity.showMessage(msg)
                }

                override fun onCancel(platform: SHARE_MEDIA) {

                }
            })
            .share()
    }
}
