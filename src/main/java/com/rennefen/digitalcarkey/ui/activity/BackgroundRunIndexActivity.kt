/*
 * Shows phone-specific steps for letting this app keep running in the background, chosen from the
 * manufacturer reported by Build. Huawei/Honor, Xiaomi, OPPO and VIVO each have their own prepared
 * scroll view. Every other brand shares one common scroll view whose text is filled in here. A
 * button opens the app's system settings page.
 */
package com.rennefen.digitalcarkey.ui.activity

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.rennefen.digitalcarkey.R
import com.rennefen.digitalcarkey.app.base.BaseActivity
import com.rennefen.digitalcarkey.app.util.AppUtil
import com.rennefen.digitalcarkey.databinding.ActivityBgSetIndexBinding
import velveza.app.core.ext.ToolbarHelper
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class BackgroundRunIndexActivity : BaseActivity<BaseViewModel, ActivityBgSetIndexBinding>() {


    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        ToolbarHelper.initClose(
            toolbar,
            "开启后台运行权限"
        ) { finish() }


        // The name is upper-cased and every comparison also ignores case, so "Xiaomi" and "xiaomi"
        // both select sv_xiaomi. Only the first matching branch runs, and each branch makes
        // exactly one scroll view visible.
        val manufacturer = Build.MANUFACTURER.uppercase()
        if (manufacturer.equals("HUAWEI", ignoreCase = true)
            || manufacturer.equals("HONOR", ignoreCase = true)
        ) {
            findViewById<ScrollView>(R.id.sv_huawei).visibility = View.VISIBLE
        } else if (manufacturer.equals("Xiaomi", ignoreCase = true)) {
            findViewById<ScrollView>(R.id.sv_xiaomi).visibility = View.VISIBLE
        } else if (manufacturer.equals("OPPO", ignoreCase = true)) {
            findViewById<ScrollView>(R.id.sv_oppo).visibility = View.VISIBLE
        } else if (manufacturer.equals("VIVO", ignoreCase = true)) {
            findViewById<ScrollView>(R.id.sv_vivo).visibility = View.VISIBLE
        } else if (manufacturer.equals("Meizu", ignoreCase = true)) {
            // For Meizu, Samsung, OnePlus and ZTE the steps go into tv_open_index and sv_common is
            // shown. trimIndent drops blank first and last lines and the shared indentation.
            findViewById<TextView>(R.id.tv_open_index).text =  """
                1、打开[手机管家]，点击[权限管理]
                2、点击[后台管理]
                3、选择要允许后台运行的手机应用，点击该应用右侧的小图标
                4、在弹出的对话框中选择[允许后台运行]
                5、点击后，页面自动跳转，该应用下方显示[允许后台运行]
                """.trimIndent()
            findViewById<ScrollView>(R.id.sv_common).visibility = View.VISIBLE
        } else if (manufacturer.equals("Samsung", ignoreCase = true)) {
            // The app name is read from a string resource at runtime and inserted into the steps.
            findViewById<TextView>(R.id.tv_open_index).text =  """1.打开手机，在手机桌面找到智能管理器选项，点击进入
2.在智能管理器界面中，找到应用程序管理选项，点击进入。
3.在应用程序管理界面中悉或，找到管理自动运行选项，点击进入。
4.找到[${getString(com.umeng.R.string.app_name)}]，点击右侧的按钮打开即可使软件后台开启。""".trimIndent()
            findViewById<ScrollView>(R.id.sv_common).visibility = View.VISIBLE
        } else if (manufacturer.equals("OnePlus", ignoreCase = true)) {
            findViewById<TextView>(R.id.tv_open_index).text =  """1、第一步在我们的手机里面找到系统设置图标
2、第二步进去一加系统设置之后，点击应用程序
3、第三步进去应用程序界面之后，点击应用权限
4、第四步进去应用权限界面之后，找到想要设置的应用，点击进去
5、第五步进去应用之后，可以看到授权的权限
6、第六步点击权限项，可以设置禁止，允许，询问，根据需要设置""".trimIndent()
            findViewById<ScrollView>(R.id.sv_common).visibility = View.VISIBLE
        } else if (manufacturer.equals("zte", ignoreCase = true)) {
            findViewById<TextView>(R.id.tv_open_index).text =  """1.打开手机的掌心管家，点击手机加速，菜单设置，受保护应用进行设置
2.打开省电管家，点击设置，受保护的后台应用，选择${getString(com.umeng.R.string.app_name)}，开启保护
""".trimIndent()
            findViewById<ScrollView>(R.id.sv_common).visibility = View.VISIBLE
        } else {
            // Fallback for any manufacturer not matched above, including an empty name. It gives
            // generic steps pointing to the system settings.
            findViewById<TextView>(R.id.tv_open_index).text =
                "1.需要在手机系统的【设置】项中开启${getString(com.umeng.R.string.app_name)}的后台运行权限\n" +
                        "2.你可以查看手机说明书或咨询手机卖家客服怎么设置开启后台运行权限"
            findViewById<ScrollView>(R.id.sv_common).visibility = View.VISIBLE
        }

        // Registered for every manufacturer, whichever scroll view is shown.
        findViewById<Button>(R.id.btn_set).setOnClickListener { onSettingsButtonClick(it) }
    }

    override fun layoutId(): Int {
        return com.rennefen.digitalcarkey.kte.R.layout.activity_bg_set_index
    }
    
    /**
     * Hands this activity to AppUtil.openAppSettings, so which page opens depends on that helper.
     */
    private fun onSettingsButtonClick(btn: View) {
        AppUtil.openAppSettings(this)
    }
}
