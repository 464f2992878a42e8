/*
 * Declares empty annotation types named after the app's enumerated database fields. None declares
 * elements, a retention or a target, so each one only marks the declaration it annotates.
 */
package com.torrarex.cipla.breathefree.constant;

public final class DatabaseConstant {

    public @interface CounsellingCenterSpeciality {}

    public @interface CounsellingCenterStatus {}

    public @interface DoctorSpeciality {}

    public @interface DurationType {}

    public @interface EmpType {}

    public @interface GenderType {}

    public @interface GeographyType {}

    public @interface HalfDayType {}

    public @interface PatientConsentMode {}

    public @interface QuestionType {}

    public @interface StatusType {}

    public @interface UserType {}

    public @interface WorkType {}
}
