package edu.raltetro.arl.ifoundry.web.trustedclient.vehforge;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.UUID;

/******************************************************************************* 
 * public class CreateSubmissionRequest                                           
 * 
 * The purpose of this class is to make a create submission request. This request 
 * makes a zip file of the contents of the upload_directory. This class contains 
 * the methods and variables to zip and upload the zip file. 
 */
public class CreateSubmissionRequest implements Serializable { 

	private static final long serialVersionUID = 1L;
	private String uploadDirectory;
	private byte[] zipFileContents;
	private long checksum;
	private String userId;
	private UUID submissionUUID;
	
	/*
	 * public static void main(String[] args)
	 * 
	 * Input (1 input expected): 	
	 * uploadDirectory	path of the upload directory containing the .submission.json file  
  	 * 
	 * Output:
	 * JSON String listing result of creating a submission
	 */
	public static void main(String[] args) {
		// Exactly one argument, the upload directory, is accepted; anything else prints usage and
		// returns without sending a request.
		if (args.length != 1) {
			System.err.println("Usage (1 argument): upload_directory");
			return;
		}
		CreateSubmissionRequest req = new CreateSubmissionRequest(args[0]);
		CreateSubmissionResult res = req.executeRequest();
		System.out.print(res.getJsonResultString()+"\n");
	}
	
	/*
	 * public CreateSubmissionRequest(String uploadDir)
	 * 
	 * Sets the upload directory variable
	 * 
	 * Input: 
	 * uploadDir	path to the upload directory containing the .submission.json file  
	 * 
	 * Output:
	 * NONE
	 */
	public CreateSubmissionRequest(String uploadDir) {
		this.uploadDirectory = uploadDir;
	}
	
	public String getUploadDirectory() {
		return uploadDirectory;
	}
	
