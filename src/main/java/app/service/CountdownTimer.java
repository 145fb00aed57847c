/*
 * Counts down from 60 seconds on an Android Handler and reports each second to a TickListener.
 * start resets the state and calls notifyAndScheduleTick, which reports and posts the next tick
 * one second later. Each tick decrements the count and reschedules itself. stop marks the timer
 * finished, reports once with finished true and drops every pending message.
 */
package app.service;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

/**
 * 倒计时
*/
public class CountdownTimer {

    public Handler handler;

    public final int tickMessage = 1;

    /**
     * 剩余秒数, 初始为 60
     */
    public int remainingSeconds = 60;

    public boolean finished;

    public TickListener listener;

    @SuppressLint("HandlerLeak")
    public CountdownTimer() {
        // A Handler built without a Looper binds to the constructing thread's looper, so
        // construction needs a thread with a Looper, and ticks run on that thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == tickMessage) {
                    // The tick that reaches zero still reports with finished true and posts one
                    // more message; that message only decrements the count and returns.
                    remainingSeconds--;
                    if (finished) {
                        return;
                    }
                    if (remainingSeconds <= 0) {
                        finished = true;
                    }
                    notifyAndScheduleTick();
                }
            }
        };
    }

    public final void notifyAndScheduleTick() {
        if (listener != null) { // 通知监听者
            listener.onCountdownUpdate(finished, remainingSeconds);
        }
        // Clearing pending ticks first keeps at most one scheduled, so calling start while running
        // does not speed up the count.
        handler.removeMessages(tickMessage);
        handler.sendEmptyMessageDelayed(tickMessage, 1000); //每隔1秒 发送 handleMessage action
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
        stop();
    }

    /**
     * 停止倒计时
     */
    public void stop() {
        finished = true;
        if (listener != null) {
            listener.onCountdownUpdate(true, remainingSeconds);
        }
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 设置倒计时更新监听
     */
    public CountdownTimer setListener(TickListener listener) {
        this.listener = listener;
        return this;
    }

    public CountdownTimer start() {
        // Restarts from 60 even if a countdown is already running.
        remainingSeconds = 60;
        finished = false;
        notifyAndScheduleTick();
        return this;
    }

    public interface TickListener {

        /**
         * 倒计时更新 回调
         */
        void onCountdownUpdate(boolean finished, int remainingSeconds);
    }
}
