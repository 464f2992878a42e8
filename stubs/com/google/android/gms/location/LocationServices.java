// Stand-in for play-services-location's LocationServices (the AAR needs Google Play services, absent under Robolectric and on the JVM): the fused provider's fixes come from the platform LocationManager (GPS for high accuracy, else network), and the settings check succeeds when one of those providers is on, otherwise asks for a resolution that opens the location settings.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.Map;

public class LocationServices {

    public static final Api<Api.ApiOptions.NoOptions> API = new Api<>("LocationServices.API");

    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocation();

    public static final SettingsApi SettingsApi = new LocationSettings();

    private static LocationManager locationManager(GoogleApiClient client) {
        return (LocationManager) client.context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** A result handed to its callback on the client's looper, as the real client does. */
    private static final class PostedResult<R extends Result> extends PendingResult<R> {
        private final GoogleApiClient client;
        private final R result;

        PostedResult(GoogleApiClient client, R result) {
            this.client = client;
            this.result = result;
        }

        @Override
        public void setResultCallback(final ResultCallback<? super R> callback) {
            client.handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(result);
                }
            });
        }
    }

    /** Hands each platform fix to the app's listener. */
    private static final class Forwarder implements android.location.LocationListener {
        private final LocationListener listener;

        Forwarder(LocationListener listener) {
            this.listener = listener;
        }

        @Override
        public void onLocationChanged(Location location) {
            listener.onLocationChanged(location);
        }
    }

    private static final class FusedLocation implements FusedLocationProviderApi {
        private final Map<LocationListener, Forwarder> forwarders = new HashMap<>();

        @Override
        public PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
            removeLocationUpdates(client, listener);
            Forwarder forwarder = new Forwarder(listener);
            forwarders.put(listener, forwarder);
            String provider = request.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY
                    ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
            // Uses one platform provider chosen by priority, with no minimum distance; the
            // library's fused provider combines sources such as GPS, Wi-Fi and cell.
            locationManager(client).requestLocationUpdates(provider, request.getInterval(), 0f, forwarder,
                    client.handler.getLooper());
            return new PostedResult<>(client, new Status(CommonStatusCodes.SUCCESS));
        }

        @Override
        public PendingResult<Status> removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
            Forwarder forwarder = forwarders.remove(listener);
            if (forwarder != null) {
                locationManager(client).removeUpdates(forwarder);
            }
            return new PostedResult<>(client, new Status(CommonStatusCodes.SUCCESS));
        }
    }

    private static final class LocationSettings implements SettingsApi {
        @Override
        public PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client, LocationSettingsRequest request) {
            LocationManager manager = locationManager(client);
            Status status;
            // Ignores the request: either provider being on passes, whereas the library checks
            // what the given requests need.
            if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                status = new Status(CommonStatusCodes.SUCCESS);
            } else {
                // This resolution opens the system location settings; the library's resolution
                // shows a dialog that turns location on in place.
                PendingIntent settings = PendingIntent.getActivity(client.context, 0,
                        new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
                status = new Status(CommonStatusCodes.RESOLUTION_REQUIRED, null, settings);
            }
            return new PostedResult<>(client, new LocationSettingsResult(status));
        }
    }
}
