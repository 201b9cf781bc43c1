/*
 * Application-scoped view model that holds one LiveData of ColorStyleUtil values, into which
 * UpgradeObserver posts.
 */
package upgrade.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import style.ColorStyleUtil;

public class MessageViewModel extends AndroidViewModel {
    public MutableLiveData<ColorStyleUtil> messages
            = new MutableLiveData<>();

    public MessageViewModel(Application application) {
        super(application);
    }
}
