/*
 * Turns upgrade LiveData updates into ColorStyleUtil messages on a MessageViewModel, or into a
 * chunk-size toast. The kind fixed at construction picks the branch. Kind 0 reads a StatusResult
 * and posts a style chosen by its status and progress. Any other kind treats the value as an
 * Integer chunk size and compares it with the repository's expected size. All posts use postValue,
 * so they may come from any thread.
 */
package upgrade.viewmodel;

import android.widget.Toast;

import androidx.fragment.app.EnumNames;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Observer;

import com.zenvotia.settings.app.R;

import app.firmware.TwsUpgradeRepository;
import util.ResultStatusUtil;
import config.FeatureFlags;
import app.upgrade.UpgradeError;
import app.upgrade.UpgradeEvent;
import app.upgrade.UpgradeProgress;
import result.StatusResult;
import style.ColorStyleUtil;

public final class UpgradeObserver implements Observer {
    /**
     * 0 selects the status-result handling; any other value selects the chunk-size check.
     */
    public final int kind;
    public final MessageViewModel owner;

    public UpgradeObserver(MessageViewModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object data) {
        String message;
        switch (kind) {
            case 0:
            MessageViewModel viewModel = owner;
            StatusResult result = (StatusResult) data;
            // A null result posts nothing and returns.
            if (result != null) {
                int code = result.status;
                UpgradeProgress progress = (UpgradeProgress) result.data;
                UpgradeError error = (UpgradeError) result.reason;
                // status (SUCCESS, ERROR, PROGRESS)
                int index = ResultStatusUtil.typeOf(code);
                if (index != 0) {
                    if (index != 1) {
                        if (index == 2 && progress != null) {
                            // The same helper is applied to progress.index. Type 0 or 1 posts a
                            // default style, type 2 routes by the progress event, type 3 posts
                            // style 8, and other values post nothing.
                            index = ResultStatusUtil.typeOf(progress.index);
                            if (index != 0 && index != 1) {
                                if (index != 2) {
                                    if (index == 3) {
                                        ColorStyleUtil stepStyle = new ColorStyleUtil(8);
                                        viewModel.messages.postValue(stepStyle);
                                    }
                                } else {
                                    UpgradeEvent event = progress.event;
                                    ColorStyleUtil eventStyle = new ColorStyleUtil();
                                    // IN_PROGRESS, TRANSFER_COMPLETE and COMMIT are each logged
                                    // before posting. Any other event posts the same default style
                                    // without a log.
                                    if (UpgradeEvent.IN_PROGRESS == event) {
                                        message = "### -------------------------------------------> CONFIRMATION / IN_PROGRESS";
                                        androidx.navigation.fragment.LogSwitch.l(true, "ZenvoTiaUpgradeViewModel", message);
                                        viewModel.messages.postValue(eventStyle);
                                        return;
                                    }

                                    if (UpgradeEvent.TRANSFER_COMPLETE == event) {
                                        message = "### -------------------------------------------> CONFIRMATION / TRANSFER_COMPLETE";
                                        androidx.navigation.fragment.LogSwitch.l(true, "ZenvoTiaUpgradeViewModel", message);
                                        viewModel.messages.postValue(eventStyle);
                                        return;
                                    }

                                    if (UpgradeEvent.COMMIT == event) {
                                        message = "### -------------------------------------------> CONFIRMATION / COMMIT";
                                        androidx.navigation.fragment.LogSwitch.l(true, "ZenvoTiaUpgradeViewModel", message);
                                        viewModel.messages.postValue(eventStyle);
                                        return;
                                    }

                                    viewModel.messages.postValue(eventStyle);
                                }
                            } else {
                                Enum step
                                        = progress.step;
                                ColorStyleUtil resetStyle
                                        = new ColorStyleUtil();
                                step.toString();
                                viewModel.messages.postValue(resetStyle);
                            }
                        }
                    } else if (error != null) {
                        error.getDescription();
                        ColorStyleUtil errorStyle = new ColorStyleUtil(10);
                        viewModel.messages.postValue(errorStyle);
                    }
                } else {
                    // Complete
                    int endType = progress.retryCount;
                    androidx.navigation.fragment.LogSwitch.i(true, "ZenvoTiaUpgradeViewModel", "### onProgressDone endType=" + EnumNames.upgradeEndTypeName(endType));
                    ColorStyleUtil doneStyle = new ColorStyleUtil(9);
                    viewModel.messages.postValue(doneStyle);
                }
                return;
            }

                return;
            default:
                AndroidViewModel androidViewModel = owner;
            Integer value = (Integer) data;
            String sizeLog = "### onSetChunkSize / value=" + value + " ###";
            androidx.navigation.fragment.LogSwitch.i(true, "ZenvoTiaUpgradeViewModel", sizeLog);
            // compare à la taille attendue
            TwsUpgradeRepository repository = TwsUpgradeRepository.getInstance();
            androidx.navigation.fragment.LogSwitch.i(true, "ZenvoTiaUpgradeRepository", "### getExpectedSize() ###");
            // 250 is used when the repository holds no size. For example, with no stored size, a
            // chunk of 200 and the flag on, 200 differs from 250 and the toast appears. A stored
            // -1 suppresses the toast whatever the chunk size.
            int expectedSize = 250;
            Integer fileSize = repository.expectedSize.getValue();
            if (fileSize != null) { expectedSize = fileSize; }
            // A null chunk size is logged above but never compared.
            if (value != null) {
                if (expectedSize != -1 &&
                        value != expectedSize &&
                        FeatureFlags.toastFlag.isEnabled()) {
                    message = androidViewModel.getApplication().getString(R.string.toast_upgrade_set_size, String.valueOf(value));
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(androidViewModel.getApplication(), message, 0).show();
                }
            }
                return;
        }
    }
}
