/*
 * Callback that turns a task result into a true or false state and passes it to the given context,
 * but only when that context implements StateListener.
 */
package app.metrics;

import android.content.Context;

import listener.StateListener;
import task.Callback;

public final class BooleanSettingListener implements Callback {

    public final Context context;

    @Override
    public final void onResult(Callback.Result result) {
        if (context instanceof StateListener) {
            Object value = result.value;
            // A null value counts as false; any other value must be a Boolean, or the cast throws.
            boolean state = value != null && (Boolean)value;
            ((StateListener)context).onStateChanged(state);
        }
    }

    public BooleanSettingListener(Context context) {
        super();
        this.context = context;
    }
}
