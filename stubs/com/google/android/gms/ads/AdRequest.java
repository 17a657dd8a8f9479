/*
 * Stand-in for the AdMob SDK's AdRequest (ad services are not rebuilt): keeps the test devices
 * that the builder is given.
 */
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class AdRequest {

    public final List<String> testDevices;

    AdRequest(List<String> testDevices) {
        this.testDevices = testDevices;
    }

    public static class Builder {
        private final List<String> testDevices = new ArrayList<>();

        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(new ArrayList<>(testDevices));
        }
    }
}
