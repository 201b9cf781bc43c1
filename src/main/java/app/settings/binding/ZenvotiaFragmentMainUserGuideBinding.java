/*
 * Keeps only the root layout and the included toolbar binding of the user guide screen. The
 * constructor accepts every guide view in a fixed order, passes the first three arguments to
 * ViewDataBinding and stores the last two. Nothing in this class reads or changes the views after
 * construction.
 */
package app.settings.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

/**
 * Only the root layout and the included toolbar binding are kept. The guide's other views are
 * passed in but not stored.
 */
public abstract class ZenvotiaFragmentMainUserGuideBinding extends ViewDataBinding {
    /**
     * Takes constraintLayout4, the next-to-last argument, which the subclass fills from slot 0,
     * the layout's root.
     */
    public final ConstraintLayout rootLayout;

    /**
     * Takes the final argument, which the subclass fills from slot 2. The subclass forwards
     * binding passes, pending checks and invalidation to this binding.
     */
    public final ZenvotiaLayoutToolbarBinding toolbar;

    /**
     * Every argument except constraintLayout4 and toolbarBinding is discarded. Reordering them
     * changes nothing here, but ZenvotiaFragmentMainUserGuideBindingImpl casts each position, so both parameter lists
     * must change together. i is the local observable field count passed to ViewDataBinding.
     */
    public ZenvotiaFragmentMainUserGuideBinding(Object obj, View view, int i, NestedScrollView nestedScrollView, ImageView imageView, TextView textView, TextView textView2, TextView textView3, TextView textView4, ConstraintLayout constraintLayout, TextView textView5, TextView textView6, ImageView imageView2, ImageView imageView3, TextView textView7, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5, LinearLayout linearLayout6, LinearLayout linearLayout7, LinearLayout linearLayout8, LinearLayout linearLayout9, FrameLayout frameLayout, ConstraintLayout constraintLayout2, View view2, ImageView imageView4, ImageView imageView5, TextView textView8, TextView textView9, ImageView imageView6, TextView textView10, TextView textView11, ConstraintLayout constraintLayout3, TextView textView12, ImageView imageView7, TextView textView13, LinearLayout linearLayout10, LinearLayout linearLayout11, LinearLayout linearLayout12, LinearLayout linearLayout13, LinearLayout linearLayout14, LinearLayout linearLayout15, LinearLayout linearLayout16, LinearLayout linearLayout17, LinearLayout linearLayout18, LinearLayout linearLayout19, LinearLayout linearLayout20, LinearLayout linearLayout21, LinearLayout linearLayout22, LinearLayout linearLayout23, LinearLayout linearLayout24, LinearLayout linearLayout25, LinearLayout linearLayout26, LinearLayout linearLayout27, LinearLayout linearLayout28, LinearLayout linearLayout29, LinearLayout linearLayout30, LinearLayout linearLayout31, LinearLayout linearLayout32, LinearLayout linearLayout33, LinearLayout linearLayout34, LinearLayout linearLayout35, LinearLayout linearLayout36, LinearLayout linearLayout37, LinearLayout linearLayout38, LinearLayout linearLayout39, FrameLayout frameLayout2, ConstraintLayout constraintLayout4, ZenvotiaLayoutToolbarBinding toolbarBinding) {
        // view is the root handed to the binding base, and i is the subclass's local field count,
        // 1.
        super(obj, view, i);
        this.rootLayout = constraintLayout4;
        this.toolbar = toolbarBinding;
    }
}
