/*
 * Holds the HTTP-over-TCP service type, the name registered for the service, and an optional
 * callback that hears registration outcomes.
 */
package com.garreza.peach.nsd;

import android.net.nsd.NsdServiceInfo;

public class NSDServer {

    private final String serviceType = "_http._tcp.";
    IRegisterState registerListener;

    String serverName;


    public interface IRegisterState {
        void onRegistered(NsdServiceInfo serviceInfo);

        void onRegistrationFailed(NsdServiceInfo serviceInfo, int errorCode);

        void onUnregistered(NsdServiceInfo serviceInfo);

        void onUnregistrationFailed(NsdServiceInfo serviceInfo, int errorCode);
    }

}
