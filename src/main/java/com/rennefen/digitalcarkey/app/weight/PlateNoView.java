/*
 * Panel for entering a plate number: it wraps an InputView driven by a PopupKeyboard and reports
 * the outcome to one OnActionListener. The panel starts GONE. init stores the Activity and
 * attaches the keyboard to the input. showView(true, info) shows the panel, clears the input and
 * keeps the CarKeyInfo so it can be returned with the result. Cancel reports false with the
 * current text. Confirm reports true only when InputView.isCompleted holds; otherwise it shows a
 * toast. Neither button hides the panel, so the listener must call hide.
 */
package com.rennefen.digitalcarkey.app.weight;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.rennefen.digitalcarkey.app.weight.keyboard.PopupKeyboard;
import com.rennefen.digitalcarkey.app.weight.keyboard.view.InputView;
import com.rennefen.digitalcarkey.data.model.bean.CarKeyInfo;
import com.rennefen.digitalcarkey.kte.R;

/**
 * @功能描述：车牌号输入面板(车牌键盘), 确认时车牌须完整
 */
public class PlateNoView extends FrameLayout {
    private InputView input_view;
    private PopupKeyboard mPopupKeyboard;
    private Activity mActivity;
    private CarKeyInfo mCarKeyInfo;
    private OnActionListener mOnActionListener;

    public interface OnActionListener {
        void onAction(boolean ok, String plateNo, CarKeyInfo carKeyInfo);
    }

    public PlateNoView(Context context) {
        this(context, null);
    }

    public PlateNoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlateNoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = View.inflate(context, R.layout.view_plate_no, this);
        input_view = view.findViewById(R.id.input_view);
        // Hidden until showView(true, ...) is called.
        setVisibility(GONE);
        // The empty click listener makes the panel clickable, so it takes taps instead of letting
        // them reach the views behind it.
        setOnClickListener(v -> {
        });

        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            if (mOnActionListener != null) {
                mOnActionListener.onAction(false, input_view.getNumber(), mCarKeyInfo);
            }
        });
        view.findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            // Needs at least seven filled characters; a shorter number shows the hint toast, and
            // the listener is not called.
            if (!input_view.isCompleted()) {
                ToastUtils.showShort(R.string.hint_input_plate);
                return;
            }
            if (mOnActionListener != null) {
                mOnActionListener.onAction(true, input_view.getNumber(), mCarKeyInfo);
            }
        });
    }

    public void init(Activity activity) {
        mActivity = activity;
        // The keyboard is created on the first init only, while attach runs again on every call.
        if (mPopupKeyboard == null) {
            mPopupKeyboard = new PopupKeyboard(getContext());
        }
        mPopupKeyboard.attach(input_view, activity);
    }

    public void setOnActonListener(OnActionListener listener) {
        mOnActionListener = listener;
    }

    public void showView(boolean show, CarKeyInfo carKeyInfo) {
        if (!show) {
            hide();
            return;
        }
        // Stored for the listener and returned unchanged with both confirm and cancel.
        mCarKeyInfo = carKeyInfo;
        setVisibility(VISIBLE);
        // InputView.clear also selects the first field, so input restarts at position 0.
        input_view.clear();
    }

    public void hide() {
        setVisibility(GONE);
        // mPopupKeyboard is null until init runs, so calling hide before init only changes
        // visibility.
        if (mPopupKeyboard != null) {
            mPopupKeyboard.dismiss(mActivity);
        }
    }
}
