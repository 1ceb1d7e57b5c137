// Stand-in for the ad service: it hands out an empty placeholder view and loads no ad.
package com.lanvavik.a.e;

import android.content.Context;

public final class a_2 {
    private final Context context;

    public a_2(Context context) {
        this.context = context;
    }

    /** The ad view for the placement named placement (any name, null included). */
    public com.lanvavik.a.h.a_2 a(String placement) {
        return new com.lanvavik.a.h.a_2(context);
    }
}
