/*
 * Inherits all WeChat callback handling from Umeng's WXCallbackActivity without adding anything.
 */
package com.rennefen.digitalcarkey.tld.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
