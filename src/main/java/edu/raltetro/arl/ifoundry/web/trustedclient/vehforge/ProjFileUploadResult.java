/*
 * Holds the JSON file list returned for a ProjFileUploadRequest, or the error JSON built locally
 * when all connection attempts fail.
 */
package edu.raltetro.arl.ifoundry.web.trustedclient.vehforge;

import java.io.Serializable;

public class ProjFileUploadResult implements Serializable {
	private static final long serialVersionUID = 1L;
	private String jsonFileListResult;

	public String getJsonFileListResult() {
		return jsonFileListResult;
	}

	public void setJsonFileListResult(String jsonFileListResult) {
		this.jsonFileListResult = jsonFileListResult;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}
}
