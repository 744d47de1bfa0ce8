// Stand-in for the Pudding safe-pay SDK's com.pudding.safetypay.PudUtil: checks of what is installed on
// the phone, made against the PackageManager.
package com.pudding.safetypay;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class PudUtil {

    /** Whether the app with this package name is installed. */
    public static boolean isAvilible(Context context, String packageName) {
        return getPackageInfo(context, packageName) != null;
    }

    /** Whether the plugin app is installed with a versionName of at least version (dotted numbers). */
    public static boolean isAviliblePlug(Context context, String packageName, String version) {
        PackageInfo info = getPackageInfo(context, packageName);
        return info != null && info.versionName != null && compareVersion(info.versionName, version) >= 0;
    }

    private static PackageInfo getPackageInfo(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Compares part by part as numbers; a missing or non-numeric part counts as 0. */
    private static int compareVersion(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int diff = part(pa, i) - part(pb, i);
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
