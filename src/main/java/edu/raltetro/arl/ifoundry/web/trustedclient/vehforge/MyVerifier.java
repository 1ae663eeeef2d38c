package edu.raltetro.arl.ifoundry.web.trustedclient.vehforge;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/** 
 * Host name verifier that checks host names with the platform's default verifier.
 */
public class MyVerifier implements HostnameVerifier{
	/**
	 * Taken once when the verifier is created, so a later change of the platform default does not
	 * reach existing instances.
	 */
	private final HostnameVerifier defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

	@Override
	public boolean verify(String urlHostname, SSLSession session) {
		return defaultVerifier.verify(urlHostname, session);
	}
}
