/*
 * Robolectric shadow that swaps the static rr and pr methods of cc for recorders, so tests can
 * read each call as a string.
 */
package c.o.s.p;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Records what reaches the native side of the bridge.
 */
@Implements(cc.class)
public class ShadowCc {

    /**
     * Each entry is the method name and its arguments joined by spaces, so pr(3, 1) is recorded as
     * "pr 3 1".
     */
    public static final List<String> calls = new CopyOnWriteArrayList<>();

    @Implementation
    public static void rr(int reward) {
        calls.add("rr " + reward);
    }

    @Implementation
    public static void pr(int code, int success) {
        calls.add("pr " + code + " " + success);
    }
}
