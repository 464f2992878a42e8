/*
 * Callback that receives an application state, an int limited to the values of the
 * ApplicationState annotation.
 */
package app.sharedprefs.statemachine;

import com.torrarex.cipla.breathefree.data.local.sharedpreference.statemachine.StateMachine.ApplicationState;

public interface ApplicationStateListener {

    void onApplicationState(@ApplicationState int state);

}
