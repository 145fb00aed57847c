/*
 * Wraps a PopupWindow sized MATCH_PARENT in both directions around the given content view, and
 * forwards the show, dismiss and state calls to it.
 */
package com.rennefen.digitalcarkey.app.weight;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * @功能描述：铺满父布局的弹窗
 */
public class PopupWindowHelper {
    private PopupWindow mPopupWindow;

    public PopupWindowHelper(View contentView) {
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void setCancelable(boolean cancelable) {
        // Outside touch and the transparent ColorDrawable background are switched on and off
        // together. Changes made while the popup is showing take effect on the next show or
        // update.
        mPopupWindow.setOutsideTouchable(cancelable);
        mPopupWindow.setBackgroundDrawable(cancelable ? new ColorDrawable(0) : null);
    }

    public void setFocusable(boolean focusable) {
        mPopupWindow.setFocusable(focusable);
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    public void showFillParent(View parent) {
        // Placed at 0,0 with no gravity; parent only supplies the window to attach to.
        mPopupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }
}
