package c.o.s.v;

import app.ads.rewarded.VungleRewarded;

/**
 * The Vungle rewarded channel, registered under its config code "vg".
 */
public class vg extends VungleRewarded {
}
