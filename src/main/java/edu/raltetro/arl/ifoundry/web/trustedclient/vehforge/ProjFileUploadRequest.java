/*
 * Uploads one project file for a submission and a design. executeRequest first reads the file's
 * name and text into this object, so the serialized request carries the contents rather than a
 * local path. It then sends the object through IFabVehForgeMultiPurposeClientRequest and returns a
 * ProjFileUploadResult that is never null.
 */
package edu.raltetro.arl.ifoundry.web.trustedclient.vehforge;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.UUID;

public class ProjFileUploadRequest implements Serializable  {
	private static final long serialVersionUID = 1L;
	private UUID submissionUUID;
	private UUID designUUID;
	private String projFilePathAndName;
	private String projFileContents;
	private String projFileName;
	
	/**
	 * Leaves every field null, so the path and both UUIDs must be set before executeRequest.
	 */
	public ProjFileUploadRequest() { 
	}
	
	/**
	 * UUID.fromString throws IllegalArgumentException on a malformed UUID string, so bad arguments
	 * fail here before any file is read.
	 */
	public ProjFileUploadRequest(String submissionUUID, String designUUID, String projFilePathAndName) {
		this.submissionUUID = UUID.fromString(submissionUUID);
		this.designUUID = UUID.fromString(designUUID);
		this.projFilePathAndName = projFilePathAndName;
	}

	public ProjFileUploadResult executeRequest() {
		ProjFileUploadResult results = new ProjFileUploadResult();
		try {
			// getName keeps only the last path component; for example, /data/a.proj gives a.proj.
			projFileName = new File(projFilePathAndName).getName();
			projFileContents  = VehForgeUtils.readATextFile(projFilePathAndName);
		}
		catch (IOException e) {
			e.printStackTrace();
			// On a read failure nothing is sent, and the empty result holds a null JSON string.
			return results;
		}
		results = (ProjFileUploadResult) IFabVehForgeMultiPurposeClientRequest.executeRequest(this);
		// A null reply is replaced by an empty result, so main can call getJsonFileListResult
		// without a null check.
		if (results == null) {
			results = new ProjFileUploadResult();
			System.err.println("Error getting results");
		}
		return results;
	}

	public static void main(String[] args) {
		if ((args.length != 3)) {
			System.err.println("Usage (3 arguments):  java -cp vehForge.jar  edu.raltetro.arl.ifoundry.web.trustedclient.vehforge.ProjFileUploadRequest "+ 
					"  submissionUUID_String  "+
					"    designUUID_String"+
					"   PATH_TO_PROJ_FILE\n"); 
			System.exit(0);
		}
		ProjFileUploadRequest req = new ProjFileUploadRequest(args[0], args[1],args[2]);
		ProjFileUploadResult res = req.executeRequest();
		System.out.println(res.getJsonFileListResult());
	}

	public UUID getSubmissionUUID() {
		return submissionUUID;
	}

	public void setSubmissionUUID(UUID submissionUUID) {
		this.submissionUUID = submissionUUID;
	}

	public UUID getDesignUUID() {
		return designUUID;
	}
	
	public void setDesignUUID(UUID designUUID) {
		this.designUUID = designUUID;
	}

	public String getProjFilePathAndName() {
		return projFilePathAndName;
	}
	
	public void setProjFilePathAndName(String projFilePathAndName) {
		this.projFilePathAndName = projFilePathAndName;
	}
	
	public String getProjFileContents() {
		return projFileContents;
	}
	
	public void setProjFileContents(String projFileContents) {
		this.projFileContents = projFileContents;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getProjFileName() {
		return projFileName;
	}

	public void setProjFileName(String projFileName) {
		this.projFileName = projFileName;
	}
}
