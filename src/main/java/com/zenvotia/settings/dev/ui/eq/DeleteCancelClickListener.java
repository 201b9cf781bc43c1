/*
 * Handles Cancel on the delete-EQ prompt: it logs the click using the fragment's log flag and
 * resets the shared message dialog, without deleting anything.
 */
package com.zenvotia.settings.dev.ui.eq;

import android.view.View;

import androidx.navigation.fragment.LogSwitch;

import app.dialog.MessageDialog;

/**
 * 删除选定的音效：Cancel
 */
public final class DeleteCancelClickListener implements View.OnClickListener {

    /**
     * Gives access to the fragment for its log flag and Context on each click.
     */
    public final ZenvoTiaMainEqFragment.RxUserEqEventObserver fragmentHolder;

    /**
     * 构造函数
     *
     * @param fragmentHolder 持有者
     */
    public DeleteCancelClickListener(final ZenvoTiaMainEqFragment.RxUserEqEventObserver fragmentHolder) {
        this.fragmentHolder = fragmentHolder;
    }

    /**
     * DIALOG_CUSTOM_EQ_DELETE / cancel
     *
     * @param view Cancel
     */
    @Override
    public final void onClick(final View view) {
        // The log flag is read from the fragment at click time, so a later change to logEnabled
        // takes effect.
        LogSwitch.i(fragmentHolder.getFragment().logEnabled, "ZenvoTiaMainEqFragment", "DIALOG_CUSTOM_EQ_DELETE / cancel");
        // 关闭自定义的交互消息弹窗
        MessageDialog messageDialog = MessageDialog.getInstance(this.fragmentHolder.getFragment().getContext());
        // When no dialog instance is returned for the Context, there is nothing to reset and the
        // click only logs.
        if (messageDialog != null) {
            messageDialog.reset();
        }
    }
}
