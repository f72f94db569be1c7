/*
 * Static helper that looks up the connectivity system service on the given Context and casts it to
 * ConnectivityManager; the private constructor blocks instances.
 */
package com.pelrotor.android.network;

import android.content.Context;
import android.net.ConnectivityManager;

import org.jetbrains.annotations.NotNull;

/** Looks up the system ConnectivityManager. */
public final class ConnectivityUtils {

    private ConnectivityUtils() {}

    public static ConnectivityManager getConnectivityManager(@NotNull Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
