/*
 * Creates or edits a timed-start clock. Two numeric wheels pick the hour (0–23) and minute (0–59),
 * and seven checkboxes pick the repeat days. Confirm writes these into the ClockBean and passes it
 * to the view model, and the addOrEditClockState observer closes the screen on success. Days are
 * coded 1 for Monday through 7 for Sunday and stored as a comma-separated string.
 */
package com.rennefen.digitalcarkey.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.bigkoo.pickerview.adapter.NumericWheelAdapter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.rennefen.digitalcarkey.app.AppConfig
import com.rennefen.digitalcarkey.app.base.BaseActivity
import com.rennefen.digitalcarkey.app.util.AppUtil
import com.rennefen.digitalcarkey.data.model.bean.ClockBean
import com.rennefen.digitalcarkey.databinding.ActivityAddTimerStartBinding
import com.rennefen.digitalcarkey.kte.R
import com.rennefen.digitalcarkey.viewmodel.request.RequestCarViewModel
import velveza.app.core.ext.initClose
import kotlinx.android.synthetic.main.activity_add_timer_start.*
import java.util.Calendar

class AddOrEditTimerStartActivity : BaseActivity<RequestCarViewModel, ActivityAddTimerStartBinding>() {
    var clock: ClockBean? = null
    var addMode = true
    var hourAdapter = NumericWheelAdapter(0, 23)
    var minuteAdapter = NumericWheelAdapter(0, 59)
    override fun createObserver() {
        super.createObserver()
        mViewModel.addOrEditClockState.observe(this) { res ->
            if (res.isSuccess()) finish() else res.handleError()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        clock = intent.getSerializableExtra(AppConfig.intentKey) as? ClockBean
        clock?.run {
            // An empty clockId means add mode; when no ClockBean was passed, addMode keeps its
            // default of true.
            addMode = clockId.isEmpty()
        }
        val title = getString(R.string.timer_start)
        toolbar.initClose(title) { finish() }
        wv_hour.setTextSize(30f)
        wv_minute.setTextSize(30f)
        wv_hour.adapter = hourAdapter
        wv_minute.adapter = minuteAdapter

        val calendar = Calendar.getInstance()

        var hour = calendar.get(Calendar.HOUR_OF_DAY)
        var minute = calendar.get(Calendar.MINUTE)
        // Calendar counts Sunday as 1 through Saturday as 7; subtracting 1 gives Monday 1 to
        // Saturday 6 and Sunday 0, which is mapped to 7, so a Sunday yields "7".
        var weekdays = (calendar.get(Calendar.DAY_OF_WEEK)-1).let {
            if (it==0)7 else it
        }.toString()
        // Only edit mode replaces the current-time defaults with the stored values.
        if (!addMode && clock!=null) {
            hour = clock!!.hour
            minute = clock!!.minute
            weekdays = clock!!.weekday
        }
        // Both adapters start at 0, so the item index equals the hour or minute value.
        wv_hour.currentItem = hour
        wv_minute.currentItem = minute
        selectWeekdays(weekdays)
        btn_confirm.setOnClickListener { v->onSaveClicked(v) }
    }

    /**
     * Only ticks boxes and never clears them; the trailing comma written by onSaveClicked leaves
     * an empty last piece, so "1,3," splits into "1", "3" and "", and the empty piece is skipped.
     */
    fun selectWeekdays(weekdays: String){
       val arr =  weekdays.split(",")
        arr.forEach {
            if (it!="") {
                when (it.toInt()) {
                    1 -> cb_1.isChecked = true
                    2 -> cb_2.isChecked = true
                    3 -> cb_3.isChecked = true
                    4 -> cb_4.isChecked = true
                    5 -> cb_5.isChecked = true
                    6 -> cb_6.isChecked = true
                    // Code 7 (Sunday) belongs to the box named cb_0.
                    7 -> cb_0.isChecked = true
                    else -> {

                    }
                }
            }
        }
    }


    fun onSaveClicked(v: View) {
        // Days are appended in order Monday to Sunday, each with a trailing comma, so Monday plus
        // Sunday gives "1,7,".
        var weekdays = ""
        if (cb_1.isChecked) {
            weekdays += "1,"
        }

        if (cb_2.isChecked) {
            weekdays += "2,"
        }
        if (cb_3.isChecked) {
            weekdays += "3,"
        }
        if (cb_4.isChecked) {
            weekdays += "4,"
        }

        if (cb_5.isChecked) {
            weekdays += "5,"
        }
        if (cb_6.isChecked) {
            weekdays += "6,"
        }
        if (cb_0.isChecked) {
            weekdays += "7,"
        }
        // At least one repeat day is required before anything is saved.
        if (weekdays.isEmpty()) {
            ToastUtils.showShort("Please select repeat")
        } else {
            // Mutates the ClockBean received from the intent in place; if none was passed, nothing
            // is sent.
            clock?.run {
                this.weekday = weekdays
                this.hour = wv_hour.currentItem
                this.minute = wv_minute.currentItem
                timeZone = AppUtil.getTimeZone(false)
                mViewModel.addOrEditClock(this, addMode)
            }
        }

    }

    override fun layoutId(): Int = R.layout.activity_add_timer_start

    companion object {
        /**
         * Does nothing when there is no top activity to start from.
         */
        fun start(data: ClockBean) {
            ActivityUtils.getTopActivity()?.let {
                val intent = Intent(it, AddOrEditTimerStartActivity::class.java)
                intent.putExtra(AppConfig.intentKey, data)
                ActivityUtils.startActivity(intent)
            }

        }
    }
}
