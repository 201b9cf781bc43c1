package com.zenvotia.settings.dev.ui.eq;

import android.view.View;

import androidx.navigation.fragment.LogSwitch;

import app.dialog.MessageDialog;

import app.equalizer.DialogData;

/**
 * 删除选定的音效：OK
 */
public final class DeleteOkClickListener implements View.OnClickListener {

    public final ZenvoTiaMainEqFragment.RxUserEqEventObserver fragmentHolder;

    public final DialogData dialogData;

    /**
     * 构造函数
     *
     * @param fragmentHolder 持有者
     * @param dialogData     弹窗数据
     */
    public DeleteOkClickListener(final ZenvoTiaMainEqFragment.RxUserEqEventObserver fragmentHolder, final DialogData dialogData) {
        this.fragmentHolder = fragmentHolder;
        this.dialogData = dialogData;
    }

    /**
     * DIALOG_CUSTOM_EQ_DELETE / ok
     *
     * @param view Ok
     */
    @Override
    public final void onClick(final View view) {
        // Logged before the delete request is built, so the entry appears even if a later step
        // throws.
        LogSwitch.i(fragmentHolder.getFragment().logEnabled, "ZenvoTiaMainEqFragment", "DIALOG_CUSTOM_EQ_DELETE / ok");
        // 构造新的弹窗数据
        DialogData dialogData = new DialogData();
        // A fresh DialogData carries only the action code, the shown dialog's row and the
        // fragment's current model name. Nothing else is copied over.
        dialogData.action = 8;
        dialogData.userEq = this.dialogData.userEq;
        ZenvoTiaMainEqFragment fragment = fragmentHolder.getFragment();
        dialogData.modelName = fragment.modelName;
        // The request is handed on before the dialog closes.
        fragment.subscribeUserEqEvents(dialogData);
        // 关闭自定义的交互消息弹窗
        MessageDialog messageDialog = MessageDialog.getInstance(this.fragmentHolder.getFragment().getContext());
        // getInstance may return null, and the dialog is reset only when one exists.
        if (messageDialog != null) {
            messageDialog.reset();
        }
    }
}
