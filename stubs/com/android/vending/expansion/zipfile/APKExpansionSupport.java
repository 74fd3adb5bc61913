// Stand-in for the APK expansion library's APKExpansionSupport: opens the main obb file from the device's obb folder.
package com.android.vending.expansion.zipfile;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipFile;

public class APKExpansionSupport {
	public static ZipResourceFile getAPKExpansionZipFile(Context ctx, int mainVersion, int patchVersion) throws IOException {
		String pkg = ctx.getPackageName();
		// patchVersion is ignored; the library also opens the patch obb when that version is above
		// 0.
		File f = new File(Environment.getExternalStorageDirectory(), "Android/obb/" + pkg + "/main." + mainVersion + "." + pkg + ".obb");
		return f.isFile() ? new ZipResourceFile(new ZipFile(f)) : null;
	}
}
