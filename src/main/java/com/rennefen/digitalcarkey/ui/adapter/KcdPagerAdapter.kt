/*
 * Supplies a two-page ViewPager of car-control buttons: page 0 holds lock, unlock, find and trunk,
 * and page 1 holds the side doors, windows and engine. Each click becomes a fixed action string,
 * sent through sendAction to the listener given to setListener. Button fields are set only when
 * their page is instantiated, so the state setters do nothing before then.
 */
package com.rennefen.digitalcarkey.ui.adapter

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.rennefen.digitalcarkey.app.weight.ZLBtnIcon
import com.rennefen.digitalcarkey.data.model.bean.KcdActionListener
import com.rennefen.digitalcarkey.kte.R
import me.hgj.jetpackmvvm.base.appContext

class KcdPagerAdapter : PagerAdapter() {
    /**
     * These stay null until instantiateItem builds their page, and rebuilding a page reassigns
     * them to the newest views.
     */
    var lockBtn: ZLBtnIcon? = null
    var unlockBtn: ZLBtnIcon? = null
    var findBtn: ZLBtnIcon? = null
    var trunkBtn: ZLBtnIcon? = null
    var cdoorLeftBtn: ZLBtnIcon? = null
    var cdoorRightBtn: ZLBtnIcon? = null
    var windowUpBtn: ZLBtnIcon? = null
    var windowDownBtn: ZLBtnIcon? = null
    var engineBtn: ZLBtnIcon? = null
    private var listener: KcdActionListener? = null
    override fun getCount(): Int {
        return 2
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // instantiateItem returns the view itself as the page key.
        return view == obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view: View
        // The layout is picked by parity, so position 0 gets the first button set and position 1
        // the second.
        if (position % 2 == 0) {
            view =View.inflate(appContext, R.layout.kcd_ctrl_1, null)
            lockBtn = view.findViewById(R.id.btn_lock)
            unlockBtn = view.findViewById(R.id.btn_unlock)
            findBtn = view.findViewById(R.id.btn_find)
            trunkBtn = view.findViewById(R.id.btn_trunk)
            lockBtn?.setOnClickListener { sendAction("lock") }
            unlockBtn?.setOnClickListener { sendAction("unlock") }
            trunkBtn?.setOnClickListener { sendAction("trunk") }
            findBtn?.setOnClickListener { sendAction("find") }
        } else {
            view =View.inflate(appContext, R.layout.kcd_ctrl_2, null)
            cdoorLeftBtn = view.findViewById(R.id.btn_cdoor_l)
            cdoorRightBtn = view.findViewById(R.id.btn_cdoor_r)
            windowUpBtn = view.findViewById(R.id.btn_window_up)
            windowDownBtn = view.findViewById(R.id.btn_window_down)
            engineBtn = view.findViewById(R.id.btn_engine)
            cdoorLeftBtn?.setOnClickListener { sendAction("cdoor_l") }
            cdoorRightBtn?.setOnClickListener { sendAction("cdoor_r") }
            windowUpBtn?.setOnClickListener { sendAction("window_up") }
            windowDownBtn?.setOnClickListener { sendAction("window_down") }
            engineBtn?.setOnClickListener { sendAction("engine") }
        }
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    fun sendAction(action: String) {
        // Clicks are dropped while no listener is set.
        listener?.onAction(action)
    }

    fun setLockChecked(isChecked: Boolean) {
        // Lock and unlock are kept opposite: passing true checks lock and unchecks unlock.
        lockBtn?.setChecked(isChecked)
        unlockBtn?.setChecked(!isChecked)
    }

    fun setEngineChecked(isChecked: Boolean) {
        engineBtn?.setChecked(isChecked)
        // A checked engine shows the stop pressed image, and an unchecked one shows the start
        // image.
        engineBtn?.setPreRes(if (isChecked) R.drawable.kcd_stop_pre else R.drawable.kcd_start_pre)
    }


    fun setListener(listener: KcdActionListener?) {
        this.listener = listener
    }
}
