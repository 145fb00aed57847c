/*
 * Builds the account tab screen, where initView wires each row of the layout to an action that
 * starts an activity, opens the help page or shows a language picker. When the tab is shown, the
 * user's avatar and nickname are refreshed from the shared app view model. onTabShown defers that
 * refresh by 200 ms through a post on a view, so refreshUserInfo gets the fragment's hidden state
 * at that moment rather than the flag passed in. The language picker hands the chosen Language's
 * locale to LanguageManager.
 */
package com.rennefen.digitalcarkey.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.service.LanguageManager
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.rennefen.digitalcarkey.R
import com.rennefen.digitalcarkey.app.AppConfig
import com.rennefen.digitalcarkey.app.appViewModel
import com.rennefen.digitalcarkey.app.base.BaseFragment
import com.rennefen.digitalcarkey.app.util.AppUtil
import com.rennefen.digitalcarkey.app.weight.Label51
import com.rennefen.digitalcarkey.data.model.bean.Language
import com.rennefen.digitalcarkey.databinding.FragmentMine51Binding
import com.rennefen.digitalcarkey.kte.R as KteR
import com.rennefen.digitalcarkey.ui.activity.AboutActivity
import com.rennefen.digitalcarkey.ui.activity.BackgroundRunSetActivity
import com.rennefen.digitalcarkey.ui.activity.CarListActivity
import com.rennefen.digitalcarkey.ui.activity.HtmlActivity
import com.rennefen.digitalcarkey.ui.activity.ShareAppActivity
import com.rennefen.digitalcarkey.ui.activity.UserActivity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class Mine51Fragment : BaseFragment<BaseViewModel, FragmentMine51Binding>() {
    private fun openUserInfo(v: View) {
        ActivityUtils.startActivity(UserActivity::class.java)
    }

    private fun openCarList(v: View) {
        ActivityUtils.startActivity(CarListActivity::class.java)
    }

    private fun openAbout(v: View) {
        ActivityUtils.startActivity(AboutActivity::class.java)
    }

    private fun openShare(v: View) {
        ActivityUtils.startActivity(ShareAppActivity::class.java)
    }

    private fun openHelpDoc(v: View) {
        // activity is null once the fragment is detached, so the help page opens only while a host
        // activity exists.
        activity?.let {
            HtmlActivity.start(it, getString(KteR.string.help_doc), AppConfig.faqUrl)
        }
    }

    private fun pickLanguage(v: View) {
        // The same list fills the picker rows and serves the index lookup in applyLanguage, so
        // options1 maps straight to an entry.
        val languageList = LanguageManager.getInstance().getLanguages()
        val builder = OptionsPickerBuilder(
            context
        ) { options1: Int, options2: Int, option3: Int, v: View? ->
            applyLanguage(languageList, options1, options2, option3, v)
        }
        builder.setTitleText(getString(KteR.string.change_language))

        val pvo: OptionsPickerView<Language> = builder.build<Language>()
        pvo.setPicker(languageList)
        pvo.show()
    }


    private fun applyLanguage(languageList: List<Language>, options1: Int, options2: Int, option3: Int, v: View?) {
        // Only the first picker column is used; options2, option3 and v are ignored.
        val languageBean = languageList.get(options1)
        LanguageManager.getInstance().applyLanguage(languageBean.locale)
    }

    private fun openBackgroundRunSettings(v: View) {
        ActivityUtils.startActivity(BackgroundRunSetActivity::class.java)
    }

    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        // 初始化视图数据

        requireView().findViewById<LinearLayout>(R.id.ll_info).setOnClickListener { v: View ->
            openUserInfo(v)
        }

        // 车辆列表
        requireView().findViewById<Label51>(R.id.l_car_list).setOnClickListener { v: View ->
            openCarList(v)
        }

        // 关于软件
        requireView().findViewById<Label51>(R.id.l_about).setOnClickListener { v: View ->
            openAbout(v)
        }
        // 分享应用
        requireView().findViewById<Label51>(R.id.l_share).setOnClickListener { v: View ->
            openShare(v)
        }

        // 帮助文档
        requireView().findViewById<Label51>(R.id.l_help).apply {
            setOnClickListener { v: View ->
                openHelpDoc(v)
            }
            // The row is hidden right after its listener is set, so openHelpDoc runs only if the
            // row is made visible again.
            visibility = View.GONE
        }

        // 多语言设置
        requireView().findViewById<Label51>(R.id.l_language).setOnClickListener { v: View ->
            pickLanguage(v)
        }


        requireView().findViewById<Label51>(R.id.l_run).setOnClickListener { v: View ->
            openBackgroundRunSettings(v)
        }
    }

    override fun onTabShown(show: Boolean, desc: String) {
        // The show argument is ignored: 200 ms later the fragment's current visibility,
        // !isHidden(), is passed on instead, with desc unchanged.
        requireView().findViewById<Label51>(R.id.l_help).postDelayed({
            refreshUserInfo(!isHidden(), desc)
        }, 200)
    }

    fun refreshUserInfo(show: Boolean, desc: String) {
        LogUtils.e("Mine51Fragment: show:$show")
        // Nothing is refreshed when the tab is hidden or the fragment is detached, and the
        // nickname update uses view?, so it is skipped when the view is gone.
        if (show && !isDetached) {
            try {
                // userInfo is read once, and a null value leaves the avatar and nickname as they
                // are.
                val info = appViewModel.userInfo.value
                if (info != null) {
                    AppUtil.loadImage(80f, view?.findViewById<ImageView>(R.id.iv_avatar), KteR.drawable.def_avatar, info.avatar)
                    view?.findViewById<TextView>(R.id.tv_account)?.apply {
                        text = info.nickname;
                    }
                }
            } catch (e: Exception) {
                // Any exception from the lookups or image loading is printed and swallowed, which
                // can leave the screen partly updated.
                e.printStackTrace()
            }
        }
    }

    override fun layoutId(): Int {
        return KteR.layout.fragment_mine51
    }



    override fun onDestroyView() {
        super.onDestroyView()
    }
}
