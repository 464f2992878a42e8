package com.torrarex.cipla.breathefree.data.local.sharedpreference.statemachine;

/**
 * The differential download state is kept in SharedPrefs under "differential_state" and read,
 * written and announced by app.util2.DateUtils (getDifferentialState, saveDifferentialState,
 * differentialListeners).
 */
public final class DifferentialStateMachine {

    /**
     * Annotation type with no members.
     */
    public @interface DifferentialState {
    }
}
