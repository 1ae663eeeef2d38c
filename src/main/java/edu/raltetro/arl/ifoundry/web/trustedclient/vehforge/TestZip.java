package edu.raltetro.arl.ifoundry.web.trustedclient.vehforge;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/******************************************************************************* 
 * public class TestZip
 * 
 * Zips what a directory holds into a zip file inside that directory.
 */
public class TestZip {

	/*
	 * public static long topLevelZipDir(String dir, String zipFileName)
	 * 
	 * Zips the files under dir, each entry named by its path relative to dir,
	 * into dir+zipFileName, leaving that zip file itself out.
	 * 
	 * Output:
	 * the CRC32 checksum of the bytes of the finished zip file
	 */
	public static long topLevelZipDir(String dir, String zipFileName) throws IOException {
		Path top = Paths.get(dir);
		Path zipFile = top.resolve(zipFileName);
		List<Path> files;
		try (Stream<Path> walk = Files.walk(top)) {
			// The file list is collected before the zip is opened for writing, and the zip itself
			// is filtered out, so a zip already there by that name is left out and then
			// overwritten. Sorting fixes the entry order, e.g. body.stl, car.submission.json,
			// wheel.stl.
			files = walk.filter(p -> Files.isRegularFile(p) && !p.equals(zipFile)).sorted().collect(Collectors.toList());
		}
		try (ZipOutputStream zos = new ZipOutputStream(Files.newOutputStream(zipFile))) {
			for (Path p : files) {
				// Zip entry names use '/', so a Windows path such as sub\a.txt is stored as
				// sub/a.txt. Directories get no entry of their own, so empty folders are not kept.
				zos.putNextEntry(new ZipEntry(top.relativize(p).toString().replace(File.separatorChar, '/')));
				Files.copy(p, zos);
				zos.closeEntry();
			}
		}
		// This runs after the try block has closed the stream, so the central directory is already
		// written and the checksum covers the whole file.
		CRC32 crc = new CRC32();
		crc.update(Files.readAllBytes(zipFile));
		return crc.getValue();
	}
}
