/*
 * filterByPackageName tells whether any activity the package manager resolves for the intent has
 * exactly the given package name; with no resolved activities it returns false.
 */
package com.talledor.ramadanphotoframes.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

public class Utils {

    public static boolean filterByPackageName(Context context, Intent intent, String packageName) {
        for (ResolveInfo resolveInfo : context.getPackageManager().queryIntentActivities(intent, 0)) {
            if (resolveInfo.activityInfo.packageName.equals(packageName)) return true;
        }
        return false;
    }
}
