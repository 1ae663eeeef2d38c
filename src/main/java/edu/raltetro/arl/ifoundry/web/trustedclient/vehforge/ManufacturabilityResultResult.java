/*
 * Holds the manufacturability JSON returned for a ManufacturabilityResultRequest, or the error
 * JSON built locally after all connection attempts fail.
 */
package edu.raltetro.arl.ifoundry.web.trustedclient.vehforge;

import java.io.Serializable;

public class ManufacturabilityResultResult implements Serializable {
	private static final long serialVersionUID = 1L;
	private String jsonResultString;
	
	public String getJsonResultString() {
		return jsonResultString;
	}
	
	public void setJsonResultString(String jsonResultString) {
		this.jsonResultString = jsonResultString;
	}
	
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
}
