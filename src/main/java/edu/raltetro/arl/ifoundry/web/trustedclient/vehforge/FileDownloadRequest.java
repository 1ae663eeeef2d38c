/*
 * Requests the files of one or more submissions and writes the returned bytes to disk. main treats
 * every argument but the last as a submission UUID and the last as a download directory, then
 * sends the request through IFabVehForgeMultiPurposeClientRequest. Each returned file name is
 * paired with the byte array at the same index in the result.
 */
package edu.raltetro.arl.ifoundry.web.trustedclient.vehforge;

import java.io.Serializable;
import java.util.UUID;
import java.util.Vector;

public class FileDownloadRequest implements Serializable {
	private static final long serialVersionUID = 1L;
	private UUID[] submissionUUIDArray;
	private String downloadDirectory;
	
	public static void main(String[] args) {
		if (args.length < 2) {
			System.err.println("Usage (args: list of UUIDs):  java -cp vehForge.jar  edu.raltetro.arl.ifoundry.web.trustedclient.vehforge.FileDownloadRequest  "+
					"   submissionUUID1_String   submissionUUID2_String ...  DOWNLOAD_DIRECTORY \n");
			System.exit(0);
		}
		// With args "u1 u2 /tmp/dl", the array holds two UUIDs and /tmp/dl becomes the directory.
		UUID[] uuidArr = new UUID[args.length-1];
		for (int i=0; i<args.length-1; i++)  {
			uuidArr[i] = UUID.fromString(args[i]);
		}
		String clientDownloadDir = args[args.length-1];
        // Only an os.name containing "linux" gets a trailing slash, so /tmp/dl becomes /tmp/dl/
        // there; every other system gets a trailing backslash instead.
        String os = System.getProperty("os.name");
        if (os.toLowerCase().indexOf("linux") >= 0) {
        	if (!clientDownloadDir.endsWith("/")) 
    			clientDownloadDir += "/";
		}
        else {
        	if (!clientDownloadDir.endsWith("\\")) 
    			clientDownloadDir += "\\";
        }

		FileDownloadRequest req = new FileDownloadRequest();
		req.setDownloadDirectory(clientDownloadDir);
		req.setSubmissionUUIDArray(uuidArr);
		FileDownloadResult result = req.executeRequest();
		if(result == null) {
			System.err.println("Result is null problem connecting to server");
			return;
		}
		String jsonResultString = result.getJsonResultString();
		String destinationDirectory = result.getDestinationDirectory();
		String[] filename = result.getFilename();
		Vector<byte[]> byteArrVec = result.getByteArrVec();
		// Files are written under the result's destination directory, not the directory given on
		// the command line. Null byte arrays are skipped, and a failed write is printed without
		// stopping the loop.
		for (int i=0; i<filename.length; i++) {
				byte[] byteArray = byteArrVec.get(i);
				if (byteArray != null) {
					try {
						VehForgeUtils.writeBinaryFile(destinationDirectory+filename[i],byteArray);
					} 
					catch (Exception e) {
						e.printStackTrace();
					}
				}
		}
		System.out.println(jsonResultString);
	}

	public FileDownloadResult executeRequest() {
		return (FileDownloadResult) IFabVehForgeMultiPurposeClientRequest.executeRequest(this);
	}

	public UUID[] getSubmissionUUIDArray() {
		return submissionUUIDArray;
	}
	
	public void setSubmissionUUIDArray(UUID[] submissionUUIDArray) {
		this.submissionUUIDArray = submissionUUIDArray;
	}
	
	public String getDownloadDirectory() {
		return downloadDirectory;
	}
	
	public void setDownloadDirectory(String downloadDirectory) {
		this.downloadDirectory = downloadDirectory;
	}
	
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
}
