/*
 * Holds references to the update screen's views and to the included toolbar's binding.
 * ZenvotiaFragmentUpdateBindingImpl fills them positionally from its mapped slots. No setter or
 * bound variable is declared, so nothing here updates these views on its own.
 */
package app.settings.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Update screen views plus the binding of the included toolbar layout.
 */
public abstract class ZenvotiaFragmentUpdateBinding extends ViewDataBinding {
    public final android.widget.TextView currentVersionText;
    public final android.widget.ImageView deviceImage;
    public final android.widget.TextView latestVersionText;
    public final android.widget.Button updateButton;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Argument order must match the casts in ZenvotiaFragmentUpdateBindingImpl, where the toolbar binding comes from
     * slot 1.
     */
    public ZenvotiaFragmentUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView backgroundImage
        , android.widget.TextView currentVersionText
        , android.widget.ImageView deviceImage
        , android.widget.TextView latestVersionText
        , android.widget.Button updateButton
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , ZenvotiaLayoutToolbarBinding toolbarBinding
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // toolbarBinding is declared after the constructor, which Java permits. As a final field
        // it must be assigned exactly once here.
        this.toolbarBinding = toolbarBinding;
        this.currentVersionText = currentVersionText;
        this.deviceImage = deviceImage;
        this.latestVersionText = latestVersionText;
        this.updateButton = updateButton;
        this.rootLayout = rootLayout;
    }
    public final ZenvotiaLayoutToolbarBinding toolbarBinding;

}
