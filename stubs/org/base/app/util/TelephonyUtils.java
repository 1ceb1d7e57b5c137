// Stand-in for the vendor's base utility library, which is not served: SIM lookups.
package org.base.app.util;

import android.content.Context;
import android.telephony.TelephonyManager;

public final class TelephonyUtils {

    /** The SIM operator's code (MCC and MNC). */
    public static String getSimOperator(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager.getSimOperator();
    }
}
