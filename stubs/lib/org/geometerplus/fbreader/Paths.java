// Stand-in for the FBReader engine core (file locations), which no registry serves.
package org.geometerplus.fbreader;

import android.content.Context;

import java.io.File;

public final class Paths {
	private Paths() {
	}

	/**
	 * Where the engine keeps the files it derives from books, such as tables of contents.
	 */
	public static final class SystemInfo {
		private final File myTempDirectory;

		SystemInfo(File tempDirectory) {
			myTempDirectory = tempDirectory;
		}

		public File tempDirectory() {
			myTempDirectory.mkdirs();
			return myTempDirectory;
		}
	}

	public static SystemInfo systemInfo(Context context) {
		return new SystemInfo(new File(context.getFilesDir(), "fbreader"));
	}
}
