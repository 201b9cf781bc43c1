/*
 * Gives typed access to the proximity sensor row's description, title and switch, plus the
 * viewModel variable. The Impl subclass supplies the views from its mapped slots. Only
 * setViewModel brings in data, which the subclass uses to enable or disable the switch.
 */
package app.settings.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import viewmodel.ModeViewData;

public abstract class ZenvotiaFragmentMainProximitySensorBinding extends ViewDataBinding {

  /**
   * Not final. setViewModel assigns it, and it is read on each rebind.
   */
  public ModeViewData viewModel;

  /**
   * The subclass fills addContents from slot 5 and title from slot 4.
   */
  public final TextView addContents;

  public final Switch toggle;

  public final TextView title;

  /**
   * icon and topLayout are accepted but not stored.
   */
  public ZenvotiaFragmentMainProximitySensorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addContents, ImageView icon, Switch toggle, TextView title,
      LinearLayout topLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addContents = addContents;
    this.toggle = toggle;
    this.title = title;
  }

  public abstract void setViewModel(ModeViewData viewModel);
}
