/*
 * Gives typed access to the main settings screen: the device info and app info sections, their
 * rows and texts, the root ConstraintLayout and the included toolbar's binding.
 * ZenvotiaFragmentMainSettingBindingImpl maps 32 slots and passes them in. Most views are stored
 * under their own names, and three are stored a second time under longer alias fields. No
 * variables are declared, so nothing on this screen is bound from data.
 */
package app.settings.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public abstract class ZenvotiaFragmentMainSettingBinding extends ViewDataBinding {

  public final TextView appInfoComment;

  public final TextView appInfoDebug;

  /**
   * appInfoLayout and deviceInfoLayout are the two section containers. The alias fields at the end
   * of the list point to these same objects.
   */
  public final LinearLayout appInfoLayout;

  public final TextView appInfoText;

  public final TextView appInfoTitle;

  /**
   * appOpensource, appTerms, reset and welcomeGuide hold RelativeLayout rows, and the matching
   * Text fields hold separate TextViews.
   */
  public final RelativeLayout appOpensource;

  public final TextView appOpensourceText;

  public final RelativeLayout appTerms;

  public final TextView appTermsText;

  public final LinearLayout deviceInfoLayout;

  public final TextView deviceInfoTitle;

  /**
   * infoDebug comes from the device info section's slot 18. It is a different view from
   * appInfoDebug, which comes from slot 31.
   */
  public final TextView infoDebug;

  public final RelativeLayout reset;

  public final TextView resetText;

  public final TextView updateComment;

  /**
   * This is a Button, not an ImageView.
   */
  public final Button updateIcon;

  public final TextView updateText;

  public final RelativeLayout welcomeGuide;

  public final TextView welcomeGuideText;

  /**
   * The subclass passes slot 0 here, so this is the root view of the layout.
   */
  public final ConstraintLayout layout;

  /**
   * The binding of the included toolbar layout, not a view.
   */
  public final ZenvotiaLayoutToolbarBinding toolbar;

  // The names MainSettingFragment uses for the same views.
  public final LinearLayout zenvotiaMainSettingAppInfoLayout;
  /**
   * Holds the same LinearLayout object as deviceInfoLayout. Both fields are final, so they never
   * point to different views.
   */
  public final LinearLayout zenvotiaMainSettingDeviceInfoLayout;
  /**
   * Holds the same Button object as updateIcon.
   */
  public final Button zenvotiaMainSettingUpdateIcon;
  /**
   * Set from appTermsText, so it is the same TextView and not a separate title view.
   */
  public final TextView appTermsTitle;

  /**
   * The scroll view, appInfo, both title layouts, update, the two select icons and the three dummy
   * views are accepted but not stored. Every other argument goes to the field of the same name.
   */
  public ZenvotiaFragmentMainSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NestedScrollView mainScrollview, RelativeLayout appInfo, TextView appInfoComment,
      TextView appInfoDebug, LinearLayout appInfoLayout, TextView appInfoText,
      TextView appInfoTitle, RelativeLayout appInfoTitleLayout, RelativeLayout appOpensource,
      TextView appOpensourceText, RelativeLayout appTerms, TextView appTermsText,
      LinearLayout deviceInfoLayout, TextView deviceInfoTitle,
      RelativeLayout deviceInfoTitleLayout, TextView infoDebug, RelativeLayout reset,
      ImageView resetSelect, TextView resetText, RelativeLayout update, TextView updateComment,
      Button updateIcon, TextView updateText, RelativeLayout welcomeGuide,
      ImageView welcomeGuideSelect, TextView welcomeGuideText, View dummyView, View dummyView02,
      View dummyView03, ConstraintLayout layout, ZenvotiaLayoutToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appInfoComment = appInfoComment;
    this.appInfoDebug = appInfoDebug;
    this.appInfoLayout = appInfoLayout;
    this.appInfoText = appInfoText;
    this.appInfoTitle = appInfoTitle;
    this.appOpensource = appOpensource;
    this.appOpensourceText = appOpensourceText;
    this.appTerms = appTerms;
    this.appTermsText = appTermsText;
    this.deviceInfoLayout = deviceInfoLayout;
    this.deviceInfoTitle = deviceInfoTitle;
    this.infoDebug = infoDebug;
    this.reset = reset;
    this.resetText = resetText;
    this.updateComment = updateComment;
    this.updateIcon = updateIcon;
    this.updateText = updateText;
    this.welcomeGuide = welcomeGuide;
    this.welcomeGuideText = welcomeGuideText;
    this.layout = layout;
    this.toolbar = toolbar;
    this.zenvotiaMainSettingAppInfoLayout = appInfoLayout;
    this.zenvotiaMainSettingDeviceInfoLayout = deviceInfoLayout;
    this.zenvotiaMainSettingUpdateIcon = updateIcon;
    this.appTermsTitle = appTermsText;
  }
}
