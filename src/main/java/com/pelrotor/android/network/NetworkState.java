/*
 * Takes a one-time snapshot of the active network when constructed. If the network-state
 * permission check passes, it reads the active network info and derives connected, Wi-Fi and
 * mobile flags and a display name from it. All fields are final, so seeing later changes needs a
 * fresh instance. The name is the subtype name for a connected mobile network, the type name for
 * connected Wi-Fi, and empty otherwise.
 */
package com.pelrotor.android.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Retrieves network connectivity information using provided Context. */
public final class NetworkState {

    @NotNull
    private final Context context;

    @Nullable
    private final NetworkInfo networkInfo;

    private final boolean connected;

    private final boolean wifi;

    private final boolean mobile;

    @NotNull
    private final String typeName;

    public NetworkState(@NotNull Context context) {
        this.context = context;
        // Without the permission, networkInfo stays null, so every flag below is false and the
        // name is empty.
        this.networkInfo = PermissionUtils.hasPermission(this.context, "android.permission.ACCESS_NETWORK_STATE") ?
                ConnectivityUtils.getConnectivityManager(this.context).getActiveNetworkInfo() :
            null;
        connected = this.networkInfo != null ? this.networkInfo.isConnected() : false;
        // Wifi also requires the network to be connected.
        wifi = this.networkInfo != null ? connected && this.networkInfo.getType() == ConnectivityManager.TYPE_WIFI : false;
        // Mobile needs both a connected network and TYPE_MOBILE, so connected Wi-Fi gives wifi
        // true and mobile false.
        boolean mobile;
        if (this.networkInfo != null) {
            mobile = true;
            // A mobile network that is not connected counts as not mobile.
            if (!connected || this.networkInfo.getType() != ConnectivityManager.TYPE_MOBILE)
                mobile = false;
        }
        else {
            mobile = false;
        }

        this.mobile = mobile;
        String name;
        if (this.mobile) {
            if (this.networkInfo != null) {
                String subtypeName = this.networkInfo.getSubtypeName();
                // A null subtype name falls back to empty, which keeps getTypeName non-null.
                if (subtypeName != null)
                    name = subtypeName;
                else
                    name = "";
            } else {
                name = "";
            }
        }
        else {
            name = "";
            if (this.wifi) {
                if (this.networkInfo != null) {
                    String typeName = this.networkInfo.getTypeName();
                    if (typeName != null) {
                        name = typeName;
                    }
                }
            }
        }
        this.typeName = name;
    }

    @NotNull
    public final String getTypeName() {
        return this.typeName;
    }
}
