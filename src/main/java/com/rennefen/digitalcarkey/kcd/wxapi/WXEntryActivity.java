/*
 * Inherits all WeChat callback handling from Umeng's WXCallbackActivity without adding anything.
 */
package com.rennefen.digitalcarkey.kcd.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
