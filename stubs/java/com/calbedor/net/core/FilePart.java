// Stand-in for the host network library: one file of a multipart upload.
package com.calbedor.net.core;

public class FilePart {
	final String fileName;
	final String filePath;
	final String contentType;

	public FilePart(String fileName, String filePath, String contentType) {
		this.fileName = fileName;
		this.filePath = filePath;
		this.contentType = contentType;
	}
}
