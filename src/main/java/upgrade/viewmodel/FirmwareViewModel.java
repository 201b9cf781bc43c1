package upgrade.viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import app.firmware.FirmwareInfo;
import app.firmware.TwsUpgradeRepository;

/**
 * Holds firmware info for the UI, copied from the repository's firmwareInfo.
 */
public final class FirmwareViewModel extends ViewModel {

    // Création d'un LiveData
    // pour les données recherchées.
    public MutableLiveData<FirmwareInfo> firmwareData
            = new MutableLiveData<>();

    /** The LiveData the update screen's download observer is attached to. */
    public MutableLiveData<FirmwareInfo> observerDownLoadInfoLiveData = firmwareData;

    public final void observeFirmware(

            // Le propriétaire du cycle de vie
            LifecycleOwner owner,

            // L'objet qui gère le changement de valeur 'onChanged(...)'
            // de LiveData
            Observer<FirmwareInfo> observer
    ) {
        // Abonnement aux données firmware du dépôt,
        // recopiées dans 'firmwareData'
        TwsUpgradeRepository repository = TwsUpgradeRepository.getInstance();
        androidx.navigation.fragment.LogSwitch.i(true, "ZenvoTiaUpgradeRepository",
                "### observeFirmwareData() " + owner + " / ###");
        // Both subscriptions use the same owner, so they end together. Each call adds another
        // repository observer.
        repository.firmwareInfo.observe(
                owner,
                new Observer<FirmwareInfo>() {
                    @Override
                    public void onChanged(FirmwareInfo it) {
                        FirmwareViewModel.this.firmwareData.postValue(it);
                    }
                }
        );

        // Abonnement de l'observateur à 'firmwareData'
        firmwareData.observe(owner, observer);
    }

    /**
     * Returns null until the repository has delivered a value into firmwareData.
     */
    public final FirmwareInfo getFirmwareData() {
        return firmwareData.getValue();
    }

}
