/*
 * Abstract holder for the open-source screen: a web view, the root layout and the nested toolbar
 * binding, all set once by the subclass constructor.
 */
package app.settings.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ZenvotiaFragmentEtcOpensourceBinding extends ViewDataBinding {

  public final WebView webView;

  public final ConstraintLayout layout;

  /**
   * The binding for the included toolbar layout, not a view. The subclass passes its rebinds and
   * invalidations on to it.
   */
  public final ZenvotiaLayoutToolbarBinding toolbar;

  /**
   * The subclass passes slot 2, slot 0 and the binding in slot 1, in that order.
   */
  public ZenvotiaFragmentEtcOpensourceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView webView, ConstraintLayout layout, ZenvotiaLayoutToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
    this.layout = layout;
    this.toolbar = toolbar;
  }
}
