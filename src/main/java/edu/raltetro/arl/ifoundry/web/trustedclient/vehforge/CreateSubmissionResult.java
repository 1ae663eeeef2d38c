package edu.raltetro.arl.ifoundry.web.trustedclient.vehforge;

import java.io.Serializable;
import java.util.UUID;

/******************************************************************************* 
 * public class CreateSubmissionResult
 * 
 * This the result object for a CreateSubmissionRequest. Contains a JSON String 
 * with information about the result of the submission which is displayed as output at the end.
 * 
 * It also contains a UUID to the submission for which this result is for. The UUID is 
 * not part of the JSON String above.
 */
public class CreateSubmissionResult implements Serializable {
	/**
	 * Instances travel between client and servlet by Java serialization, so the fields and this ID
	 * must match on both sides.
	 */
	private static final long serialVersionUID = 1L;
	private UUID submissionUUID;
	/**
	 * Holds either the server's JSON or a local error array with message, status "error" and
	 * submissionId.
	 */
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
	
	public UUID getSubmissionUUID() {
		return submissionUUID;
	}

	public void setSubmissionUUID(UUID submissionUUID) {
		this.submissionUUID = submissionUUID;
	}
}
