/*
 * Single shared UpdateProgressListener that declares nothing of its own beyond the interface.
 */
package app.dashboard;

import app.dialog.UpdateProgressDialog.UpdateProgressListener;

public final class DashboardDefaultCallback implements UpdateProgressListener {
    public static final DashboardDefaultCallback INSTANCE = new DashboardDefaultCallback();
}
