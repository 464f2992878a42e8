/*
 * Holds a code, a row number and validation remarks, and toString prints all three on one
 * bracketed line.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

public class WeFaultyEntity {

	private String code;

	private Integer rowNumber;

	private String validationRemarks;

	public String getCode() {
		return code;
	}

	public Integer getRowNumber() {
		return rowNumber;
	}

	public String getValidationRemarks() {
		return validationRemarks;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setRowNumber(Integer rowNumber) {
		this.rowNumber = rowNumber;
	}

	public void setValidationRemarks(String validationRemarks) {
		this.validationRemarks = validationRemarks;
	}

	@Override
	public String toString() {
		// The output is labelled FaultyEntityTO and lists rowNumber first; a null field prints as
		// null.
		return "FaultyEntityTO [rowNumber=" + rowNumber + ", code=" + code + ", validationRemarks=" + validationRemarks
				+ "]";
	}

}
