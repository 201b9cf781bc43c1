/*
 * Shows the open source licence page: a toolbar with a back action and a title over a WebView that
 * loads an HTML file bundled in the app's assets. All setup happens in onCreateView, which
 * inflates the layout, keeps its binding in a field, configures the WebView and returns the root
 * view. The lifecycle overrides only call through to the base fragment.
 */
package app.settings.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;

import com.zenvotia.settings.app.R;

import kotlin.jvm.internal.Intrinsics;
import app.main.ZenvoTiaInfoFragment;
import app.settings.binding.ZenvotiaFragmentEtcOpensourceBinding;
import app.settings.binding.ZenvotiaLayoutToolbarBinding;

public final class OpenSourceFragment
        extends ZenvoTiaInfoFragment {

    public static final OpenSourceFragment instance = null;

    public static final String TAG = OpenSourceFragment.class.getSimpleName();

    /**
     * Set in onCreateView; each later read throws UninitializedPropertyAccessException while it is
     * still null.
     */
    public ZenvotiaFragmentEtcOpensourceBinding binding;

    /**
     * Always true, set by the constructor, and passed as the first argument of the toolbar's
     * LogSwitch.i call.
     */
    public final boolean debugEnabled;

    public OpenSourceFragment() {
        debugEnabled = true;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {

        Intrinsics.checkParameterIsNotNull(inflater, "inflater");

        // Inflated without attaching to the container, since the fragment manager adds the
        // returned root itself.
        ViewDataBinding inflated = DataBindingUtil.inflate(
                inflater, R.layout.zenvotia_fragment_etc_opensource, container, false);

        Intrinsics.checkExpressionValueIsNotNull(inflated, "DataBindingUtil.inflate(\u2026          false\n        )");

        // Assigns the binding and takes its root in one step; the root is held until the end so
        // the toolbar and WebView are configured before it is returned.
        View root = (this.binding = (ZenvotiaFragmentEtcOpensourceBinding) inflated).getRoot();
        Intrinsics.checkExpressionValueIsNotNull(root, "mBinding.root");

        ZenvotiaFragmentEtcOpensourceBinding openSourceBaseBinding = this.binding;
        // The binding was assigned just above, and this check and the ones after it each test the
        // field again before use.
        if (openSourceBaseBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }

        if (openSourceBaseBinding != null) {
            ZenvotiaLayoutToolbarBinding toolbar = openSourceBaseBinding.toolbar;
            if (toolbar != null) {
                LinearLayout toolbarLayout = toolbar.toolbarLayout;
                if (toolbarLayout != null) {
                    // A tap logs under LanguageFragment's tag and then calls popBackStack() on the fragment manager. Nothing
                    // else happens when there is none.
                    toolbarLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            boolean enabled = debugEnabled;
                            androidx.navigation.fragment.LogSwitch.i(enabled, LanguageFragment.TAG, "btnTwsBack onClick");
                            FragmentManager manager = OpenSourceFragment.this.getFragmentManager();
                            if (manager != null) {
                                manager.popBackStack();
                            }
                        }
                    });
                }
            }
        }

        ZenvotiaFragmentEtcOpensourceBinding openSourceBaseBinding2 = this.binding;
        if (openSourceBaseBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }

        if (openSourceBaseBinding2 != null) {
            // As with the back action, the title is set only when the toolbar and its text view
            // exist.
            ZenvotiaLayoutToolbarBinding toolbar = openSourceBaseBinding2.toolbar;
            if (toolbar != null) {
                TextView titleText = toolbar.titleText;
                if (titleText != null) {
                    titleText.setText(R.string.main_setting_etc_opensource);
                }
            }
        }

        ZenvotiaFragmentEtcOpensourceBinding openSourceBaseBinding3 = this.binding;
        if (openSourceBaseBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        openSourceBaseBinding3.webView.loadUrl("file:///android_asset/open_source_licenses.html");
        ZenvotiaFragmentEtcOpensourceBinding openSourceBaseBinding4 = this.binding;
        if (openSourceBaseBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        WebView webView2 = openSourceBaseBinding4.webView;
        Intrinsics.checkExpressionValueIsNotNull(webView2, "mBinding.zenvotiaEtcOpensourceWebview");
        WebSettings settings = webView2.getSettings();
        Intrinsics.checkExpressionValueIsNotNull(settings, "mBinding.zenvotiaEtcOpensourceWebview.settings");
        // JavaScript is enabled for this WebView, so scripts in the licence page can run.
        settings.setJavaScriptEnabled(true);
        ZenvotiaFragmentEtcOpensourceBinding openSourceBaseBinding5 = this.binding;
        if (openSourceBaseBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        WebView webView3 = openSourceBaseBinding5.webView;
        Intrinsics.checkExpressionValueIsNotNull(webView3, "mBinding.zenvotiaEtcOpensourceWebview");
        // Both scrollbars are hidden, and setScrollContainer(false) keeps the WebView out of the
        // window's scroll containers, which the window uses to decide between resizing and panning
        // when a soft input area opens.
        webView3.setVerticalScrollBarEnabled(false);
        ZenvotiaFragmentEtcOpensourceBinding openSourceBaseBinding6 = this.binding;
        if (openSourceBaseBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        WebView webView4 = openSourceBaseBinding6.webView;
        Intrinsics.checkExpressionValueIsNotNull(webView4, "mBinding.zenvotiaEtcOpensourceWebview");
        webView4.setHorizontalScrollBarEnabled(false);
        ZenvotiaFragmentEtcOpensourceBinding openSourceBaseBinding7 = this.binding;
        if (openSourceBaseBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        WebView webView5 = openSourceBaseBinding7.webView;
        Intrinsics.checkExpressionValueIsNotNull(webView5, "mBinding.zenvotiaEtcOpensourceWebview");
        webView5.setScrollContainer(false);

        ZenvotiaFragmentEtcOpensourceBinding openSourceBaseBinding8 = this.binding;
        if (openSourceBaseBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }

        // WebView.setBackgroundColor sets the page's own background, so 0 makes it transparent;
        // the drawable set next becomes the view background that shows behind the HTML.
        openSourceBaseBinding8.webView.setBackgroundColor(0);

        ZenvotiaFragmentEtcOpensourceBinding openSourceBaseBinding9 = this.binding;
        if (openSourceBaseBinding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }

        openSourceBaseBinding9.webView.setBackgroundResource(R.color.zenvotia_basic_rounded_background);

        return root;
    }

    /**
     * Only calls through to the base fragment; the binding field is left as it was.
     */
    @Override
    public void onDestroyView() {

        super.onDestroyView();
    }

    /**
     * Only calls through to the base fragment.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }
}
