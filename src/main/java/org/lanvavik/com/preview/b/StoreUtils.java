/*
 * Builds and launches VIEW intents for links, optionally pinned to the store app, and tells
 * whether that store installed this app.
 */
package org.lanvavik.com.preview.b;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class StoreUtils {
    private static final String STORE_PACKAGE = "com.android.vending";

    /**
     * Opens url with a VIEW intent, in the store app when inStore is TRUE. Returns false when
     * nothing could be started.
     */
    public static boolean openUrl(Context context, String url, Boolean inStore) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Boolean.TRUE.equals treats null and FALSE alike, so only an explicit TRUE pins the
            // intent to the store app.
            if (Boolean.TRUE.equals(inStore)) {
                intent.setPackage(STORE_PACKAGE);
            }
            // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a context
            // that is not an Activity, such as the application.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** The referrer this app puts on a store link. */
    public static String getReferrer(Context context) {
        return "utm_source=" + context.getPackageName();
    }

    /** The store may be opened when it installed this app. */
    public static boolean shouldOpenStore(Context context) {
        return STORE_PACKAGE.equals(context.getPackageManager()
                .getInstallerPackageName(context.getPackageName()));
    }
}
