/*
 * Serializable error payload that combines an int code, a raw message, a humanized message, and
 * two lists of per-field problems, one of WeFieldError and one of WeDependencyFieldError. The list
 * accessors pass references through, so the caller and this object share the same list instance.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

import java.io.Serializable;
import java.util.List;

public class WeError implements Serializable {

	/**
	 * A fixed serialVersionUID keeps earlier serialized forms readable as long as this value stays
	 * the same.
	 */
	private static final long serialVersionUID = 1L;

	private List<WeDependencyFieldError> dependencyFieldErrors;

	private int errorCode;

	private String errorMessage;

	private List<WeFieldError> fieldErrors;

	private String humanizedMessage;

	public List<WeDependencyFieldError> getDependencyFieldErrors() {
		return dependencyFieldErrors;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public List<WeFieldError> getFieldErrors() {
		return fieldErrors;
	}

	public String getHumanizedMessage() {
		return humanizedMessage;
	}

	public void setDependencyFieldErrors(List<WeDependencyFieldError> dependencyFieldErrors) {
		this.dependencyFieldErrors = dependencyFieldErrors;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public void setFieldErrors(List<WeFieldError> fieldErrors) {
		this.fieldErrors = fieldErrors;
	}

	public void setHumanizedMessage(String humanizedMessage) {
		this.humanizedMessage = humanizedMessage;
	}
}
