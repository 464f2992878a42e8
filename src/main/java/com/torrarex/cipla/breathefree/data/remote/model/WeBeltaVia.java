/*
 * Holds one WeBeltaViaDocument on top of whatever WeBaseEntity supplies, with a plain getter and
 * setter for it.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

public class WeBeltaVia extends WeBaseEntity {

	private WeBeltaViaDocument beltaViaDocument;

	public WeBeltaViaDocument getBeltaViaDocument() {
		return beltaViaDocument;
	}

	public void setBeltaViaDocument(WeBeltaViaDocument beltaViaDocument) {
		this.beltaViaDocument = beltaViaDocument;
	}

}
