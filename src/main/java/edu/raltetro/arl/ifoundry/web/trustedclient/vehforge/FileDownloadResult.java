package edu.raltetro.arl.ifoundry.web.trustedclient.vehforge;

import java.io.Serializable;
import java.util.Vector;

/******************************************************************************* 
 * public class FileDownloadResult
 * 
 * This the result object for a FileDownloadRequest. Contains a JSON String with
 * the result of the download, the directory to write the files into, their
 * names and, in the same order, their contents (null for a file not sent).
 */
public class FileDownloadResult implements Serializable {
	/**
	 * Both ends of a serialized exchange must agree on this value. If only one side changes it,
	 * reading the object fails with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	private String jsonResultString;
	private String destinationDirectory;
	/**
	 * Starts empty rather than null, so a result with no files can be looped over at once.
	 * filename[i] names the bytes at byteArrVec index i, and that entry may be null.
	 */
	private String[] filename = new String[0];
	private Vector<byte[]> byteArrVec = new Vector<byte[]>();

	public String getJsonResultString() {
		return jsonResultString;
	}

	public void setJsonResultString(String jsonResultString) {
		this.jsonResultString = jsonResultString;
	}

	public String getDestinationDirectory() {
		return destinationDirectory;
	}

	public void setDestinationDirectory(String destinationDirectory) {
		this.destinationDirectory = destinationDirectory;
	}

	public String[] getFilename() {
		return filename;
	}

	public void setFilename(String[] filename) {
		this.filename = filename;
	}

	public Vector<byte[]> getByteArrVec() {
		return byteArrVec;
	}

	public void setByteArrVec(Vector<byte[]> byteArrVec) {
		this.byteArrVec = byteArrVec;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}
}
