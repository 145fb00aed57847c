/*
 * Single-field text entry screen opened for a result. start sends a type key and a default value,
 * and initView picks the hint from that type and prefills the field with the default. The save
 * button trims the text and rejects it if it is empty or, for the email type, not an email.
 * Otherwise it returns the type and the text in the result intent and finishes.
 */
package com.rennefen.digitalcarkey.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.rennefen.digitalcarkey.kte.R
import com.rennefen.digitalcarkey.app.AppConfig
import com.rennefen.digitalcarkey.app.base.BaseActivity
import com.rennefen.digitalcarkey.databinding.ActivityInputBinding
import velveza.app.core.ext.ToolbarHelper
import kotlinx.android.synthetic.main.activity_input.*
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class InputActivity : BaseActivity<BaseViewModel, ActivityInputBinding>() {

    /**
     * Generic hint, kept when the type is neither nick name nor email.
     */
    private var hint = Utils.getApp().getString(R.string.hint_input)
    private var inputType = typeNickName


    override fun layoutId(): Int = R.layout.activity_input

    override fun initView(savedInstanceState: Bundle?) {
        // A missing type becomes an empty string, which matches neither known type and so keeps
        // the generic hint.
        inputType = intent.getStringExtra(AppConfig.intentKey) ?: ""
        if (inputType == typeNickName) {
            hint = getString(R.string.hint_input_username)
        } else if (inputType == typeEmail) {
            hint = getString(R.string.hint_input_email)
        }
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        ToolbarHelper.initClose(toolbar, hint) { finish() }
        tv_desc.text = hint
        // The label gets the hint but stays hidden, so the hint shows only in the toolbar title
        // and in the toasts.
        tv_desc.visibility = View.GONE
        et_input.setText((intent.getStringExtra(AppConfig.intentKey2) ?: ""))
        btn_save.setOnClickListener {
            val text = et_input.text.toString().trim()
            // The email check runs first, so an empty email field is already rejected here with
            // the email hint.
            if (inputType == typeEmail && !RegexUtils.isEmail(text)) {
                ToastUtils.showShort(getString(R.string.hint_input_email))
                return@setOnClickListener
            }
            if (text.isEmpty()) {
                ToastUtils.showShort(hint)
                return@setOnClickListener
            }

            val intent = Intent()
            intent.putExtra(AppConfig.intentKey, inputType)
            intent.putExtra(AppConfig.intentKey2, text)
            // requestCode is passed as the result code, so the caller sees 10000 both as request
            // code and as result code instead of RESULT_OK.
            setResult(requestCode, intent)
            finish()
        }
    }


    companion object {
        var typeNickName: String = "nick_name"
        var typeEmail: String = "email"
        /**
         * Used by start as the request code and by the save handler as the result code.
         */
        val requestCode: Int = 10000

        fun start(act: Activity, key: String, def: String) {
            val intent = Intent(act, InputActivity::class.java)
            intent.putExtra(AppConfig.intentKey, key)
            intent.putExtra(AppConfig.intentKey2, def)
            act.startActivityForResult(intent, requestCode)
        }
    }
}
