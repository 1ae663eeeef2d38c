/*
 * STAND-IN for the remote IFabVehForgeServlet, which can't be had here. It is not the real
 * server: a small HTTP server on the JDK's com.sun.net.httpserver, bound to the host and port of
 * VehicleForgeConstants.BASE_URL, serving BASE_URL's path + "IFabVehForgeServlet". Each POST
 * body is one request object, the answer one result object, in Java object serialization. What
 * it receives is kept in memory while it runs. It runs no manufacturability analysis.
 *
 * Start it after the build with:
 *   java -cp target/vehForge.jar stubs/IFabVehForgeServletStandIn.java
 */
package edu.raltetro.arl.ifoundry.web.trustedclient.vehforge;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.Vector;
import java.util.function.BiFunction;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import com.sun.net.httpserver.HttpServer;

public class IFabVehForgeServletStandIn {

	record ProjFile(UUID designUUID, String contents) {}

	/* What the stand-in keeps of one submission. */
	static class Submission {
		byte[] zip;
		long checksum;
		Map<String, Long> entries;	// zip entry name -> size, set with the zip
		Map<String, ProjFile> projFiles = new LinkedHashMap<String, ProjFile>();
	}

	private static final Map<UUID, Submission> submissions = new HashMap<UUID, Submission>();

	public static void main(String[] args) throws IOException {
		start();
		System.out.println("IFabVehForgeServlet stand-in listening at " + VehicleForgeConstants.BASE_URL + VehicleForgeConstants.IFabVehForgeServlet);
	}

	public static HttpServer start() throws IOException {
		URL url = new URL(VehicleForgeConstants.BASE_URL);
		HttpServer server = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
		server.createContext(url.getPath() + VehicleForgeConstants.IFabVehForgeServlet, exchange -> {
			Object result;
			try (ObjectInputStream in = new ObjectInputStream(exchange.getRequestBody())) {
				result = answer(in.readObject());
			}
			catch (ClassNotFoundException e) {
				throw new IOException(e);
			}
			exchange.sendResponseHeaders(200, 0);
			try (ObjectOutputStream out = new ObjectOutputStream(exchange.getResponseBody())) {
				out.writeObject(result);
			}
		});
		server.start();
		return server;
	}

