/*
 * Rx observer that adds a user EQ when it receives a DialogData carrying the current user EQ list.
 * With fewer than three entries it picks a free radio slot and builds a UserEq. The UserEq holds
 * flat default values, or, when an eqName string was given at construction, values parsed from
 * that string. The result goes to the fragment's subscribeUserEqEvents. onComplete and onError
 * only log.
 */
package app.eq;

import android.widget.RadioButton;

import app.equalizer.DialogData;
import app.equalizer.UserEq;
import app.settings.binding.ZenvotiaFragmentMainEqBinding;

import com.zenvotia.settings.dev.ui.eq.ZenvoTiaMainEqFragment;

import java.util.List;

import io.reactivex.observers.DisposableObserver;

public final class UserEqAddSubscriber extends DisposableObserver<Object> {
	public final ZenvoTiaMainEqFragment fragment;
	public final String eqName;

	public UserEqAddSubscriber(ZenvoTiaMainEqFragment target, String str) {
		super();
		this.fragment = target;
		this.eqName = str;
	}

	@Override
	public void onComplete() {
		ZenvoTiaMainEqFragment f = fragment;
		androidx.navigation.fragment.LogSwitch.l(f.logEnabled, "ZenvoTiaMainEqFragment", "#rxUserEqAdd# onComplete()");
	}

	@Override
	public void onError(Throwable e) {
		androidx.navigation.fragment.LogSwitch.j(fragment.logEnabled, "ZenvoTiaMainEqFragment",
				androidx.activity.ViewHelper.c("#rxUserEqAdd# onError: ").append(e.toString()).toString());
	}

	@Override
	public void onNext(Object obj) {
		DialogData item = (DialogData) obj;
		ZenvoTiaMainEqFragment f = fragment;
		androidx.navigation.fragment.LogSwitch.l(f.logEnabled, "ZenvoTiaMainEqFragment", "#rxUserEqAdd# onNext");

		List<UserEq> userEqs = item.userEqList;
		Integer valueOf = userEqs != null ? Integer.valueOf(userEqs.size()) : null;
		// A null list gives no count, and the item is ignored.
		if (valueOf != null) {
			int count = valueOf;
			new EqGainFormatter();
			// When three or more user EQs are already stored, nothing is added.
			if (count < 3) {
				// Take the first hidden user EQ slot (7 to 9); 0 when all are shown
				ZenvotiaFragmentMainEqBinding mbinding = f.mBinding;
				RadioButton radio7 = mbinding.zenvotiaMainEqRadio7;
				int eqIndex = 8;
				// Visibility 8 is View.GONE. Trace: with radio 7 shown and radio 8 gone, the
				// initial 8 is kept; with radios 7, 8 and 9 all shown, the slot is 0.
				if (radio7.getVisibility() == 8) {
					eqIndex = 7;
				} else {
					ZenvotiaFragmentMainEqBinding mbinding2 = f.mBinding;
					RadioButton radio8 = mbinding2.zenvotiaMainEqRadio8;
					if (radio8.getVisibility() != 8) {
						ZenvotiaFragmentMainEqBinding mbinding3 = f.mBinding;
						RadioButton radio9 = mbinding3.zenvotiaMainEqRadio9;
						if (radio9.getVisibility() == 8) {
							eqIndex = 9;
						} else {
							eqIndex = 0;
						}
					}
				}
				DialogData dialogData = new DialogData();
				String s = eqName;
				// In both branches a null modelName leaves dialogData.userEq unset, yet the event
				// below is still sent.
				if (s == null) {
					String modelName = fragment.modelName;
					if (modelName != null) {
						UserEq userEq = new UserEq();
						userEq.eqModel = modelName;
						new EqGainFormatter();
						// Names count from slot 7, so slot 8 gives "USER EQ 2".
						userEq.eqName = "USER EQ " + String.valueOf(eqIndex - 6);
						new EqGainFormatter();
						// The default value repeats "50" ten times; eqIndexValue puts the slot
						// digit in front, so slot 8 gives a 21-character string starting with 8.
						userEq.eqValue = "50505050505050505050";
						userEq.eqIndexModel = String.valueOf(eqIndex) + modelName;
						String indexText = String.valueOf(eqIndex);
						new EqGainFormatter();
						userEq.eqIndexValue = indexText + "50505050505050505050";
						userEq.eqIndex = eqIndex;
						userEq.eqSelected = 0;
						dialogData.userEq = userEq;
					}
				} else {
					String modelName = fragment.modelName;
					if (modelName != null) {
						UserEq userEq2 = new UserEq();
						// The first character holds the EQ index, the rest the band values
						int valueOfEqIndex = Integer.parseInt(s.substring(0, 1));
						userEq2.eqModel = modelName;
						new EqGainFormatter();
						// Here the slot comes from the string, not from the eqIndex chosen above;
						// a string starting with 9 gives "USER EQ 3".
						userEq2.eqName = "USER EQ " + String.valueOf(valueOfEqIndex - 6);
						String substring = s.substring(1, s.length());
						userEq2.eqValue = substring;
						userEq2.eqIndexModel = String.valueOf(valueOfEqIndex) + modelName;
						// The whole string is kept as eqIndexValue, while eqValue drops its first
						// character.
						userEq2.eqIndexValue = s;
						userEq2.eqIndex = valueOfEqIndex;
						userEq2.eqSelected = 0;
						dialogData.userEq = userEq2;
					}
				}
				// The action code is 7 when eqName was given and 6 otherwise.
				dialogData.action = s != null ? 7 : 6;
				ZenvoTiaMainEqFragment f1 = fragment;
				dialogData.modelName = f1.modelName;
				f1.subscribeUserEqEvents(dialogData);
				boolean enable = fragment.logEnabled;
				// The logged eqIndex is the slot found from the radios, even when the string
				// branch used its own index.
				androidx.navigation.fragment.LogSwitch.l(enable, "ZenvoTiaMainEqFragment", "#rxUserEqAdd# onNext - eqIndex: " + eqIndex + " add success!!");
			}
		}
	}
}
