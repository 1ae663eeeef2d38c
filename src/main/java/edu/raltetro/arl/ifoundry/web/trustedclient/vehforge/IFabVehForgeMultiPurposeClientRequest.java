/*
 * Sends any request object to the remote endpoint by Java serialization and returns the object the
 * server serializes back, which each request class casts to its own result type. Up to ten
 * attempts are made. After the last failure, a result of the matching type is built locally,
 * holding an error JSON with the last exception message and the request's submission UUID. Callers
 * of the listed request types therefore receive an error result instead of an exception.
 */
package edu.raltetro.arl.ifoundry.web.trustedclient.vehforge;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;

public class IFabVehForgeMultiPurposeClientRequest {
	private static final long serialVersionUID = 1L;
	
	public static Object executeRequest(Object obj)  { 
		URL servletURL = null;
		URLConnection servletConnection = null;
		InputStream in = null;
		OutputStream out = null;
		ObjectOutputStream oos = null;
		ObjectInputStream ois = null;
		Object genResult = null;
		String exceptionStr = "";
		
		int i = 0;
		// Each failure sleeps 1.5 seconds before the next attempt, so ten failed attempts spend
		// about 15 seconds asleep before the fallback below runs.
		while ( i < 10) {  
			try {
				servletURL = new URL(VehicleForgeConstants.BASE_URL + VehicleForgeConstants.IFabVehForgeServlet);
				servletConnection = servletURL.openConnection();
				
			    // HTTPS connections get a MyVerifier, which defers to the platform's default host
			    // name verifier.
			    if(servletConnection instanceof HttpsURLConnection) {
					((HttpsURLConnection)servletConnection).setHostnameVerifier(new MyVerifier());
				}

				servletConnection.setDoInput(true);
				servletConnection.setDoOutput(true);
				// setDefaultUseCaches changes the default for URLConnections created later, not
				// only for this one.
				servletConnection.setDefaultUseCaches(false);
				servletConnection.setUseCaches(false);
				servletConnection.setDefaultUseCaches(false);
				servletConnection.setRequestProperty("Content-Type", "application/octet-stream");
			
				// The request object is written, flushed and closed first; getInputStream then
				// reads the server's response to that body.
				out = servletConnection.getOutputStream();
				oos = new ObjectOutputStream(out);
				oos.writeObject(obj);
				oos.flush();
				oos.close(); 
	
				// now read the response from the server
				in = servletConnection.getInputStream();
				ois = new ObjectInputStream(in);
				// Whatever object the server sends back is returned as is; the caller's cast
				// throws ClassCastException if its type differs.
				genResult = ois.readObject();
			}
			catch (java.lang.Exception e) {
				// The latest failure message is kept for the fallback JSON; a later failure while
				// closing streams overwrites it.
				exceptionStr = e.getMessage();
				try {
					Thread.sleep(1500L);
					if (oos != null) oos.close();
					if (ois != null) ois.close();
				}
				catch (Exception ex) {
					exceptionStr = ex.getMessage();
					ex.printStackTrace();
				}
				i++;
				continue;
			}
			try {
				if (oos != null) oos.close();
				if (ois != null) ois.close();
			} 
			catch (Exception e) {
				exceptionStr = e.getMessage();
				e.printStackTrace();
			}
			// return result
			return(genResult);
		}


		// note to get here it is failed due to connection issues.
		if (obj instanceof CreateSubmissionRequest) {
			// Reached only after ten failed attempts. Each branch copies the kept message into the
			// JSON; single-UUID requests report their own UUID, and array-based requests report
			// the UUID at index 0.
			CreateSubmissionRequest req = (CreateSubmissionRequest) obj;
			String str = "[{\"message\":\""+exceptionStr+"\","+
					"\"status\":\"error\","+
					"\"submissionId\":\""+req.getSubmissionUUID().toString()+"\"}]";
			CreateSubmissionResult res = new CreateSubmissionResult();
			res.setJsonResultString(str);
			return res;
		}
		else if (obj instanceof DetailedStatusRequest) {
			DetailedStatusRequest req = (DetailedStatusRequest) obj;
			String str = "[{\"message\":\""+exceptionStr+"\","+
					"\"status\":\"error\","+
					"\"submissionId\":\""+req.getSubmissionUUIDArray()[0].toString()+"\"}]";
			DetailedStatusResult res = new DetailedStatusResult();
			res.setDetailedStatusJSON(str);
			return res;
		}
		else if (obj instanceof FileDownloadRequest) {
			FileDownloadRequest req = (FileDownloadRequest) obj;
			String str = "[{\"message\":\""+exceptionStr+"\","+
					"\"status\":\"error\","+
					"\"submissionId\":\""+req.getSubmissionUUIDArray()[0].toString()+"\"}]";
			FileDownloadResult res = new FileDownloadResult();
			res.setJsonResultString(str);
			return res;
		}
		else if (obj instanceof ManufacturabilityResultRequest) {
			ManufacturabilityResultRequest req = (ManufacturabilityResultRequest) obj;
			String str = "[{\"message\":\""+exceptionStr+"\","+
					"\"status\":\"error\","+
					"\"submissionId\":\""+req.getSubmissionUUIDArray()[0].toString()+"\"}]";
			ManufacturabilityResultResult res = new ManufacturabilityResultResult();
			res.setJsonResultString(str);
			return res;
		}
		else if (obj instanceof ProjFileUploadRequest) {
			ProjFileUploadRequest req = (ProjFileUploadRequest) obj;
			String str = "[{\"message\":\""+exceptionStr+"\","+
					"\"status\":\"error\","+
					"\"submissionId\":\""+req.getSubmissionUUID().toString()+"\"}]";
			ProjFileUploadResult res = new ProjFileUploadResult();
			res.setJsonFileListResult(str);
			return res;
		}
		else if (obj instanceof SummaryStatusRequest) {
			SummaryStatusRequest req = (SummaryStatusRequest) obj;
			String str = "[{\"message\":\""+exceptionStr+"\","+
					"\"status\":\"error\","+
					"\"submissionId\":\""+req.getSubmissionUUIDArray()[0].toString()+"\"}]";
			SummaryStatusResult res = new SummaryStatusResult();
			res.setSummaryStatusJSON(str);
			return res;
		}
		else if (obj instanceof ZipFileUploadRequest) {
			ZipFileUploadRequest req = (ZipFileUploadRequest) obj;
			String str = "[{\"message\":\""+exceptionStr+"\","+
					"\"status\":\"error\","+
					"\"submissionId\":\""+req.getSubmissionUUID().toString()+"\"}]";
			ZipFileUploadResult res = new ZipFileUploadResult();
			res.setRequestStatusJSON(str);
			return res;
		}
		// A request of any type not listed above gets null after ten failed attempts.
		return null;
	} 
}
