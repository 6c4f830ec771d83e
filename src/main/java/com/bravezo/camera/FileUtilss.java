/*
 * A folder helper behind a lazily created singleton; getInst is synchronized, so concurrent
 * callers share one instance.
 */
package com.bravezo.camera;

import java.io.File;

/**
 * 文件操作
 */
public class FileUtilss {

	private static FileUtilss instance;

	public static synchronized FileUtilss getInst() {
		if (instance == null) {
			instance = new FileUtilss();
		}
		return instance;
	}

	/**
	 * Creates the folder and any missing parents; true if it exists afterwards.
	 */
	public boolean mkdir(File dir) {
		// mkdirs returns false for a folder that already exists, and isDirectory turns that case
		// into true.
		return dir.mkdirs() || dir.isDirectory();
	}
}
