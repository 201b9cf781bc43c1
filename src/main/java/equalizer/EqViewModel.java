/*
 * View model that exposes the repository's user EQ flow as LiveData. The 5000 ms timeout keeps
 * collection running for that long after the last observer leaves, so brief configuration changes
 * don't restart it.
 */
package equalizer;

import androidx.annotation.NonNull;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import app.equalizer.UserEq;
import kotlin.coroutines.EmptyCoroutineContext;

public final class EqViewModel extends ViewModel {
    public final LiveData<List<UserEq>> eqLiveData;

    public EqViewModel(@NonNull EqRepository repository) {
        LiveData<List<UserEq>> eqLiveData;
        // collects the user EQs into a LiveData with a 5 s timeout
        eqLiveData = FlowLiveDataConversions.asLiveData(repository.userEqs, EmptyCoroutineContext.INSTANCE, 5000L);
        this.eqLiveData = eqLiveData;
    }
}
