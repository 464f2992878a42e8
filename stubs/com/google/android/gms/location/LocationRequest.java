// Stand-in for play-services-location's LocationRequest (the AAR needs Google Play services): the priority and interval FusedLocationApi asks LocationManager for.
package com.google.android.gms.location;

public final class LocationRequest {

    /** Served from the GPS provider; any other priority from the network provider. */
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private int priority = 102;
    private long interval = 3600000L;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setPriority(int priority) {
        // The library rejects an unknown priority or a negative interval; this keeps any value.
        this.priority = priority;
        return this;
    }

    public int getPriority() {
        return priority;
    }

    public LocationRequest setInterval(long millis) {
        this.interval = millis;
        return this;
    }

    public long getInterval() {
        return interval;
    }
}
