/*
 * Records one download: which WeCounsellingTool was fetched, by which WeEmployeeDocument, and at
 * what time, held as a boxed Long.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

public class WeCounsellingToolDownload extends WeBaseEntity {

	private WeCounsellingTool counsellingTool;
	/**
	 * Boxed Long, so an unrecorded time stays null and getDownloadedTime returns it as it is.
	 */
	private Long downloadedTime;
	private WeEmployeeDocument employee;

	public WeCounsellingTool getCounsellingTool() {
		return counsellingTool;
	}

	public Long getDownloadedTime() {
		return downloadedTime;
	}

	public WeEmployeeDocument getEmployee() {
		return employee;
	}

	public void setCounsellingTool(WeCounsellingTool counsellingTool) {
		this.counsellingTool = counsellingTool;
	}

	public void setDownloadedTime(Long downloadedTime) {
		this.downloadedTime = downloadedTime;
	}

	public void setEmployee(WeEmployeeDocument employee) {
		this.employee = employee;
	}

}
