// Stand-in for the Baidu Location SDK's LocationClient: only the members this app calls.
package com.baidu.location;

import android.content.Context;

/** Location is a device this machine lacks: the client only records whether it was started; it reports nothing. */
public class LocationClient {

    private boolean started;

    public LocationClient(Context context) {
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }
}
