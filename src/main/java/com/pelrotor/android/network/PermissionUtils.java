/*
 * Static helper that returns true only when checkCallingOrSelfPermission reports
 * PERMISSION_GRANTED for the named permission, and false for any other result.
 */
package com.pelrotor.android.network;

import android.content.Context;
import android.content.pm.PackageManager;

import org.jetbrains.annotations.NotNull;

/** Tells whether this app holds a permission. */
public final class PermissionUtils {

    private PermissionUtils() {}

    public static boolean hasPermission(@NotNull Context context, @NotNull String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
