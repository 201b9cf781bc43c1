/*
 * Android ViewModel that owns one InformationData snapshot and a set of per-setting
 * MutableLiveData fields. observeInformation attaches a UI observer to informationLiveData and
 * subscribes InformationObserver instances to the repository singletons. Those observers write
 * either the snapshot or the individual fields, and notifyInformationChanged reposts the same
 * snapshot object. Every subscription is bound to the LifecycleOwner passed in, so it ends when
 * that owner is destroyed.
 */
package information;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.tws.connection.ZenvoTiaConnectionRepository;

import app.tws.info.BatteryLevelParser;
import app.tws.info.TwsDeviceInformationRepository;

import java.util.Objects;

import app.settings.ui.Language;

public class InformationViewModel extends AndroidViewModel {
    /**
     * Only ever carries the single information instance, so observers get a reference to live
     * state rather than a copy. It stays empty until the first notifyInformationChanged.
     */
    public final MutableLiveData<InformationData> informationLiveData = new MutableLiveData<>();
    public final InformationData information = new InformationData();
    /**
     * The application context; InformationObserver uses it to load the unknown-device and
     * connection-state strings.
     */
    public final Application c;
    public final MutableLiveData<Language> deviceLiveData = new MutableLiveData<>();
    public final MutableLiveData<BatteryLevelParser> featureLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> eqPresetLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> touchDataLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> modelInfoLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> ambientLive = new MutableLiveData<>();
    public final MutableLiveData<String> ambientGainLive = new MutableLiveData<>();
    public final MutableLiveData<String> earbudDataLive = new MutableLiveData<>();
    public final MutableLiveData<String> dacFilterLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> proximitySensorLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> carModeLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> uacMode = new MutableLiveData<>();
    public final MutableLiveData<String> powerOffLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> codecName = new MutableLiveData<>();
    public final MutableLiveData<String> chargingModeLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> batteryVoltageLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> touchCountLiveData = new MutableLiveData<>();

    public InformationViewModel(Application application) {
        super(application);
        this.c = application;
    }

    public InformationData getInformationViewData() {
        StringBuilder builder = androidx.activity.ViewHelper.c("getInformationViewData() / anc=");
        Objects.requireNonNull(this.information);
        androidx.navigation.fragment.LogSwitch.l(true, "ZenvoTiaInformationViewModel",
                builder.append("1").append(" / ambient=").append(this.information.ambient).toString());
        // Returns the shared instance itself, so a caller that changes it changes what every
        // observer sees.
        return this.information;
    }

    public final void notifyInformationChanged() {
        // postValue hands off to the main thread, so this works from any thread. Several posts
        // before that thread runs collapse into one delivery, which loses nothing since each posts
        // the same object.
        this.informationLiveData.postValue(this.information);
    }

    /**
     * Registers the information observer first, then one InformationObserver per repository
     * source. Each sourceId must match its branch in InformationObserver.onChanged, or values land in the
     * wrong field.
     */
    public void observeInformation(LifecycleOwner qVar, Observer<InformationData> liveDataObserver) {
        androidx.navigation.fragment.LogSwitch.i(true, "ZenvoTiaInformationViewModel", "### setObserver ###");
        // The UI observer is registered before any source, so it is in place for the first post
        // triggered by a source.
        this.informationLiveData.observe(qVar, liveDataObserver);
        androidx.navigation.fragment.LogSwitch.i(true, "ZenvoTiaInformationViewModel", "### observeConnectedDevice ###");
        ZenvoTiaConnectionRepository twsConnectionRepository = ZenvoTiaConnectionRepository.instance;
        // A repository whose static instance is still null is skipped with no error, leaving its
        // sources unobserved. Each call creates new observers, so calling this twice with the same
        // owner delivers every value twice.
        if (twsConnectionRepository != null) {
            // Id 0 expects a Result wrapping a Device, which the connection branch unwraps.
            twsConnectionRepository.connectionState.observe(qVar, new InformationObserver(this, 0));
        }
        androidx.navigation.fragment.LogSwitch.i(true, "ZenvoTiaInformationViewModel", "### observeDeviceInformation ###");
        TwsDeviceInformationRepository twsDeviceInformationRepository = TwsDeviceInformationRepository.instance;
        if (twsDeviceInformationRepository != null) {
            // Id 1 expects a TwsDeviceInfo; it fills side, battery levels and the product fields
            // of the snapshot.
            twsDeviceInformationRepository.deviceInfoLive.observe(qVar, new InformationObserver(this, 1));
            twsDeviceInformationRepository.versionInfoLive.observe(qVar, new InformationObserver(this, 11));
            twsDeviceInformationRepository.modelNameLive.observe(qVar, new InformationObserver(this, 12));
            twsDeviceInformationRepository.languageLive.observe(qVar, new InformationObserver(this, 13));
            twsDeviceInformationRepository.batteryLive.observe(qVar, new InformationObserver(this, 14));
            twsDeviceInformationRepository.touchDataLive.observe(qVar, new InformationObserver(this, 15));
            twsDeviceInformationRepository.eqPresetLive.observe(qVar, new InformationObserver(this, 16));
            twsDeviceInformationRepository.ambientLive.observe(qVar, new InformationObserver(this, 17));
            twsDeviceInformationRepository.ambientGainLive.observe(qVar, new InformationObserver(this, 18));
            // Id 19 has no case of its own and reaches the default branch.
            twsDeviceInformationRepository.earbudDataLive.observe(qVar, new InformationObserver(this, 19));
            // Ids 2 to 10 map in order to dacFilterLive through touchCountLive.
            twsDeviceInformationRepository.dacFilterLive.observe(qVar, new InformationObserver(this, 2));
            twsDeviceInformationRepository.proximitySensorLive.observe(qVar, new InformationObserver(this, 3));
            twsDeviceInformationRepository.carModeLive.observe(qVar, new InformationObserver(this, 4));
            twsDeviceInformationRepository.uacModeLive.observe(qVar, new InformationObserver(this, 5));
            twsDeviceInformationRepository.powerOffLive.observe(qVar, new InformationObserver(this, 6));
            twsDeviceInformationRepository.codecNameLive.observe(qVar, new InformationObserver(this, 7));
            twsDeviceInformationRepository.chargingModeLive.observe(qVar, new InformationObserver(this, 8));
            twsDeviceInformationRepository.batteryVoltageLive.observe(qVar, new InformationObserver(this, 9));
            twsDeviceInformationRepository.touchCountLive.observe(qVar, new InformationObserver(this, 10));
        }
    }
}
