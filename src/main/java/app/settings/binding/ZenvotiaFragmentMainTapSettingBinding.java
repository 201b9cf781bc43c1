/*
 * Holds the tap setting screen's text and layout views, plus the nested binding of its included
 * toolbar, for a data-binding subclass. The constructor takes every view of the layout in a fixed
 * order and keeps only the ones later code touches; the other arguments only hold their places.
 * mState is stored by the subclass's setState and read during its binding pass. Unlike the dialog
 * binding, this base has no getter for it.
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

import app.tap.TapState;

/**
 * Holds the tap setting screen's views (tap rows 1 to 4 and the label row) and the included toolbar
 * binding as public fields. Subclasses fill them by position.
 */
public abstract class ZenvotiaFragmentMainTapSettingBinding extends ViewDataBinding {

    /**
     * Set through setState by subclasses.
     */
    public TapState mState;

    /**
     * Row 1 has two right-hand texts, tap1RightText01 and tap1RightText02; rows 2 to 4 each have
     * one.
     */
    public final TextView tap1CenterText;

    public final TextView tap1LeftText;

    public final TextView tap1RightText01;

    public final TextView tap1RightText02;

    public final TextView tap2CenterText;

    /**
     * tap2Layout and tap3Layout are the only row layouts kept, and the subclass enables or
     * disables both of them on each full pass.
     */
    public final LinearLayout tap2Layout;

    public final TextView tap2LeftText;

    public final TextView tap2RightText;

    public final TextView tap3CenterText;

    public final LinearLayout tap3Layout;

    public final TextView tap3LeftText;

    public final TextView tap3RightText;

    public final TextView tap4CenterText;

    public final TextView tap4LeftText;

    public final TextView tap4RightText;

    public final TextView labelLeft;

    public final TextView labelRight;

    /**
     * Filled from slot 0, the layout's root, whose binding tag the subclass clears after mapping.
     */
    public final ConstraintLayout rootLayout;

    /**
     * This is a nested binding, not a view. The subclass forwards binding passes, pending checks
     * and invalidation to it.
     */
    public final ZenvotiaLayoutToolbarBinding toolbarBinding;

    /**
     * Parameter order is the contract with the subclass cast list; names do not pick the field.
     * Views that are only passed in, such as deviceImg, are not stored. Moving a parameter without
     * updating the cast list binds the wrong view or fails the cast.
     */
    public ZenvotiaFragmentMainTapSettingBinding(
            Object bindingComponent,
            View aView,
            int localFieldCount,
            LinearLayout tap1CenterLayout,
            TextView tap1CenterText,
            LinearLayout tap1Layout,
            TextView tap1LeftText,
            TextView tap1RightText01,
            TextView tap1RightText02,
            LinearLayout tap2CenterLayout,
            TextView tap2CenterText,
            LinearLayout tap2Layout,
            TextView tap2LeftText,
            TextView tap2RightText,
            LinearLayout tap3CenterLayout,
            TextView tap3CenterText,
            LinearLayout tap3Layout,
            TextView tap3LeftText,
            TextView tap3RightText,
            LinearLayout tap4CenterLayout,
            TextView tap4CenterText,
            LinearLayout tap4Layout,
            TextView tap4LeftText,
            TextView tap4RightText,
            ImageView deviceImg,
            FrameLayout labelCenterLayout,
            LinearLayout labelLayout,
            TextView labelLeft,
            TextView labelRight,
            ConstraintLayout tapLayout,
            NestedScrollView scrollview,
            ConstraintLayout rootLayout,
            ZenvotiaLayoutToolbarBinding toolbarBinding
    ) {
        // localFieldCount is passed through unchanged; the subclass supplies 1.
        super(bindingComponent, aView, localFieldCount);
        this.tap1CenterText = tap1CenterText;
        this.tap1LeftText = tap1LeftText;
        this.tap1RightText01 = tap1RightText01;
        this.tap1RightText02 = tap1RightText02;
        this.tap2CenterText = tap2CenterText;
        this.tap2Layout = tap2Layout;
        this.tap2LeftText = tap2LeftText;
        this.tap2RightText = tap2RightText;
        this.tap3CenterText = tap3CenterText;
        this.tap3Layout = tap3Layout;
        this.tap3LeftText = tap3LeftText;
        this.tap3RightText = tap3RightText;
        this.tap4CenterText = tap4CenterText;
        this.tap4LeftText = tap4LeftText;
        this.tap4RightText = tap4RightText;
        this.labelLeft = labelLeft;
        this.labelRight = labelRight;
        this.rootLayout = rootLayout;
        // Stored as given; the subclass checks it for null before registering it as a contained
        // binding.
        this.toolbarBinding = toolbarBinding;
    }

    /**
     * Implementations keep the state for their next binding pass.
     */
    public abstract void setState(TapState state);

}
