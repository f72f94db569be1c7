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
        // Without the ACCESS_NETWORK_STATE permission no lookup is made, and every flag stays
        // false.
        this.networkInfo = PermissionUtils.hasPermission(this.context, "android.permission.ACCESS_NETWORK_STATE") ?
                ConnectivityUtils.getConnectivityManager(this.context).getActiveNetworkInfo() :
            null;
        connected = this.networkInfo != null ? this.networkInfo.isConnected() : false;
        // Type 1 is ConnectivityManager.TYPE_WIFI; wifi also requires the network to be connected.
        wifi = this.networkInfo != null ? connected && this.networkInfo.getType() == ConnectivityManager.TYPE_WIFI : false;
        boolean mobile;
        if (this.networkInfo != null) {
            mobile = true;
            // Type 0 is ConnectivityManager.TYPE_MOBILE; a mobile network that is not connected
            // counts as not mobile.
            if (!connected || this.networkInfo.getType() != ConnectivityManager.TYPE_MOBILE)
                mobile = false;
        }
        else {
            mobile = false;
        }

        this.mobile = mobile;
        String subtypeName;
        // typeName is never null: the subtype name on mobile, the type name on wifi, and empty
        // otherwise.
        if (this.mobile) {
            NetworkInfo info4 = this.networkInfo;
            if (info4 != null) {
                String subtypeName1 = info4.getSubtypeName();
                if (subtypeName1 != null)
                    subtypeName = subtypeName1;
                else
                    subtypeName = "";
            } else {
                subtypeName = "";
            }
        }
        else {
            subtypeName = "";
            NetworkInfo info5;
            if (this.wifi) {
                info5 = this.networkInfo;
                if (info5 != null) {
                    String typeName1 = info5.getTypeName();
                    if (typeName1 != null) {
                        subtypeName = typeName1;
                    }
                }
            }
        }
        this.typeName = subtypeName;
    }

    @NotNull
    public final String getTypeName() {
        return this.typeName;
    }
}
