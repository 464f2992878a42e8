/*
 * Handles the result of a location settings check for LocationActivity, acting on two status codes
 * and ignoring all others.
 */
package app.location.ui;

import android.app.PendingIntent;
import android.content.IntentSender;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsResult;

import java.util.Objects;

public final class ResolutionResultListener implements ResultCallback<Result> {

    public final LocationActivity host;

    public ResolutionResultListener(LocationActivity host) {
        this.host = host;
    }

    @Override
    public final void onResult(Result result) {
        LocationActivity host = this.host;
        // The cast assumes every result is a LocationSettingsResult.
        LocationSettingsResult settingsResult = (LocationSettingsResult) result;

        Status status = settingsResult.getStatus();
        switch (status.getStatusCode()) {
            // Code 6 with a resolution starts that resolution's intent for a result with request
            // code 222, so the host's result handler sees 222. A failure to send is ignored and
            // nothing further happens.
            case 6: {
                try {
                    PendingIntent resolution = status.getResolution();
                    if (resolution != null) {
                        host.startIntentSenderForResult(
                                Objects.requireNonNull(resolution).getIntentSender(),
                                222, null, 0, 0, 0);
                    }
                } catch (IntentSender.SendIntentException e) {
                }

                return;
            }
            // Code 0 calls the host's onLocationDisabled.
            case 0: {
                host.onLocationDisabled();
                break;
            }
        }
    }

}
