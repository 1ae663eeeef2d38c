/*
 * Sends an array of submission UUIDs to the remote endpoint and prints the detailed status JSON it
 * returns. main parses each argument with UUID.fromString and builds the request. executeRequest
 * then hands the whole object to IFabVehForgeMultiPurposeClientRequest, which serializes it and
 * casts the reply back to DetailedStatusResult.
 */
package edu.raltetro.arl.ifoundry.web.trustedclient.vehforge;

import java.io.Serializable;
import java.util.UUID;

public class DetailedStatusRequest implements Serializable {
	private static final long serialVersionUID = 1L;
	private UUID[] submissionUUIDArray;
	
	/**
	 * Leaves the array null, so setSubmissionUUIDArray must be called before executeRequest,
	 * because the connection-failure fallback reads element 0.
	 */
	public DetailedStatusRequest() { 
	}
	
	public DetailedStatusRequest(UUID[] submissionUUIDArray) { 
		this.submissionUUIDArray = submissionUUIDArray;
	}

	public UUID[] getSubmissionUUIDArray() {
		return submissionUUIDArray;
	}
	
	public void setSubmissionUUIDArray(UUID[] submissionUUIDArray) {
		this.submissionUUIDArray = submissionUUIDArray;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	public DetailedStatusResult executeRequest() {
		return (DetailedStatusResult) IFabVehForgeMultiPurposeClientRequest.executeRequest(this);
	}

	public static void main(String[] args) {
		if (args.length < 1) {
			System.err.println("Usage (args: list of UUIDs):  java -cp vehForge.jar  edu.raltetro.arl.ifoundry.web.trustedclient.vehforge.DetailedStatusRequest "+
					"   submissionUUID1_String   submissionUUID2_String ...    \n");
			System.exit(0);
		}
		UUID[] uuidArr = new UUID[args.length];
		for (int i=0; i<uuidArr.length; i++)  {
			uuidArr[i] = UUID.fromString(args[i]);
		}
		DetailedStatusRequest req = new DetailedStatusRequest(uuidArr);
		DetailedStatusResult res = req.executeRequest();
		System.out.print(res.getDetailedStatusJSON()+"\n");
	}
}
