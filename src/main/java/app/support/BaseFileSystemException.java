package app.support;

import java.io.File;

import kotlin.io.FileSystemException;

public abstract class BaseFileSystemException extends FileSystemException {
	/**
	 * Passes an empty path for file, which may not be null, and null for other file and reason.
	 */
	protected BaseFileSystemException() {
		super(new File(""), null, null);
	}
}
