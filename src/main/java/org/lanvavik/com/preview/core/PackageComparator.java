/*
 * Supplies a Comparator for package names that ranks the launcher 0, its pro edition 1 and
 * everything else 2, breaking ties by String.compareTo.
 */
package org.lanvavik.com.preview.core;

import java.util.Comparator;

/** Orders theme hosts: the launcher first, then its pro edition, then any other by name. */
public final class PackageComparator {
    private static final String LAUNCHER = "com.lanvavik.launcher";
    private static final String LAUNCHER_PRO = "com.lanvavik.launcher.pro";

    public final Comparator<String> comparator = new Comparator<String>() {
        @Override
        public int compare(String left, String right) {
            int rank = Integer.compare(rank(left), rank(right));
            // Example: com.z and com.a both rank 2, so compareTo puts com.a first, behind the
            // launcher and the pro edition.
            return rank != 0 ? rank : left.compareTo(right);
        }
    };

    private static int rank(String packageName) {
        if (LAUNCHER.equals(packageName)) {
            return 0;
        }
        return LAUNCHER_PRO.equals(packageName) ? 1 : 2;
    }
}
