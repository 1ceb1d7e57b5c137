/*
 * Static helpers for the live wallpaper flow: one starts the system picker for this app's
 * wallpaper service, and the other reports whether the default locale lays text out right to left.
 */
package org.lanvavik.com.preview.b;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

public final class LiveWallpaperUtils {

    public static void startWallpaperChooser(Context context, int requestCode) {
        try {
            Intent intent = new Intent();
            // Above API 15 the intent names the app's own wallpaper service, so the system opens
            // its preview directly; older releases get only the general live wallpaper chooser.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                ComponentName cn = new ComponentName(context.getPackageName(),
                        "com.lanvavik.livewallpaper.core.CoreWallpaperService");
                intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, cn);
            } else {
                intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
            }
            // A result is only requested from an Activity, and with any other context no intent is
            // sent. Failures, such as no activity handling the intent, are printed and swallowed.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Reads the default locale, not a view's resolved direction; below API 17 it always returns
     * false, so callers never mirror anything there.
     */
    public static boolean isRtl() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault())
                    == View.LAYOUT_DIRECTION_RTL;
        } else {
            return false;
        }
    }
}
