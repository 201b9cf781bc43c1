package app.eq;

import android.content.Context;

import app.equalizer.UserEqDao;

import com.zenvotia.settings.dev.ui.database.UserEqDB;

import continuation.ContinuationHandle;
import coroutine.DebugInfo;
import coroutine.SuspendBlock;
import failure.ResultChecks;
import function.TwoArgFunction;
import support.DatabaseBuilders;
import unit.UnitValue;

/**
 * Coroutine body that deletes every stored user EQ. UserEqObserver launches it in a scope built on
 * DispatcherProvider.io.
 */
@DebugInfo(className = "com.zenvotia.settings.dev.ui.eq.ZenvoTiaMainEqFragment$subscribeUI$1$2$1", sourceFile = "ZenvoTiaMainEqFragment.kt", lineNumbers = {}, methodName = "invokeSuspend")
public final class ClearUserEqAction extends SuspendBlock implements TwoArgFunction {
	public final UserEqObserver observer;

	@Override
	public final Object invoke(Object scope, Object completionArg) {
		// Each call builds a fresh instance and runs it at once with Unit, returning Unit.
		ContinuationHandle completion = (ContinuationHandle) completionArg;
		ClearUserEqAction action = new ClearUserEqAction(observer, completion);
		UnitValue unit = UnitValue.INSTANCE;
		action.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		ResultChecks.throwOnFailure(result);
		Context context = observer.fragment.getContext();
		// When the fragment has no context, nothing is deleted.
		if (context != null) {
			// Create the shared database on first use
			if (UserEqDB.instance == null) {
				// Builds with the application context so the stored instance does not keep the
				// fragment's context.
				UserEqDB.instance = (UserEqDB) DatabaseBuilders.databaseBuilder(context.getApplicationContext(), UserEqDB.class, "usereq.db").build();
			}
			UserEqDB db = UserEqDB.instance;
			if (db != null) {
				UserEqDao userEqDao = db.getUserEqDao();
				if (userEqDao != null) {
					userEqDao.deleteAll();
				}
			}
		}
		return UnitValue.INSTANCE;
	}

	public ClearUserEqAction(UserEqObserver userEqObserver, ContinuationHandle completion) {
		super(2, completion);
		this.observer = userEqObserver;
	}

	@Override
	public final ContinuationHandle<UnitValue> create(Object value, ContinuationHandle<?> completion) {
		return (ContinuationHandle<UnitValue>) (ContinuationHandle) new ClearUserEqAction(observer, completion);
	}
}
