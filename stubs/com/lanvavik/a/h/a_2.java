// Stand-in for the ad service's ad view: an empty placeholder that shows no ad.
package com.lanvavik.a.h;

import android.content.Context;
import android.widget.FrameLayout;

public final class a_2 extends FrameLayout {

    public a_2(Context context) {
        super(context);
    }

    /** Resumes (true) or pauses (false) the ad; the placeholder has nothing to do. */
    public void a(boolean resume) {
    }
}
