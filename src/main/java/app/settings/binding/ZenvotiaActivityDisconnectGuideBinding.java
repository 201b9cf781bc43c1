/*
 * Abstract binding that receives every view of the disconnect guide screen from its Impl subclass
 * and stores eleven of them in public final fields under shorter names. The constructor only hands
 * the root, component and local field count to ViewDataBinding and copies references; it performs
 * no lookups of its own.
 */
package app.settings.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the disconnect guide screen. topMenu is an included child binding, not a
 * View, and it has its own pending state.
 */
public abstract class ZenvotiaActivityDisconnectGuideBinding extends ViewDataBinding {
  /**
   * Each field name differs from its constructor parameter, e.g. settingButton comes from
   * btnTwsSetting, so follow the assignments below when tracing a view.
   */
  public final Button settingButton;

  public final FrameLayout guideFrame;

  public final ImageView deviceImage;

  /**
   * An included layout's binding; the Impl links it as a contained binding and invalidates it with
   * this one.
   */
  public final ZenvotiaLayoutMainMenuTopBinding topMenu;

  public final LinearLayout noticeLayout;

  public final TextView contentsText;

  public final TextView noticeContents;

  public final TextView noticeTitle;

  public final TextView subContents01;

  public final TextView subContents02;

  public final TextView guideTitle;

  /**
   * The arguments must stay in the same order as the casts in ZenvotiaActivityDisconnectGuideBindingImpl. Six
   * TextViews, three ImageViews and two ConstraintLayouts share types, so a reorder compiles
   * silently and wires the wrong views.
   */
  public ZenvotiaActivityDisconnectGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout zenvotiaDisconnectGuideMiddleLayout,
      ConstraintLayout zenvotiaDisconnectGuideTopLayout, Button btnTwsSetting,
      FrameLayout guideAll, ImageView imgGuideDevice, ImageView imgGuideNotice,
      ImageView imgGuideSubContents02Icon, ZenvotiaLayoutMainMenuTopBinding topMenu,
      LinearLayout layoutNotice, TextView textGuideContents,
      TextView textGuideNoticeContents, TextView textGuideNoticeTitle,
      TextView textGuideSubContents01, TextView textGuideSubContents02,
      TextView textGuideTitle) {
    // The Impl passes 1 as the local field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.settingButton = btnTwsSetting;
    this.guideFrame = guideAll;
    this.deviceImage = imgGuideDevice;
    this.topMenu = topMenu;
    this.noticeLayout = layoutNotice;
    this.contentsText = textGuideContents;
    this.noticeContents = textGuideNoticeContents;
    this.noticeTitle = textGuideNoticeTitle;
    this.subContents01 = textGuideSubContents01;
    this.subContents02 = textGuideSubContents02;
    this.guideTitle = textGuideTitle;
  }
}
