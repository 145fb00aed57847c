/*
 * Shows the renewal screen for the car key passed in the intent: it loads the service packages and
 * payment methods for the key's GPS unit, lets the user pick one of each, submits an order, and
 * then hands the returned order to the Alipay SDK on a worker thread, to the WeChat SDK, or to the
 * browser for PayPal. Results come back through the view model's LiveData: servicePackage fills
 * the list, orderString starts the payment, and orderResult reports the order state after
 * queryOrder. Alipay results reach queryOrder through the main-thread handler, while PayPal
 * results are queried again on each resume as long as paying is set. The fields paymentId,
 * orderBean and paying are shared by these callbacks, and each of them decides its branch from
 * paymentId at the moment it runs.
 */
package com.rennefen.digitalcarkey.ui.activity

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import velveza.app.core.ext.initList
import velveza.app.core.ext.initRefresh
import velveza.app.core.ext.initClose

import com.afollestad.materialdialogs.MaterialDialog
import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.rennefen.digitalcarkey.R
import com.rennefen.digitalcarkey.app.AppConfig
import com.rennefen.digitalcarkey.app.eventViewModel
import com.rennefen.digitalcarkey.app.base.BaseActivity
import com.rennefen.digitalcarkey.app.util.AppUtil
import com.rennefen.digitalcarkey.app.weight.Label51
import com.rennefen.digitalcarkey.data.model.bean.CarKeyInfo
import com.rennefen.digitalcarkey.data.model.bean.OrderResultBean
import com.rennefen.digitalcarkey.data.model.bean.OrderStringBean
import com.rennefen.digitalcarkey.data.model.bean.PayItemBean
import com.rennefen.digitalcarkey.data.model.bean.WXPaymentBean
import com.rennefen.digitalcarkey.databinding.ActivityRenewBinding
import com.rennefen.digitalcarkey.ui.adapter.RenewAdapter
import com.rennefen.digitalcarkey.viewmodel.request.RequestGpsVM
import com.yanzhenjie.recyclerview.SwipeRecyclerView

class RenewActivity : BaseActivity<RequestGpsVM, ActivityRenewBinding>() {

    /**
     * 续费包对应的key
     */
    private var carKeyInfo: CarKeyInfo? = null

    /**
     * Zero means no method is chosen, and the confirm button refuses to submit in that case; the
     * value is set either from the first method the server lists or by tapping a method label.
     */
    private var paymentId = 0

    /**
     * 微信支付
     */
    private var wxPayId = 2

    /**
     * 支付宝支付
     */
    private var alipayId = 1

    /**
     * paypal支付
     */
    private var paypalId = 3

    /**
     * Holds the service packages, and the confirm button submits the first one whose isSelected
     * flag is set.
     */
    private val adapter: RenewAdapter = RenewAdapter()

    /**
     * 支付提示对话框
     */
    private var payDialog: MaterialDialog? = null

    /**
     * 是否点击了支付
     */
    private var paying = false

    /**
     * 下单返回的订单信息
     */
    private var orderBean: OrderStringBean? = null

    /**
     * The handler is bound to the main looper, so the Alipay result sent from the worker thread is
     * handled on the UI thread; onDestroy clears it.
     */
    var handler: Handler? =
        object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                if (msg.what == 1) {
                    dismissLoading()

