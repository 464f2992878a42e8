// Stand-in for com.firebase.jobdispatcher.Driver (firebase-jobdispatcher is not served): what a dispatcher schedules through.
package com.firebase.jobdispatcher;

public interface Driver {
    int schedule(Job job);

    int cancel(String tag);

    int cancelAll();
}
