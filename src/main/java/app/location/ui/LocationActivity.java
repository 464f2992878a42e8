package app.location.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.torrarex.cipla.breathefree.ui.base.BaseActivity;
import com.torrarex.cipla.breathefree.ui.base.MvpBasePresenter;
import app.sync.setup.SyncClient;
import app.sync.setup.SyncConfig;
import app.sync.setup.SyncConfigBuilder;

import java.util.ArrayList;

/**
 * Base screen that acquires one location fix through the fused provider, asks for fine and coarse
 * location permission on connect, and stops updates once an accepted fix arrives.
 */
public abstract class LocationActivity<P extends MvpBasePresenter> extends BaseActivity<P>
        implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
// Provided to update the device location with a location listener in requestLocationUpdates(requestCode)
        LocationListener,
        SyncClient {

    /**
     * Most recent accepted fix; null until the first one passes the filter in onLocationChanged.
     */
    public Location lastLocation;

    /**
     * Built in onCreate with this activity as context, client and activity, so it is null before
     * onCreate runs.
     */
    public SyncConfig permissionHelper;
    public GoogleApiClient googleApiClient;

    // A request object to store parameters for requests to the FusedLocationProviderApi.
    public LocationRequest locationRequest;

    // We are still trying to acquire a location fix
    public boolean awaitingFix = true;

    /**
     * Implemented by subclasses. It is called when a new location fix is accepted.
     *
     * @param lat The latitude from the location fix
     * @param lon The longitude from the location fix
     */
    public abstract void onLocationReceived(double lat, double lon);

    public abstract void onLocationDisabled();

    public abstract void onPermissionDenied();


    /*
       Callback that is invoked when all client connections have been established.
    */
    @Override
    public void onConnected(@Nullable Bundle bundle) {

        // Once connected, check for permissions
        SyncConfig helper = this.permissionHelper;
        // Request code 12 is shared by the permission request and requestLocationUpdates; the
        // switch there only acts on 12, so changing one without the other silently stops updates.
        helper.requestCode = 12;

        // Before Android 6.0 the permissions are granted at install time
        boolean granted = true;
        // API 23 and up grant location at runtime; below that every permission counts as granted.
        if (Build.VERSION.SDK_INT > 22) {
            for (String permission : helper.permissions) {
                if (ContextCompat.checkSelfPermission(helper.context, permission) != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
        }

        // All listed permissions must be granted; a single missing one triggers a request for the
        // whole list.
        if (granted) {
            ((LocationActivity<?>) helper.client).requestLocationUpdates(12);
        } else if (helper.activity != null) {
            // The result returns through onRequestPermissionsResult, matched by
            // helper.requestCode.
            ActivityCompat.requestPermissions(helper.activity,
                    helper.permissions.toArray(new String[helper.permissions.size()]), 12);
        }
    }

    /**
     * Callback that is invoked when the client is temporarily in a disconnected state.
     */
    @Override
    public void onConnectionSuspended(int reason) {
        // Reconnects the client; updates are requested again from onConnected.
        if (!googleApiClient.isConnected()) {
            googleApiClient.connect();
        }
    }

    /*
       Callback that is invoked when the client is in an error state and cannot send requests or receive callbacks.
    */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    /*
       Requests Location Updates from the FusedLocationApi.
    */
    @SuppressLint("MissingPermission")
    public void requestLocationUpdates(int reason) {
        // This method is only called once the location permissions have been granted.

        switch (reason) {
            // Any other reason value is ignored and no updates are requested.
            case 12:
                if (!googleApiClient.isConnected()) {
                    googleApiClient.connect();
                }

                // Callbacks arrive in onLocationChanged on this activity.
                LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, this.locationRequest, this);
                break;
        }
    }

    /**
     * Asks the system whether current settings satisfy locationRequest; setAlwaysShow keeps the
     * resolution dialog free of a "never" option.
     */
    public void checkLocationSettings() {
        ArrayList<LocationRequest> requests = new ArrayList<>();
        // An empty request list is sent if onCreate has not yet set locationRequest.
        if (this.locationRequest != null) requests.add(this.locationRequest);

        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(this.googleApiClient,
                        new LocationSettingsRequest.Builder().addAllLocationRequests(requests).setAlwaysShow(true).build());

        // ResolutionResultListener receives the settings outcome; the resolution flow comes back
        // through onActivityResult with code 222.
        result.setResultCallback(new ResolutionResultListener(this));
    }

    // Removes this activity from the location updates
    public void requestLocationServices() {
        LocationServices.FusedLocationApi.removeLocationUpdates(this.googleApiClient, this);
    }

    /**
     * Handles the result of the location settings resolution (request code 222).
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only code 222 is handled; other results are ignored here.
        switch (requestCode) {
            case 222:
                switch (resultCode) {
                    // RESULT_OK is routed to onLocationDisabled.
                    case Activity.RESULT_OK:
                        this.onLocationDisabled();
                        break;
                    default:
                        // Any other result re-runs the settings check, which can show the dialog
                        // again.
                        this.checkLocationSettings();
                        break;
                }
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SyncConfigBuilder builder = new SyncConfigBuilder(null);
        builder.context = this; // manage permissions in our current class
        builder.permissions.add(Manifest.permission.ACCESS_FINE_LOCATION); // request this permission
        builder.permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        builder.client = this; // return these permission result back to the current class
        builder.activity = this; // an activity is required to request a system permission
        this.permissionHelper = new SyncConfig(builder);

        // Keeps an existing client rather than building a second one.
        if (this.googleApiClient == null) {

            GoogleApiClient.Builder apiClientBuilder = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API);
            this.googleApiClient = apiClientBuilder.build();

        }

        // Requests a fix every 10 seconds (10 * 1000 ms) at high accuracy until a fix is accepted.
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY); // Use high accuracy
        locationRequest.setInterval(10 * 1000); // Set the update interval
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Ignores permission results for any request code other than the helper's (12).
        if (requestCode == this.permissionHelper.requestCode) {
            boolean status = true;

            // Check that all permissions were granted
            for (int result : grantResults) {
                // An empty grantResults array leaves status true and proceeds to request updates.
                if (result == PackageManager.PERMISSION_DENIED) {
                    status = false;
                    break;
                }
            }

            if (status) {
                ((LocationActivity<?>) this.permissionHelper.client).requestLocationUpdates(this.permissionHelper.requestCode);
            } else {
                ((LocationActivity<?>) this.permissionHelper.client).onPermissionDenied();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Re-checks settings on every resume until the first fix is accepted.
            if (this.awaitingFix) {
                this.checkLocationSettings();
            }
        } catch (Exception e) {
            // Any exception from the settings check is swallowed so resume continues.
            e.getMessage();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (this.awaitingFix) {
            this.googleApiClient.connect();
        }
    }

    @Override
    public void onStop() {
        // Once a fix was accepted the client is already disconnected in onLocationChanged, so this
        // only runs while still waiting.
        if (this.awaitingFix) {
            if (this.googleApiClient.isConnected()) {
                this.requestLocationServices();
                this.googleApiClient.disconnect();
            }
        }

        super.onStop();
    }

    @Override
    public void onLocationChanged(@NonNull Location location) {

        // Picks between the new fix and lastLocation by age, accuracy and provider.
        boolean isBetterLocation = false;
        if (this.lastLocation == null) {
            // A new location is always better than no location
            isBetterLocation = true;
        } else {
            // Times are in milliseconds; 120000 ms is two minutes either way.
            long timeDelta = location.getTime() - this.lastLocation.getTime();
            boolean isSignificantlyNewer = timeDelta > 120000; // check for a change of more than two minutes
            boolean isSignificantlyOlder = timeDelta < -120000; // check for a change of more than two minutes
            boolean isNewer = timeDelta > 0;

            // If it's been more than two minutes since the current location, use the new location because the user has likely moved
            if (isSignificantlyNewer) {
                isBetterLocation = true;

                // If the new location is more than two minutes older ignore it
            } else if (isSignificantlyOlder) {
                isBetterLocation = false;
            } else {

                // Accuracy is a radius in metres, so a positive delta means the new fix is less
                // accurate; e.g. 35.9 − 20.0 truncates to 15.
                int accuracyDelta = (int) (location.getAccuracy() - this.lastLocation.getAccuracy());
                boolean isLessAccurate = accuracyDelta > 0;
                boolean isMoreAccurate = accuracyDelta < 0;
                boolean isSignificantlyLessAccurate = accuracyDelta > 100;

                // Check if the old and new location are from the same provider
                boolean isFromSameProvider = true;
                String newLocationProvider = location.getProvider();
                String currentLocationProvider = this.lastLocation.getProvider();
                // Two null providers count as the same provider.
                if (newLocationProvider == null) {
                    isFromSameProvider = currentLocationProvider == null;
                } else {
                    isFromSameProvider = newLocationProvider.equals(currentLocationProvider);
                }

                // Determine location quality using a combination of timeliness and accuracy
                if (isMoreAccurate) {
                    isBetterLocation = true;
                } else if (isNewer && !isLessAccurate) {
                    isBetterLocation = true;
                } else if (isNewer && !isSignificantlyLessAccurate && isFromSameProvider) {
                    isBetterLocation = true;
                }
            }
        }

        // Even a better fix is dropped unless its radius is under 500 m, so updates continue.
        if (isBetterLocation && location.getAccuracy() < 500f) { // reject fixes less accurate than 500m
            this.lastLocation = location;

            this.onLocationReceived(this.lastLocation.getLatitude(), this.lastLocation.getLongitude());

            // Cleared before disconnecting so onResume and onStop stop acting on the client.
            this.awaitingFix = false;
            // Setting location received, Immediately stop requesting location
            if (this.googleApiClient.isConnected()) {
                this.requestLocationServices();
                this.googleApiClient.disconnect();
            }
        }
    }
}
