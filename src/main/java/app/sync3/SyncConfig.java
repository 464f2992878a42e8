/*
 * Presenter subclass holding a sync label, a fifteen-minute sync interval in milliseconds, and a
 * default mode of 0.
 */
package app.sync3;

import app.location.ui.MvpView;
import app.location.ui.SyncPresenter;

import java.util.concurrent.TimeUnit;

public class SyncConfig extends SyncPresenter<MvpView>
{
    public static final long SYNC_INTERVAL_MILLIS = TimeUnit.MINUTES.toMillis(15);

    public String label;
    public static final int DEFAULT_MODE = 0;

    public SyncConfig()
    {
        super(false);
    }
}
