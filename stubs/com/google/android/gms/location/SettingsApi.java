// Stand-in for play-services-location's SettingsApi (the AAR needs Google Play services): checks the device's location settings through LocationManager (see LocationServices).
package com.google.android.gms.location;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

public interface SettingsApi {

    PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client, LocationSettingsRequest request);
}
