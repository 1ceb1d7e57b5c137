// Stand-in for the analytics service: events go to the Android log and nowhere else.
package org.alex.analytics.biz.a.a;

import android.os.Bundle;
import android.util.Log;

public final class a_2 {
    private final String name;

    private a_2(String name) {
        this.name = name;
    }

    /** The logger called name. */
    public static a_2 a(String name) {
        return new a_2(name);
    }

    /** Logs the event eventId with its params. */
    public void a(int eventId, Bundle params) {
        Log.i("analytics", name + " " + eventId + " " + params);
    }
}
