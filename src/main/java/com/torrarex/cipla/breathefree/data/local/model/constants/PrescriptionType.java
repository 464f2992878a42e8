/*
 * Integer codes for previous (1) and current (2) prescriptions; zero matches neither.
 */
package com.torrarex.cipla.breathefree.data.local.model.constants;

public interface PrescriptionType {

    int PREVIOUS_PRESCRIPTION = 1;

    int CURRENT_PRESCRIPTION = 2;
}
