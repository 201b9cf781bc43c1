/*
 * Observer for a custom EQ data string that updates the band gains. It rejects strings shorter
 * than 21 characters and otherwise stores the string on the fragment. Each band's gain comes from
 * a two-character slice, which is parsed, converted by changeValueToSeekbar and written into
 * viewData's gains at the band's ordinal. The binding is then invalidated so the views redraw.
 */
package app.eq;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;

import util.ResultStatusUtil;

public final class CustomEqObserver<T> implements Observer {

	public final CustomEqFragment fragment;

	public CustomEqObserver(CustomEqFragment customEqFragment) {
		this.fragment = customEqFragment;
	}

	@Override
	public void onChanged(Object data) {
		String str = (String) data;
		CustomEqFragment f = fragment;
		androidx.navigation.fragment.LogSwitch.l(f.isDebug, CustomEqFragment.TAG, "updateCustomEq: " + str);
		// A too-short string returns before customEqData changes or the binding is invalidated.
		if (str.length() < 21) {
			boolean enable = fragment.isDebug;
			androidx.navigation.fragment.LogSwitch.j(enable, CustomEqFragment.TAG,
					androidx.activity.result.TextHelper.h("updateCustomEq: ", str, " length: ").append(str.length())
					.append(" is incorrect!!").toString());
			return;
		}

		f = fragment;
		f.customEqData = str;
		try {
			// Each band value is two characters of the data string
			for (int i : androidx.activity.result.TextHelper.eqBands()) {
				int startIndex = androidx.activity.result.TextHelper.gainOffset(i);
				int endIndex = startIndex + 2;
				String strValue = str.substring(startIndex, endIndex);
				boolean enable2 = fragment.isDebug;
				androidx.navigation.fragment.LogSwitch.l(enable2, CustomEqFragment.TAG, "index: " + ResultStatusUtil.ordinal(i) + " strValue: " + strValue);
				EqGainFormatter eqGainFormatter = f.viewData;
				eqGainFormatter.gains[ResultStatusUtil.ordinal(i)] = f.changeValueToSeekbar(Integer.parseInt(strValue));
			}
		} catch (NumberFormatException e) {
			// A bad slice ends the loop, but gains already written for earlier bands are kept, and
			// the binding is still invalidated below.
			boolean enable3 = fragment.isDebug;
			androidx.navigation.fragment.LogSwitch.l(enable3, CustomEqFragment.TAG,
					androidx.activity.ViewHelper.c("updateCustomEq error: ").append(e.toString()).toString());
		}

		ViewDataBinding viewDataBinding = fragment.binding;
		viewDataBinding.invalidateAll();
	}
}
