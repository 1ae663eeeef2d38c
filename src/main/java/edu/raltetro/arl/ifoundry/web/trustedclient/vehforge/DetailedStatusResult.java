/*
 * Holds the detailed status JSON for a DetailedStatusRequest, or the error JSON built locally
 * after all connection attempts fail.
 */
package edu.raltetro.arl.ifoundry.web.trustedclient.vehforge;

import java.io.Serializable;

public class DetailedStatusResult implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Defaults to an empty string, not null.
	 */
	private String detailedStatusJSON = "";
	
	public String getDetailedStatusJSON() {
		return detailedStatusJSON;
	}
	
	public void setDetailedStatusJSON(String detailedStatusJSON) {
		this.detailedStatusJSON = detailedStatusJSON;
	}
	
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
}
