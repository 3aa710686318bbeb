/*
 * Receives the system's registration callbacks for an NSDServer, logs each one, records the
 * registered service name on success, and forwards every outcome to the server's callback when one
 * is set.
 */
package com.garreza.peach.nsd;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.util.Log;

class NsdRegistrationListener implements NsdManager.RegistrationListener {

    /**
     * Must be set before any callback arrives, because every method reads it without a null check.
     */
    NSDServer server;

    @Override
    public void onRegistrationFailed(NsdServiceInfo serviceInfo, int errorCode) {
        Log.e(NSDServer.class.getSimpleName(), "NsdServiceInfo onRegistrationFailed");
        // The server's callback is optional, so each outcome is forwarded only when it is present.
        if (server.registerListener != null) {
            server.registerListener.onRegistrationFailed(serviceInfo, errorCode);
        }
    }

    @Override
    public void onUnregistrationFailed(NsdServiceInfo serviceInfo, int errorCode) {
        Log.i(NSDServer.class.getSimpleName(), "onUnregistrationFailed serviceInfo: " + serviceInfo + " ,errorCode:" + errorCode);
        if (server.registerListener != null) {
            server.registerListener.onUnregistrationFailed(serviceInfo, errorCode);
        }
    }

    @Override
    public void onServiceRegistered(NsdServiceInfo serviceInfo) {
        // The system may change the name to resolve a conflict, so the reported name is stored
        // rather than the requested one.
        server.serverName = serviceInfo.getServiceName();
        Log.i(NSDServer.class.getSimpleName(), "onServiceRegistered: " + serviceInfo.toString());
        Log.i(NSDServer.class.getSimpleName(), "mServerName onServiceRegistered: " + server.serverName);
        if (server.registerListener != null) {
            server.registerListener.onRegistered(serviceInfo);
        }
    }

    @Override
    public void onServiceUnregistered(NsdServiceInfo serviceInfo) {
        Log.i(NSDServer.class.getSimpleName(), "onServiceUnregistered serviceInfo: " + serviceInfo);
        if (server.registerListener != null) {
            server.registerListener.onUnregistered(serviceInfo);
        }
    }

}
