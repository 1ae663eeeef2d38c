package edu.raltetro.arl.ifoundry.web.trustedclient.vehforge;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/******************************************************************************* 
 * public class VehForgeUtils
 * 
 * File helpers shared by the request classes: reading and writing files,
 * deleting them and zipping a directory.
 */
public class VehForgeUtils {

	public static String readATextFile(String path) throws IOException {
		// Decodes with the platform default charset.
		return new String(readBinaryFile(path));
	}

	public static byte[] readBinaryFile(String path) throws IOException {
		return Files.readAllBytes(Paths.get(path));
	}

	public static void writeBinaryFile(String path, byte[] contents) throws IOException {
		// Creates the file, or truncates one that already exists.
		Files.write(Paths.get(path), contents);
	}

	public static void deleteFile(String path) {
		// The result of delete is ignored, so a missing or locked file raises no error.
		new File(path).delete();
	}

	/*
	 * public static long zipDirectory(String folder, String zipFileName)
	 * 
	 * Zips the contents of folder into folder+zipFileName.
	 * 
	 * Output:
	 * the checksum of the zip file; on failure the stack trace is printed, no zip
	 * file is left and 0 is returned
	 */
	public static long zipDirectory(String folder, String zipFileName) {
		try {
			return TestZip.topLevelZipDir(folder, zipFileName);
		}
		catch (IOException e) {
			e.printStackTrace();
			// Removes a partly written zip so that no truncated archive is left behind.
			deleteFile(folder + zipFileName);
			return 0;
		}
	}
}
