/*
 * Observer for a user EQ string whose first character is an EQ index. When that index equals the
 * fragment's mEqLastIndex, the string is sent to subscribeUserEqEvents as action 2, unless
 * isCustomEqInDb already finds it. Otherwise every user EQ row is deleted on the IO dispatcher
 * through ClearUserEqAction, and radio 1 is clicked.
 */
package app.eq;

import androidx.lifecycle.Observer;

import app.equalizer.DialogData;
import app.equalizer.UserEq;

import com.zenvotia.settings.dev.ui.eq.ZenvoTiaMainEqFragment;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public final class UserEqObserver<T> implements Observer {
	public final ZenvoTiaMainEqFragment fragment;

	public UserEqObserver(ZenvoTiaMainEqFragment zenvoTiaMain) {
		this.fragment = zenvoTiaMain;
	}

	@Override
	public void onChanged(Object data) {
		String str = (String) data;
		int length = str.length();
		new EqGainFormatter();
		// Strings shorter than 21 characters are ignored without logging.
		if (length < 21) {
			return;
		}
		try {
			// The first character holds the user EQ index
			String substring = str.substring(0, 1);
			int parseInt = Integer.parseInt(substring);
			boolean enable = fragment.logEnabled;
			androidx.navigation.fragment.LogSwitch.l(enable, "ZenvoTiaMainEqFragment", "[ROBIN_DEBUG] setObserverCustomEq: " + str + " mEqLastIndex: " + fragment.mEqLastIndex + " userEqIndex: " + parseInt);
			ZenvoTiaMainEqFragment f = fragment;
			// Example: a string starting with 7 while mEqLastIndex is 7 takes the save path; with
			// mEqLastIndex 2 it clears the table instead.
			if (f.mEqLastIndex == parseInt) {
				if (!f.isCustomEqInDb(str)) {
					DialogData dialogData = new DialogData();
					UserEq userEq = new UserEq();
					userEq.eqIndexValue = str;
					dialogData.action = 2;
					ZenvoTiaMainEqFragment f2 = fragment;
					dialogData.modelName = f2.modelName;
					dialogData.userEq = userEq;
					f2.subscribeUserEqEvents(dialogData);
				}
				return;
			}
			androidx.navigation.fragment.LogSwitch.r(f.logEnabled, "ZenvoTiaMainEqFragment", "[ROBIN_DEBUG] all user eq db clear & init position 1");
			// The delete runs on another thread, so the click on radio 1 below can happen before
			// it finishes.
			androidx.navigation.fragment.LogSwitch.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), null, 0, new ClearUserEqAction(this, null), 3, null);
			fragment.getBinding().zenvotiaMainEqRadio1.performClick();
			return;
		} catch (NumberFormatException e) {
			androidx.navigation.fragment.LogSwitch.l(fragment.logEnabled, "ZenvoTiaMainEqFragment", "setObserverCustomEq NumberFormatException: " + e);
		} catch (Exception e2) {
			androidx.navigation.fragment.LogSwitch.l(fragment.logEnabled, "ZenvoTiaMainEqFragment", "setObserverCustomEq Exception: " + e2);
		}
	}
}
