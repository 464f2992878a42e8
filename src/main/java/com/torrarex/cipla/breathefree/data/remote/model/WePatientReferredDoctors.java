package com.torrarex.cipla.breathefree.data.remote.model;

/**
 * Doctor a patient was referred to.
 */
public class WePatientReferredDoctors {
}
