/*
 * Checks that StateMachine keeps the application state in SharedPrefs and passes each saved state
 * to its listeners. Clearing the static SharedPrefs instance and listener list, then initialising
 * again, plays the part of a process restart. The teardown clears both again so that no other test
 * sees them.
 */
package com.torrarex.cipla.breathefree.data.local.sharedpreference.statemachine;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.sharedprefs.SharedPrefs;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StateMachineTest {

    @After
    public void tearDown() {
        SharedPrefs.INSTANCE = null;
        StateMachine.listeners = null;
    }

    @Test
    public void stateIsKeptAcrossARestartAndListenersAreTold() {
        SharedPrefs.initialize(RuntimeEnvironment.getApplication());
        // A fresh install counts as logged out.
        assertEquals(1, StateMachine.getApplicationState());

        List<Integer> told = new ArrayList<>();
        StateMachine.listeners = new ArrayList<>();
        // told::add records every state the listener is called with, so the list shows both the
        // value and the number of calls.
        StateMachine.listeners.add(told::add);
        StateMachine.saveApplicationState(6);
        assertEquals(List.of(6), told);

        // A new process starts with new statics and reads the state back from the preferences.
        SharedPrefs.INSTANCE = null;
        StateMachine.listeners = null;
        SharedPrefs.initialize(RuntimeEnvironment.getApplication());
        assertEquals(6, StateMachine.getApplicationState());
    }
}
