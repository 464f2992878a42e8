package com.torrarex.cipla.breathefree.data.local.sharedpreference.statemachine;

/**
 * Annotation type with no members.
 */
public @interface DifferentialStateMachine$DifferentialState {
}
