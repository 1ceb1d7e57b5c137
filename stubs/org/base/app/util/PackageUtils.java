// Stand-in for the vendor's base utility library, which is not served: package lookups.
package org.base.app.util;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PackageUtils {

    /** True when the package manager knows packageName. */
    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
