// Stand-in for play-services-location's LocationListener (the AAR needs Google Play services): receives the fixes LocationServices.FusedLocationApi forwards from LocationManager.
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {

    void onLocationChanged(Location location);
}
