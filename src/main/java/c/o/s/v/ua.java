package c.o.s.v;

import app.ads.rewarded.UnityRewarded;

/**
 * The Unity rewarded channel, registered under its config code "ua".
 */
public class ua extends UnityRewarded {
}
