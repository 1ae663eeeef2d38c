package edu.raltetro.arl.ifoundry.web.trustedclient.vehforge;

import java.io.Serializable;

/**
 * The result object when executing a ZipFileUploadRequest
 *
 */
public class ZipFileUploadResult implements Serializable {

    private static final long serialVersionUID = 1L;

    //in JSON format .. provide some indication of the status and maybe a message as well
    private String requestStatusJSON;

    public String getRequestStatusJSON() {
        return requestStatusJSON;
    }

    public void setRequestStatusJSON(String requestStatusJSON) {
        this.requestStatusJSON = requestStatusJSON;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }
}
