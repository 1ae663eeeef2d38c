package edu.raltetro.arl.ifoundry.web.trustedclient.vehforge;

import java.io.Serializable;
import java.util.UUID;

/**
 * This is the main singular class that gets called when  user
 * checks the status of their zip file submissions.
 *
 */
public class SummaryStatusRequest implements Serializable{

    private static final long serialVersionUID = 1L;
    
    /**
     * submission UUIDs are  provided for which status is desired.
     */
    private UUID[] submissionUUIDArray;

    public SummaryStatusRequest()
    {

    }

    /**
     * constructs a SummaryStatusRequest object
     *
     * @param submissionUUIDArray
     */
    public SummaryStatusRequest(UUID[] submissionUUIDArray) {
        // The array is stored as given, not copied, so later changes by the caller show up in this
        // request.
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

    /**
     * executes this request and returns the  results
     *
     * @return a SummaryStatusResult object ... may contain the status info or may
     * just contain an error message
     *
     */
    public SummaryStatusResult executeRequest()
    {
         // The cast assumes the shared client returns a SummaryStatusResult for this request type;
         // any other type ends in a ClassCastException.
         return (SummaryStatusResult)IFabVehForgeMultiPurposeClientRequest.executeRequest(this);
    }

    /**
     * Command line testing of this SummaryStatusRequest
     *
     * @param args
     */
    public static void main(String[] args) {


        // With no UUIDs there is nothing to ask about, so the usage text is printed and the
        // program exits with status 0.
        if (args.length < 1 )
        {
            System.err.println("Usage (args: list of UUIDs):  java -cp vehForge.jar  " 
                    + "edu.raltetro.arl.ifoundry.web.trustedclient.vehforge.SummaryStatusRequest " 
                    +  "   submissionUUID1_String   submissionUUID2_String ...   \n");
            System.exit(0);

        }

        UUID[] uuidArr = new UUID[args.length];
        for (int i=0; i < uuidArr.length; i++)
        {
           // UUID.fromString throws IllegalArgumentException on a malformed argument, so one bad
           // UUID ends the run before any request is sent.
           uuidArr[i] = UUID.fromString(args[i]);
        }


        SummaryStatusRequest req = new SummaryStatusRequest(uuidArr);

        SummaryStatusResult res =  req.executeRequest();
        // If executeRequest returned null, this line throws a NullPointerException.
        System.out.print(res.getSummaryStatusJSON() + "\n");

    }
}
