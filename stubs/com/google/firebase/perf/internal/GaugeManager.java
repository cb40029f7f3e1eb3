// Stand-in for Firebase Performance's GaugeManager: keeps the context, collects no gauges.
package com.google.firebase.perf.internal;

import android.content.Context;

public class GaugeManager {
    private static final GaugeManager instance = new GaugeManager();

    private Context context;

    public static GaugeManager getInstance() {
        return instance;
    }

    public void setApplicationContext(Context context) {
        this.context = context;
    }
}
