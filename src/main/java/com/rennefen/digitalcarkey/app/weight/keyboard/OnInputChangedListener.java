/*
 * Callbacks from KeyboardInputController after each key press on the plate input.
 */
package com.rennefen.digitalcarkey.app.weight.keyboard;

/**
 * @功能描述：车牌输入变化回调
 */
public interface OnInputChangedListener {

    void onChanged(String number, boolean isCompleted);

    void onCompleted(String number, boolean isAutoCompleted);
}
