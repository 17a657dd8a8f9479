/*
 * Stand-in for the Vungle SDK's AdConfig (ad services are not rebuilt): keeps its two flags.
 */
package com.vungle.publisher;

public class AdConfig {

    public boolean immersiveMode;
    public boolean incentivized;

    public void setImmersiveMode(boolean immersiveMode) {
        this.immersiveMode = immersiveMode;
    }

    public void setIncentivized(boolean incentivized) {
        this.incentivized = incentivized;
    }
}
