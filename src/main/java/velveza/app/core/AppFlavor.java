/*
 * Tells the build variant from the package name and picks the launch activity to match. Every
 * check is a fixed string test on that name. The main app is an exact match, while .kcd, .tld and
 * .kte are suffix tests. isModern and isStepMode both return the main-app result.
 */
package velveza.app.core;

import android.content.Intent;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.rennefen.digitalcarkey.ui.activity.MainTabActivity;
import com.rennefen.digitalcarkey.ui.activity.TLDCarActivity;

/**
 * 产品变形
 */
public class AppFlavor {

    /**
     * Evaluated once when the class initializes; every later check reuses this value.
     */
    public static String packageName = Utils.getApp().getPackageName();

    public static Intent createLaunchIntent() {
        Class<?> targetActivity = MainTabActivity.class;
        // A package ending in .tld opens TLDCarActivity; every other package, including .kcd and
        // .kte, opens MainTabActivity.
        if (isTldApp()) {
            targetActivity = TLDCarActivity.class;
        }
        // 构造Intent
        return new Intent(ActivityUtils.getTopActivity(), targetActivity);
    }

    public static boolean isMainApp() {
        return packageName.equals("com.rennefen.digitalcarkey");
    }

    /**
     * 包名是否以 .kcd 结尾
     */
    public static boolean isKcdApp() {
        return packageName.endsWith(".kcd");
    }

    public static boolean isTldApp(){
        return packageName.endsWith(".tld");
    }

    public static boolean isNotKcdApp() {
        return !isKcdApp();
    }

    /**
     * 包名是否以 .kte 结尾
     */
    public static boolean isSubBrandApp() {
        return packageName.endsWith(".kte");
    }

    public static boolean isModern() {
        return isMainApp();
    }

    public static boolean isStepMode() {
        return isMainApp();
    }
}