                    // The message object is the map returned by payV2, and its resultStatus code
                    // picks the branch below.
                    val resultObj = msg.obj as Map<String, String>
                    when (resultObj["resultStatus"]) {
                        "9000" -> {
                            //支付成功
                            orderBean?.let {
                                // On success the order state is asked from the server through
                                // queryOrder, and the answer arrives in the orderResult observer.
                                mViewModel.queryOrder(it.orderNo, it.orderId)
                            }
                        }
                        "6001" -> {
                            //取消支付
                        }
                        else -> {
                            // Any status other than success or cancel is shown with its code
                            // appended to the error text.
                            ToastUtils.showShort(getString(R.string.pay_error) + ":" + resultObj["resultStatus"])
                        }
                    }
                }
                super.handleMessage(msg)
            }
        }

    private fun showPaypalDialog(bean: OrderStringBean) {
        // The payment URL is put on the clipboard before the dialog appears, in addition to being
        // opened in the browser on confirm.
        ClipboardUtils.copyText(bean.paymentUrl)
        AlertDialog.Builder(this)
            .setTitle(R.string.alert)
            .setCancelable(false)
            .setMessage(R.string.hint_paypal)
            .setPositiveButton(R.string.confirm) { _, _ ->
                //跳转浏览器打开连接，完成paypal支付
                paying = true
                // paying is set before leaving the app, so that queryOrderStatus in onResume
                // queries the order when the user comes back.
                startActivity(AppUtil.getUrlIntent(bean.paymentUrl))

                // The dialog is only created here, not shown; the orderResult observer shows it
                // once a PayPal query result arrives, and while it is null no result is displayed.
                payDialog = MaterialDialog(this)
            }
            .create().show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping pending messages also cancels a delayed queryOrder posted by payResultEvent,
        // and the null makes later sendMessage and postDelayed calls do nothing.
        handler?.removeCallbacksAndMessages(null)
        handler = null
    }

    override fun layoutId() = R.layout.activity_renew

    override fun createObserver() {
        super.createObserver()
        // This answers submitOrder, and paymentId at arrival time decides which payment path
        // receives the order.
        mViewModel.orderString.observe(this, {
            if (it.isSuccess) {
                showLoading(getString(R.string.paying))
                orderBean = it.data as OrderStringBean?
                when (paymentId) {
                    wxPayId -> {
                        // A WeChat order that carries a non-empty paymentUrl is only reported as
                        // unsupported; otherwise orderString is parsed as JSON into WXPaymentBean.
                        if ((orderBean?.paymentUrl ?: "").isNotEmpty()) {
                            ToastUtils.showShort("暂不支持该支付方式(微信WEB)")
                        } else {
                            val wxBean = Gson().fromJson(orderBean?.orderString ?: "", WXPaymentBean::class.java)
                            startWxPay(wxBean)
                        }
                    }
                    alipayId -> startAlipayPay(orderBean?.orderString ?: "")
                    paypalId -> {
                        orderBean?.let { orderBean ->
                            showPaypalDialog(orderBean)
                        }
                    }
                }
            } else {
                it.handleError()
            }
        })
        mViewModel.servicePackage.observe(this, {
            // The refresh indicator is stopped before the success check, so it stops on failure
            // too.
            fetchPayItemsDone()
            if (it.isSuccess) {
                adapter.setList(
                    (it.data as? PayItemBean)?.servicePackages ?: mutableListOf()
                )
                (it.data as? PayItemBean)?.renewalTip?.let { renewalTip ->
                    findViewById<TextView>(R.id.tv_hint).text = renewalTip
                }
                // The server's expiry time replaces the one taken from the intent, and becomes
                // empty if the server sends none.
                findViewById<Label51>(R.id.l_time).setDesc(
                    ((it.data as? PayItemBean)?.serviceExpireTime ?: "")
                )
                (it.data as? PayItemBean)?.payments?.let { payments ->
                    if (payments.isNotEmpty()) {
                        // The first listed method is preselected: for example, a list of PayPal
                        // (3) then Alipay (1) sets paymentId to 3 and checks the PayPal radio.
                        payments[0]._selected = true
                        paymentId = payments[0].paymentId
                        updatePaymentChecks()
                    }

                    payments.forEach { payment ->
                        when (payment.paymentId) {
                            alipayId -> findViewById<Label51>(R.id.l_zfb).visibility = View.VISIBLE
                            wxPayId -> findViewById<Label51>(R.id.l_wx).visibility = View.VISIBLE
                            paypalId -> findViewById<Label51>(R.id.l_paypal).visibility = View.VISIBLE
                        }
                    }
                }
            } else {
                it.handleError()
            }
        })
        mViewModel.orderResult.observe(this, {
            // Only PayPal results are shown in the dialog; the other methods get a toast.
            if (paymentId == paypalId) {
                (it.data as? OrderResultBean)?.let { orderResult ->
                    val payStatus = orderResult.orderState == 2
                    // Full success needs tradeSuccess "1" and orderState 2; "1" with any other
                    // state gives the paid-but-not-credited text, and everything else keeps the
                    // failure text.
                    val paySuccess = "1" == orderResult.tradeSuccess
                    var showText: String = getString(R.string.pay_failed)
                    if (paySuccess) {
                        if (payStatus) {
                            //支付成功
                            paying = false
                            showText = getString(R.string.renew_success)
                            // Clearing paying stops onResume from querying again, and reloading
                            // the packages refreshes the expiry shown.
                            fetchPayItems()
                        } else {
                            //支付成功，未入账
                            showText = getString(R.string.pay_success_not_in_account)
                        }
                    }
                    payDialog?.let { dialog ->
                        if (!dialog.isShowing) {
                            dialog.show()
                        }
                        dialog.title(R.string.alert)
                            .message(text = showText)
                            .positiveButton(R.string.re_query) {
                                // The re-query button only queries again in the
                                // paid-but-not-credited case; in every other case it just closes
                                // the dialog.
                                if (paySuccess && !payStatus) {
                                    //支付状态未更新，重新查询支付状态
                                    queryOrderStatus()
                                } else {
                                    it.dismiss()
                                }
                            }
                            .negativeButton(R.string.confirm) {
                                it.dismiss()
                            }
                    }
                }
            } else {
                if (it.isSuccess) {
                    ToastUtils.showShort(R.string.renew_success)
                } else {
                    it.handleError()
                }
            }
        })
        eventViewModel.payResultEvent.observe(this, { refresh ->
            if (refresh == true) {
                orderBean?.let {
                    // The order is queried 1000 ms after a true payResultEvent; nothing happens if
                    // no order exists yet or the handler has been cleared.
                    handler?.postDelayed({
                        mViewModel.queryOrder(it.orderNo, it.orderId)
                    }, 1000)
                }
            }
        })
    }

    private fun fetchPayItemsDone() {
        // The reset is posted to the list view's message queue instead of being applied at once.
        findViewById<SwipeRecyclerView>(R.id.rv_list)?.post {
            findViewById<SwipeRefreshLayout>(R.id.swipe_layout).isRefreshing = false
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

        // This is the key put in by start(); without it, or without its gps, fetching and
        // submitting do nothing.
        carKeyInfo = intent.getParcelableExtra(AppConfig.intentKey)
        findViewById<Toolbar>(R.id.toolbar).initClose(
            title = getString(R.string.renew), onBack = {
                finish()
            }
        )
        findViewById<SwipeRefreshLayout>(R.id.swipe_layout).initRefresh {
            fetchPayItems()
        }
        findViewById<SwipeRecyclerView>(R.id.rv_list).initList(
            LinearLayoutManager(this),
            adapter
        )
        carKeyInfo?.let { carKeyInfo ->
            findViewById<Label51>(R.id.l_plate).setDesc(carKeyInfo.plateNo)
            findViewById<Label51>(R.id.l_time).setDesc(carKeyInfo.gps?.serviceExpireTime ?: "")
        }

        // This first load runs before any payment method is known, so paymentId stays 0 until the
        // servicePackage result arrives.
        fetchPayItems()

        findViewById<Label51>(R.id.l_zfb).setOnClickListener {
            paymentId = alipayId
            updatePaymentChecks()
        }

        findViewById<Label51>(R.id.l_wx).setOnClickListener {
            paymentId = wxPayId
            updatePaymentChecks()
        }

        findViewById<Label51>(R.id.l_paypal).setOnClickListener {
            paymentId = paypalId
            updatePaymentChecks()
        }

        findViewById<Button>(R.id.btn_confirm).setOnClickListener {
            // The package is taken from the adapter's selection state, and only the first selected
            // item counts.
            val payItem = adapter.data.firstOrNull {
                it.isSelected
            }
            if (payItem == null) {
                ToastUtils.showShort(R.string.select_renew_package)
                return@setOnClickListener
            }
            if (paymentId == 0) {
                ToastUtils.showShort(R.string.select_renew_type)
                return@setOnClickListener
            }
            // The order is submitted only when the key has a GPS id, and the payment id is sent as
            // text, for example "1" for Alipay.
            carKeyInfo?.gps?.gpsId?.let { gpsId ->
                mViewModel.submitOrder(gpsId, payItem.packageId, paymentId.toString())
            }
        }
    }

    private fun startAlipayPay(orderString: String) {

        // payV2 is run on a new thread, and its result is passed to the handler as a message with
        // what set to 1.
        val payRunnable = Runnable {
            val pay = PayTask(this)
            val str = pay.payV2(orderString, true)
            val msg = Message()
            msg.what = 1
            msg.obj = str
            handler?.sendMessage(msg)
        }
        val thread = Thread(payRunnable)
        thread.start()
    }

    private fun startWxPay(bean: WXPaymentBean) {
        // The app id is first registered through one API instance, and then a second instance
        // created with that id sends the request.
        WXAPIFactory.createWXAPI(this, null).registerApp(bean.appid)
        val wxApi: IWXAPI = WXAPIFactory.createWXAPI(this, bean.appid)
        val request = PayReq()
        //应用 id
        request.appId = bean.appid
        //微信支付分配的商户号
        request.partnerId = bean.partnerid
        //预支付交易会话 ID
        request.prepayId = bean.prepayid
        // The bean's packageX field supplies the request's package value.
        request.packageValue = bean.packageX
        //随机字符串
        request.nonceStr = bean.noncestr
        //时间戳
        request.timeStamp = bean.timestamp
        //签名
        request.sign = bean.sign
        //发送支付请求
        wxApi.sendReq(request)
    }

    /**
     * When there is no key or gps this does nothing, so the refresh indicator is not turned on.
     */
    private fun fetchPayItems() {
        carKeyInfo?.gps?.let { gps ->
            findViewById<SwipeRefreshLayout>(R.id.swipe_layout).isRefreshing = true
            mViewModel.requestServicePackageList(gps.gpsId)
        }

    }

    /**
     * The radio matching paymentId is selected and the other two are cleared, so with 0 none is
     * selected.
     */
    private fun updatePaymentChecks() {
        findViewById<Label51>(R.id.l_zfb).radio.isSelected = paymentId == alipayId
        findViewById<Label51>(R.id.l_wx).radio.isSelected = paymentId == wxPayId
        findViewById<Label51>(R.id.l_paypal).radio.isSelected = paymentId == paypalId
    }

    private fun queryOrderStatus() {
        // A query is made only for PayPal, only after the user has gone to the browser, and only
        // when both order number and id are non-empty.
        if (paymentId == paypalId) {
            if (paying) {
                orderBean?.let {
                    if (it.orderNo.isNotEmpty() && it.orderId.isNotEmpty()) {
                        mViewModel.queryOrder(it.orderNo, it.orderId)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including the return from the browser after a PayPal payment.
        queryOrderStatus()
    }

    companion object {
        /**
         * The screen is launched from the current top activity with the key as an extra, and
         * nothing happens if there is no top activity.
         */
        fun start(car: CarKeyInfo) {
            ActivityUtils.getTopActivity()?.apply {
                val intent = Intent(this, RenewActivity::class.java)
                intent.putExtra(AppConfig.intentKey, car)
                ActivityUtils.startActivity(intent)
            }
        }
    }
}
