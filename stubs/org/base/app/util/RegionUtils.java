// Stand-in for the vendor's base utility library, which is not served: the EU check.
package org.base.app.util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public final class RegionUtils {
    private static final Set<String> EU = new HashSet<>(Arrays.asList(
            "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE",
            "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE"));

    /** Whether country, else the SIM's country, else the locale's country is an EU member. */
    public static boolean isEu(Context context, String country) {
        if (TextUtils.isEmpty(country)) {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            country = manager.getSimCountryIso();
        }
        if (TextUtils.isEmpty(country)) {
            country = context.getResources().getConfiguration().locale.getCountry();
        }
        return EU.contains(country.toUpperCase(Locale.US));
    }
}
