/*
 * Observer that applies a preset number, given as a string, to the main EQ fragment. A valid
 * number clears the radio group and every presetChecked flag, then marks the chosen preset in
 * presetChecked and selectedIndex. It refreshes the radio colours and the EQ graph and invalidates
 * the binding. It also records the number as mEqLastIndex and the matching radio button id as
 * mEqCheckedRadioBtnId.
 */
package app.eq;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;

import com.zenvotia.settings.app.R;
import com.zenvotia.settings.dev.ui.eq.ZenvoTiaMainEqFragment;

import kotlin.text.StringsKt;

public final class EqUpdateObserver<T> implements Observer {

	public final ZenvoTiaMainEqFragment fragment;

	public EqUpdateObserver(ZenvoTiaMainEqFragment zenvoTiaMain) {
		this.fragment = zenvoTiaMain;
	}

	@Override
	public void onChanged(Object data) {
		String str = (String) data;
		ZenvoTiaMainEqFragment obj = fragment;

		Integer k = StringsKt.toIntOrNull(str);
		// Non-numeric values, and numbers outside 1 to 9 (the presets presetChecked holds), are
		// only logged.
		if (k != null && k.intValue() > 0 && k.intValue() <= obj.mEqViewData.presetChecked.length) {
			// check(-1) removes the current radio selection before the new preset is marked.
			obj.mBinding.radioGroup.check(-1);
			EqViewData listobj = obj.mEqViewData;
			int arrlen = listobj.presetChecked.length;
			for (int i3 = 0; i3 < arrlen; i3++) {
				listobj.presetChecked[i3] = false;
			}
			// selectedIndex is reset here and set again just below to the chosen preset.
			listobj.selectedIndex = 0;
			EqViewData eqViewData3 = obj.mEqViewData;
			// Preset numbers start at 1
			int i4 = k.intValue() - 1;
			eqViewData3.presetChecked[i4] = true;
			// Example: input "3" sets presetChecked[2] to true and selectedIndex to 2.
			eqViewData3.selectedIndex = i4;
			obj.updateRadioFontColor(k);
			obj.updateRadioBgColor(k);
			obj.updateEqGraph(k);
			ViewDataBinding binding = obj.mBinding;
			binding.invalidateAll();
			obj.mEqLastIndex = k;
			Integer radioId = null;
			// Numbers 1 to 9 map to radios 1 to 9; for a larger number radioId stays null and
			// mEqCheckedRadioBtnId keeps its previous value.
			if (k.intValue() == 1) {
				radioId = R.id.zenvotia_main_eq_radio_1;
			} else if (k.intValue() == 2) {
				radioId = R.id.zenvotia_main_eq_radio_2;
			} else if (k.intValue() == 3) {
				radioId = R.id.zenvotia_main_eq_radio_3;
			} else if (k.intValue() == 4) {
				radioId = R.id.zenvotia_main_eq_radio_4;
			} else if (k.intValue() == 5) {
				radioId = R.id.zenvotia_main_eq_radio_5;
			} else if (k.intValue() == 6) {
				radioId = R.id.zenvotia_main_eq_radio_6;
			} else if (k.intValue() == 7) {
				radioId = R.id.zenvotia_main_eq_radio_7;
			} else if (k.intValue() == 8) {
				radioId = R.id.zenvotia_main_eq_radio_8;
			} else if (k.intValue() == 9) {
				radioId = R.id.zenvotia_main_eq_radio_9;
			}
			if (radioId != null) {
				obj.mEqCheckedRadioBtnId = radioId;
			}
			androidx.navigation.fragment.LogSwitch.l(obj.logEnabled, "ZenvoTiaMainEqFragment",
					androidx.activity.result.TextHelper.h("updateEq / ", str, " mEqLastIndex: ").append(obj.mEqLastIndex)
					.append(" mEqCheckedRadioBtnId: ").append(obj.mEqCheckedRadioBtnId).toString());
		} else {
			androidx.navigation.fragment.LogSwitch.j(obj.logEnabled, "ZenvoTiaMainEqFragment", "updateEq / " + str + " / toIntOrNull()");
		}
	}
}
