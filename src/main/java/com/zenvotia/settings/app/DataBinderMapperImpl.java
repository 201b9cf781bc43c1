/*
 * Maps an inflated layout to its generated data-binding class for this module. A layout resource
 * id is first turned into a small index through layoutIds. getDataBinder then switches on that
 * index, checks that the root view's tag names the same layout, and builds the matching binding.
 * LayoutTagMap runs the other way, from tag string to layout id, for getLayoutId. The index
 * entries, tag entries and switch cases must list the same 35 layouts in step, while unregistered
 * ids fall through to null and are left to other mappers, such as those collectDependencies
 * returns.
 */
package com.zenvotia.settings.app;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.settings.binding.ZenvotiaActivityDisconnectGuideBindingImpl;
import app.settings.binding.ZenvotiaActivityMainBindingImpl;
import app.settings.binding.ZenvotiaActivityPrepareBindingImpl;
import app.settings.binding.ZenvotiaActivitySettingGuideBindingImpl;
import app.settings.binding.ZenvotiaActivitySplashBindingImpl;
import app.settings.binding.ZenvotiaDialogWelcomeGuideBindingImpl;
import app.settings.binding.ZenvotiaFragmentDisconnectDialogBindingImpl;
import app.settings.binding.ZenvotiaFragmentEtcOpensourceBindingImpl;
import app.settings.binding.ZenvotiaFragmentFactoryTestBindingImpl;
import app.settings.binding.ZenvotiaFragmentMainBindingImpl;
import app.settings.binding.ZenvotiaFragmentMainAppInfoBindingImpl;
import app.settings.binding.ZenvotiaFragmentMainBatteryBindingImpl;
import app.settings.binding.ZenvotiaFragmentMainBatteryDacBindingImpl;
import app.settings.binding.ZenvotiaFragmentMainBatteryDacExBindingImpl;
import app.settings.binding.ZenvotiaFragmentMainCarModeBindingImpl;
import app.settings.binding.ZenvotiaFragmentMainChargingModeBindingImpl;
import app.settings.binding.ZenvotiaFragmentMainCustomEqBindingImpl;
import app.settings.binding.ZenvotiaFragmentMainEqBindingImpl;
import app.settings.binding.ZenvotiaFragmentMainNoticeBindingImpl;
import app.settings.binding.ZenvotiaFragmentMainOptionBindingImpl;
import app.settings.binding.ZenvotiaFragmentMainProximitySensorBindingImpl;
import app.settings.binding.ZenvotiaFragmentMainSettingBindingImpl;
import app.settings.binding.ZenvotiaFragmentMainTapDialogBindingImpl;
import app.settings.binding.ZenvotiaFragmentMainTapSettingBindingImpl;
import app.settings.binding.ZenvotiaFragmentMainUserGuideBindingImpl;
import app.settings.binding.ZenvotiaFragmentSettingDacFilterBindingImpl;
import app.settings.binding.ZenvotiaFragmentSettingGuideDialogBindingImpl;
import app.settings.binding.ZenvotiaFragmentSettingLanguageBindingImpl;
import app.settings.binding.ZenvotiaFragmentSettingPowerOffBindingImpl;
import app.settings.binding.ZenvotiaFragmentSettingUsbAudioClassBindingImpl;
import app.settings.binding.ZenvotiaFragmentUpdateBindingImpl;
import app.settings.binding.ZenvotiaFragmentUpdateInstallBindingImpl;
import app.settings.binding.ZenvotiaLayoutMainMenuBtnBindingImpl;
import app.settings.binding.ZenvotiaLayoutMainMenuTopBindingImpl;
import app.settings.binding.ZenvotiaLayoutToolbarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All lookup data lives in static tables filled once when the class is initialized, so instances
 * hold no state of their own and every instance answers each lookup the same way.
 */
