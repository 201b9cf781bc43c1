/*
 * Abstract view holder for the setting-guide layout. A subclass maps the inflated views and passes
 * them to the constructor, which keeps six of them in public final fields for callers to read. No
 * data flows back into the views, since the class declares no variables or observable state.
 */
package app.settings.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a status layout with no bound variables. It only exposes views.
 */
public abstract class ZenvotiaActivitySettingGuideBinding extends ViewDataBinding{

    @NonNull
    public final Button button;

    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final TextView firstLabel;

    @NonNull
    public final TextView secondLabel;

    @NonNull
    public final TextView thirdLabel;

    @NonNull
    public final TextView fourthLabel;

    /**
     * Arguments are matched by position, so the subclass must pass them in exactly this order.
     * imgGuideConnect, imgGuideSubContents02Icon and textGuideLayout are accepted but not stored,
     * so no field reaches those three views.
     */
    public ZenvotiaActivitySettingGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
        @NonNull Button btnTwsSetting, @NonNull ConstraintLayout rootLayout,
        @NonNull ImageView imgGuideConnect, @NonNull ImageView imgGuideSubContents02Icon, @NonNull TextView textGuideContents,
        @NonNull RelativeLayout textGuideLayout, @NonNull TextView textGuideSubContents01,
        @NonNull TextView textGuideSubContents02, @NonNull TextView textGuideTitle) {
        // Java requires the super call first. The subclass passes 0 for the local field count, so
        // the base observes no fields.
        super(_bindingComponent, _root, _localFieldCount);

        // Fields are named by position, not by the layout's names. firstLabel holds textGuideContents,
        // secondLabel textGuideSubContents01, thirdLabel textGuideSubContents02 and fourthLabel
        // textGuideTitle.
        this.button = btnTwsSetting;
        this.containerLayout = rootLayout;
        this.firstLabel = textGuideContents;
        this.secondLabel = textGuideSubContents01;
        this.thirdLabel = textGuideSubContents02;
        this.fourthLabel = textGuideTitle;
    }
}
