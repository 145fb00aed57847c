/*
 * Detects a quick run of taps: onTap measures the gap since the previous tap and fires the
 * listener when two consecutive gaps are each under 800 ms and sum to at most 1000 ms, which
 * happens on the third tap.
 */
package app.service;

import com.blankj.utilcode.util.LogUtils;

/** 连续点击检测器 */
public class DoubleClickDetector {
    /**
     * Starts at construction time, so a first tap within 800 ms of creation already counts as a
     * short gap.
     */
    public long lastTapTime = System.currentTimeMillis();
    public int tapCount = 0;
    public DoubleClickListener listener;
    public long firstGap = 0;

    public DoubleClickDetector() {
    }

    public void onTap() {
        long currentTime = System.currentTimeMillis();
        long tapGap = currentTime - lastTapTime;
        lastTapTime = System.currentTimeMillis();
        LogUtils.e("CountUtil:" + tapGap);

        // Gaps of 300 then 400 raise the count to 1 then 2, and 700 ≤ 1000 fires. Gaps of 600 then
        // 500 sum to 1100, so the count stays at 1 with 500 as the new first gap.
        if (tapGap < 800) { //小于0.8s
            tapCount++;
            if (tapCount == 1) {
                firstGap = tapGap;
            } else {
                //判断两次时间相加是否超过一秒
                if (tapGap + firstGap <= 1000
                ) {
                    if (listener != null) {
                        listener.onDoubleClick();
                    }
                    LogUtils.e("CountUtil: event->");
                    tapCount = 0;
                    // Zeroing the last tap time makes the next gap huge, so a tap right after
                    // firing starts a fresh sequence.
                    lastTapTime = 0;
                } else {
                    tapCount = 1;
                    firstGap = tapGap;
                }
            }
        } else {
            tapCount = 0;
        }
    }

    public void setListener(DoubleClickListener listener) {
        this.listener = listener;
    }

    public interface DoubleClickListener {
        /** 连续点击触发 */
        void onDoubleClick();
    }
}
