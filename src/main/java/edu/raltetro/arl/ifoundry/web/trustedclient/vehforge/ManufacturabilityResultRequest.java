/*
 * Asks the remote endpoint for manufacturability results for a set of submissions, sending a cost
 * weight and a time weight along with their UUIDs. main parses the two weights and the UUIDs,
 * builds the request, and prints the JSON from the ManufacturabilityResultResult returned through
 * IFabVehForgeMultiPurposeClientRequest.
 */
package edu.raltetro.arl.ifoundry.web.trustedclient.vehforge;

import java.io.Serializable;
import java.util.UUID;

public class ManufacturabilityResultRequest implements Serializable {
	private UUID[] submissionUUIDArray;
	private float costWeight;
	private float timeWeight;
	private static final long serialVersionUID = 1L;
	
	public static void main(String[] args) {
		// At least three arguments are needed: two weights and one or more UUIDs.
		if (args.length < 3) {
			System.err.println("Usage (args: list of UUIDs):  java -cp vehForge.jar  edu.raltetro.arl.ifoundry.web.trustedclient.vehforge.ManufacturabilityResultRequest    costWeight timeWeight "+
					"submissionUUID1_String   submissionUUID2_String ...   \n");
			System.exit(0);
		}

		// Float.parseFloat throws NumberFormatException on a non-numeric weight. With "0.7 0.3 u1
		// u2" the weights are 0.7 and 0.3, and the array holds u1 and u2.
		float inCostWeight = Float.parseFloat(args[0]);
		float inTimeWeight = Float.parseFloat(args[1]);
		UUID[] uuidArr = new UUID[args.length - 2];
		
		int index = 0; 
		for (int i=2; i<args.length; i++)  {
			uuidArr[index] = UUID.fromString(args[i]);
			index++;
		}
		
		ManufacturabilityResultRequest req = new ManufacturabilityResultRequest(inCostWeight, inTimeWeight, uuidArr);
		ManufacturabilityResultResult res = req.executeRequest();
		// A null reply from the endpoint is reported as a connection problem rather than
		// dereferenced.
		if(res == null) {
			System.err.println("Result is null problem connecting to server");
			return;
		}
		System.out.print(res.getJsonResultString()+"\n");
	}
	
	public ManufacturabilityResultRequest(float inCostWeight, float inTimeWeight, UUID[] submissionUUIDArray) {
		this.submissionUUIDArray = submissionUUIDArray;
		this.costWeight = inCostWeight;
		this.timeWeight = inTimeWeight;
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
	
	public float getCostWeight() {
		return costWeight;
	}
	
	public void setCostWeight(float costWeight) {
		this.costWeight = costWeight;
	}
	
	public float getTimeWeight() {
		return timeWeight;
	}
	
	public void setTimeWeight(float timeWeight) {
		this.timeWeight = timeWeight;
	}

	public ManufacturabilityResultResult executeRequest() {
		return (ManufacturabilityResultResult) IFabVehForgeMultiPurposeClientRequest.executeRequest(this);
	}
}
