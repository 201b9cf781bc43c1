/*
 * Builds one shared alert dialog from a data-bound layout and shows it in numbered states.
 * showState turns a state into title, message and button labels plus flags, writes them into
 * DialogViewData, starts the dot animation for loading states, wires the button clicks and shows
 * the dialog. dismissible is read by DialogKeyListener to swallow Back, and cancelable goes to the
 * AlertDialog. dismiss drops the AlertDialog, so that object can no longer show; reset also clears
 * the shared instance so the next getInstance builds a fresh dialog.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;

import com.zenvotia.settings.app.R;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import bindings.MessageDialogBinding;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.flowable.FlowableInterval;
import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import style.ColorStyleUtil;

public class MessageDialog {
    /**
     * Shared instance, created on the first getInstance and set back to null by reset.
     */
    public static MessageDialog instance;
    public MessageDialogBinding binding;
    public ProgressBar progressBar;
    public Button negativeButton;
    public Button positiveButton;
    public androidx.appcompat.app.AlertDialog dialog = null;
    /**
     * The state most recently passed to showState.
     */
    public int state;
    /**
     * Read by DialogKeyListener: while false, the Back key's release is consumed.
     */
    public boolean dismissible = true;
    /**
     * Holds the loading-animation subscription so showState and reset can stop it with clear.
     */
    public CompositeDisposable disposables = null;
    /**
     * Used when a caller passes no click listener; a click then resets, which dismisses and drops
     * the shared instance.
     */
    public View.OnClickListener defaultClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            reset();
        }
    };
    public DialogViewData viewData;

    /**
     * Only the first call's context is used; later calls return the same dialog until reset clears
     * it.
     */
    public static MessageDialog getInstance(Context context) {
        if (instance == null)
            instance = new MessageDialog(context);
        return instance;
    }

    public MessageDialog(Context context) {
        disposables = new CompositeDisposable();
        viewData = new DialogViewData();

        View inflate = View.inflate(context, R.layout.zenvotia_dialog_layout_theme, null);

        // Giving the binding this dialog and viewData lets the layout read both.
        binding = (MessageDialogBinding) DataBindingUtil.bind(inflate);
        binding.setDialog(this);
        binding.setViewData(viewData);

        positiveButton = binding.positiveButton;
        negativeButton = binding.negativeButton;
        progressBar = binding.progressBar;
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);

        builder.setView(inflate);
        dialog = builder.create();
        // Outside taps never close it; Back handling comes from setCancelable in showState and the
        // key listener below.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setOnKeyListener(new DialogKeyListener(this));
        dismissible = true;

        binding.titleText.setTextAppearance(ColorStyleUtil.getTextAppearance(102, 201));
        binding.messageText.setTextAppearance(ColorStyleUtil.getTextAppearance(102, 203));
        binding.negativeButton.setTextAppearance(ColorStyleUtil.getTextAppearance(104, 203));
        binding.positiveButton.setTextAppearance(ColorStyleUtil.getTextAppearance(104, 203));

        viewData.reset();
    }

    /**
     * Stops any loading animation, closes the dialog and forgets the shared instance; the object
     * keeps its fields, but its AlertDialog is gone if it was showing.
     */
    public void reset() {
        if (disposables != null) {
            disposables.clear();
        }
        dismiss();

        instance = null;
    }

    /**
     * Passes no negative listener, so the negative button falls back to defaultClickListener.
     */
    public void show(int state, int max, int progress, View.OnClickListener onClickListener) {
        showState(state, max, progress, onClickListener, null);
    }

    /**
     * The state selects title, message and button labels, with defaults of Cancel (negative) and OK
     * (positive). A label of 0 hides that button.
     * An unknown state has no title, message or buttons.
     */
    public void showState(int state, int max, int progress, View.OnClickListener positiveClick, View.OnClickListener negativeClick) {
        // A title or message of 0 means none; cancel becomes dismissible, cancelable goes to
        // setCancelable and loading starts the dots.
        int title = 0, message = 0;
        int negativeLabel = R.string.main_cancel, positiveLabel = R.string.main_ok;
        boolean cancel = true, loading = false, cancelable = true;
        this.state = state;

        switch (state) {
            case 0:
                title = R.string.main_setting_reset;
                message = R.string.main_setting_reset_comment_new;
                break;
            case 1:
                title = R.string.main_setting_update_firm;
                message = R.string.main_setting_update_firm_sub;
                break;
            // State 2 has a message but no title, only the OK button, and cannot be cancelled.
            case 2:
                message = R.string.permission_message_01;
                negativeLabel = 0;
                cancelable = false;
                break;
            case 3:
                title = R.string.permission_title;
                message = R.string.permission_message_02;
                negativeLabel = 0;
                cancelable = false;
                break;
            case 4:
                title = R.string.main_setting_update_firm_down_fail;
                message = R.string.main_setting_update_firm_down_fail_sub;
                negativeLabel = 0;
                positiveLabel = R.string.main_setting_update_retry;
                break;
            // State 5 example: both labels are 0, loading is true and cancel is false, so no
            // buttons show, the dots animate and the key listener swallows Back while the dialog
            // itself stays cancelable.
            case 5:
                title = R.string.main_setting_update_firm_down;
                message = R.string.main_setting_update_firm_down_sub;
                negativeLabel = 0;
                positiveLabel = 0;
                loading = true;
                cancel = false;
                break;
            case 6:
                title = R.string.main_setting_update_data_transfer_fail;
                message = R.string.main_setting_update_data_transfer_fail_sub;
                negativeLabel = 0;
                break;
            case 7:
                title = R.string.main_setting_update_data_transfer;
                message = R.string.main_setting_update_data_transfer_sub;
                negativeLabel = 0;
                positiveLabel = 0;
                cancel = false;
                break;
            case 8:
                title = R.string.main_setting_update_installing;
                message = R.string.main_setting_update_installing_sub;
                negativeLabel = 0;
                positiveLabel = 0;
                loading = true;
                cancel = false;
                break;
            case 9:
                title = R.string.main_setting_update_installing_fail;
                message = R.string.main_setting_update_installing_fail_sub;
                negativeLabel = 0;
                break;
            case 10:
                title = R.string.main_setting_update_installing_end;
                message = R.string.main_setting_update_installing_end_sub;
                negativeLabel = 0;
                break;
            // State 11 keeps both buttons with its own positive label, but Back is swallowed.
            case 11:
                title = R.string.main_app_update_check_title;
                message = R.string.main_app_update_check_message;
                positiveLabel = R.string.main_app_update_check_ok;
                cancel = false;
                break;
            case 12:
                title = R.string.main_app_update_check_more_title;
                message = R.string.main_app_update_check_more_message;
                negativeLabel = 0;
                break;
            case 13:
                title = R.string.main_device_disconnect_title;
                message = R.string.main_device_disconnect_message;
                break;
            case 14:
                title = R.string.main_eq_custom_back_title;
                message = R.string.main_eq_custom_back_message;
                break;
            case 15:
                title = R.string.main_eq_custom_delete_title;
                message = R.string.main_eq_custom_delete_message;
                break;
            default:
                negativeLabel = 0;
                positiveLabel = 0;
                break;
        }

        // What the state before showed is cleared first: this dialog is shared.
        viewData.reset();
        viewData.titleRes = title;
        viewData.messageRes = message;
        viewData.loadingVisible = loading;

        // Stops the previous state's animation before a new one may start, so two never run
        // together.
        if (disposables != null) {
            disposables.clear();
        }

        if (loading) {
            // Cycles the loading images every 400 ms
            int[] iArr = {0, 1, 2, 3, 4};
            TimeUnit timeUnit = TimeUnit.MILLISECONDS;
            Scheduler scheduler = Schedulers.computation();
            Objects.requireNonNull(timeUnit, "unit is null");
            Objects.requireNonNull(scheduler, "scheduler is null");
            // The first tick comes with no delay; ticks are made on the computation scheduler and
            // delivered on the Android main thread, where the subscriber can touch views.
            Flowable<Long> stream = new FlowableInterval(Math.max(0L, 0L), Math.max(0L, 400L), timeUnit, scheduler)
                    .observeOn(AndroidSchedulers.mainThread(), false, 100).subscribeOn(scheduler);
            RollingImageSubscriber subscriber = new RollingImageSubscriber(this, iArr, 4);
            stream.subscribe(subscriber);
            // The subscriber is itself disposable, so clear on disposables cancels it.
            disposables.add(subscriber);
        }

        // Example: max 0 hides the progress bar, while max 100 with progress 40 shows it 40
        // percent full.
        viewData.progressVisible = max > 0;

        if (progressBar != null) {
            progressBar.setMax(max);
            progressBar.setProgress(progress);
        }

        // Always 0, so neutralVisible is never switched on by this method.
        viewData.neutralRes = 0;

        // A label of 0 skips this, leaving negativeRes as viewData.reset left it.
        if (negativeLabel != 0)
            viewData.negativeRes = negativeLabel;

        if (negativeButton != null) {
            // A null listener falls back to defaultClickListener, whose click resets the shared
            // dialog.
            negativeButton.setOnClickListener(negativeClick != null ? negativeClick : defaultClickListener);
        }

        if (positiveLabel != 0)
            viewData.positiveRes = positiveLabel;

        if (positiveButton != null) {
            positiveButton.setOnClickListener(positiveClick != null ? positiveClick : defaultClickListener);
        }

        dismissible = cancel;

        if (dialog != null)
            dialog.setCancelable(cancelable);
        // After dismiss this field is null, so the view data is updated but nothing is shown.
        if (dialog == null)
            return;

        // These lines only switch visibility on; switching off relies on viewData.reset above.
        if (viewData != null) {
            if (viewData.titleRes != 0)
                viewData.titleVisible = true;
            if (viewData.messageRes != 0)
                viewData.messageVisible = true;
            if (viewData.negativeRes != 0) {
                viewData.buttonsVisible = true;
                viewData.negativeVisible = true;
            }

            if (viewData.positiveRes != 0) {
                viewData.buttonsVisible = true;
                viewData.positiveVisible = true;
            }

            if (viewData.neutralRes != 0)
                viewData.neutralVisible = true;
        }

        // Plain field writes to viewData do not reach the layout until this forces a rebind.
        if (binding != null)
            binding.invalidateAll();

        dialog.show();
    }

    public void dismiss() {
        // Only a showing dialog is closed and dropped; a hidden one is kept.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public boolean isShowing() {
        if (dialog != null) {
            return dialog.isShowing();
        }
        // Also false once dismiss has dropped the AlertDialog.
        return false;
    }
}
