/*
 * Holds process-wide settings in a companion object: debug and mock flags, IDs and switches read
 * lazily from string resources, fixed URLs, a baud-rate table and intent keys. applyGlobalDomain
 * gives RetrofitUrlManager its base URL, and resolveDeviceModel turns a hex string into a model
 * name. faqUrl is built eagerly from appId, so the first access to any member reads a resource
 * through App.context(), which must already be available.
 */
package com.rennefen.digitalcarkey.app

import com.blankj.utilcode.util.ConvertUtils
import com.rennefen.digitalcarkey.kte.R
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import unnamed.CacheUtil

class AppConfig {

    companion object {

        var debugMode: Boolean = false

        var mockMode: Boolean = false

        val appId: String by lazy {
            App.context().getString(R.string.appId)
        }

        val baseUrl: String = "https://main.service.example:9000/"

        val backupBaseUrl: String = "https://backup.service.example:8000/"

        val wxAppId: String by lazy {
            App.context().getString(R.string.wxAppId)
        }

        val wxSecret: String  by lazy {
            App.context().getString(R.string.wxSecret)
        }

        val umAppId: String  by lazy {
            App.context().getString(R.string.umAppId)
        }


        val buglyId: String  by lazy {
            App.context().getString(R.string.buglyId)
        }

        //隐私政策地址 主
        val privacyPolicyUrl = "https://www.vendor.example/privacy-policy"

        //隐私政策地址 备
        val privacyPolicyUrlBackup = "https://www.vendor.example/privacy-policy"

        //常见问题页面
        val faqUrl: String = "${baseUrl}App/Faq/Index/$appId"

        //是否支持微信登录
        val supportLoginWX: Boolean by lazy {
            "1" == App.context().getString(R.string.support_wx_login)
        }

        /**
         * True only when the resource string is exactly "1"; any other value turns the feature
         * off.
         */
        val support4GSwitch: Boolean by lazy {
            "1" == App.context().getString(R.string.support_4g_switch)
        }

        /**
         * 波特率数组
         */
        val baudRates = intArrayOf(4800,9600, 14400,19200, 38400, 57600, 115200, 230400,460800, 921600, 2400)

        val intentKey: String = "KEY_INTENT"

        val intentKey2: String = "KEY_INTENT2"

        /**
         * 设置全局URL
         */
        fun applyGlobalDomain() {
            // When the dck.server system property is set, it overrides both URLs; otherwise area 0
            // selects baseUrl and any other area selects backupBaseUrl.
            val domain: String = System.getProperty("dck.server") ?: if (CacheUtil.getArea() == 0) {
                baseUrl
            } else {
                backupBaseUrl
            }
            RetrofitUrlManager.getInstance().setGlobalDomain(domain)
        }

        /**
         * 获取模块型号
         */
        fun resolveDeviceModel(hex: String): String {
            //模块列表
            val moduleList = arrayListOf(
                "",
                "QH-DK01-8012HA-",
                "ZL-BT02-8012HB-",
                "QH-DK02-8018-",
                "QH-DK03-8018-",
                "",
                "QH-DK05-8018-"
            )
            var deviceModel = ""

            // Input that is shorter than 12 characters or does not start with 2410 returns an
            // empty string.
            if (hex.startsWith("2410") && hex.length >=12) {
                val bytes = ConvertUtils.hexString2Bytes(hex)
                val moduleNumber = bytes[2]
                val modelSuffix = hex.substring(6, 12)
                // Byte 2 picks the prefix, e.g. hex 2410030A0B0C gives bytes[2]=3 and returns
                // QH-DK02-8018-0A0B0C; a number of 7 or more is written in decimal instead, as
                // 7-0A0B0C.
                deviceModel = if (moduleNumber < moduleList.size) {
                    moduleList[moduleNumber.toInt()] + modelSuffix
                } else {
                    moduleNumber.toString() + "-" + modelSuffix
                }
            }
            return deviceModel
        }

    }


}
