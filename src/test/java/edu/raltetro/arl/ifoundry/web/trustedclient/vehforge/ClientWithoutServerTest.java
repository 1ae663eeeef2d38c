/*
 * Two tests that run without any server listening. One gives CreateSubmissionRequest directories
 * that fail its checks. The other sends status and download requests to an address where nothing
 * listens, and compares what each reports.
 */
package edu.raltetro.arl.ifoundry.web.trustedclient.vehforge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/*
 * What the client answers by itself: its local errors, and the transport's
 * error JSON when nothing listens at BASE_URL.
 */
public class ClientWithoutServerTest {

	@Test
	public void createSubmissionAnswersLocalErrors(@TempDir Path dir) throws Exception {
		Files.writeString(dir.resolve("part.txt"), "no submission file here");
		String json = new CreateSubmissionRequest(dir.toString()).executeRequest().getJsonResultString();
		// With only part.txt in the directory, the JSON is expected to hold exactly this error
		// object for the missing submission file.
		assertTrue(json.contains("\"message\":\".submission.json file not found\",\"status\":\"error\""), json);

		// A submissionID that is not a UUID string is expected to give the "SubmissionID not
		// found" error instead.
		Files.writeString(dir.resolve("a.submission.json"), "{\"submissionID\": \"not-a-uuid-of-36-characters\"}");
		json = new CreateSubmissionRequest(dir.toString()).executeRequest().getJsonResultString();
		assertTrue(json.contains("\"message\":\"SubmissionID not found\",\"status\":\"error\""), json);
	}

	@Test
	public void unreachableServerGivesTransportErrorJSON(@TempDir Path dir) throws Exception {
		UUID first = UUID.randomUUID();
		UUID second = UUID.randomUUID();
		String json = new SummaryStatusRequest(new UUID[] {first, second}).executeRequest().getSummaryStatusJSON();
		assertTrue(json.startsWith("[{\"message\":"), json);
		// The array is expected to close with the first id's error object, so no object follows it
		// for the second id.
		assertTrue(json.endsWith("\"status\":\"error\",\"submissionId\":\"" + first + "\"}]"), json);

		// System.out is swapped so what main prints can be captured, and the finally block
		// restores it even if main throws.
		PrintStream stdout = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			FileDownloadRequest.main(new String[] {first.toString(), second.toString(), dir.toString()});
		}
		finally {
			System.setOut(stdout);
		}
		// main is expected to print the same JSON as the summary request and to leave the download
		// directory empty.
		assertEquals(json, printed.toString().trim());
		assertEquals(0, new File(dir.toString()).list().length);
	}
}
