/*
 * Callback that receives the changed user EQ and an int.
 */
package app.eq;

import app.equalizer.UserEq;

public interface EqChangeListener {
	void onEqChanged(UserEq userEq, int i);
}
