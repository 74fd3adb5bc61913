/*
 * Application used in tests. Before MyApplication starts, it clears statics left by earlier tests
 * and copies the expansion file into the store's folder for this package.
 */
package com.talnevel.realworld;

import android.os.Environment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** Places the expansion file where the store would put it, before MyApplication opens it. */
public class TestApp extends MyApplication {
	@Override
	public void onCreate() {
		// The obb.file system property overrides the default path.
		File obb = new File(System.getProperty("obb.file", "target/main.24.com.talnevel.realworld.obb"));
		File dir = new File(Environment.getExternalStorageDirectory(), "Android/obb/" + getPackageName());
		try {
			Tests.reset();
			dir.mkdirs();
			Files.copy(obb.toPath(), new File(dir, obb.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		// Runs last, so the file is already in place when MyApplication opens it.
		super.onCreate();
	}
}
