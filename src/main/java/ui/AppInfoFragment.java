/*
 * Shows the app-info settings screen. onCreateView inflates the data-bound layout into mBinding,
 * tints the status bar, makes the toolbar pop the back stack, sets text appearances and shows the
 * app's version name from the package manager. Clicks on the open-source and terms rows come back
 * to onClick. For the open-source row, onClick adds an OpenSourceFragment over the contents
 * container with slide animations and a back-stack entry, so the toolbar's pop returns to this
 * screen. Every later step in onCreateView reads mBinding, so the inflate has to come first.
 */
package ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.main.ZenvoTiaInfoFragment;
import app.settings.binding.ZenvotiaFragmentMainAppInfoBinding;
import app.settings.binding.ZenvotiaLayoutToolbarBinding;
import app.settings.ui.OpenSourceFragment;
import style.ColorStyleUtil;

import com.zenvotia.settings.app.R;

public final class AppInfoFragment extends ZenvoTiaInfoFragment implements View.OnClickListener {
   public static final String TAG = AppInfoFragment.class.getSimpleName();
   public static final AppInfoFragment Companion = null;
   /**
    * Assigned in onCreateView, and every binding access in this class reads it, so it is only
    * usable once the view has been created.
    */
   public ZenvotiaFragmentMainAppInfoBinding mBinding;

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // attachToRoot is false because the fragment manager adds the returned root to the container
      // itself.
      ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.zenvotia_fragment_main_app_info, container, false);
      this.mBinding = (ZenvotiaFragmentMainAppInfoBinding) binding;
      Context context = this.getContext();
      // The context, activity and window may each be absent, for example while detached. The
      // status bar is tinted only when all three exist, and the rest of the setup runs either way.
      if (context != null) {
         int color = context.getColor(R.color.zenvotia_basic_background);
         Activity activity = this.getActivity();
         if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
               window.setStatusBarColor(color);
            }
         }
      }

      View root = this.mBinding.getRoot();

      ZenvotiaLayoutToolbarBinding toolbarBinding = this.mBinding.toolbarBinding;
      if (toolbarBinding != null) {
         LinearLayout toolbarLayout = toolbarBinding.toolbarLayout;
         if (toolbarLayout != null) {
            toolbarLayout.setOnClickListener(new View.OnClickListener() {
               @Override
               public final void onClick(View it) {
                  androidx.navigation.fragment.LogSwitch.i(true, AppInfoFragment.TAG, "btnTwsBack onClick");
                  // Popping undoes the top committed transaction, such as the one onClick adds for
                  // the open-source page.
                  FragmentManager fragmentManager = AppInfoFragment.this.getFragmentManager();
                  if (fragmentManager != null) {
                     fragmentManager.popBackStack();
                  }

               }
            });
         }
      }

      toolbarBinding = this.mBinding.toolbarBinding;
      if (toolbarBinding != null) {
         TextView titleText = toolbarBinding.titleText;
         if (titleText != null) {
            titleText.setText(R.string.main_app_info_title);
         }
      }

      // Both rows report to this fragment's onClick, which tells them apart by view id.
      this.mBinding.openSourceLayout.setOnClickListener(this);
      this.mBinding.termsLayout.setOnClickListener(this);

      // Each text view takes the appearance that ColorStyleUtil returns for its pair of codes, and
      // the two row labels share one pair.
      this.mBinding.toolbarBinding.titleText.setTextAppearance(ColorStyleUtil.getTextAppearance(101, 200));
      this.mBinding.openSourceText.setTextAppearance(ColorStyleUtil.getTextAppearance(101, 205));
      this.mBinding.termsText.setTextAppearance(ColorStyleUtil.getTextAppearance(101, 205));
      this.mBinding.appInfoText.setTextAppearance(ColorStyleUtil.getTextAppearance(101, 201));
      this.mBinding.appInfoComment.setTextAppearance(ColorStyleUtil.getTextAppearance(101, 203));
      this.mBinding.appInfoDebug.setTextAppearance(ColorStyleUtil.getTextAppearance(101, 203));

      Activity activity = this.getActivity();
      if (activity != null) {
         String versionName;
         try {
            // Looks up this app's own package with flags 0. The lookup declares
            // NameNotFoundException, which is rethrown unchanged through sneakyThrow rather than
            // wrapped.
            versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
         } catch (PackageManager.NameNotFoundException e) {
            // sneakyThrow never returns; the throw keyword only satisfies the compiler's
            // definite-assignment check on versionName.
            throw sneakyThrow(e);
         }
         androidx.navigation.fragment.LogSwitch.l(true, TAG, "## refreshVersionInfo ## appVer: " + versionName);
         // String.valueOf turns a null versionName into the text "null" instead of failing. For
         // example, version 1.2.0 gives the version label, a space, then 1.2.0.
         String version = String.valueOf(versionName);
         StringBuilder builder = new StringBuilder().append(this.getResources().getString(R.string.main_setting_info_version) + " " + version);
         this.mBinding.appInfoComment.setText(builder.toString());
      }
      return root;
   }

   @Override
   public void onClick(View view) {
      FragmentTransaction transaction = null;
      Integer viewId;
      if (view != null) {
         viewId = view.getId();
      } else {
         viewId = null;
      }

      // Only this id opens a new page.
      if (viewId != null && viewId == R.id.zenvotia_main_app_opensource) {
         FragmentManager fragmentManager = this.getFragmentManager();
         if (fragmentManager != null) {
            transaction = fragmentManager.beginTransaction();
         }

         if (transaction != null) {
            // The first two animations play when the transaction is committed, and the last two
            // play when the entry is popped.
            transaction.setCustomAnimations(R.anim.right_in, R.anim.left_out, R.anim.left_in, R.anim.right_out);
         }

         if (transaction != null) {
            OpenSourceFragment openSourceFragment = new OpenSourceFragment();
            // Using add rather than replace keeps this fragment under the new one, and the tag
            // lets the new one be found by OpenSourceFragment.TAG.
            transaction.add(R.id.contents_fragment, openSourceFragment, OpenSourceFragment.TAG);
         }

         if (transaction != null) {
            // This back-stack entry is what the toolbar's popBackStack later removes, which
            // returns to this screen.
            transaction.addToBackStack(OpenSourceFragment.TAG);
         }

         if (transaction != null) {
            transaction.commit();
         }
      } else if (viewId != null) {
         viewId.intValue();
      }

   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is unchecked and erased at runtime, so the original exception object is
      // thrown unchanged while the compiler sees only the inferred type at the call site.
      throw (T) thrown;
   }

}
