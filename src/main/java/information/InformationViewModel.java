package information;

import android.app.Application;

import androidx.lifecycle.q_2;
import androidx.lifecycle.x_2;
import androidx.lifecycle.y_2;

import connection.TwsConnectionRepository;

import app.tws.info.BatteryLevelParser;
import app.tws.info.TwsDeviceInformationRepository;

import java.util.Objects;

import app.settings.ui.Language;

/**
 * Holds one mutable InformationData. Updates change it in place, and the same instance is
 * republished each time.
 */
public class InformationViewModel extends androidx.lifecycle.a_2 {
    public final x_2<InformationData> informationLiveData = new x_2<>();
    public final InformationData information = new InformationData();
    public final x_2<Language> deviceLiveData = new x_2<>();
    public final x_2<BatteryLevelParser> featureLiveData = new x_2<>();
    public final x_2<String> firstDataLive = new x_2<>();
    public final x_2<String> secondDataLive = new x_2<>();
    public final x_2<String> thirdDataLive = new x_2<>();
    public final x_2<String> ambientLive = new x_2<>();
    public final x_2<String> ambientGainLive = new x_2<>();
    public final x_2<String> earbudDataLive = new x_2<>();
    public final x_2<String> fourthDataLive = new x_2<>();
    public final x_2<String> fifthDataLive = new x_2<>();
    public final x_2<String> sixthDataLive = new x_2<>();
    public final x_2<String> seventhDataLive = new x_2<>();
    public final x_2<String> eighthDataLive = new x_2<>();
    public final x_2<String> ninthDataLive = new x_2<>();
    public final x_2<String> tenthDataLive = new x_2<>();
    public final x_2<String> eleventhDataLive = new x_2<>();
    public final x_2<String> twelfthDataLive = new x_2<>();

    public InformationViewModel(Application application) {
        super(application);
    }

    /**
     * Returns the live instance, not a copy, so callers see later updates. The anc value in the
     * log is always "1".
     */
    public InformationData getInformationViewData() {
        StringBuilder builder = androidx.activity.c_2.c("getInformationViewData() / anc=");
        Objects.requireNonNull(this.information);
        androidx.navigation.fragment.c_2.l(true, "ZenvoTiaInformationViewModel",
                builder.append("1").append(" / ambient=").append(this.information.ambient).toString());
        return this.information;
    }

    /**
     * The same object is passed every time, so observers must re-read its fields on each call.
     */
    public final void notifyInformationChanged() {
        this.informationLiveData.k(this.information);
    }

    /**
     * Registers the information observer first, then one InformationObserver per repository
     * source. Each sourceId must match its branch in InformationObserver.a, or values land in the
     * wrong field.
     */
    public void observeInformation(q_2 qVar, y_2<InformationData> liveDataObserver) {
        androidx.navigation.fragment.c_2.i(true, "ZenvoTiaInformationViewModel", "### setObserver ###");
        this.informationLiveData.e(qVar, liveDataObserver);
        androidx.navigation.fragment.c_2.i(true, "ZenvoTiaInformationViewModel", "### observeConnectedDevice ###");
        TwsConnectionRepository twsConnectionRepository = TwsConnectionRepository.instance;
        // A repository whose instance is null at this point is skipped, and this call does not
        // retry it.
        if (twsConnectionRepository != null) {
            twsConnectionRepository.connectionState.e(qVar, new InformationObserver(this, 0));
        }
        androidx.navigation.fragment.c_2.i(true, "ZenvoTiaInformationViewModel", "### observeDeviceInformation ###");
        TwsDeviceInformationRepository twsDeviceInformationRepository = TwsDeviceInformationRepository.instance;
        if (twsDeviceInformationRepository != null) {
            twsDeviceInformationRepository.deviceInfoLive.e(qVar, new InformationObserver(this, 1));
            twsDeviceInformationRepository.versionInfoLive.e(qVar, new InformationObserver(this, 11));
            twsDeviceInformationRepository.thirdDataLive.e(qVar, new InformationObserver(this, 12));
            twsDeviceInformationRepository.languageLive.e(qVar, new InformationObserver(this, 13));
            twsDeviceInformationRepository.batteryLive.e(qVar, new InformationObserver(this, 14));
            twsDeviceInformationRepository.secondDataLive.e(qVar, new InformationObserver(this, 15));
            twsDeviceInformationRepository.firstDataLive.e(qVar, new InformationObserver(this, 16));
            twsDeviceInformationRepository.ambientLive.e(qVar, new InformationObserver(this, 17));
            twsDeviceInformationRepository.ambientGainLive.e(qVar, new InformationObserver(this, 18));
            // Id 19 has no case of its own and is handled by the default branch.
            twsDeviceInformationRepository.earbudDataLive.e(qVar, new InformationObserver(this, 19));
            // Ids 2 to 10 map in order to the fourth through twelfth data sources.
            twsDeviceInformationRepository.fourthDataLive.e(qVar, new InformationObserver(this, 2));
            twsDeviceInformationRepository.fifthDataLive.e(qVar, new InformationObserver(this, 3));
            twsDeviceInformationRepository.sixthDataLive.e(qVar, new InformationObserver(this, 4));
            twsDeviceInformationRepository.seventhDataLive.e(qVar, new InformationObserver(this, 5));
            twsDeviceInformationRepository.eighthDataLive.e(qVar, new InformationObserver(this, 6));
            twsDeviceInformationRepository.ninthDataLive.e(qVar, new InformationObserver(this, 7));
            twsDeviceInformationRepository.tenthDataLive.e(qVar, new InformationObserver(this, 8));
            twsDeviceInformationRepository.eleventhDataLive.e(qVar, new InformationObserver(this, 9));
            twsDeviceInformationRepository.twelfthDataLive.e(qVar, new InformationObserver(this, 10));
        }
    }
}
