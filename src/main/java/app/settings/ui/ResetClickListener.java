/*
 * Runs a settings reset when tapped. It marks the main setting fragment as resetting, tells the
 * device through the fetch data callback, replaces cached device information, clears the saved
 * language choice and deletes stored user EQ entries. All steps but the last run on the click
 * thread in the order written; the database work is wrapped in a coroutine task started with an IO
 * dispatcher.
 */
package app.settings.ui;

import android.content.Context;
import android.view.View;

import com.zenvotia.settings.dev.ui.database.UserEqDB;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import androidx.room.Room;
import app.dialog.MessageDialog;
import kotlinx.coroutines.Dispatchers;
import app.equalizer.UserEqDao;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import app.main.ZenvoTiaInfoFragment;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScopeKt;
import app.tws.info.TwsDeviceInformationRepository;
import app.tws.info.TwsDeviceInfo;
import app.tws.info.VersionInfo;

public final class ResetClickListener
        implements View.OnClickListener {

    public final ZenvoTiaMainSettingFragment fragment;

    public ResetClickListener(ZenvoTiaMainSettingFragment mainSettingFragment) {
        this.fragment = mainSettingFragment;
    }

    @Override
    public final void onClick(View view) {

        androidx.navigation.fragment.LogSwitch.i(true, ZenvoTiaMainSettingFragment.TAG, "settingReset");
        ZenvoTiaMainSettingFragment settingFragment = this.fragment;
        // 1 is written both to the fragment's factoryResetState and to the callback's settings
        // reset flag; each callback step is skipped when there is no callback.
        settingFragment.factoryResetState = 1;
        ZenvoTiaInfoFragment.FetchDataCallback fetchDataCallback = settingFragment.getFetchDataCallback();
        if (fetchDataCallback != null) {
            fetchDataCallback.setSettingsReset(1);
        }
        // resetTask is optional and is only reset when the fragment holds one.
        MessageDialog resetTask = this.fragment.resetTask;
        if (resetTask != null) {
            resetTask.reset();
        }
        // Device and version info are replaced with new TwsDeviceInfo and VersionInfo objects
        // through setValue, which LiveData allows only on the main thread, where click handlers
        // run.
        if (this.fragment.getViewModel() != null) {
            TwsDeviceInformationRepository repository = TwsDeviceInformationRepository.instance;
            if (repository != null) {
                androidx.navigation.fragment.LogSwitch.j(true, "ZenvoTiaDeviceInformationRepository", "### reset() ###");
                repository.deviceInfoLive.setValue(new TwsDeviceInfo());
                repository.versionInfoLive.setValue(new VersionInfo());
            }
        }
        ZenvoTiaInfoFragment.FetchDataCallback fetchDataCallback2 = this.fragment.getFetchDataCallback();
        if (fetchDataCallback2 != null) {
            // Code 45 is sent with the value "1" through sendCommand.
            fetchDataCallback2.sendCommand(45, String.valueOf(1));
        }

        Context context = this.fragment.getContext();
        // Clearing "language_state" removes the "language_done" entry, so LanguageFragment reads
        // its default of 5, AUTO, next time. commit writes synchronously, and getContext() must
        // return a context here, unlike in the task below.
        context.getSharedPreferences("language_state", 0).edit().clear().commit();

        // Clears the stored user EQ entries off the main thread.
        @DebugMetadata(c = "com.zenvotia.settings.dev.ui.setting.ZenvoTiaMainSettingFragment$settingReset$1$1", f = "ZenvoTiaMainSettingFragment.kt", l = {}, m = "invokeSuspend")
        final class ResetUserEqTask extends SuspendLambda implements Function2<Object, Object, Object> {
            @Override
            public final Object invoke(Object o, Object completionArg) {
                Continuation completion = (Continuation) completionArg;
                Intrinsics.checkParameterIsNotNull(completion, "completion");
                // invoke builds a fresh task and runs its body at once, returning Unit.
                ResetUserEqTask task = new ResetUserEqTask(completion);
                Unit unit = Unit.INSTANCE;
                task.invokeSuspend(unit);
                return unit;
            }

            @Override
            public final Object invokeSuspend(Object result) {
                ResultKt.throwOnFailure(result);
                Context context = ResetClickListener.this.fragment.getContext();
                // The context is checked because the fragment may be detached by the time the task
                // runs.
                if (context != null) {
                    // The database is built on first use and kept in UserEqDB.instance, using the
                    // application context so it holds no reference to the fragment.
                    if (UserEqDB.instance == null) {
                        UserEqDB.instance = (UserEqDB) Room.databaseBuilder(context.getApplicationContext(), UserEqDB.class, "usereq.db")
                                .build();
                    }
                    UserEqDB db = UserEqDB.instance;
                    if (db != null) {
                        UserEqDao dao = db.getUserEqDao();
                        if (dao != null) {
                            dao.deleteAll();
                        }
                    }
                }
                return Unit.INSTANCE;
            }

            public ResetUserEqTask(Continuation completion) {
                super(2, completion);
            }

            @Override
            public final Continuation<Unit> create(Object o, Continuation<?> completion) {
                Intrinsics.checkParameterIsNotNull(completion, "completion");
                return (Continuation<Unit>) (Continuation) new ResetUserEqTask(completion);
            }
        }
        // Room rejects queries on the main thread by default, so the task is handed to
        // LogSwitch.launch with a scope on the IO dispatcher.
        androidx.navigation.fragment.LogSwitch.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), null, 0, new ResetUserEqTask(null), 3, null);
    }
}
