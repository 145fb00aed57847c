/*
 * Lets the user create or edit one authorization record for a vehicle plate, carried in as an
 * AuthorBean extra. initView reads that bean into the shared author field, fills the form, and
 * wires the time pickers and confirm button. Confirm writes the form values back into the same
 * bean and sends it to RequestCarViewModel. createObserver then reacts to addOrEditAuthorState by
 * closing the screen or, for error code 100021, offering to create the user. The create dialog
 * sends that already updated bean, so initView must have set author first.
 */
package com.rennefen.digitalcarkey.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import velveza.app.core.ext.initClose

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.rennefen.digitalcarkey.R
import com.rennefen.digitalcarkey.kte.R as KteR
import com.rennefen.digitalcarkey.app.AppConfig
import com.rennefen.digitalcarkey.app.base.BaseActivity
import com.rennefen.digitalcarkey.app.ext.showMessage
import com.rennefen.digitalcarkey.app.util.AppUtil
import com.rennefen.digitalcarkey.app.weight.Label51
import com.rennefen.digitalcarkey.data.model.bean.AuthorBean
import com.rennefen.digitalcarkey.databinding.ActivityAddAuthorBinding
import com.rennefen.digitalcarkey.viewmodel.request.RequestCarViewModel

import java.util.Calendar
import java.util.Date

class AddOrEditAuthorActivity : BaseActivity<RequestCarViewModel, ActivityAddAuthorBinding>() {

    /**
     * Holds the bean from the launching intent; confirm and the create dialog both change and send
     * this same instance.
     */
    private var author: AuthorBean? = null

    companion object {
        /**
         * Launches from whatever activity ActivityUtils reports as topmost; if there is none,
         * nothing happens.
         */
        fun start(data: AuthorBean) {
            ActivityUtils.getTopActivity()?.also {
                val intent = Intent(
                    it, AddOrEditAuthorActivity::class.java,
                )
                intent.putExtra(AppConfig.intentKey, data)
                ActivityUtils.startActivity(intent)
            }
        }
    }

