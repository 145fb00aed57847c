/*
 * Maps layout resource ids to their ViewDataBinding classes for the androidx data binding library.
 * It also maps layout tag strings back to resource ids, and small BR ids back to property names. A
 * lookup table turns each R.layout id into a dense local number from 1 to 73. getDataBinder splits
 * that number into blocks of 50 and hands off to one of two switch methods, which check the root
 * view's tag against one expected string before building the matching binding. Two nested classes
 * hold the reverse tables read by getLayoutId and convertBrIdToString, and every table is static
 * and filled once in a static initialiser.
 */
package com.rennefen.digitalcarkey;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rennefen.digitalcarkey.databinding.ActivityAboutBindingImpl;
import com.rennefen.digitalcarkey.databinding.ActivityAccountSafeBindingImpl;
import com.rennefen.digitalcarkey.databinding.ActivityAddAuthorBindingImpl;
import com.rennefen.digitalcarkey.databinding.ActivityAddRailBindingImpl;
import com.rennefen.digitalcarkey.databinding.ActivityAddTimerStartBindingImpl;
import com.rennefen.digitalcarkey.databinding.ActivityBackgroundRunBindingImpl;
import com.rennefen.digitalcarkey.databinding.ActivityBgSetIndexBindingImpl;
import com.rennefen.digitalcarkey.databinding.ActivityBindGps51BindingImpl;
import com.rennefen.digitalcarkey.databinding.ActivityBindGpsBindingImpl;
import com.rennefen.digitalcarkey.databinding.ActivityBleListBindingImpl;
import com.rennefen.digitalcarkey.databinding.ActivityBtnConfigBindingImpl;
import com.rennefen.digitalcarkey.databinding.ActivityCarAddBindingImpl;
import com.rennefen.digitalcarkey.databinding.ActivityCarInfo51BindingImpl;
import com.rennefen.digitalcarkey.databinding.ActivityCarListBindingImpl;
import com.rennefen.digitalcarkey.databinding.ActivityCarModelListBindingImpl;
import com.rennefen.digitalcarkey.databinding.ActivityCarSetBindingImpl;
import com.rennefen.digitalcarkey.databinding.ActivityCarTldBindingImpl;
import com.rennefen.digitalcarkey.databinding.ActivityChangeServerBindingImpl;
import com.rennefen.digitalcarkey.databinding.ActivityChangeUser51BindingImpl;
import com.rennefen.digitalcarkey.databinding.ActivityCommonListBindingImpl;
import com.rennefen.digitalcarkey.databinding.ActivityContentBindingImpl;
import com.rennefen.digitalcarkey.databinding.ActivityControlSwitchBindingImpl;
import com.rennefen.digitalcarkey.databinding.ActivityDriveDetailBindingImpl;
import com.rennefen.digitalcarkey.databinding.ActivityDriveDetailEnBindingImpl;
import com.rennefen.digitalcarkey.databinding.ActivityDriverRecordBindingImpl;
import com.rennefen.digitalcarkey.databinding.ActivityEmptyBindingImpl;
import com.rennefen.digitalcarkey.databinding.ActivityErrorBindingImpl;
import com.rennefen.digitalcarkey.databinding.ActivityGcSet51BindingImpl;
import com.rennefen.digitalcarkey.databinding.ActivityGySet51BindingImpl;
import com.rennefen.digitalcarkey.databinding.ActivityGySetBindingImpl;
import com.rennefen.digitalcarkey.databinding.ActivityGySwitchBindingImpl;
import com.rennefen.digitalcarkey.databinding.ActivityInputBindingImpl;
import com.rennefen.digitalcarkey.databinding.ActivityKeyCmdSet51BindingImpl;
import com.rennefen.digitalcarkey.databinding.ActivityKeyConfig51BindingImpl;
import com.rennefen.digitalcarkey.databinding.ActivityKeyNetBindingImpl;
import com.rennefen.digitalcarkey.databinding.ActivityKeyPowerSetBindingImpl;
import com.rennefen.digitalcarkey.databinding.ActivityKeyRemoteConfigBindingImpl;
import com.rennefen.digitalcarkey.databinding.ActivityLoginDeviceBindingImpl;
import com.rennefen.digitalcarkey.databinding.ActivityMainTabBindingImpl;
import com.rennefen.digitalcarkey.databinding.ActivityMyBindingImpl;
import com.rennefen.digitalcarkey.databinding.ActivityNetMoreBindingImpl;
import com.rennefen.digitalcarkey.databinding.ActivityNfc51BindingImpl;
import com.rennefen.digitalcarkey.databinding.ActivityNfcBindBindingImpl;
import com.rennefen.digitalcarkey.databinding.ActivityNfcBindingImpl;
import com.rennefen.digitalcarkey.databinding.ActivityOtaBindingImpl;
import com.rennefen.digitalcarkey.databinding.ActivityRenewBindingImpl;
import com.rennefen.digitalcarkey.databinding.ActivitySelectFileBindingImpl;
import com.rennefen.digitalcarkey.databinding.ActivityShareAppBindingImpl;
import com.rennefen.digitalcarkey.databinding.ActivityShareList51BindingImpl;
import com.rennefen.digitalcarkey.databinding.ActivityShareListBindingImpl;
import com.rennefen.digitalcarkey.databinding.ActivityTimeZoneBindingImpl;
import com.rennefen.digitalcarkey.databinding.ActivityUserBindingImpl;
import com.rennefen.digitalcarkey.databinding.ActivityUserConfigBindingImpl;
import com.rennefen.digitalcarkey.databinding.ActivityWelcomeBindingImpl;
import com.rennefen.digitalcarkey.databinding.FragmentCar51BindingImpl;
import com.rennefen.digitalcarkey.databinding.FragmentCarKcdBindingImpl;
import com.rennefen.digitalcarkey.databinding.FragmentCarLocationBindingImpl;
import com.rennefen.digitalcarkey.databinding.FragmentCarLocationEnBindingImpl;
import com.rennefen.digitalcarkey.databinding.FragmentCarSetBindingImpl;
import com.rennefen.digitalcarkey.databinding.FragmentChangeUserBindingImpl;
import com.rennefen.digitalcarkey.databinding.FragmentCmd3vBindingImpl;
import com.rennefen.digitalcarkey.databinding.FragmentCmdSetBindingImpl;
import com.rennefen.digitalcarkey.databinding.FragmentCommonSetBindingImpl;
import com.rennefen.digitalcarkey.databinding.FragmentKeyListBindingImpl;
import com.rennefen.digitalcarkey.databinding.FragmentKeySetBindingImpl;
import com.rennefen.digitalcarkey.databinding.FragmentLocation51BindingImpl;
import com.rennefen.digitalcarkey.databinding.FragmentLoginBindingImpl;
import com.rennefen.digitalcarkey.databinding.FragmentMine51BindingImpl;
import com.rennefen.digitalcarkey.databinding.FragmentPlateNoBindingImpl;
import com.rennefen.digitalcarkey.databinding.FragmentRegistOrForgetBindingImpl;
import com.rennefen.digitalcarkey.databinding.FragmentShareListBindingImpl;
import com.rennefen.digitalcarkey.databinding.FragmentVipFunBindingImpl;
import com.rennefen.digitalcarkey.databinding.FragmentWebBindingImpl;
import com.rennefen.digitalcarkey.kte.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each lookup here ends in one of three ways: a new binding object, null for a layout not in this
 * mapper's table, or an exception when a known layout's view has a missing or unexpected tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a key it does not hold, and
   * getDataBinder reads 0 as an unknown layout. The numbers must stay unique and gap-free, since
   * they both label the switch cases and pick the dispatch block.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYACCOUNTSAFE = 2;

  private static final int LAYOUT_ACTIVITYADDAUTHOR = 3;

  private static final int LAYOUT_ACTIVITYADDRAIL = 4;

  private static final int LAYOUT_ACTIVITYADDTIMERSTART = 5;

  private static final int LAYOUT_ACTIVITYBACKGROUNDRUN = 6;

  private static final int LAYOUT_ACTIVITYBGSETINDEX = 7;

  private static final int LAYOUT_ACTIVITYBINDGPS = 8;

  /**
   * LAYOUT_ACTIVITYBINDGPS (8) and this constant (9) are separate layouts with separate tags and
   * binding classes. Each number may label only its own case.
   */
  private static final int LAYOUT_ACTIVITYBINDGPS51 = 9;

  private static final int LAYOUT_ACTIVITYBLELIST = 10;

  private static final int LAYOUT_ACTIVITYBTNCONFIG = 11;

  private static final int LAYOUT_ACTIVITYCARADD = 12;

  private static final int LAYOUT_ACTIVITYCARINFO51 = 13;

  private static final int LAYOUT_ACTIVITYCARLIST = 14;

  private static final int LAYOUT_ACTIVITYCARMODELLIST = 15;

  private static final int LAYOUT_ACTIVITYCARSET = 16;

  private static final int LAYOUT_ACTIVITYCARTLD = 17;

  private static final int LAYOUT_ACTIVITYCHANGESERVER = 18;

  private static final int LAYOUT_ACTIVITYCHANGEUSER51 = 19;

  private static final int LAYOUT_ACTIVITYCOMMONLIST = 20;

  private static final int LAYOUT_ACTIVITYCONTENT = 21;

  private static final int LAYOUT_ACTIVITYCONTROLSWITCH = 22;

  private static final int LAYOUT_ACTIVITYDRIVEDETAIL = 23;

  private static final int LAYOUT_ACTIVITYDRIVEDETAILEN = 24;

  private static final int LAYOUT_ACTIVITYDRIVERRECORD = 25;

  private static final int LAYOUT_ACTIVITYEMPTY = 26;

  private static final int LAYOUT_ACTIVITYERROR = 27;

  private static final int LAYOUT_ACTIVITYGCSET51 = 28;

  private static final int LAYOUT_ACTIVITYGYSET = 29;

  private static final int LAYOUT_ACTIVITYGYSET51 = 30;

  private static final int LAYOUT_ACTIVITYGYSWITCH = 31;

  private static final int LAYOUT_ACTIVITYINPUT = 32;

  private static final int LAYOUT_ACTIVITYKEYCMDSET51 = 33;

  private static final int LAYOUT_ACTIVITYKEYCONFIG51 = 34;

  private static final int LAYOUT_ACTIVITYKEYNET = 35;

  private static final int LAYOUT_ACTIVITYKEYPOWERSET = 36;

  private static final int LAYOUT_ACTIVITYKEYREMOTECONFIG = 37;

  private static final int LAYOUT_ACTIVITYLOGINDEVICE = 38;

  private static final int LAYOUT_ACTIVITYMAINTAB = 39;

  private static final int LAYOUT_ACTIVITYMY = 40;

  private static final int LAYOUT_ACTIVITYNETMORE = 41;

  private static final int LAYOUT_ACTIVITYNFC = 42;

  private static final int LAYOUT_ACTIVITYNFC51 = 43;

  private static final int LAYOUT_ACTIVITYNFCBIND = 44;

  private static final int LAYOUT_ACTIVITYOTA = 45;

  private static final int LAYOUT_ACTIVITYRENEW = 46;

  private static final int LAYOUT_ACTIVITYSELECTFILE = 47;

  private static final int LAYOUT_ACTIVITYSHAREAPP = 48;

  private static final int LAYOUT_ACTIVITYSHARELIST = 49;

  /**
   * 50 is the last value in the first dispatch block, because (50 - 1) / 50 is 0. This layout must
   * therefore stay a case in createBindingInFirstBlock.
   */
  private static final int LAYOUT_ACTIVITYSHARELIST51 = 50;

  /**
   * 51 opens the second block, because (51 - 1) / 50 is 1. This constant and every later one up to
   * 73 must be handled in createBindingInSecondBlock, not in the first method.
   */
  private static final int LAYOUT_ACTIVITYTIMEZONE = 51;

  private static final int LAYOUT_ACTIVITYUSER = 52;

  private static final int LAYOUT_ACTIVITYUSERCONFIG = 53;

  private static final int LAYOUT_ACTIVITYWELCOME = 54;

  /**
   * Fragment layouts share the numbering space with activity layouts and continue it without a
   * gap, all inside the second block.
   */
  private static final int LAYOUT_FRAGMENTCAR51 = 55;

  private static final int LAYOUT_FRAGMENTCARKCD = 56;

  private static final int LAYOUT_FRAGMENTCARLOCATION = 57;

  private static final int LAYOUT_FRAGMENTCARLOCATIONEN = 58;

  private static final int LAYOUT_FRAGMENTCARSET = 59;

  private static final int LAYOUT_FRAGMENTCHANGEUSER = 60;

  private static final int LAYOUT_FRAGMENTCMD3V = 61;

  private static final int LAYOUT_FRAGMENTCMDSET = 62;

  private static final int LAYOUT_FRAGMENTCOMMONSET = 63;

  private static final int LAYOUT_FRAGMENTKEYLIST = 64;

  private static final int LAYOUT_FRAGMENTKEYSET = 65;

  private static final int LAYOUT_FRAGMENTLOCATION51 = 66;

  private static final int LAYOUT_FRAGMENTLOGIN = 67;

  private static final int LAYOUT_FRAGMENTMINE51 = 68;

  private static final int LAYOUT_FRAGMENTPLATENO = 69;

  private static final int LAYOUT_FRAGMENTREGISTORFORGET = 70;

  private static final int LAYOUT_FRAGMENTSHARELIST = 71;

  private static final int LAYOUT_FRAGMENTVIPFUN = 72;

  /**
   * 73 is the highest local number and equals the initial capacity given to both layout tables. A
   * constant above 100 would fall into block 2, which getDataBinder does not dispatch, so that
   * layout would always get null.
   */
  private static final int LAYOUT_FRAGMENTWEB = 73;

  /**
   * Keyed by the real R.layout resource id, with the local number 1 to 73 as the value. Resource
   * ids are large, sparse values, so this table converts them into the compact range the switches
   * use. It is static, so it is filled once when the class loads and shared by every instance.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(73);

  static {
    // Each put pairs one layout resource with its local constant. If a layout is left out of this
    // table, getDataBinder returns null for it even though a switch case exists. Putting the same
    // resource twice keeps only the last value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_safe, LAYOUT_ACTIVITYACCOUNTSAFE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_author, LAYOUT_ACTIVITYADDAUTHOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_rail, LAYOUT_ACTIVITYADDRAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_timer_start, LAYOUT_ACTIVITYADDTIMERSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_background_run, LAYOUT_ACTIVITYBACKGROUNDRUN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bg_set_index, LAYOUT_ACTIVITYBGSETINDEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_gps, LAYOUT_ACTIVITYBINDGPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_gps_51, LAYOUT_ACTIVITYBINDGPS51);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ble_list, LAYOUT_ACTIVITYBLELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_btn_config, LAYOUT_ACTIVITYBTNCONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_car_add, LAYOUT_ACTIVITYCARADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_car_info_51, LAYOUT_ACTIVITYCARINFO51);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_car_list, LAYOUT_ACTIVITYCARLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_car_model_list, LAYOUT_ACTIVITYCARMODELLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_car_set, LAYOUT_ACTIVITYCARSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_car_tld, LAYOUT_ACTIVITYCARTLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_server, LAYOUT_ACTIVITYCHANGESERVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_user_51, LAYOUT_ACTIVITYCHANGEUSER51);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_common_list, LAYOUT_ACTIVITYCOMMONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_content, LAYOUT_ACTIVITYCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_control_switch, LAYOUT_ACTIVITYCONTROLSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_drive_detail, LAYOUT_ACTIVITYDRIVEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_drive_detail_en, LAYOUT_ACTIVITYDRIVEDETAILEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_driver_record, LAYOUT_ACTIVITYDRIVERRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_empty, LAYOUT_ACTIVITYEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_error, LAYOUT_ACTIVITYERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gc_set_51, LAYOUT_ACTIVITYGCSET51);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gy_set, LAYOUT_ACTIVITYGYSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gy_set_51, LAYOUT_ACTIVITYGYSET51);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gy_switch, LAYOUT_ACTIVITYGYSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_input, LAYOUT_ACTIVITYINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_key_cmd_set_51, LAYOUT_ACTIVITYKEYCMDSET51);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_key_config_51, LAYOUT_ACTIVITYKEYCONFIG51);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_key_net, LAYOUT_ACTIVITYKEYNET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_key_power_set, LAYOUT_ACTIVITYKEYPOWERSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_key_remote_config, LAYOUT_ACTIVITYKEYREMOTECONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_device, LAYOUT_ACTIVITYLOGINDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_tab, LAYOUT_ACTIVITYMAINTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my, LAYOUT_ACTIVITYMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_net_more, LAYOUT_ACTIVITYNETMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_nfc, LAYOUT_ACTIVITYNFC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_nfc_51, LAYOUT_ACTIVITYNFC51);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_nfc_bind, LAYOUT_ACTIVITYNFCBIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ota, LAYOUT_ACTIVITYOTA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_renew, LAYOUT_ACTIVITYRENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_file, LAYOUT_ACTIVITYSELECTFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share_app, LAYOUT_ACTIVITYSHAREAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share_list, LAYOUT_ACTIVITYSHARELIST);
    // activity_share_list51 gets its own resource id and local number 50, the last slot handled by
    // the first block.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share_list51, LAYOUT_ACTIVITYSHARELIST51);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_time_zone, LAYOUT_ACTIVITYTIMEZONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user, LAYOUT_ACTIVITYUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_config, LAYOUT_ACTIVITYUSERCONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
    // Fragment layouts are registered from here on. The order of the puts does not matter, because
    // SparseIntArray keeps its keys sorted itself; only the pairing of key and value counts.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_car51, LAYOUT_FRAGMENTCAR51);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_car_kcd, LAYOUT_FRAGMENTCARKCD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_car_location, LAYOUT_FRAGMENTCARLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_car_location_en, LAYOUT_FRAGMENTCARLOCATIONEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_car_set, LAYOUT_FRAGMENTCARSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_user, LAYOUT_FRAGMENTCHANGEUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cmd_3v, LAYOUT_FRAGMENTCMD3V);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cmd_set, LAYOUT_FRAGMENTCMDSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_common_set, LAYOUT_FRAGMENTCOMMONSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_key_list, LAYOUT_FRAGMENTKEYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_key_set, LAYOUT_FRAGMENTKEYSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_location51, LAYOUT_FRAGMENTLOCATION51);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine51, LAYOUT_FRAGMENTMINE51);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_plate_no, LAYOUT_FRAGMENTPLATENO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_regist_or_forget, LAYOUT_FRAGMENTREGISTORFORGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share_list, LAYOUT_FRAGMENTSHARELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vip_fun, LAYOUT_FRAGMENTVIPFUN);
    // The last entry brings the table to 73 pairs, matching the capacity passed to the
    // constructor, so the table need not grow while the class loads.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_web, LAYOUT_FRAGMENTWEB);
  }

  /**
   * Handles local numbers 1 to 50. For a number in that range it compares the tag with the one
   * expected string for that layout, then either builds the binding over the given view or throws.
   * A number outside the range matches no case and falls through to null. Example: local number 1
   * with tag "layout/activity_about_0" yields a new ActivityAboutBindingImpl.
   */
  public final ViewDataBinding createBindingInFirstBlock(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    // The switch runs on the compact local number, not the resource id. Each LAYOUT_ constant
    // labels a case in only one of the two block methods.
    switch(localizedLayoutId) {
      case  LAYOUT_ACTIVITYABOUT: {
        // The literal is on the left of equals, so a null tag just fails the comparison instead of
        // throwing NullPointerException. getDataBinder has already rejected null tags before
        // calling here.
        if ("layout/activity_about_0".equals(tag)) {
          // The component and view passed into getDataBinder are handed on unchanged; this method
          // inspects nothing about the view except its tag.
          return new ActivityAboutBindingImpl(component, view);
        }
        // A known layout whose view carries any other tag is treated as an error, not a miss, so
        // this throws instead of returning null. The message includes the received tag so the
        // mismatch can be seen.
        throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYACCOUNTSAFE: {
        if ("layout/activity_account_safe_0".equals(tag)) {
          return new ActivityAccountSafeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_account_safe is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDAUTHOR: {
        if ("layout/activity_add_author_0".equals(tag)) {
          return new ActivityAddAuthorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_author is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDRAIL: {
        if ("layout/activity_add_rail_0".equals(tag)) {
          return new ActivityAddRailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_rail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDTIMERSTART: {
        if ("layout/activity_add_timer_start_0".equals(tag)) {
          return new ActivityAddTimerStartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_timer_start is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBACKGROUNDRUN: {
        if ("layout/activity_background_run_0".equals(tag)) {
          return new ActivityBackgroundRunBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_background_run is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBGSETINDEX: {
        if ("layout/activity_bg_set_index_0".equals(tag)) {
          return new ActivityBgSetIndexBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bg_set_index is invalid. Received: " + tag);
      }
      // Tags must match exactly. "layout/activity_bind_gps_0" and "layout/activity_bind_gps_51_0"
      // differ only by a suffix, and each case accepts only its own, so a view from one of these
      // layouts bound under the other's id throws.
      case  LAYOUT_ACTIVITYBINDGPS: {
        if ("layout/activity_bind_gps_0".equals(tag)) {
          return new ActivityBindGpsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bind_gps is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBINDGPS51: {
        if ("layout/activity_bind_gps_51_0".equals(tag)) {
          return new ActivityBindGps51BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bind_gps_51 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBLELIST: {
        if ("layout/activity_ble_list_0".equals(tag)) {
          return new ActivityBleListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ble_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBTNCONFIG: {
        if ("layout/activity_btn_config_0".equals(tag)) {
          return new ActivityBtnConfigBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_btn_config is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCARADD: {
        if ("layout/activity_car_add_0".equals(tag)) {
          return new ActivityCarAddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_car_add is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCARINFO51: {
        if ("layout/activity_car_info_51_0".equals(tag)) {
          return new ActivityCarInfo51BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_car_info_51 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCARLIST: {
        if ("layout/activity_car_list_0".equals(tag)) {
          return new ActivityCarListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_car_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCARMODELLIST: {
        if ("layout/activity_car_model_list_0".equals(tag)) {
          return new ActivityCarModelListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_car_model_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCARSET: {
        if ("layout/activity_car_set_0".equals(tag)) {
          return new ActivityCarSetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_car_set is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCARTLD: {
        if ("layout/activity_car_tld_0".equals(tag)) {
          return new ActivityCarTldBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_car_tld is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHANGESERVER: {
        if ("layout/activity_change_server_0".equals(tag)) {
          return new ActivityChangeServerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_server is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHANGEUSER51: {
        if ("layout/activity_change_user_51_0".equals(tag)) {
          return new ActivityChangeUser51BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_user_51 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMMONLIST: {
        if ("layout/activity_common_list_0".equals(tag)) {
          return new ActivityCommonListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_common_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONTENT: {
        if ("layout/activity_content_0".equals(tag)) {
          return new ActivityContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_content is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONTROLSWITCH: {
        if ("layout/activity_control_switch_0".equals(tag)) {
          return new ActivityControlSwitchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_control_switch is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDRIVEDETAIL: {
        if ("layout/activity_drive_detail_0".equals(tag)) {
          return new ActivityDriveDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_drive_detail is invalid. Received: " + tag);
      }
      // Like the gps pair above, drive_detail and drive_detail_en have distinct tags and binding
      // classes, so neither accepts a view tagged for the other.
      case  LAYOUT_ACTIVITYDRIVEDETAILEN: {
        if ("layout/activity_drive_detail_en_0".equals(tag)) {
          return new ActivityDriveDetailEnBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_drive_detail_en is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDRIVERRECORD: {
        if ("layout/activity_driver_record_0".equals(tag)) {
          return new ActivityDriverRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_driver_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEMPTY: {
        if ("layout/activity_empty_0".equals(tag)) {
          return new ActivityEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYERROR: {
        if ("layout/activity_error_0".equals(tag)) {
          return new ActivityErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_error is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGCSET51: {
        if ("layout/activity_gc_set_51_0".equals(tag)) {
          return new ActivityGcSet51BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gc_set_51 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGYSET: {
        if ("layout/activity_gy_set_0".equals(tag)) {
          return new ActivityGySetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gy_set is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGYSET51: {
        if ("layout/activity_gy_set_51_0".equals(tag)) {
          return new ActivityGySet51BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gy_set_51 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGYSWITCH: {
        if ("layout/activity_gy_switch_0".equals(tag)) {
          return new ActivityGySwitchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gy_switch is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINPUT: {
        if ("layout/activity_input_0".equals(tag)) {
          return new ActivityInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_input is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYKEYCMDSET51: {
        if ("layout/activity_key_cmd_set_51_0".equals(tag)) {
          return new ActivityKeyCmdSet51BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_key_cmd_set_51 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYKEYCONFIG51: {
        if ("layout/activity_key_config_51_0".equals(tag)) {
          return new ActivityKeyConfig51BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_key_config_51 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYKEYNET: {
        if ("layout/activity_key_net_0".equals(tag)) {
          return new ActivityKeyNetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_key_net is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYKEYPOWERSET: {
        if ("layout/activity_key_power_set_0".equals(tag)) {
          return new ActivityKeyPowerSetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_key_power_set is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYKEYREMOTECONFIG: {
        if ("layout/activity_key_remote_config_0".equals(tag)) {
          return new ActivityKeyRemoteConfigBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_key_remote_config is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGINDEVICE: {
        if ("layout/activity_login_device_0".equals(tag)) {
          return new ActivityLoginDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_device is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAINTAB: {
        if ("layout/activity_main_tab_0".equals(tag)) {
          return new ActivityMainTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMY: {
        if ("layout/activity_my_0".equals(tag)) {
          return new ActivityMyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNETMORE: {
        if ("layout/activity_net_more_0".equals(tag)) {
          return new ActivityNetMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_net_more is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNFC: {
        if ("layout/activity_nfc_0".equals(tag)) {
          return new ActivityNfcBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_nfc is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNFC51: {
        if ("layout/activity_nfc_51_0".equals(tag)) {
          return new ActivityNfc51BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_nfc_51 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNFCBIND: {
        if ("layout/activity_nfc_bind_0".equals(tag)) {
          return new ActivityNfcBindBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_nfc_bind is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOTA: {
        if ("layout/activity_ota_0".equals(tag)) {
          return new ActivityOtaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ota is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRENEW: {
        if ("layout/activity_renew_0".equals(tag)) {
          return new ActivityRenewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_renew is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELECTFILE: {
        if ("layout/activity_select_file_0".equals(tag)) {
          return new ActivitySelectFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_file is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHAREAPP: {
        if ("layout/activity_share_app_0".equals(tag)) {
          return new ActivityShareAppBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_share_app is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHARELIST: {
        if ("layout/activity_share_list_0".equals(tag)) {
          return new ActivityShareListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_share_list is invalid. Received: " + tag);
      }
      // The last case of this method, value 50. Its tag "layout/activity_share_list51_0" has no
      // underscore before 51, unlike the _51 layouts above, and it must stay identical to the
      // matching key in InnerLayoutIdLookup.
      case  LAYOUT_ACTIVITYSHARELIST51: {
        if ("layout/activity_share_list51_0".equals(tag)) {
          return new ActivityShareList51BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_share_list51 is invalid. Received: " + tag);
      }
    }
    // Reached when the local number has no case in this method, such as any value from 51 to 73.
    // The caller passes this null on as its own result.
    return null;
  }

  /**
   * Handles local numbers 51 to 73 with the same check. An exact tag match builds the binding, any
   * other tag throws IllegalArgumentException, and a number with no case here, such as 1 to 50,
   * returns null. Example: local number 55 with tag "layout/fragment_car51_0" yields a new
   * FragmentCar51BindingImpl.
   */
  public final ViewDataBinding createBindingInSecondBlock(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // The first case of this block, value 51, which getDataBinder routes here because (51 - 1) /
      // 50 equals 1.
      case  LAYOUT_ACTIVITYTIMEZONE: {
        if ("layout/activity_time_zone_0".equals(tag)) {
          return new ActivityTimeZoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_time_zone is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSER: {
        if ("layout/activity_user_0".equals(tag)) {
          return new ActivityUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERCONFIG: {
        if ("layout/activity_user_config_0".equals(tag)) {
          return new ActivityUserConfigBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_config is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWELCOME: {
        if ("layout/activity_welcome_0".equals(tag)) {
          return new ActivityWelcomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
      }
      // The first fragment case, value 55. Fragments and activities share one switch because it
      // sees only local numbers, never the kind of layout.
      case  LAYOUT_FRAGMENTCAR51: {
        if ("layout/fragment_car51_0".equals(tag)) {
          return new FragmentCar51BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_car51 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCARKCD: {
        if ("layout/fragment_car_kcd_0".equals(tag)) {
          return new FragmentCarKcdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_car_kcd is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCARLOCATION: {
        if ("layout/fragment_car_location_0".equals(tag)) {
          return new FragmentCarLocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_car_location is invalid. Received: " + tag);
      }
      // fragment_car_location_en has its own tag and binding class, separate from
      // fragment_car_location above, so a view inflated from one cannot be bound as the other.
      case  LAYOUT_FRAGMENTCARLOCATIONEN: {
        if ("layout/fragment_car_location_en_0".equals(tag)) {
          return new FragmentCarLocationEnBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_car_location_en is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCARSET: {
        if ("layout/fragment_car_set_0".equals(tag)) {
          return new FragmentCarSetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_car_set is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHANGEUSER: {
        if ("layout/fragment_change_user_0".equals(tag)) {
          return new FragmentChangeUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_change_user is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCMD3V: {
        if ("layout/fragment_cmd_3v_0".equals(tag)) {
          return new FragmentCmd3vBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cmd_3v is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCMDSET: {
        if ("layout/fragment_cmd_set_0".equals(tag)) {
          return new FragmentCmdSetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cmd_set is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOMMONSET: {
        if ("layout/fragment_common_set_0".equals(tag)) {
          return new FragmentCommonSetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_common_set is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTKEYLIST: {
        if ("layout/fragment_key_list_0".equals(tag)) {
          return new FragmentKeyListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_key_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTKEYSET: {
        if ("layout/fragment_key_set_0".equals(tag)) {
          return new FragmentKeySetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_key_set is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOCATION51: {
        if ("layout/fragment_location51_0".equals(tag)) {
          return new FragmentLocation51BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_location51 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGIN: {
        if ("layout/fragment_login_0".equals(tag)) {
          return new FragmentLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMINE51: {
        if ("layout/fragment_mine51_0".equals(tag)) {
          return new FragmentMine51BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine51 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPLATENO: {
        if ("layout/fragment_plate_no_0".equals(tag)) {
          return new FragmentPlateNoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_plate_no is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREGISTORFORGET: {
        if ("layout/fragment_regist_or_forget_0".equals(tag)) {
          return new FragmentRegistOrForgetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_regist_or_forget is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSHARELIST: {
        if ("layout/fragment_share_list_0".equals(tag)) {
          return new FragmentShareListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_share_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVIPFUN: {
        if ("layout/fragment_vip_fun_0".equals(tag)) {
          return new FragmentVipFunBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vip_fun is invalid. Received: " + tag);
      }
      // The last case, value 73, the highest number the lookup table produces. Every local number
      // from 51 to 73 thus has a case in this method.
      case  LAYOUT_FRAGMENTWEB: {
        if ("layout/fragment_web_0".equals(tag)) {
          return new FragmentWebBindingImpl(component, view);
        }
        // As in the first block, a wrong tag for a known layout is an error, and the received tag
        // appears in the message.
        throw new IllegalArgumentException("The tag for fragment_web is invalid. Received: " + tag);
      }
    }
    // Reached only for a local number with no case in this method; getDataBinder returns this null
    // unchanged.
    return null;
  }

  /**
   * Entry point for a single root view. It turns the resource id into a local number, requires the
   * view to have a tag, picks the block and returns whatever that block method returns. Example:
   * local number 13 gives block (13 - 1) / 50 = 0 and goes to createBindingInFirstBlock, while
   * local number 60 gives (60 - 1) / 50 = 1 and goes to createBindingInSecondBlock.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for a resource id not in the table, which is how layouts outside
    // this mapper's list are told apart.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive numbers are handled. An unknown layout skips every check, including the tag
    // check, and ends in null without touching the view.
    if(localizedLayoutId > 0) {
      // The tag is read from the root view only, and the block methods compare it against one
      // fixed string per layout.
      final Object tag = view.getTag();
      // A known layout whose view has no tag fails here with a RuntimeException before any block
      // method runs, so the block methods never receive a null tag from this path.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are dispatched in blocks of 50
      int block = (localizedLayoutId - 1) / 50;
      // Integer division groups the numbers: 1 to 50 give 0 and 51 to 73 give 1. For example, 50
      // gives 49 / 50 = 0, while 51 gives 50 / 50 = 1.
      if (block == 0) {
        return createBindingInFirstBlock(component, view, localizedLayoutId, tag);
      }
      // No third block is handled, so a local number above 100 would skip both branches and fall
      // to the final null.
      if (block == 1) {
        return createBindingInSecondBlock(component, view, localizedLayoutId, tag);
      }
    }
    // Shared exit for an unknown resource id, or for a known one whose block has no handler.
    return null;
  }

  /**
   * Variant for a layout bound over several root views. It returns null for a null or empty array.
   * For a known layout it checks that the first view has a tag, throwing if not, and otherwise
   * returns null, since no layout in this table is matched against an array of views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checking the array before indexing it keeps views[0] below from throwing
    // ArrayIndexOutOfBoundsException or NullPointerException.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; later views in the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here with null.
    return null;
  }

  /**
   * Reverse lookup from a tag string, such as "layout/fragment_web_0", to its R.layout id using
   * InnerLayoutIdLookup. It returns 0 for a null tag or any string not in the map.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null is turned away first with 0, the same value returned for an unknown tag, so callers
    // cannot tell these two cases apart.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The map holds Integer values, so the null check comes before unboxing. Unboxing a missing
    // entry directly would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a BR id into its property name through InnerBrLookup: 0 gives "_all", 1 gives
   * "carViewModel" and 2 gives "viewmodel". Any other id gives null, because SparseArray.get
   * returns null for absent keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists further mappers for the data binding library to consult alongside this one. It adds the
   * mapper from the androidx.databinding.library.baseAdapters package.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 only presizes the list. Just one mapper is added, so the returned list has
    // size 1.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // A fresh list and a fresh mapper object are created on each call.
    return result;
  }

  /**
   * Table of BR ids to property names, filled once on class load and read by convertBrIdToString.
   */
  public static class InnerBrLookup {
    /**
     * Presized for the three entries below. Ids are the keys, so a repeated put with the same id
     * would replace the earlier name.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Id 0 maps to "_all", the name data binding uses for a change notification that covers
      // every property.
      sKeys.put(0, "_all");
      sKeys.put(1, "carViewModel");
      // Id 2 names a different variable from id 1. Names are compared as written, so case and
      // spelling both count.
      sKeys.put(2, "viewmodel");
    }
  }

  /**
   * Table from tag string to R.layout id, read by getLayoutId. Its keys are the same strings the
   * switch cases compare against, so a tag changed in one place but not the other makes
   * getLayoutId and getDataBinder disagree.
   */
  public static class InnerLayoutIdLookup {
    /**
     * A requested capacity of 73 is rounded up to a table of 128 slots with a resize threshold of
     * 96 at the default load factor of 0.75. The 73 entries therefore fit without resizing.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(73);

    static {
      // Every key starts with "layout/" and ends in "_0", the same pattern as the tags checked in
      // the switch cases. Each value is the same R.layout id used as a key in
      // INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/activity_about_0", R.layout.activity_about);
      sKeys.put("layout/activity_account_safe_0", R.layout.activity_account_safe);
      sKeys.put("layout/activity_add_author_0", R.layout.activity_add_author);
      sKeys.put("layout/activity_add_rail_0", R.layout.activity_add_rail);
      sKeys.put("layout/activity_add_timer_start_0", R.layout.activity_add_timer_start);
      sKeys.put("layout/activity_background_run_0", R.layout.activity_background_run);
      sKeys.put("layout/activity_bg_set_index_0", R.layout.activity_bg_set_index);
      sKeys.put("layout/activity_bind_gps_0", R.layout.activity_bind_gps);
      sKeys.put("layout/activity_bind_gps_51_0", R.layout.activity_bind_gps_51);
      sKeys.put("layout/activity_ble_list_0", R.layout.activity_ble_list);
      sKeys.put("layout/activity_btn_config_0", R.layout.activity_btn_config);
      sKeys.put("layout/activity_car_add_0", R.layout.activity_car_add);
      sKeys.put("layout/activity_car_info_51_0", R.layout.activity_car_info_51);
      sKeys.put("layout/activity_car_list_0", R.layout.activity_car_list);
      sKeys.put("layout/activity_car_model_list_0", R.layout.activity_car_model_list);
      sKeys.put("layout/activity_car_set_0", R.layout.activity_car_set);
      sKeys.put("layout/activity_car_tld_0", R.layout.activity_car_tld);
      sKeys.put("layout/activity_change_server_0", R.layout.activity_change_server);
      sKeys.put("layout/activity_change_user_51_0", R.layout.activity_change_user_51);
      sKeys.put("layout/activity_common_list_0", R.layout.activity_common_list);
      sKeys.put("layout/activity_content_0", R.layout.activity_content);
      sKeys.put("layout/activity_control_switch_0", R.layout.activity_control_switch);
      sKeys.put("layout/activity_drive_detail_0", R.layout.activity_drive_detail);
      sKeys.put("layout/activity_drive_detail_en_0", R.layout.activity_drive_detail_en);
      sKeys.put("layout/activity_driver_record_0", R.layout.activity_driver_record);
      sKeys.put("layout/activity_empty_0", R.layout.activity_empty);
      sKeys.put("layout/activity_error_0", R.layout.activity_error);
      sKeys.put("layout/activity_gc_set_51_0", R.layout.activity_gc_set_51);
      sKeys.put("layout/activity_gy_set_0", R.layout.activity_gy_set);
      sKeys.put("layout/activity_gy_set_51_0", R.layout.activity_gy_set_51);
      sKeys.put("layout/activity_gy_switch_0", R.layout.activity_gy_switch);
      sKeys.put("layout/activity_input_0", R.layout.activity_input);
      sKeys.put("layout/activity_key_cmd_set_51_0", R.layout.activity_key_cmd_set_51);
      sKeys.put("layout/activity_key_config_51_0", R.layout.activity_key_config_51);
      sKeys.put("layout/activity_key_net_0", R.layout.activity_key_net);
      sKeys.put("layout/activity_key_power_set_0", R.layout.activity_key_power_set);
      sKeys.put("layout/activity_key_remote_config_0", R.layout.activity_key_remote_config);
      sKeys.put("layout/activity_login_device_0", R.layout.activity_login_device);
      sKeys.put("layout/activity_main_tab_0", R.layout.activity_main_tab);
      sKeys.put("layout/activity_my_0", R.layout.activity_my);
      sKeys.put("layout/activity_net_more_0", R.layout.activity_net_more);
      sKeys.put("layout/activity_nfc_0", R.layout.activity_nfc);
      sKeys.put("layout/activity_nfc_51_0", R.layout.activity_nfc_51);
      sKeys.put("layout/activity_nfc_bind_0", R.layout.activity_nfc_bind);
      sKeys.put("layout/activity_ota_0", R.layout.activity_ota);
      sKeys.put("layout/activity_renew_0", R.layout.activity_renew);
      sKeys.put("layout/activity_select_file_0", R.layout.activity_select_file);
      sKeys.put("layout/activity_share_app_0", R.layout.activity_share_app);
      sKeys.put("layout/activity_share_list_0", R.layout.activity_share_list);
      // This key has no underscore before 51, unlike entries such as "layout/activity_nfc_51_0".
      // Lookups are exact string matches, so the spelling must match the view's tag character for
      // character.
      sKeys.put("layout/activity_share_list51_0", R.layout.activity_share_list51);
      sKeys.put("layout/activity_time_zone_0", R.layout.activity_time_zone);
      sKeys.put("layout/activity_user_0", R.layout.activity_user);
      sKeys.put("layout/activity_user_config_0", R.layout.activity_user_config);
      sKeys.put("layout/activity_welcome_0", R.layout.activity_welcome);
      // Fragment layouts start here. As with the activity entries, each key appears once, and a
      // second put with the same key would replace the earlier id.
      sKeys.put("layout/fragment_car51_0", R.layout.fragment_car51);
      sKeys.put("layout/fragment_car_kcd_0", R.layout.fragment_car_kcd);
      sKeys.put("layout/fragment_car_location_0", R.layout.fragment_car_location);
      sKeys.put("layout/fragment_car_location_en_0", R.layout.fragment_car_location_en);
      sKeys.put("layout/fragment_car_set_0", R.layout.fragment_car_set);
      sKeys.put("layout/fragment_change_user_0", R.layout.fragment_change_user);
      sKeys.put("layout/fragment_cmd_3v_0", R.layout.fragment_cmd_3v);
      sKeys.put("layout/fragment_cmd_set_0", R.layout.fragment_cmd_set);
      sKeys.put("layout/fragment_common_set_0", R.layout.fragment_common_set);
      sKeys.put("layout/fragment_key_list_0", R.layout.fragment_key_list);
      sKeys.put("layout/fragment_key_set_0", R.layout.fragment_key_set);
      sKeys.put("layout/fragment_location51_0", R.layout.fragment_location51);
      sKeys.put("layout/fragment_login_0", R.layout.fragment_login);
      sKeys.put("layout/fragment_mine51_0", R.layout.fragment_mine51);
      sKeys.put("layout/fragment_plate_no_0", R.layout.fragment_plate_no);
      sKeys.put("layout/fragment_regist_or_forget_0", R.layout.fragment_regist_or_forget);
      sKeys.put("layout/fragment_share_list_0", R.layout.fragment_share_list);
      sKeys.put("layout/fragment_vip_fun_0", R.layout.fragment_vip_fun);
      // The final entry makes 73 keys, one for each local layout number, so every layout that
      // getDataBinder can build also has a tag that getLayoutId can resolve.
      sKeys.put("layout/fragment_web_0", R.layout.fragment_web);
    }
  }
}
