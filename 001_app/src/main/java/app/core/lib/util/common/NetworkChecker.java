/*
 * Asks AppEnvChecker whether a network is connected, for code that has no Context, using the
 * application object.
 */
package app.core.lib.util.common;

import com.ixvirex.adocker.ADockerApp;

import app.util.network.AppEnvChecker;

/**
 * Connectivity of the application's context.
 */
public final class NetworkChecker {

    private NetworkChecker() {
    }

    public static boolean isConnected() {
        return AppEnvChecker.isNetworkConnected(ADockerApp.getApp());
    }
}
