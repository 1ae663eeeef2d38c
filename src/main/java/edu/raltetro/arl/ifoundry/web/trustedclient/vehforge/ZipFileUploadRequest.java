package edu.raltetro.arl.ifoundry.web.trustedclient.vehforge;

import java.io.IOException;
import java.io.Serializable;
import java.util.UUID;

/**
 * The main way to submit a zip file to the Vehicle Forge.
 * You would use this class programmaticly or pass params in via Command Line
 */

public class ZipFileUploadRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    //user info to add to db ... optional for right now .. but will always be META
    private String userId;

    //submission UUID ..  it is provided back to the user so that they can use it
    //again to check for status
    private UUID submissionUUID;

    //the folder which holds the one or more files for this submission
    private String folderOfFiles;

    private byte[] zipFileContents;

    //checksum of the zip file ... pass this along for onward verification
    private long checksum;

    public ZipFileUploadRequest() {
    }


    /**
     * Construct a ZipFileUploadRequest object
     * @param submissionUUID - the UUID for this submission to be included with this zip file
     * @param folderOfFiles  - The folder which holds the one or more files for this submission
     *
     */
    public ZipFileUploadRequest(String submissionUUID, String folderOfFiles) {
        // Throws IllegalArgumentException if the string is not a valid UUID.
        this.submissionUUID = UUID.fromString(submissionUUID);
        this.folderOfFiles = folderOfFiles;
        this.userId = VehicleForgeConstants.USER_ID;
    }

    /**
     * You can use this to test the class .. be calling this with the
     * appropriate arguments.
     *
     * @param args  (Must be 2):  submissionUUID:String   folderOfFiles:String
     */
    public static void main(String[] args) {

        // Exactly two arguments are needed, the submission UUID and the folder; anything else
        // prints usage and exits with status 0.
        if (args.length != 2) {
            System.err.println("Usage (2 arguments):  java  -cp vehForge.jar  "
                    + "edu.raltetro.arl.ifoundry.web.trustedclient.vehforge.ZipFileUploadRequest "
                    + "   submissionUUID_String  PATH_TO_TMP_FOLDER \n");

            System.exit(0);

        }


        //first param to constructor is the submission UUID
        ZipFileUploadRequest req = new ZipFileUploadRequest(args[0], args[1]);

        ZipFileUploadResult res = req.executeRequest();
        System.out.println(res.getRequestStatusJSON());

    }

    /**
     * Executes this request.
     *
     * @return the result ... this always has a result but maybe have any errors
     *  from the Service
     *
     */
    public ZipFileUploadResult executeRequest() {
        ZipFileUploadResult results = new ZipFileUploadResult();

        String fileSep = System.getProperty("file.separator");

        // Ensures the folder ends with the separator so the zip name can be appended directly,
        // e.g. "/tmp/sub" becomes "/tmp/sub/".
        if (!(folderOfFiles.endsWith(fileSep))) {
            folderOfFiles = folderOfFiles + fileSep;
        }

        //append UUID to make each file unique
        String uniqueZipFileName = submissionUUID.toString() + ".zip";
        
        //zip the files into a single file to be transferred to the service
        checksum = VehForgeUtils.zipDirectory(folderOfFiles, uniqueZipFileName);

        //user id is always META for now
        userId = VehicleForgeConstants.USER_ID;

        try {
            //the binary of the zip file
            zipFileContents = VehForgeUtils.readBinaryFile(folderOfFiles +
                                uniqueZipFileName);
        } catch (IOException e) {
            e.printStackTrace();

             // The zip is removed on failure too, unless the system property dontRemoveZip is
             // "true".
             if (!(Boolean.valueOf(System.getProperty("dontRemoveZip","false"))))  {
                 VehForgeUtils.deleteFile(folderOfFiles + uniqueZipFileName);
             }
            // On a read failure an empty result is returned, so requestStatusJSON stays null and
            // nothing is sent.
            return results;
        }

        //remove the zip file that was created
        if (!(Boolean.valueOf(System.getProperty("dontRemoveZip","false"))))  {
            VehForgeUtils.deleteFile(folderOfFiles + uniqueZipFileName);
        }

        // The whole object, including the zip bytes and checksum, is handed to the shared client;
        // the cast assumes it returns a ZipFileUploadResult.
        return (ZipFileUploadResult) 
                IFabVehForgeMultiPurposeClientRequest.executeRequest(this);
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

    public String getFolderOfFiles() {
        return folderOfFiles;
    }

    public void setFolderOfFiles(String folderOfFiles) {
        this.folderOfFiles = folderOfFiles;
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

    public static long getSerialversionuid() {
        return serialVersionUID;
    }
}
