package app.support;

import kotlin.io.FileSystemException;

public abstract class BaseFileSystemException extends FileSystemException {
	/**
	 * Passes null for file, other file and reason.
	 */
	protected BaseFileSystemException() {
		super(null, null, null);
	}
}
