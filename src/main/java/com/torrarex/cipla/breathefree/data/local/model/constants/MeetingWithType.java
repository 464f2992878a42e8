/*
 * Meeting counterpart kinds: internal, chemist, doctor or other, each string equal to its name.
 */
package com.torrarex.cipla.breathefree.data.local.model.constants;

public interface MeetingWithType {

    String INTERNAL = "INTERNAL";

    String CHEMIST_MEETING = "CHEMIST_MEETING";

    String DOCTOR_MEETING = "DOCTOR_MEETING";

    String OTHER = "OTHER";
}
