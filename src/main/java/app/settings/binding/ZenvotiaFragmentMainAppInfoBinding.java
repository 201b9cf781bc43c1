/*
 * Abstract holder filled once by the subclass with eleven mapped objects, of which it keeps nine:
 * the info, open-source and terms labels and layouts, the root layout and the nested toolbar
 * binding. Callers read these public final fields, and the class keeps no data of its own.
 */
package app.settings.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the main-screen views and the included toolbar binding as public fields.
 */
public abstract class ZenvotiaFragmentMainAppInfoBinding extends ViewDataBinding {

    /**
     * From slot 10 in the subclass; appInfoDebug and appInfoText come from slots 11 and 9.
     */
    public final TextView appInfoComment;

    public final TextView appInfoDebug;

    public final TextView appInfoText;

    public final RelativeLayout openSourceLayout;

    public final TextView openSourceText;

    public final RelativeLayout termsLayout;

    public final TextView termsText;

    /**
     * The subclass passes slot 0, the root view itself.
     */
    public final ConstraintLayout rootLayout;

    /**
     * This is another binding, not a view. Subclasses forward their dirty checks and resets to it.
     */
    public final ZenvotiaLayoutToolbarBinding toolbarBinding;

    /**
     * Parameters are matched by position, and the order must match the subclass cast list.
     * infoLayout and dummyView are accepted but not kept.
     */
    public ZenvotiaFragmentMainAppInfoBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout infoLayout, TextView appInfoComment, TextView appInfoDebug, TextView appInfoText, RelativeLayout openSourceLayout, TextView openSourceText, RelativeLayout termsLayout, TextView termsText, View dummyView, ConstraintLayout rootLayout, ZenvotiaLayoutToolbarBinding toolbarBinding) {
        super(bindingComponent, root, localFieldCount);
        this.appInfoComment = appInfoComment;
        this.appInfoDebug = appInfoDebug;
        this.appInfoText = appInfoText;
        this.openSourceLayout = openSourceLayout;
        this.openSourceText = openSourceText;
        this.termsLayout = termsLayout;
        this.termsText = termsText;
        this.rootLayout = rootLayout;
        this.toolbarBinding = toolbarBinding;
    }

}
