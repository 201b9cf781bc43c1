/*
 * Turns each new device-information value into activity state and one screen response: the
 * disconnect guide, a persistent notice when one earbud reports no charge, or dismissal of that
 * notice. The notice lives in the shared SnackbarHolder, so repeated updates reuse it instead of
 * stacking new ones. During an upgrade, updates are ignored entirely. During a factory reset, only
 * refreshViews runs.
 */
package app.ui

import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.LogSwitch
import com.zenvotia.settings.app.R
import com.zenvotia.settings.dev.ui.ZenvoTiaMainActivity
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import bluetooth.ConnectionState
import information.InformationData
import app.snackbar.SnackbarHolder
import style.ColorStyleUtil
import app.tws.info.TwsDeviceInformationRepository

// クラス: DeviceInfoObserver（デバイス情報の変更を監視し UI を更新）
// 役割: デバイス情報の変化を受けてバッテリー残量と接続状態を反映する。
// 片耳のみの接続時には Snackbar でその旨を通知する。
class DeviceInfoObserver<T>(val activity: ZenvoTiaMainActivity) : Observer<T> {

    override fun onChanged(value: T) {
        // A null value ends the call without refreshing views.
        val info = value as InformationData?
        val noValue = ZenvoTiaMainActivity.NO_VALUE
        // Checked before anything else, so during an upgrade neither state nor views change.
        if (activity.isUpgradeProgress()) return
        if (info == null) return

        Logger@ LogSwitch.l(true, "ZenvoTiaMainActivity",
            "### updateDeviceInfo / isConnected=${info.connected} / connectState=${info.connectState} " +
            "batteryL: ${info.leftLevel} batteryR: ${info.rightLevel} earbudPosition: ${info.side}###")

        if (!activity.isUpgradeProgress() && !activity.isFactoryReset) {
            activity.mLeftState = info.leftLevel
            activity.mRightState = info.rightLevel
            activity.connectionState = info.connectState

            val left = info.leftLevel
            val right = info.rightLevel
            // The binding's root view anchors the Snackbar and supplies its context and resources.
            val connectionState = activity.mBinding.root

            if (info.connectState == ConnectionState.DISCONNECTED) {
                val s = TwsDeviceInformationRepository.instance
                s?.deviceInfo
                // For this model, a disconnect whose side differs from earbudSide only records
                // the new side and skips the disconnect guide.
                if ("AK UW100MKII" == activity.modelName && activity.earbudSide != info.side) {
                    // イヤホンの装着位置が変わっただけの場合は位置を更新する
                    LogSwitch.l(true, "ZenvoTiaMainActivity",
                        "robin updateDeviceInfo earbudpostion change A: {${activity.earbudSide}} to B: {${info.side}}")
                    activity.earbudSide = info.side
                } else {
                    // Every other disconnect, including a side change on other models, opens the
                    // guide.
                    activity.gotoDisconnectGuide()
                }
            } else if (info.connectState == ConnectionState.CONNECTED) {
                // A level at or below zero on either side counts as one earbud missing; left 80
                // with right 0 shows the notice.
                if (left <= 0 || right <= 0) {
                    val snackbarHolder = SnackbarHolder.get()
                    // 同じメッセージを表示中でなければ Snackbar を用意して表示する
                    if (snackbarHolder.textRes != R.string.main_battery_single_connected_new || snackbarHolder.mSnackbar == null || !snackbarHolder.mSnackbar!!.isShownOrQueued) {
                        // The stale Snackbar of this message is dropped so that a fresh one is
                        // built below.
                        if (snackbarHolder.textRes == R.string.main_battery_single_connected_new) {
                            snackbarHolder.mSnackbar = null
                        }
                        snackbarHolder.textRes = R.string.main_battery_single_connected_new
                        // A Snackbar still showing another message is kept and restyled with this
                        // text instead of being replaced.
                        if (snackbarHolder.mSnackbar == null || !snackbarHolder.mSnackbar!!.isShownOrQueued) {
                            // -2 is Snackbar.LENGTH_INDEFINITE, so the notice stays until it is
                            // dismissed.
                            snackbarHolder.mSnackbar = Snackbar.make(connectionState, connectionState.resources.getText(R.string.main_battery_single_connected_new), -2)
                        }
                        val context = connectionState.context
                        val snackbarView = snackbarHolder.mSnackbar!!.view
                        val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)!!
                        val paddingLeft = context.resources.getDimensionPixelSize(R.dimen.theme_snackbar_text_padding_left)
                        val paddingTop = context.resources.getDimensionPixelSize(R.dimen.theme_snackbar_text_padding_top)
                        textView.setTextAlignment(2)
                        textView.setTextAppearance(ColorStyleUtil.getTextAppearance(103, 203))
                        textView.setTextColor(context.getColor(R.color.theme_snackbar_text_color))
                        val text = snackbarHolder.mSnackbar!!.context.getText(R.string.main_battery_single_connected_new)
                        val contentLayout = (snackbarHolder.mSnackbar!!.view as ViewGroup).getChildAt(0) as SnackbarContentLayout
                        // Setting the text here also overwrites the old text on a reused Snackbar.
                        contentLayout.messageView.setText(text)
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_snackbar_notification, 0, 0, 0)
                        textView.setCompoundDrawablePadding(context.resources.getDimensionPixelOffset(R.dimen.theme_snackbar_icon_padding_left))
                        val button = snackbarView.findViewById<Button>(R.id.snackbar_action)!!
                        // 8 is View.GONE.
                        button.setVisibility(8)
                        snackbarView.setElevation(0f)
                        val snackbar = snackbarHolder.mSnackbar!!
                        snackbar.show()
                    }
                } else if (left > 0 || right > 0) {
                    // 両耳が接続されたら表示中の Snackbar を閉じる
                    val snackbarHolder2 = SnackbarHolder.get()
                    // This dismisses whatever the holder shows and clears it, so the next
                    // single-earbud update builds a new notice.
                    if (snackbarHolder2.mSnackbar != null && snackbarHolder2.mSnackbar!!.isShownOrQueued) {
                        val snackbar = snackbarHolder2.mSnackbar!!
                        snackbar.dismiss()
                        snackbarHolder2.mSnackbar = null
                    }
                } else {
                    activity.gotoDisconnectGuide()
                }
            }
        }
        // Runs on every path past the null and upgrade checks, including factory reset.
        activity.refreshViews()
    }
}