public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {

  // Maps layout resource ids to the internal index used by getDataBinder.
  public static final SparseIntArray layoutIds = new SparseIntArray(35);

  static {
    // Indexes run from 1 to 35 with no gaps, and each value must match a case label in
    // getDataBinder. SparseIntArray keeps its keys sorted and finds them by binary search, so the
    // order of these puts doesn't affect lookups. Its starting capacity of 35 holds exactly these
    // entries, so no put has to grow it.
    layoutIds.put(R.layout.zenvotia_activity_disconnect_guide, 1);
    layoutIds.put(R.layout.zenvotia_activity_main, 2);
    layoutIds.put(R.layout.zenvotia_activity_prepare, 3);
    layoutIds.put(R.layout.zenvotia_activity_setting_guide, 4);
    layoutIds.put(R.layout.zenvotia_activity_splash, 5);
    layoutIds.put(R.layout.zenvotia_dialog_welcome_guide, 6);
    layoutIds.put(R.layout.zenvotia_fragment_disconnect_dialog, 7);
    layoutIds.put(R.layout.zenvotia_fragment_etc_opensource, 8);
    layoutIds.put(R.layout.zenvotia_fragment_factory_test, 9);
    layoutIds.put(R.layout.zenvotia_fragment_main, 10);
    layoutIds.put(R.layout.zenvotia_fragment_main_app_info, 11);
    layoutIds.put(R.layout.zenvotia_fragment_main_battery, 12);
    layoutIds.put(R.layout.zenvotia_fragment_main_battery_dac, 13);
    layoutIds.put(R.layout.zenvotia_fragment_main_battery_dac_ex, 14);
    layoutIds.put(R.layout.zenvotia_fragment_main_car_mode, 15);
    layoutIds.put(R.layout.zenvotia_fragment_main_charging_mode, 16);
    layoutIds.put(R.layout.zenvotia_fragment_main_custom_eq, 17);
    layoutIds.put(R.layout.zenvotia_fragment_main_eq, 18);
    layoutIds.put(R.layout.zenvotia_fragment_main_notice, 19);
    layoutIds.put(R.layout.zenvotia_fragment_main_option, 20);
    layoutIds.put(R.layout.zenvotia_fragment_main_proximity_sensor, 21);
    layoutIds.put(R.layout.zenvotia_fragment_main_setting, 22);
    layoutIds.put(R.layout.zenvotia_fragment_main_tap_dialog, 23);
    layoutIds.put(R.layout.zenvotia_fragment_main_tap_setting, 24);
    layoutIds.put(R.layout.zenvotia_fragment_main_user_guide, 25);
    layoutIds.put(R.layout.zenvotia_fragment_setting_dac_filter, 26);
    layoutIds.put(R.layout.zenvotia_fragment_setting_guide_dialog, 27);
    layoutIds.put(R.layout.zenvotia_fragment_setting_language, 28);
    layoutIds.put(R.layout.zenvotia_fragment_setting_power_off, 29);
    layoutIds.put(R.layout.zenvotia_fragment_setting_usb_audio_class, 30);
    layoutIds.put(R.layout.zenvotia_fragment_update, 31);
    layoutIds.put(R.layout.zenvotia_fragment_update_install, 32);
    layoutIds.put(R.layout.zenvotia_layout_main_menu_btn, 33);
    layoutIds.put(R.layout.zenvotia_layout_main_menu_top, 34);
    // The highest index here must stay equal to the last case label in getDataBinder; a new layout
    // would take 36 in both places.
    layoutIds.put(R.layout.zenvotia_layout_toolbar, 35);
  }

  // Maps view tags to layout resource ids.
  public static class LayoutTagMap {

    /**
     * Because the table sits in a static nested class, its initializer runs when LayoutTagMap is
     * first used, as getLayoutId does, and not when the outer mapper is loaded.
     */
    public static final HashMap<String, Integer> layoutTags;

    static {
      // An initial capacity of 35 gives a table of 64 buckets with a resize threshold of 48 at the
      // default 0.75 load factor, so the 35 puts below fit without rehashing.
      layoutTags = new HashMap<String, Integer>(35);
      // Keys are the exact tag strings a layout root carries, in the form layout/<name>_0.
      // getDataBinder compares against its own copies of these literals, so a change to one string
      // must be made in both places.
      layoutTags.put("layout/zenvotia_activity_disconnect_guide_0", R.layout.zenvotia_activity_disconnect_guide);
      layoutTags.put("layout/zenvotia_activity_main_0", R.layout.zenvotia_activity_main);
      layoutTags.put("layout/zenvotia_activity_prepare_0", R.layout.zenvotia_activity_prepare);
      layoutTags.put("layout/zenvotia_activity_setting_guide_0", R.layout.zenvotia_activity_setting_guide);
      layoutTags.put("layout/zenvotia_activity_splash_0", R.layout.zenvotia_activity_splash);
      layoutTags.put("layout/zenvotia_dialog_welcome_guide_0", R.layout.zenvotia_dialog_welcome_guide);
      layoutTags.put("layout/zenvotia_fragment_disconnect_dialog_0", R.layout.zenvotia_fragment_disconnect_dialog);
      layoutTags.put("layout/zenvotia_fragment_etc_opensource_0", R.layout.zenvotia_fragment_etc_opensource);
      layoutTags.put("layout/zenvotia_fragment_factory_test_0", R.layout.zenvotia_fragment_factory_test);
      layoutTags.put("layout/zenvotia_fragment_main_0", R.layout.zenvotia_fragment_main);
      layoutTags.put("layout/zenvotia_fragment_main_app_info_0", R.layout.zenvotia_fragment_main_app_info);
      layoutTags.put("layout/zenvotia_fragment_main_battery_0", R.layout.zenvotia_fragment_main_battery);
      layoutTags.put("layout/zenvotia_fragment_main_battery_dac_0", R.layout.zenvotia_fragment_main_battery_dac);
      layoutTags.put("layout/zenvotia_fragment_main_battery_dac_ex_0", R.layout.zenvotia_fragment_main_battery_dac_ex);
      layoutTags.put("layout/zenvotia_fragment_main_car_mode_0", R.layout.zenvotia_fragment_main_car_mode);
      layoutTags.put("layout/zenvotia_fragment_main_charging_mode_0", R.layout.zenvotia_fragment_main_charging_mode);
      layoutTags.put("layout/zenvotia_fragment_main_custom_eq_0", R.layout.zenvotia_fragment_main_custom_eq);
      layoutTags.put("layout/zenvotia_fragment_main_eq_0", R.layout.zenvotia_fragment_main_eq);
      layoutTags.put("layout/zenvotia_fragment_main_notice_0", R.layout.zenvotia_fragment_main_notice);
      layoutTags.put("layout/zenvotia_fragment_main_option_0", R.layout.zenvotia_fragment_main_option);
      layoutTags.put("layout/zenvotia_fragment_main_proximity_sensor_0", R.layout.zenvotia_fragment_main_proximity_sensor);
      layoutTags.put("layout/zenvotia_fragment_main_setting_0", R.layout.zenvotia_fragment_main_setting);
      layoutTags.put("layout/zenvotia_fragment_main_tap_dialog_0", R.layout.zenvotia_fragment_main_tap_dialog);
      layoutTags.put("layout/zenvotia_fragment_main_tap_setting_0", R.layout.zenvotia_fragment_main_tap_setting);
      layoutTags.put("layout/zenvotia_fragment_main_user_guide_0", R.layout.zenvotia_fragment_main_user_guide);
      layoutTags.put("layout/zenvotia_fragment_setting_dac_filter_0", R.layout.zenvotia_fragment_setting_dac_filter);
      layoutTags.put("layout/zenvotia_fragment_setting_guide_dialog_0", R.layout.zenvotia_fragment_setting_guide_dialog);
      layoutTags.put("layout/zenvotia_fragment_setting_language_0", R.layout.zenvotia_fragment_setting_language);
      layoutTags.put("layout/zenvotia_fragment_setting_power_off_0", R.layout.zenvotia_fragment_setting_power_off);
      layoutTags.put("layout/zenvotia_fragment_setting_usb_audio_class_0", R.layout.zenvotia_fragment_setting_usb_audio_class);
      layoutTags.put("layout/zenvotia_fragment_update_0", R.layout.zenvotia_fragment_update);
      layoutTags.put("layout/zenvotia_fragment_update_install_0", R.layout.zenvotia_fragment_update_install);
      layoutTags.put("layout/zenvotia_layout_main_menu_btn_0", R.layout.zenvotia_layout_main_menu_btn);
      layoutTags.put("layout/zenvotia_layout_main_menu_top_0", R.layout.zenvotia_layout_main_menu_top);
      layoutTags.put("layout/zenvotia_layout_toolbar_0", R.layout.zenvotia_layout_toolbar);
    }
  }

  /**
   * Lists other mappers to be consulted alongside this one. getDataBinder returns null for layouts
   * this class doesn't own, which leaves those layouts to mappers such as these.
   */
  @Override
  public List<androidx.databinding.DataBinderMapper> collectDependencies() {
    // A capacity of 2 matches the two mappers added below.
    ArrayList<androidx.databinding.DataBinderMapper> result = new ArrayList<androidx.databinding.DataBinderMapper>(2);
      // The androidx base adapters mapper is added first, and the list is returned in the order of
      // these adds.
      result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Each call creates new mapper instances rather than reusing shared ones.
    result.add(new com.zenvotia.settings.theme.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single root view. It returns null when layoutId is not one of this
   * module's layouts and throws when the view's tag is missing or names a different layout.
   * Otherwise the component and view are passed unchanged to the binding constructor chosen by the
   * switch.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id that was never registered reads as 0 from the SparseIntArray, which is why the
    // indexes start at 1 and the test below is "> 0". For example, R.layout.zenvotia_fragment_main_eq
    // gives 18, while an id owned by another module gives 0 and skips straight to the final
    // return.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for registered ids, so a layout owned elsewhere whose root has no tag
      // still reaches the null return instead of throwing.
      final Object tag = view.getTag();
      // A missing tag raises a plain RuntimeException, while a wrong tag raises
      // IllegalArgumentException below, so a catch of IllegalArgumentException alone will not
      // catch the missing-tag case.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case checks its own tag literal before building anything. If layoutId is
      // zenvotia_fragment_update but the tag reads layout/zenvotia_fragment_update_install_0, case
      // 31 throws instead of building ZenvotiaFragmentUpdateBindingImpl on the wrong view tree.
      switch(localizedLayoutId) {
        case  1: {
          // equals is called on the string literal, so a tag that is not a String compares false
          // and leads to the throw below rather than a ClassCastException.
          if("layout/zenvotia_activity_disconnect_guide_0".equals(tag)) {
            return new ZenvotiaActivityDisconnectGuideBindingImpl(component, view);
          }
          // The binding class for each case is fixed here, not derived from the layout name at run
          // time: zenvotia_activity_main builds ZenvotiaActivityMainBindingImpl. Renaming a layout
          // means editing this case, its index entry, its tag entry and the class name together.
          throw new IllegalArgumentException("The tag for zenvotia_activity_disconnect_guide is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/zenvotia_activity_main_0".equals(tag)) {
            return new ZenvotiaActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zenvotia_activity_main is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/zenvotia_activity_prepare_0".equals(tag)) {
            return new ZenvotiaActivityPrepareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zenvotia_activity_prepare is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/zenvotia_activity_setting_guide_0".equals(tag)) {
            return new ZenvotiaActivitySettingGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zenvotia_activity_setting_guide is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/zenvotia_activity_splash_0".equals(tag)) {
            return new ZenvotiaActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zenvotia_activity_splash is invalid. Received: " + tag);
        }
        case  6: {
          if("layout/zenvotia_dialog_welcome_guide_0".equals(tag)) {
            return new ZenvotiaDialogWelcomeGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zenvotia_dialog_welcome_guide is invalid. Received: " + tag);
        }
        case  7: {
          if("layout/zenvotia_fragment_disconnect_dialog_0".equals(tag)) {
            return new ZenvotiaFragmentDisconnectDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zenvotia_fragment_disconnect_dialog is invalid. Received: " + tag);
        }
        case  8: {
          if("layout/zenvotia_fragment_etc_opensource_0".equals(tag)) {
            return new ZenvotiaFragmentEtcOpensourceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zenvotia_fragment_etc_opensource is invalid. Received: " + tag);
        }
        case  9: {
          if("layout/zenvotia_fragment_factory_test_0".equals(tag)) {
            return new ZenvotiaFragmentFactoryTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zenvotia_fragment_factory_test is invalid. Received: " + tag);
        }
        case  10: {
          if("layout/zenvotia_fragment_main_0".equals(tag)) {
            return new ZenvotiaFragmentMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zenvotia_fragment_main is invalid. Received: " + tag);
        }
        case  11: {
          if("layout/zenvotia_fragment_main_app_info_0".equals(tag)) {
            return new ZenvotiaFragmentMainAppInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zenvotia_fragment_main_app_info is invalid. Received: " + tag);
        }
        case  12: {
          if("layout/zenvotia_fragment_main_battery_0".equals(tag)) {
            return new ZenvotiaFragmentMainBatteryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zenvotia_fragment_main_battery is invalid. Received: " + tag);
        }
        case  13: {
          if("layout/zenvotia_fragment_main_battery_dac_0".equals(tag)) {
            return new ZenvotiaFragmentMainBatteryDacBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zenvotia_fragment_main_battery_dac is invalid. Received: " + tag);
        }
        case  14: {
          if("layout/zenvotia_fragment_main_battery_dac_ex_0".equals(tag)) {
            return new ZenvotiaFragmentMainBatteryDacExBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zenvotia_fragment_main_battery_dac_ex is invalid. Received: " + tag);
        }
        case  15: {
          if("layout/zenvotia_fragment_main_car_mode_0".equals(tag)) {
            return new ZenvotiaFragmentMainCarModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zenvotia_fragment_main_car_mode is invalid. Received: " + tag);
        }
        case  16: {
          if("layout/zenvotia_fragment_main_charging_mode_0".equals(tag)) {
            return new ZenvotiaFragmentMainChargingModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zenvotia_fragment_main_charging_mode is invalid. Received: " + tag);
        }
        case  17: {
          if("layout/zenvotia_fragment_main_custom_eq_0".equals(tag)) {
            return new ZenvotiaFragmentMainCustomEqBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zenvotia_fragment_main_custom_eq is invalid. Received: " + tag);
        }
        case  18: {
          if("layout/zenvotia_fragment_main_eq_0".equals(tag)) {
            return new ZenvotiaFragmentMainEqBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zenvotia_fragment_main_eq is invalid. Received: " + tag);
        }
        case  19: {
          if("layout/zenvotia_fragment_main_notice_0".equals(tag)) {
            return new ZenvotiaFragmentMainNoticeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zenvotia_fragment_main_notice is invalid. Received: " + tag);
        }
        case  20: {
          if("layout/zenvotia_fragment_main_option_0".equals(tag)) {
            return new ZenvotiaFragmentMainOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zenvotia_fragment_main_option is invalid. Received: " + tag);
        }
        case  21: {
          if("layout/zenvotia_fragment_main_proximity_sensor_0".equals(tag)) {
            return new ZenvotiaFragmentMainProximitySensorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zenvotia_fragment_main_proximity_sensor is invalid. Received: " + tag);
        }
        case  22: {
          if("layout/zenvotia_fragment_main_setting_0".equals(tag)) {
            return new ZenvotiaFragmentMainSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zenvotia_fragment_main_setting is invalid. Received: " + tag);
        }
        case  23: {
          if("layout/zenvotia_fragment_main_tap_dialog_0".equals(tag)) {
            return new ZenvotiaFragmentMainTapDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zenvotia_fragment_main_tap_dialog is invalid. Received: " + tag);
        }
        case  24: {
          if("layout/zenvotia_fragment_main_tap_setting_0".equals(tag)) {
            return new ZenvotiaFragmentMainTapSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zenvotia_fragment_main_tap_setting is invalid. Received: " + tag);
        }
        case  25: {
          if("layout/zenvotia_fragment_main_user_guide_0".equals(tag)) {
            return new ZenvotiaFragmentMainUserGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zenvotia_fragment_main_user_guide is invalid. Received: " + tag);
        }
        case  26: {
          if("layout/zenvotia_fragment_setting_dac_filter_0".equals(tag)) {
            return new ZenvotiaFragmentSettingDacFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zenvotia_fragment_setting_dac_filter is invalid. Received: " + tag);
        }
        case  27: {
          if("layout/zenvotia_fragment_setting_guide_dialog_0".equals(tag)) {
            return new ZenvotiaFragmentSettingGuideDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zenvotia_fragment_setting_guide_dialog is invalid. Received: " + tag);
        }
        case  28: {
          if("layout/zenvotia_fragment_setting_language_0".equals(tag)) {
            return new ZenvotiaFragmentSettingLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zenvotia_fragment_setting_language is invalid. Received: " + tag);
        }
        case  29: {
          if("layout/zenvotia_fragment_setting_power_off_0".equals(tag)) {
            return new ZenvotiaFragmentSettingPowerOffBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zenvotia_fragment_setting_power_off is invalid. Received: " + tag);
        }
        case  30: {
          if("layout/zenvotia_fragment_setting_usb_audio_class_0".equals(tag)) {
            return new ZenvotiaFragmentSettingUsbAudioClassBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zenvotia_fragment_setting_usb_audio_class is invalid. Received: " + tag);
        }
        case  31: {
          if("layout/zenvotia_fragment_update_0".equals(tag)) {
            return new ZenvotiaFragmentUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zenvotia_fragment_update is invalid. Received: " + tag);
        }
        case  32: {
          if("layout/zenvotia_fragment_update_install_0".equals(tag)) {
            return new ZenvotiaFragmentUpdateInstallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zenvotia_fragment_update_install is invalid. Received: " + tag);
        }
        case  33: {
          if("layout/zenvotia_layout_main_menu_btn_0".equals(tag)) {
            return new ZenvotiaLayoutMainMenuBtnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zenvotia_layout_main_menu_btn is invalid. Received: " + tag);
        }
        case  34: {
          if("layout/zenvotia_layout_main_menu_top_0".equals(tag)) {
            return new ZenvotiaLayoutMainMenuTopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zenvotia_layout_main_menu_top is invalid. Received: " + tag);
        }
        // Last case. Its index, its layoutIds entry, its LayoutTagMap entry and the class it
        // builds all refer to zenvotia_layout_toolbar.
        case  35: {
          if("layout/zenvotia_layout_toolbar_0".equals(tag)) {
            return new ZenvotiaLayoutToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zenvotia_layout_toolbar is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids absent from layoutIds, since every registered index from 1 to 35 has a
    // case that either returns or throws.
    return null;
  }

  /**
   * Multi-root variant. A null or empty array returns null before any lookup. Otherwise it only
   * checks that the first view of a registered layout carries a tag, and it returns null after
   * that check whether or not the id is registered.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The null test must come first, because views.length on a null array would throw
    // NullPointerException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same index table as the single-view method, so both variants agree on which layouts
    // belong to this module.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a tag string to a layout resource id, where 0 means no match for both a
   * null tag and an unknown tag. For example, layout/zenvotia_fragment_update_0 yields
   * R.layout.zenvotia_fragment_update, while layout/zenvotia_fragment_update_1 yields 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap accepts null as a key, so without this early return a null tag would still be looked
    // up. Returning here gives null the same 0 result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTagMap.layoutTags.get(tag);
    // The Integer is unboxed only after the null test, since unboxing null would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Name of a BR property id. The layouts' variables share id 35, so that id reads as "viewModel".
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Case labels must be distinct compile-time constants, so each BR field listed here holds its
    // own value. A duplicate value would stop this switch from compiling.
    switch (localId) {
      case BR._all: return "_all";
      case BR.viewModel: return "viewModel";
      case BR.installInfo: return "installInfo";
      case BR.updateState: return "updateState";
      case BR.dialog: return "dialog";
      case BR.viewData: return "viewData";
    }
    // Any id without a case returns null rather than a placeholder name, so callers must handle
    // null.
    return null;
  }
}
