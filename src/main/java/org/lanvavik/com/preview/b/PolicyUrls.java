/*
 * Builds the URL of a policy page from the current locale, the app's version code and a type
 * number supplied by the caller.
 */
package org.lanvavik.com.preview.b;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Resources;

public final class PolicyUrls {

    /**
     * Returns 0 when the package lookup throws, so the URL still carries a versionCode field.
     */
    private static int getVersionCode(Context context) {
        int ver = 0;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            ver = info.versionCode;
        } catch (Exception e) {
        }
        return ver;
    }

    /**
     * Country and language are appended exactly as the locale reports them, without URL encoding;
     * a language-only locale yields an empty countryCode. The package name in the query is fixed
     * and not taken from the context.
     */
    public static String buildPolicyUrl(Context context, int type) {
        final Resources resources = context.getResources();

        final String countryCode = resources.getConfiguration().locale.getCountry();
        final String languageCode = resources.getConfiguration().locale.getLanguage();

        return "http://privacy-api.vendor.example/policy/uri?"
                + "packageName=virtual.lanvavik.livewallpaper"
                + "&countryCode=" + countryCode
                + "&languageCode=" + languageCode
                + "&versionCode=" + getVersionCode(context)
                + "&type=" + type;
    }
}
