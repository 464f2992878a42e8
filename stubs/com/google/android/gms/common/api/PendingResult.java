// Stand-in for play-services-base's PendingResult (the location stand-in needs no Google Play services): a result handed to its callback on the client's looper.
package com.google.android.gms.common.api;

public abstract class PendingResult<R extends Result> {

    public abstract void setResultCallback(ResultCallback<? super R> callback);
}
