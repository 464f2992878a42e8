/*
 * Callback whose onResult ignores every result; INSTANCE is one shared object for callers that
 * need some listener.
 */
package app.data.repository;

import task.Callback;

public final class NoOpListener implements Callback {

    public static final NoOpListener INSTANCE = new NoOpListener();

    @Override
    public final void onResult(Result result) {
    }
}
