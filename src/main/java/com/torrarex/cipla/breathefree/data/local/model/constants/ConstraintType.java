/*
 * Lowercase constraint keys: required, patient-type and grouped; patient-type uses a hyphen, and
 * matches must be exact.
 */
package com.torrarex.cipla.breathefree.data.local.model.constants;

public interface ConstraintType {

    String REQUIRED = "required";

    String PATIENT_TYPE = "patient-type";

    String GROUPED = "grouped";
}
