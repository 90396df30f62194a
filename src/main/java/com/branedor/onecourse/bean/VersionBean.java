/*
 * Version string plus a download address for the app update check.
 */
package com.branedor.onecourse.bean;

/**
 * 版本信息
 */
public class VersionBean {
	private String version;
	private String downloadUrl;

	public VersionBean() {
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}
}
