/*
 * A static helper that closes any Closeable and logs an IOException instead of throwing it, so it
 * can sit in finally blocks.
 */
package com.bravezo.camera;

import java.io.Closeable;
import java.io.IOException;

/**
 * 流操作
 */
public class IOUtil {

	/**
	 * Closes quietly; null is allowed.
	 */
	public static void closeStream(Closeable stream) {
		if (stream == null) {
			return;
		}
		try {
			stream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
