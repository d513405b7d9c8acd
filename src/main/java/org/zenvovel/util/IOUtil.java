package org.zenvovel.util;

import java.io.Closeable;
import java.io.IOException;

public final class IOUtil {
	private IOUtil() {
	}

	/**
	 * Closes the stream if there is one; a failure to close is ignored.
	 */
	public static void closeQuietly(Closeable stream) {
		if (stream != null) {
			try {
				stream.close();
			} catch (IOException e) {
				// ignore
			}
		}
	}
}
