/*
 * Finds the theme host app to hand off to and reports the result to MainActivity, which reads the
 * public context, listener and targetPackage fields directly. findLauncherPackage collects
 * candidates from two fixed launcher packages, if installed, and from every app whose receiver
 * answers the theme identify intent. A set removes duplicates, PackageComparator's ordering sorts
 * them, and the first becomes targetPackage. Example: with only com.lanvavik.launcher installed
 * and no receivers, the list holds that one name, targetPackage becomes it and the method returns
 * false.
 */
package org.lanvavik.com.preview.launcher;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.lanvavik.com.preview.core.PackageComparator;
import org.lanvavik.com.preview.host.ThemeHostContract;
import org.base.app.util.PackageUtils;

public final class ThemeHostDetector {
    public Context context;
    public ThemeHostContract.ThemeHostListener listener;
    public String targetPackage;

    public ThemeHostDetector(Context context, ThemeHostContract.ThemeHostListener listener) {
        this.listener = listener;
        this.context = context;
    }

    /**
     * Stores the first installed theme host package in {@link #targetPackage}.
     * Returns true when no such package is installed.
     */
    public boolean findLauncherPackage() {
        // This ordering alone decides which candidate wins when several hosts are installed.
        final Comparator<String> comparator = new PackageComparator().comparator;

        boolean noHostFound = true;

        // HashSet iteration order is arbitrary, so the sort below, not insertion order, picks the
        // target.
        Set<String> packages = new HashSet<>();
        PackageManager pm = context.getPackageManager();
        if (PackageUtils.isInstalled(context, "com.lanvavik.launcher"))
            packages.add("com.lanvavik.launcher");
        if (PackageUtils.isInstalled(context, "com.lanvavik.launcher.pro"))
            packages.add("com.lanvavik.launcher.pro");

        // Also collect every app that answers the theme identify broadcast
        Intent intent = new Intent();
        intent.setAction("com.lanvavik.theme.unity.IDENTIFY");
        intent.addCategory("com.lanvavik.theme.unity.DEFAULT");
        intent.setData(Uri.parse("apustheme://"));
        // Matches receivers by action, category and the apustheme scheme together.
        List<ResolveInfo> receivers = pm.queryBroadcastReceivers(intent, 0);
        if (receivers != null && !receivers.isEmpty()) {
            for (ResolveInfo res : receivers) {
                String packageName = res.activityInfo.packageName;
                if (!packages.contains(packageName)) {
                    packages.add(packageName);
                }
            }
        }

        // The list stays null when no candidate was found, which the check below treats like an
        // empty list.
        List<String> list = null;
        if (!packages.isEmpty()) {
            list = new ArrayList<>(packages);
            Collections.sort(list, comparator);
        }

        if (list != null && !list.isEmpty()) {
            // targetPackage is written only on success, so when nothing is found it keeps its
            // earlier value.
            targetPackage = list.get(0);
            noHostFound = false;
        }

        return noHostFound;
    }
}
