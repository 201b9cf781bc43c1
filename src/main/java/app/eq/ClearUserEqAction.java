/*
 * Coroutine body that empties the user EQ table. It takes the context from the observer's fragment
 * and builds the shared Room database "usereq.db" if no instance exists yet. It then calls
 * deleteAll on the database's DAO, and does nothing when the fragment has no context.
 */
package app.eq;

import android.content.Context;

import app.equalizer.UserEqDao;

import com.zenvotia.settings.dev.ui.database.UserEqDB;

import androidx.room.Room;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.zenvotia.settings.dev.ui.eq.ZenvoTiaMainEqFragment$subscribeUI$1$2$1", f = "ZenvoTiaMainEqFragment.kt", l = {}, m = "invokeSuspend")
public final class ClearUserEqAction extends SuspendLambda implements Function2<Object, Object, Object> {
	public final UserEqObserver observer;

	// Builds a new copy bound to the given continuation and runs its body at once with Unit, so
	// the delete happens on the calling thread before Unit is returned.
	@Override
	public final Object invoke(Object scope, Object completionArg) {
		Continuation completion = (Continuation) completionArg;
		ClearUserEqAction action = new ClearUserEqAction(observer, completion);
		Unit unit = Unit.INSTANCE;
		action.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		// A failed incoming result is rethrown here, before any database work starts.
		ResultKt.throwOnFailure(result);
		Context context = observer.fragment.getContext();
		if (context != null) {
			// Create the shared database on first use
			if (UserEqDB.instance == null) {
				UserEqDB.instance = Room.databaseBuilder(context.getApplicationContext(), UserEqDB.class, "usereq.db").build();
			}
			UserEqDB db = UserEqDB.instance;
			if (db != null) {
				UserEqDao userEqDao = db.getUserEqDao();
				if (userEqDao != null) {
					userEqDao.deleteAll();
				}
			}
		}
		return Unit.INSTANCE;
	}

	public ClearUserEqAction(UserEqObserver userEqObserver, Continuation completion) {
		super(2, completion);
		this.observer = userEqObserver;
	}

	// Gives the coroutine machinery a new instance that shares the same observer; the value
	// argument is not used.
	@Override
	public final Continuation<Unit> create(Object value, Continuation<?> completion) {
		return (Continuation<Unit>) (Continuation) new ClearUserEqAction(observer, completion);
	}
}
