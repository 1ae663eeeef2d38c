package edu.raltetro.arl.ifoundry.web.trustedclient.vehforge;

import java.io.Serializable;

/**
 * The results of executing the SummaryStatusRequest.
 * 
 */

public class SummaryStatusResult implements Serializable{

    private static final long serialVersionUID = 1L;

    //contents in JSON format .. has the status for each UUID passed in..
    //but can also be a null result .. just an error message
    private String summaryStatusJSON;

    public String getSummaryStatusJSON() {
        return summaryStatusJSON;
    }

    public void setSummaryStatusJSON(String summaryStatusJSON) {
        this.summaryStatusJSON = summaryStatusJSON;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }

}
