/*
 * Hosts the app's main tabs. initFragments builds the tab fragments for the current flavor and
 * area. initView adds them all to one container and switches between them with show/hide when the
 * RadioGroup selection changes. currentTab indexes into fragments, and each switch, onStart and
 * onStop calls onTabShown so the affected fragment knows whether it is now visible. Leftover
 * fragments from a recreated activity are removed before super.onCreate, so only the newly built
 * set lives in the container.
 */
package com.rennefen.digitalcarkey.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import com.blankj.utilcode.util.FragmentUtils
import com.rennefen.digitalcarkey.kte.R
import com.rennefen.digitalcarkey.app.base.BaseActivity
import com.rennefen.digitalcarkey.app.base.BaseFragment
import com.rennefen.digitalcarkey.databinding.ActivityMainTabBinding
import com.rennefen.digitalcarkey.ui.fragment.CarFragment
import com.rennefen.digitalcarkey.ui.fragment.CarKcdFragment
import com.rennefen.digitalcarkey.ui.fragment.CarSet51Fragment
import com.rennefen.digitalcarkey.ui.fragment.Location51Fragment
import com.rennefen.digitalcarkey.ui.fragment.LocationFragmentEn
import com.rennefen.digitalcarkey.ui.fragment.Mine51Fragment
import velveza.app.core.AppFlavor
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.CacheUtil

class MainTabActivity : BaseActivity<BaseViewModel, ActivityMainTabBinding>() {

    private var homeFragment: BaseFragment<*, *>? = null

    private var locationFragment: BaseFragment<*, *>? = null

    private var mineFragment: BaseFragment<*, *>? = null

    private var carSetFragment: BaseFragment<*, *>? = null

    private var currentTab: Int = 0
    private var fragments: ArrayList<BaseFragment<*, *>> = ArrayList()

    /**
     * Does not call super, so the default view and fragment state is not written to the bundle.
     */
    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {

    }

    override fun layoutId(): Int {
        return R.layout.activity_main_tab
    }

    override fun shouldInterceptBack(): Boolean {
        return true
    }

    /**
     * Runs before super.onCreate so that fragments the manager still holds are removed before
     * initView adds the new set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        val fragments = fm.fragments
        if (savedInstanceState != null) {//如果已有活着的fragment,则清除掉
            if (fragments.isNotEmpty()) {
                for (fragment in fragments) {
                    ft.remove(fragment)
                    ft.commitAllowingStateLoss()
                }
            }
        }
        super.onCreate(savedInstanceState)
    }

    override fun initView(savedInstanceState: Bundle?) {
        initFragments()
        // The last argument makes index 0, the home fragment, the one shown at first; the other
        // fragments are added hidden.
        FragmentUtils.add(supportFragmentManager, fragments.toList(), R.id.fl_content, 0)
        findViewById<RadioGroup>(R.id.rg_tab).setOnCheckedChangeListener { group, checkedId ->
            this.onTabChecked(group, checkedId)
        }
    }

    private fun onTabChecked(group: RadioGroup, checkedId: Int) {
        // Starts at currentTab, so a checkedId that matches no tab keeps the current index and
        // returns early below.
        var index: Int = currentTab
        if (checkedId == findViewById<RadioButton>(R.id.tab_1).id) {
            index = 0
        } else if (checkedId == findViewById<RadioButton>(R.id.tab_2).id) {
            index = 1
        } else if (checkedId == findViewById<RadioButton>(R.id.tab_3).id) {
            index = 2
        } else if (checkedId == findViewById<RadioButton>(R.id.tab_4).id) {
            index = 3
        }
        if (index == currentTab) {
            return
        }
        FragmentUtils.showHide(index, fragments.toList())
        // The newly shown fragment is notified before the hidden one. For example, switching from
        // tab 0 to tab 2 calls onTabShown(true) on index 2 and then onTabShown(false) on index 0.
        fragments[index].onTabShown(true, "CheckChange")
        fragments[currentTab].onTabShown(false, "CheckChange")
        currentTab = index
    }

    override fun onStart() {
        super.onStart()
        fragments[currentTab].onTabShown(true, "onStart")
    }

    override fun onStop() {
        super.onStop()
        fragments[currentTab].onTabShown(false, "onStop")
    }

    private fun createLocationFragment(): BaseFragment<*, *> {
        // Area 0 selects Location51Fragment; any other value selects LocationFragmentEn.
        if (CacheUtil.getArea() == 0) {
            return Location51Fragment()
        } else {
            return LocationFragmentEn()
        }
    }

    private fun initFragments() {
        // Only the Kcd flavor creates carSetFragment and shows tab_4, so the fourth tab is visible
        // only when fragments has four entries. Other flavors get three.
        if (AppFlavor.isKcdApp()) {
            homeFragment = CarKcdFragment()
            locationFragment = createLocationFragment()
            mineFragment = Mine51Fragment()
            carSetFragment = CarSet51Fragment()
            findViewById<RadioButton>(R.id.tab_4).visibility = View.VISIBLE
        } else {
            homeFragment = CarFragment()
            locationFragment = createLocationFragment()
            mineFragment = Mine51Fragment()
        }

        // The order here sets the index each tab maps to in onTabChecked: home 0, location 1, mine
        // 2, car set 3.
        homeFragment?.let { fragments.add(it) }
        locationFragment?.let { fragments.add(it) }
        mineFragment?.let { fragments.add(it) }
        carSetFragment?.let { fragments.add(it) }
    }
}
