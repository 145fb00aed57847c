/*
 * Connects a KeyboardView to an InputView. update picks the key set for the selected position, and
 * onKey applies each press to the input and notifies the listeners. bind must run before the first
 * key press, because onKey uses the bound InputView.
 */
package com.rennefen.digitalcarkey.app.weight.keyboard;

import com.rennefen.digitalcarkey.app.weight.keyboard.view.InputView;
import com.rennefen.digitalcarkey.app.weight.keyboard.view.KeyboardView;

import java.util.ArrayList;
import java.util.List;

/**
 * @功能描述：键盘与输入框的连接: 第1位省份简称, 之后字母数字
 */
public class KeyboardInputController {
    static final String PROVINCES = "京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼";
    static final String LETTERS = "QWERTYUPASDFGHJKLZXCVBNM";
    static final String DIGITS = "1234567890";

    private final KeyboardView mKeyboardView;
    private InputView mInputView;
    private boolean mSwitchVerify = true;
    private final List<OnInputChangedListener> mListeners = new ArrayList<>();

    KeyboardInputController(KeyboardView keyboardView) {
        mKeyboardView = keyboardView;
        keyboardView.setOnKeyListener(this::onKey);
    }

    void bind(InputView inputView) {
        mInputView = inputView;
    }

    /**
     * @param verify 是否校验第2位(发牌机关代号)只能是字母
     */
    public void setSwitchVerify(boolean verify) {
        mSwitchVerify = verify;
    }

    public void addOnInputChangedListener(OnInputChangedListener listener) {
        mListeners.add(listener);
    }

    void update(int index) {
        if (index == 0) {
            mKeyboardView.show(PROVINCES, true);
        } else {
            // Position 0 shows PROVINCES in the CN text size. Position 1 shows letters only while
            // verification is on, and every other position shows digits followed by letters.
            mKeyboardView.show(index == 1 && mSwitchVerify ? LETTERS : DIGITS + LETTERS, false);
        }
    }

    private void onKey(String key) {
        if (key == null) {
            mInputView.delete();
        } else {
            mInputView.input(key);
        }
        String number = mInputView.getNumber();
        boolean completed = mInputView.isCompleted();
        // Each listener gets onChanged, and then onCompleted right after it when the input is
        // complete and the key was not delete. A delete on a full input therefore sends only
        // onChanged.
        for (OnInputChangedListener listener : mListeners) {
            listener.onChanged(number, completed);
            if (completed && key != null) {
                listener.onCompleted(number, true);
            }
        }
    }
}
