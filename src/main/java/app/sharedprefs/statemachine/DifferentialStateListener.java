/*
 * Callback that receives a differential sync state, an int limited to the values of the
 * DifferentialState annotation.
 */
package app.sharedprefs.statemachine;

import com.torrarex.cipla.breathefree.data.local.sharedpreference.statemachine.DifferentialStateMachine.DifferentialState;

public interface DifferentialStateListener {

    void onDifferentialState(@DifferentialState int state);

}
