/*
 * Owns one KeyboardView and its controller. attach binds an InputView and installs a field
 * listener, so selecting any position rebuilds the keys and adds the keyboard to the activity's
 * content frame, pinned to the bottom. The keyboard stays there until dismiss removes it from that
 * frame.
 */
package com.rennefen.digitalcarkey.app.weight.keyboard;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.rennefen.digitalcarkey.app.weight.keyboard.view.InputView;
import com.rennefen.digitalcarkey.app.weight.keyboard.view.KeyboardView;

/**
 * @功能描述：车牌键盘, 选中输入框某位时弹出在页面底部
 */
public class PopupKeyboard {
    private final KeyboardView mKeyboardView;
    private final KeyboardInputController mController;

    public PopupKeyboard(Context context) {
        mKeyboardView = new KeyboardView(context);
        mController = new KeyboardInputController(mKeyboardView);
    }

    public KeyboardView getKeyboardView() {
        return mKeyboardView;
    }

    public KeyboardInputController getController() {
        return mController;
    }

    public void attach(InputView inputView, Activity activity) {
        mController.bind(inputView);
        // update runs before show, so the keys are already rebuilt when the view is added.
        inputView.setOnFieldSelectedListener(index -> {
            mController.update(index);
            show(activity);
        });
    }

    private void show(Activity activity) {
        // Adds the view only when it has no parent, so selecting other positions while the
        // keyboard is up does not add it twice.
        if (mKeyboardView.getParent() == null) {
            ViewGroup content = activity.findViewById(android.R.id.content);
            content.addView(mKeyboardView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }

    public void dismiss(Activity activity) {
        if (activity != null) {
            ((ViewGroup) activity.findViewById(android.R.id.content)).removeView(mKeyboardView);
        }
    }
}
