// Stand-in for the APK expansion library's ZipResourceFile, over java.util.zip.
package com.android.vending.expansion.zipfile;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Wraps one ZipFile; the library also merges patches.
 */
public class ZipResourceFile {
	private final ZipFile zip;

	ZipResourceFile(ZipFile zip) {
		this.zip = zip;
	}

	public InputStream getInputStream(String entryName) throws IOException {
		ZipEntry e = zip.getEntry(entryName);
		return e == null ? null : zip.getInputStream(e);
	}
}
