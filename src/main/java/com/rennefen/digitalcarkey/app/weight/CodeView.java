/*
 * A verification-code button that checks the account typed into an attached field and passes the
 * request to a SendCodeListener; it sends nothing itself. setType must attach the input field
 * before clicks have any effect, and its type decides how the account is checked. The send type
 * and notice flag come from XML attributes and decide the label and whether a confirmation dialog
 * comes first. After a send, the caller starts the countdown, which keeps the button disabled and
 * shows the timer's message until the timer reports it has finished.
 */
package com.rennefen.digitalcarkey.app.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;

import app.service.CountdownTimer;

import com.blankj.utilcode.util.ToastUtils;
import com.rennefen.digitalcarkey.data.model.enums.CODE_TYPE;
import com.rennefen.digitalcarkey.kte.R;

public class CodeView extends AppCompatTextView {

    private CODE_TYPE codeType = CODE_TYPE.COMMON;

    private TextView mAreaView;

    private EditText mEtMobileView;

    private SendCodeListener mSendCodeListener;

    private CountdownTimer mCountDownUtil = new CountdownTimer();
    private boolean needNotice;
    /**
     * Zero selects the ordinary label and direct sending; any other value selects the phone label
     * and, when needNotice is set, a confirmation dialog first.
     */
    private int sendType;

    public CodeView(final Context context) {
        this(context, null);
    }

    public CodeView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CodeView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        final TypedArray array = context.obtainStyledAttributes(attrs, com.rennefen.digitalcarkey.R.styleable.CodeView);
        // When the attributes are absent the send type is 0 and the notice flag is true.
        sendType = array.getInt(com.rennefen.digitalcarkey.R.styleable.CodeView_cv_send_type, 0);
        needNotice = array.getBoolean(com.rennefen.digitalcarkey.R.styleable.CodeView_cv_need_notice, true);
        array.recycle();

        resetText();
        init();
    }

    private void init() {
        setOnClickListener(view -> {
            // Until setType supplies the field, clicks are ignored.
            if (mEtMobileView == null) {
                return;
            }

            final String mobile = mEtMobileView.getText().toString().trim();
            if (codeType == CODE_TYPE.EMAIL_USER || codeType == CODE_TYPE.EMAIL_ALL) {
                if (mobile.isEmpty()) {
                    ToastUtils.showShort(R.string.hint_input_account);
                    return;
                }
            } else {
                // Non-email types need exactly eleven digits after trimming; a leading "+", spaces
                // inside or separators all fail with the same hint.
                if (!mobile.matches("^\\d{11}$")) {
                    ToastUtils.showShort(R.string.hint_input_account);
                    return;
                }
            }

            final String areaCode;
            // With no area view attached the code defaults to "86"; otherwise a shown "+44"
            // becomes "44".
            if (mAreaView == null) {
                areaCode = "86";
            } else {
                areaCode = mAreaView.getText().toString().trim().replace("+", "");
            }

            if (sendType != 0) {
                if (needNotice) {
                    new AlertDialog.Builder(getContext()).setTitle(R.string.alert).setMessage(R.string.hint_send_phone_code)
                            .setPositiveButton(R.string.confirm, (dialog, which) -> sendCode(codeType, mobile, areaCode, sendType))
                            .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss()).create().show();
                } else {
                    // needNotice off skips the dialog even for a non-zero send type.
                    sendCode(codeType, mobile, areaCode, sendType);
                }
            } else {
                sendCode(codeType, mobile, areaCode, sendType);
            }
        });
    }

    private void resetText() {
        setEnabled(true);
        setText(sendType == 0 ? R.string.get_verify_code : R.string.get_verify_code_phone);
    }

    private void sendCode(CODE_TYPE type, String account, String areaCode, int sendType) {
        // With no listener set, a valid click has no effect at all.
        if (mSendCodeListener != null) {
            mSendCodeListener.onSendEvent(type, account, areaCode, sendType);
        }
    }

    /**
     * 销毁按钮，停止计时
     */
    public void release() {
        try {
            if (mCountDownUtil != null) {
                mCountDownUtil.stop();
            }
            // Clearing the reference makes later reset calls do nothing.
            mCountDownUtil = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重置倒计时控件
     */
    public void reset() {
        // Stops the timer but keeps it, so startCountdown can run it again, unlike after release.
        if (mCountDownUtil != null) {
            mCountDownUtil.stop();
        }
    }

    public interface SendCodeListener {
        /**
         * 点击发送验证码事件
         */
        void onSendEvent(CODE_TYPE type, String phone, String areaCode, int sendType);
    }

    /**
     * @param listener the listener to set
     */
    public void setSendCodeListener(final SendCodeListener listener) {
        mSendCodeListener = listener;
    }

    /**
     * 设置验证码类型
     *
     * @param type          验证码类型
     * @param areaView      区号
     * @param mobileNumView 手机号
     */
    public void setType(CODE_TYPE type, TextView areaView, EditText mobileNumView) {
        codeType = type;
        mEtMobileView = mobileNumView;
        mAreaView = areaView;
        resetText();
    }

    public void startCountdown() {
        // The button is enabled only when the timer reports finished; while running, the label is
        // the normal text followed by the timer's message in red, rendered through Html.fromHtml.
        mCountDownUtil.setListener((isFinish, msg) -> {
            setEnabled(isFinish);
            if (isFinish) {
                setText(sendType == 0 ? R.string.get_verify_code : R.string.get_verify_code_phone);
            } else {
                setText(Html.fromHtml(getContext().getString(sendType == 0 ? R.string.get_verify_code : R.string.get_verify_code_phone) + "<font color='#ff0000'>" + msg + "</font>"));
            }

        }).start();

    }
}
