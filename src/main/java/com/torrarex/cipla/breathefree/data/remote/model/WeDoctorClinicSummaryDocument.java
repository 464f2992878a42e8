/*
 * Declares no members of its own; all of its state comes from SummaryDocument.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

public class WeDoctorClinicSummaryDocument extends SummaryDocument {
}
