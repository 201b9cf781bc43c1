/*
 * Runnable that asks the device again for commands 32, 46 and 38 through the repository when a
 * GaiaClientService instance exists, and only logs otherwise.
 */
package app.tws.info;

import service.GaiaClientService;

public class RefreshTask implements Runnable {
    public final TwsDeviceInformationRepository repository;

    public RefreshTask(TwsDeviceInformationRepository twsDeviceInformationRepository) {
        this.repository = twsDeviceInformationRepository;
    }

    @Override
    public void run() {
        // The check guards fetchData, which sends through GaiaClientService.getInstance().
        boolean connected = GaiaClientService.instance != null;
        if (connected) {
            androidx.navigation.fragment.LogSwitch.j(true, "ZenvoTiaDeviceInformationRepository", "### setZenvoTiaNoti() Refresh Data()!!! ###");
            TwsDeviceInformationRepository twsDeviceInformationRepository = this.repository;
            // A null Context is passed; fetchData forwards it unchanged to send.
            twsDeviceInformationRepository.fetchData(null, 32);
            twsDeviceInformationRepository.fetchData(null, 46);
            twsDeviceInformationRepository.fetchData(null, 38);
            return;
        }
        androidx.navigation.fragment.LogSwitch.j(true, "ZenvoTiaDeviceInformationRepository", "### setZenvoTiaNoti ### GaiaClientService instance null!!");
    }
}
