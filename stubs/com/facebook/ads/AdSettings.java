/*
 * Stand-in for the Facebook Audience Network SDK's AdSettings (ad services are not rebuilt):
 * keeps the test devices it is given.
 */
package com.facebook.ads;

import java.util.LinkedHashSet;
import java.util.Set;

public class AdSettings {

    public static final Set<String> testDevices = new LinkedHashSet<>();

    public static void addTestDevice(String deviceId) {
        testDevices.add(deviceId);
    }
}
