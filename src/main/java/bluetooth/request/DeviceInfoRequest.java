/*
 * Request that, when executed, asks the connected sessions for device information and then
 * completes at once, without waiting for any reply. The basic session is queried using the command
 * and optional argument held by the request. The earbud session is looked up in the session
 * registry by feature type and asked for its earbud details. Either session may be absent, and
 * that step is then skipped.
 */
package bluetooth.request;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import app.feature.FeatureType;
import plugin.PacketPlugin;
import registry.SessionRegistry;
import service.GaiaClientService;
import session.BasicSession;
import session.EarbudSession;
import task.SessionConfig;

public class DeviceInfoRequest extends SessionConfig<Void, Void, Void> {

    /**
     * -1 means no specific command, so execute calls the no-argument fetchDeviceInfo. The
     * no-argument constructor leaves this value in place.
     */
    public int command = -1;
    public String commandArg = null;

    public DeviceInfoRequest(int command) {
        super(null);
        this.command = command;
    }

    public DeviceInfoRequest(int command, String commandArgs) {
        super(null);
        this.command = command;
        this.commandArg = commandArgs;
    }

    public DeviceInfoRequest() {
        super(null);
    }

    @Override
    public void onEnd() {
        Log.d("GetDeviceInformationRequest", "### onEnd ###");
    }

    @Override
    public void execute(@NonNull Context context) {

        Log.d("GetDeviceInformationRequest", "### run ###");

        // basic
        BasicSession basicSession = GaiaClientService.getSessionHandle().getBasicSession();
        if(basicSession != null) {
            Log.i("GetDeviceInformationRequest", "### basicPlugin.fetchDeviceInfo() / mCommand=" + this.command + " ###");

            if (this.command > -1) {

                // A command with an argument uses the two-argument fetch; otherwise only the
                // command number is sent.
                if(this.commandArg != null) {
                    basicSession.fetchDeviceInfo(this.command, this.commandArg);
                }else {
                    basicSession.fetchDeviceInfo(this.command);
                }

            } else  {

                basicSession.fetchDeviceInfo();
            }
        }
        // earbud
        PacketPlugin plugin = ((SessionRegistry) GaiaClientService.getSessionHandle().target).get(FeatureType.EARBUD);
        EarbudSession earbudSession = null;
        // The registry entry is used only if it is an EarbudSession; null or any other plugin type
        // skips the earbud step.
        if (plugin instanceof EarbudSession) {
            earbudSession = (EarbudSession) plugin;
        }
        if(earbudSession != null) {
            Log.i("GetDeviceInformationRequest", "### earbudPlugin.fetchEarbudInfo(); ###");
            earbudSession.fetchEarbudInfo();
        }

        complete(null);
    }
}
