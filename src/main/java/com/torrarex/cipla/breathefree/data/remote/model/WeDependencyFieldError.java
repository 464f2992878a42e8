/*
 * Pairs a long client id with an int code; both are primitives, so unset values read as 0, not
 * null.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

public class WeDependencyFieldError {

	private long clientId;
	private int code;

	public long getClientId() {
		return clientId;
	}

	public int getCode() {
		return code;
	}

	public void setClientId(long clientId) {
		this.clientId = clientId;
	}

	public void setCode(int code) {
		this.code = code;
	}

}
