/*
 * Supplies three ViewPager pages of car controls: engine, lock, timer and unlock; then find,
 * windows and trunk; then oil on and off. instantiateItem inflates a page, keeps its views in
 * fields and wires each tap to dispatchAction, which passes an operation string to the registered
 * KcdActionListener. setEngineOn, setLockState and setOilState change the selected state of those
 * stored views, so they only affect pages already instantiated.
 */
package com.rennefen.digitalcarkey.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.rennefen.digitalcarkey.data.model.bean.KcdActionListener
import com.rennefen.digitalcarkey.kte.R
import me.hgj.jetpackmvvm.base.appContext

class KTEPagerAdapter: PagerAdapter() {
    /**
     * Null until setOnActionListener is called; taps before that are dropped.
     */
    private var actionListener: KcdActionListener? = null

    //tab1
    private var engineLayout: RelativeLayout? = null
    /**
     * Page fields stay null until their page is inflated, and they are overwritten whenever that
     * page is inflated again.
     */
    private var engineText: TextView? = null
    private var lockText: TextView? = null
    private var timerText: TextView? = null
    private var unlockText: TextView? = null

    //tab2
    private var findText: TextView? = null
    private var windowDownText: TextView? = null
    private var trunkText: TextView? = null
    private var windowUpText: TextView? = null

    //tab3
    private var oilOnText: TextView? = null
    private var oilOffText: TextView? = null


    /**
     * Removes the same View that instantiateItem returned as the page key.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = when(position) {
            0 -> {
                // Each page is inflated with the application context and no parent, then attached
                // to container below.
                View.inflate(appContext, R.layout.kte_ctrl_1, null).apply {
                    engineLayout = findViewById(R.id.rl_ctrl_engine)
                    engineText = findViewById(R.id.tv_ctrl_engine)
                    lockText = findViewById(R.id.tv_ctrl_lock)
                    timerText = findViewById(R.id.tv_ctrl_timer)
                    unlockText = findViewById(R.id.tv_ctrl_unlock)
                    engineLayout?.setOnClickListener { dispatchAction("engine") }
                    lockText?.setOnClickListener { dispatchAction("lock") }
                    timerText?.setOnClickListener { dispatchAction("timer") }
                    unlockText?.setOnClickListener { dispatchAction("unlock") }
                }
            }
            1 -> {
                View.inflate(appContext, R.layout.kte_ctrl_2, null).apply {
                    // Reassigns timerText to page 1's view without a click listener. Page 0's
                    // timer listener stays on its own view.
                    timerText = findViewById(R.id.tv_ctrl_timer)
                    findText = findViewById(R.id.tv_ctrl_find)
                    windowDownText = findViewById(R.id.tv_ctrl_window_down)
                    trunkText = findViewById(R.id.tv_ctrl_trunk)
                    windowUpText = findViewById(R.id.tv_ctrl_window_up)
                    findText?.setOnClickListener { dispatchAction("find") }
                    windowDownText?.setOnClickListener { dispatchAction("window_down") }
                    trunkText?.setOnClickListener { dispatchAction("trunk") }
                    windowUpText?.setOnClickListener { dispatchAction("window_up") }
                }
            }
            else -> {
                View.inflate(appContext, R.layout.kte_ctrl_3, null).apply {
                    oilOnText = findViewById(R.id.tv_ctrl_oil_on)
                    oilOffText = findViewById(R.id.tv_ctrl_oil_off)
                    oilOffText?.setOnClickListener { dispatchAction("oil_off") }
                    oilOnText?.setOnClickListener { dispatchAction("oil_on") }
                }
            }
        }
        // The view itself is returned as the key, which matches the identity check in
        // isViewFromObject.
        container.addView(view)
        return view
    }

    override fun getCount(): Int {
        return 3
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    /**
     * Passing null stops dispatch.
     */
    fun setOnActionListener(onAction: KcdActionListener?) {
        actionListener = onAction
    }

    /**
     * 分发操作
     */
    private fun dispatchAction(operate: String) {
        actionListener?.onAction(operate)
    }

    fun setEngineOn(selected: Boolean) {
        // Marks both the engine layout and its text; this has no effect before page 0 exists.
        engineLayout?.isSelected = selected
        engineText?.isSelected = selected
    }

    fun setLockState(selected: Boolean) {
        // Lock and unlock are kept opposite: true selects lock and clears unlock.
        lockText?.isSelected = selected
        unlockText?.isSelected = !selected
    }

    fun setOilState(selected: Boolean) {
        // Oil on and oil off are kept opposite, like the lock pair.
        oilOnText?.isSelected = selected
        oilOffText?.isSelected = !selected
    }
}
