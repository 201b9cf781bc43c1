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

    public ZenvotiaActivitySettingGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
        @NonNull Button zenvoTiaOpenSettingButton, @NonNull ConstraintLayout downloadCover,
        @NonNull ImageView midIMage, @NonNull ImageView rightImage, @NonNull TextView rightLabelVew,
        @NonNull RelativeLayout statusBarLayout, @NonNull TextView statusTextCenter,
        @NonNull TextView statusButtonText, @NonNull TextView statusLeftText) {
        super(_bindingComponent, _root, _localFieldCount);

        // Fields are named by position, not by the layout's names. firstLabel holds rightLabelVew,
        // secondLabel statusTextCenter, thirdLabel statusButtonText and fourthLabel
        // statusLeftText.
        this.button = zenvoTiaOpenSettingButton;
        this.containerLayout = downloadCover;
        this.firstLabel = rightLabelVew;
        this.secondLabel = statusTextCenter;
        this.thirdLabel = statusButtonText;
        this.fourthLabel = statusLeftText;
    }
}