	static Object answer(Object request) throws IOException {
		if (request instanceof CreateSubmissionRequest) {
			CreateSubmissionRequest req = (CreateSubmissionRequest) request;
			CreateSubmissionResult res = new CreateSubmissionResult();
			res.setSubmissionUUID(req.getSubmissionUUID());
			res.setJsonResultString(keepZip(req.getSubmissionUUID(), req.getZipFileContents(), req.getChecksum()));
			return res;
		}
		if (request instanceof ZipFileUploadRequest) {
			ZipFileUploadRequest req = (ZipFileUploadRequest) request;
			ZipFileUploadResult res = new ZipFileUploadResult();
			res.setRequestStatusJSON(keepZip(req.getSubmissionUUID(), req.getZipFileContents(), req.getChecksum()));
			return res;
		}
		if (request instanceof ProjFileUploadRequest) {
			ProjFileUploadRequest req = (ProjFileUploadRequest) request;
			ProjFileUploadResult res = new ProjFileUploadResult();
			res.setJsonFileListResult(eachSubmission(new UUID[] {req.getSubmissionUUID()}, (id, s) -> {
				s.projFiles.put(req.getProjFileName(), new ProjFile(req.getDesignUUID(), req.getProjFileContents()));
				List<String> names = new ArrayList<String>(s.entries.keySet());
				names.addAll(s.projFiles.keySet());
				return object("project file " + req.getProjFileName() + " received", "success", id,
						",\"files\":" + names.stream().map(n -> "\"" + n + "\"").collect(Collectors.joining(",", "[", "]")));
			}));
			return res;
		}
		if (request instanceof SummaryStatusRequest) {
			SummaryStatusResult res = new SummaryStatusResult();
			res.setSummaryStatusJSON(eachSubmission(((SummaryStatusRequest) request).getSubmissionUUIDArray(), (id, s) ->
					object("submission received", "received", id, ",\"fileCount\":" + (s.entries.size() + s.projFiles.size()))));
			return res;
		}
		if (request instanceof DetailedStatusRequest) {
			DetailedStatusResult res = new DetailedStatusResult();
			res.setDetailedStatusJSON(eachSubmission(((DetailedStatusRequest) request).getSubmissionUUIDArray(), (id, s) ->
					object("submission received", "received", id, ",\"checksum\":" + s.checksum
							+ ",\"files\":" + s.entries.entrySet().stream()
								.map(e -> "{\"name\":\"" + e.getKey() + "\",\"size\":" + e.getValue() + "}")
								.collect(Collectors.joining(",", "[", "]"))
							+ ",\"projFiles\":" + s.projFiles.entrySet().stream()
								.map(e -> "{\"name\":\"" + e.getKey() + "\",\"designId\":\"" + e.getValue().designUUID() + "\"}")
								.collect(Collectors.joining(",", "[", "]")))));
			return res;
		}
		if (request instanceof ManufacturabilityResultRequest) {
			ManufacturabilityResultRequest req = (ManufacturabilityResultRequest) request;
			ManufacturabilityResultResult res = new ManufacturabilityResultResult();
			res.setJsonResultString(eachSubmission(req.getSubmissionUUIDArray(), (id, s) ->
					object("this stand-in runs no manufacturability analysis", "received", id,
							",\"costWeight\":" + req.getCostWeight() + ",\"timeWeight\":" + req.getTimeWeight())));
			return res;
		}
		if (request instanceof FileDownloadRequest) {
			FileDownloadRequest req = (FileDownloadRequest) request;
			UUID[] ids = req.getSubmissionUUIDArray();
			FileDownloadResult res = new FileDownloadResult();
			String[] filename = new String[ids.length];
			Vector<byte[]> byteArrVec = new Vector<byte[]>();
			for (int i = 0; i < ids.length; i++) {
				filename[i] = ids[i] + ".zip";
				Submission s = submissions.get(ids[i]);
				byteArrVec.add(s == null ? null : s.zip);
			}
			res.setFilename(filename);
			res.setByteArrVec(byteArrVec);
			res.setDestinationDirectory(req.getDownloadDirectory());
			res.setJsonResultString(eachSubmission(ids, (id, s) ->
					object("file sent", "success", id, ",\"filename\":\"" + id + ".zip\"")));
			return res;
		}
		return null;
	}

	/* Checks the zip against its checksum and keeps it under the submission. */
	private static String keepZip(UUID id, byte[] zip, long checksum) throws IOException {
		CRC32 crc = new CRC32();
		crc.update(zip);
		if (crc.getValue() != checksum) {
			return "[" + object("checksum mismatch: sent " + checksum + ", computed " + crc.getValue(), "error", id, "") + "]";
		}
		Map<String, Long> entries = new LinkedHashMap<String, Long>();
		try (ZipInputStream zin = new ZipInputStream(new ByteArrayInputStream(zip))) {
			for (ZipEntry e = zin.getNextEntry(); e != null; e = zin.getNextEntry()) {
				entries.put(e.getName(), (long) zin.readAllBytes().length);
			}
		}
		Submission s = submissions.computeIfAbsent(id, k -> new Submission());
		s.zip = zip;
		s.checksum = checksum;
		s.entries = entries;
		return "[" + object("zip file received with " + entries.size() + " files", "success", id, "") + "]";
	}

	/* One JSON object for each submission asked for; an unknown one is an error. */
	private static String eachSubmission(UUID[] ids, BiFunction<UUID, Submission, String> found) {
		return Arrays.stream(ids).map(id -> submissions.containsKey(id) ? found.apply(id, submissions.get(id))
				: object("submission not found", "error", id, "")).collect(Collectors.joining(",", "[", "]"));
	}

	private static String object(String message, String status, UUID id, String moreFields) {
		return "{\"message\":\"" + message + "\",\"status\":\"" + status + "\",\"submissionId\":\"" + id + "\"" + moreFields + "}";
	}
}