    override fun createObserver() {
        super.createObserver()

        mViewModel.addOrEditAuthorState.observe(this) {
            if (it.isSuccess()) {
                // result 2: a new user account was created along with the authorization
                if (it.data == 2) {
                    // Cannot be dismissed by back or outside touch, and either button closes the
                    // screen.
                    showMessage(
                        "Create Success \nAccount:${author?.grantMobile}\n Password:${author?.grantMobile}",
                        positiveAction = {
                            finish()
                        },
                        negativeAction = {
                            finish()
                        },
                        cancelable = false
                    )
                } else {
                    finish()
                }

            } else {
                // 100021: the account does not exist yet, offer to create it
                if (it.errCode == 100021) {
                    // The result can arrive after the activity is gone, and showing a dialog on a
                    // destroyed activity would fail.
                    if (!this@AddOrEditAuthorActivity.isDestroyed) {
                        showCreateConfirm()
                    }
                } else {
                    // Any other failure is left to the result's own handler and the screen stays
                    // open.
                    it.handleError()
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The cast is not null-safe, so opening this screen without an AuthorBean under
        // AppConfig.intentKey throws here; use start() to launch it.
        author = intent.getSerializableExtra(AppConfig.intentKey) as AuthorBean
        // A non-empty id means an existing record, so the title reads as edit; a null or empty id
        // reads as new.
        val title =
            if ((author?.id ?: "").isNotEmpty()) getString(KteR.string.edit_author) else getString(KteR.string.new_author)
        val mToolbar = findViewById<Toolbar>(R.id.toolbar)


        mToolbar.initClose(title) {
            finish()
        }

        author?.apply {
            findViewById<Label51>(R.id.l_plate_no).setDesc(plateNo)
            // Set only when beginTime was empty, so an existing endTime is replaced only in that
            // case.
            var endTimeDueToNotEmpty = false
            if (beginTime.isEmpty()) {
                beginTime = AppUtil.getAuthorDateString(0)
                endTimeDueToNotEmpty = true
            }
            if (endTimeDueToNotEmpty) {
                // The argument is minus 24*60*60*1000, that is -86,400,000 ms, passed straight to
                // AppUtil.getAuthorDateString.
                endTime =
                    AppUtil.getAuthorDateString(-1 * (24 * 60 * 60 * 1000).toLong())
            }
            findViewById<TextView>(R.id.tv_start).text = beginTime
            findViewById<TextView>(R.id.tv_end).text = endTime
            findViewById<EditText>(R.id.et_input_account).setText(grantMobile)
            findViewById<EditText>(R.id.et_input_name).setText(grantName)
        }
        findViewById<TextView>(R.id.tv_start).setOnClickListener {
            showTimePicker(findViewById<TextView>(R.id.tv_start).text.toString(), true)
        }
        findViewById<TextView>(R.id.tv_end).setOnClickListener {
            showTimePicker(findViewById<TextView>(R.id.tv_end).text.toString(), false)
        }
        findViewById<Button>(R.id.btn_confirm).setOnClickListener {
            val start = findViewById<TextView>(R.id.tv_start).text.toString()
            val end = findViewById<TextView>(R.id.tv_end).text.toString()
            val inputAccount = findViewById<EditText>(R.id.et_input_account).text.toString()
            val name = findViewById<EditText>(R.id.et_input_name).text.toString()
            // Account is checked before name, so only the first empty field produces a toast and
            // nothing is sent.
            if (inputAccount.isEmpty()) {
                ToastUtils.showShort(KteR.string.hint_input_account_en)
            } else if (name.isEmpty()) {
                ToastUtils.showShort(KteR.string.hint_input_username)
            } else {
                // The form values overwrite the bean's fields before the request, so the bean
                // keeps them even if the request fails.
                author?.also {
                    it.beginTime = start
                    it.endTime = end
                    it.grantName = name
                    it.grantMobile = inputAccount
                    mViewModel.addOrEditAuthor(it)
                }
            }

        }
    }

    override fun layoutId() = KteR.layout.activity_add_author


    private fun showTimePicker(start: String, isStart: Boolean) {

        // ":00" is added to the shown text before parsing with TimeUtils' default pattern, so the
        // text is expected to lack seconds.
        val startDate = TimeUtils.string2Date("$start:00")
        val startCalendar = Calendar.getInstance()
        startCalendar.time = startDate
        val pvTimeStartDialog =
            TimePickerBuilder(
                this,
                OnTimeSelectListener { date, v -> applyDateByPickerAction(isStart, date, v) })

                .setType(booleanArrayOf(true, true, true, true, true, false))
                .setLabel("", "", "", "", "", "")
                .setCancelColor(Color.parseColor("#a5a5a5"))
                .setDate(startCalendar)
                .setGravity(Gravity.CENTER)
                .setTitleText(findViewById<TextView>(if (isStart) R.id.tv_start else R.id.tv_end).text.toString())
                .build()

        pvTimeStartDialog.show()


    }

    private fun applyDateByPickerAction(
        isStart: Boolean,
        date: Date?,
        v: View?
    ) {
        // The picked date is formatted with TimeUtils' default pattern and written only to the
        // field that opened the picker.
        val selectDate = TimeUtils.date2String(date)
        if (isStart) {
            findViewById<TextView>(R.id.tv_start).text = selectDate
        } else {
            findViewById<TextView>(R.id.tv_end).text = selectDate
        }
    }

    private fun showCreateConfirm() {
        val content =
            getString(KteR.string.hint_create_user)

        showMessage(
            content,
            positiveText = "Create",
            positiveAction = {
                author?.also {
                    // Sends the bean as last filled from the form, not the original intent data.
                    mViewModel.createUserAddAuthorize(it)
                }
            }
        )
    }

}
