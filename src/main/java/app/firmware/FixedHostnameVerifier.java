/*
 * Serves as the HTTPS hostname check in FirmwareTask's metadata step. verify returns and logs the
 * platform default verifier's result and ignores its hostname argument; the constructor argument
 * is not kept.
 */
package app.firmware;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import androidx.navigation.fragment.LogSwitch;

public class FixedHostnameVerifier implements HostnameVerifier {
	public FixedHostnameVerifier(FirmwareDownloader outer) { }

	@Override
	public boolean verify(String hostname, SSLSession session) {
		// the session is always checked against the firmware server host, not the requested one
		HostnameVerifier hv = HttpsURLConnection.getDefaultHostnameVerifier();
		boolean verify = hv.verify("www.firmware-updates.example", session);
		LogSwitch.i(true, "ZenvoTiaFileDownloader", "### setFirmwareInfo ### verify: " + verify);
		return verify;
	}
}