	public void setUploadDirectory(String uploadDirectory) {
		this.uploadDirectory = uploadDirectory;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	public byte[] getZipFileContents() {
		return zipFileContents;
	}
	
	public void setZipFileContents(byte[] zipFileContents) {
		this.zipFileContents = zipFileContents;
	}
	
	public long getChecksum() {
		return checksum;
	}
	
	public void setChecksum(long checksum) {
		this.checksum = checksum;
	}
	
	public String getUserId() {
		return userId;
	}
	
	public void setUserId(String userId) {
		this.userId = userId;
	}
	
	public UUID getSubmissionUUID() {
		return submissionUUID;
	}

	public void setSubmissionUUID(UUID submissionUUID) {
		this.submissionUUID = submissionUUID;
	}

	/*
	 * public CreateSubmissionResult executeRequest()
	 * 
	 * Finds the submission UUID in the *.submission.json file.
	 * Zips all the contents of the upload directory, reads the zip into memory,
	 * removes the zip file (unless the dontRemoveZip property is set) and sends
	 * this request to the server.
	 * 
	 * Input: 
	 * NONE
	 * 
	 * Output:
	 * result of the submission, or a local error result
	 */
	public CreateSubmissionResult executeRequest() {
		// Every early exit returns this object holding a local error JSON whose submissionId is
		// empty.
		CreateSubmissionResult results = new CreateSubmissionResult();
		/*
		 * First find the submission UUID in the .submission.json file
		 */
		String fileSep = System.getProperty("file.separator");
		// The separator is appended to the field itself, so later paths are plain concatenations
		// and the serialized request carries the trailing separator.
		if (!uploadDirectory.endsWith(fileSep)) uploadDirectory += fileSep;
		File f = new File(uploadDirectory);
		String[] files = f.list();
		// File.list gives null when the path is not a directory or cannot be read.
		if (files == null) {
			results.setJsonResultString(getLocalErrorJSON("upload directory not readable",""));
			return results;
		}
		boolean foundSubmissionFile = false;
		for (int i = 0; i < files.length; i++) {
			// Any name containing the marker matches. Only the first match, in list order, is
			// read, and any problem with it ends the request.
			if (files[i].indexOf(".submission.json") >= 0) {
				try {
					String fileContents = VehForgeUtils.readATextFile(uploadDirectory+files[i]);
					String submissionIdTag = "\"submissionID\"";
					int indexOfSubId = fileContents.indexOf(submissionIdTag);
					if (indexOfSubId < 0) {
						results.setJsonResultString(getLocalErrorJSON("SubmissionID tag not found",""));
						return results;
					}
					// This skips the tag and one more character. For "submissionID": "…" at index
					// 0, the 14-character tag plus 1 lands on 15, the space, and the next quote is
					// found at 16.
					indexOfSubId += submissionIdTag.length()+1;
					int indexOfUUIDStart = fileContents.indexOf("\"", indexOfSubId);
					// The closing quote is searched for from five characters past the opening one.
					int indexOfUUIDEnd = fileContents.indexOf("\"", indexOfUUIDStart+5);
					if ((indexOfUUIDStart < 0) || (indexOfUUIDEnd < 0) || (indexOfUUIDEnd < indexOfUUIDStart)) {
						results.setJsonResultString(getLocalErrorJSON("SubmissionID not found",""));
						return results;
					}
					String submissionIdString = fileContents.substring(indexOfUUIDStart+1, indexOfUUIDEnd);
					// 36 is the length of the hyphenated UUID text. fromString can still throw on
					// bad characters, and the catch below reports that.
					if (submissionIdString.length() == 36) {
						submissionUUID = UUID.fromString(submissionIdString);
						foundSubmissionFile = true;
						break;
					}
					else {
						results.setJsonResultString(getLocalErrorJSON("SubmissionID not found",""));
						return results;
					}
				}
				catch (Exception e) {
					results.setJsonResultString(getLocalErrorJSON(e.getLocalizedMessage(),""));
					return results;
				}
			}
		}
		if (!foundSubmissionFile) {
			results.setJsonResultString(getLocalErrorJSON(".submission.json file not found",""));
			return results;
		}
		// The zip is expected at uploadDirectory plus this name; every later read and delete uses
		// that path.
		String uniqueZipFileName = submissionUUID.toString()+".zip";
		/*
		 * Zip the contents of the upload directory
		 */
		try {
			checksum = TestZip.topLevelZipDir(uploadDirectory,uniqueZipFileName);
		} catch (IOException e1) {
			// Only the value "true", in any case, keeps the zip; an unset property means delete.
			if (!Boolean.valueOf(System.getProperty("dontRemoveZip", "false")))	{
				VehForgeUtils.deleteFile(uploadDirectory + uniqueZipFileName);
			}
			results.setJsonResultString(getLocalErrorJSON(e1.getLocalizedMessage(),""));
			e1.printStackTrace();
			return results;
		}
		// Default the user id 
		if (userId == null || userId.length() == 0) {
			userId = VehicleForgeConstants.USER_ID;
		}
		try {
			// The whole archive is held in memory and sent inside the serialized request.
			zipFileContents = VehForgeUtils.readBinaryFile(uploadDirectory+uniqueZipFileName);
		} catch (IOException e) {
			e.printStackTrace();
			if (!Boolean.valueOf(System.getProperty("dontRemoveZip", "false"))) {
				VehForgeUtils.deleteFile(uploadDirectory + uniqueZipFileName);
			}
			results.setJsonResultString(getLocalErrorJSON(e.getLocalizedMessage(),""));
			return results;
		}
		if (!Boolean.valueOf(System.getProperty("dontRemoveZip", "false"))) {
			VehForgeUtils.deleteFile(uploadDirectory + uniqueZipFileName);
		}
		// The zip is already removed here unless kept. Connection failures come back as an error
		// result carrying the submission UUID.
		return (CreateSubmissionResult) IFabVehForgeMultiPurposeClientRequest.executeRequest(this);
	}
	
	public String getLocalErrorJSON(String message, String submissionUUID) {
		// Backslashes are escaped before quotes, or the backslashes added for quotes would be
		// doubled; a"b becomes a\"b. A null message becomes "null". The UUID argument is inserted
		// unescaped.
		message = String.valueOf(message).replace("\\", "\\\\").replace("\"", "\\\"");
		return "[{\"message\":\""+message+"\","+
				"\"status\":\"error\","+
				"\"submissionId\":\""+submissionUUID+"\"}]";
	}
}
