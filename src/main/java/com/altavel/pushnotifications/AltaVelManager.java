package com.altavel.pushnotifications;

/**
 * Static and shared by every activity, so a test that sets it must reset it.
 */
public class AltaVelManager {

    // Set by the app: turns on the debug logs and the sandbox EULA url
    public static boolean DEBUG_MODE = false;

}
