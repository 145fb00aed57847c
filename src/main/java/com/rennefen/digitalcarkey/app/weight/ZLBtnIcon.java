/*
 * An icon button that swaps its image between normal, selected and pressed drawables and raises
 * clicks itself from raw touch events. The constructor reads the three drawable ids and the
 * initial checked flag from XML attributes, shows the matching image and registers itself as touch
 * listener. A touch down shows the pressed image. Lifting the finger inside the bounds calls the
 * listener kept by the overridden setOnClickListener. Up or cancel then restores the checked or
 * normal image.
 */
package com.rennefen.digitalcarkey.app.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.rennefen.digitalcarkey.kte.R;

public class ZLBtnIcon extends LinearLayout implements OnTouchListener {
    private View root;
    private ImageView iv_icon;
    private int mNor;
    private int mSel;
    private int mPre;
    private boolean mChecked;
    private OnClickListener mOnClickListener;

    public ZLBtnIcon(Context context) {
        this(context, null);
    }


    /**
     * With pre true, the image changes only if a pressed drawable exists (-1 means none); with
     * false, the image follows mChecked.
     */
    private void setPre(boolean pre) {
        if (pre) {
            if (mPre != -1) {
                iv_icon.setImageResource(mPre);
            }
        } else {
            iv_icon.setImageResource(mChecked ? mSel : mNor);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning true on down keeps later events of the gesture coming here; up and cancel fall
        // through to restore the image; other actions such as move return false without change.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setPre(true);
                return true;
            case MotionEvent.ACTION_CANCEL:
                break;
            case MotionEvent.ACTION_UP:
                int width = getWidth();
                int height = getHeight();
                float eventX = motionEvent.getX();
                float eventY = motionEvent.getY();
                // Bounds are in view coordinates, so with width 100 an up at x=120 means the
                // finger slid off and no click fires.
                if (0 <= eventX && eventX <= width && 0 <= eventY && eventY <= height && mOnClickListener != null) {
                    mOnClickListener.onClick(view);
                }
                break;
            default:
                return false;
        }
        setPre(false);
        return false;
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
        iv_icon.setImageResource(checked ? mSel : mNor);
    }

    /**
     * The listener is stored instead of being passed to View, so clicks come only from onTouch,
     * which hands over this view since it listens to itself.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public void setPreRes(int res) {
        mPre = res;
    }


    public ZLBtnIcon(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZLBtnIcon(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        root = View.inflate(context, R.layout.view_zl_btn, this);

        iv_icon = root.findViewById(R.id.iv_icon);

        TypedArray tArr = context.obtainStyledAttributes(attrs, com.rennefen.digitalcarkey.R.styleable.ZLBtnIcon);

        // Each id falls back to -1 when its attribute is absent.
        mNor = tArr.getResourceId(com.rennefen.digitalcarkey.R.styleable.ZLBtnIcon_zl_nor, -1);
        mSel = tArr.getResourceId(com.rennefen.digitalcarkey.R.styleable.ZLBtnIcon_zl_sel, -1);
        mPre = tArr.getResourceId(com.rennefen.digitalcarkey.R.styleable.ZLBtnIcon_zl_pre, -1);

        mChecked = tArr.getBoolean(com.rennefen.digitalcarkey.R.styleable.ZLBtnIcon_zl_checked, false);
        tArr.recycle();
        // Applies the initial image only after all attributes are read and the array recycled.
        setChecked(mChecked);
        setOnTouchListener(this);
    }

}
