/*
 * Receives a boolean state change and a reset notification.
 */
package listener;

public interface StateListener {
    void onStateChanged(boolean point);

    void onReset();
}
