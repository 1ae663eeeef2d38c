/*
 * Sends each kind of request to an HTTP server that is started in-process before the tests and
 * stopped after them. The tests check the JSON that comes back. createSubmission and uploadZip
 * each store a submission under a fresh random UUID, and the later requests in a test query by
 * that id.
 */
package edu.raltetro.arl.ifoundry.web.trustedclient.vehforge;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;

/*
 * Each job through the request classes, as their mains call them, against the
 * stand-in for the IFabVehForgeServlet in stubs/, listening at BASE_URL.
 */
public class JobsAgainstStandInTest {
	/**
	 * The server is shared by all tests and keeps what it receives between them, so each helper
	 * uses a new random UUID to keep tests apart.
	 */
	private static HttpServer server;

	@BeforeAll
	public static void startStandIn() throws Exception {
		server = IFabVehForgeServletStandIn.start();
	}

	@AfterAll
	public static void stopStandIn() {
		// A delay of 0 stops the server without waiting for open exchanges to finish.
		server.stop(0);
	}

	/**
	 * Writes a submission file naming a fresh UUID and two STL files, then sends the directory.
	 * The request is returned so callers can read its UUID and the zip bytes it sent.
	 */
	private static CreateSubmissionRequest createSubmission(Path dir) throws Exception {
		UUID id = UUID.randomUUID();
		Files.writeString(dir.resolve("car.submission.json"), "{\"submissionID\": \"" + id + "\", \"name\": \"car\"}");
		Files.writeString(dir.resolve("body.stl"), "solid body");
		Files.writeString(dir.resolve("wheel.stl"), "solid wheel");
		CreateSubmissionRequest req = new CreateSubmissionRequest(dir.toString());
		String json = req.executeRequest().getJsonResultString();
		assertTrue(json.contains("\"status\":\"success\",\"submissionId\":\"" + id + "\""), json);
		return req;
	}

	/**
	 * Uploads a folder with no submission file under a new UUID, so the result is a second
	 * submission that createSubmission did not make.
	 */
	private static UUID uploadZip(Path dir) throws Exception {
		UUID id = UUID.randomUUID();
		Files.writeString(dir.resolve("one.txt"), "one");
		Files.writeString(dir.resolve("two.txt"), "two");
		String json = new ZipFileUploadRequest(id.toString(), dir.toString()).executeRequest().getRequestStatusJSON();
		assertTrue(json.contains("\"message\":\"zip file received with 2 files\",\"status\":\"success\",\"submissionId\":\"" + id + "\""), json);
		return id;
	}

	@Test
	public void createSubmissionThenDetailedStatusListsItsFiles(@TempDir Path dir) throws Exception {
		UUID id = createSubmission(dir).getSubmissionUUID();
		String json = new DetailedStatusRequest(new UUID[] {id}).executeRequest().getDetailedStatusJSON();
		// Sizes are byte counts: "solid body" is 10 and "solid wheel" is 11. Entries are expected
		// in name order.
		assertTrue(json.contains("\"files\":[{\"name\":\"body.stl\",\"size\":10},{\"name\":\"car.submission.json\","), json);
		assertTrue(json.contains("{\"name\":\"wheel.stl\",\"size\":11}]"), json);
		// The zip is written into the same directory, so it must not show up among its own
		// entries.
		assertFalse(json.contains(".zip"), json);
	}

	@Test
	public void zipUploadOfAFolder(@TempDir Path dir) throws Exception {
		UUID id = uploadZip(dir);
		String json = new DetailedStatusRequest(new UUID[] {id}).executeRequest().getDetailedStatusJSON();
		// "one" and "two" are 3 bytes each.
		assertTrue(json.contains("\"files\":[{\"name\":\"one.txt\",\"size\":3},{\"name\":\"two.txt\",\"size\":3}]"), json);
	}

	@Test
	public void projFileUploadIsListed(@TempDir Path dir) throws Exception {
		UUID id = createSubmission(dir).getSubmissionUUID();
		Path proj = Files.writeString(dir.resolve("design.proj"), "<project/>");
		String json = new ProjFileUploadRequest(id.toString(), UUID.randomUUID().toString(), proj.toString())
				.executeRequest().getJsonFileListResult();
		// The .proj file name is expected after the zip's entries, not sorted among them.
		assertTrue(json.contains("\"files\":[\"body.stl\",\"car.submission.json\",\"wheel.stl\",\"design.proj\"]"), json);
	}

	@Test
	public void summaryStatusOfTwoSubmissions(@TempDir Path first, @TempDir Path second) throws Exception {
		UUID created = createSubmission(first).getSubmissionUUID();
		UUID uploaded = uploadZip(second);
		String json = new SummaryStatusRequest(new UUID[] {created, uploaded}).executeRequest().getSummaryStatusJSON();
		// The fileCount values are 3 and 2. Objects come in the order the UUIDs were asked for, so
		// the created one ends with "}," and the uploaded one ends the array with "}]".
		assertTrue(json.contains("\"submissionId\":\"" + created + "\",\"fileCount\":3},"), json);
		assertTrue(json.contains("\"submissionId\":\"" + uploaded + "\",\"fileCount\":2}]"), json);
	}

	@Test
	public void manufacturabilityResultWithWeights(@TempDir Path dir) throws Exception {
		UUID created = createSubmission(dir).getSubmissionUUID();
		UUID unknown = UUID.randomUUID();
		String json = new ManufacturabilityResultRequest(0.7f, 0.3f, new UUID[] {created, unknown}).executeRequest().getJsonResultString();
		// 0.7f and 0.3f print as "0.7" and "0.3" through float string conversion.
		assertTrue(json.contains("\"submissionId\":\"" + created + "\",\"costWeight\":0.7,\"timeWeight\":0.3},"), json);
		assertTrue(json.contains("\"status\":\"error\",\"submissionId\":\"" + unknown + "\"}]"), json);
	}

	@Test
	public void downloadWritesTheUploadedBytes(@TempDir Path dir, @TempDir Path downloads) throws Exception {
		CreateSubmissionRequest created = createSubmission(dir);
		UUID unknown = UUID.randomUUID();
		// The last argument is the download directory and the ones before it are submission ids.
		FileDownloadRequest.main(new String[] {created.getSubmissionUUID().toString(), unknown.toString(), downloads.toString()});
		assertArrayEquals(created.getZipFileContents(), Files.readAllBytes(downloads.resolve(created.getSubmissionUUID() + ".zip")));
		// The unknown id has no stored zip, so no file is expected for it.
		assertFalse(Files.exists(downloads.resolve(unknown + ".zip")));
	}
}
