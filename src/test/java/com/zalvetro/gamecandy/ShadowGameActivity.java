/*
 * Robolectric shadow over MainActivity that swaps its static inputTheName and cancelTheInput for
 * recorders writing to one shared list.
 */
package com.zalvetro.gamecandy;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * Records what the name entry dialog hands to the game's native side.
 */
@Implements(MainActivity.class)
public class ShadowGameActivity extends ShadowActivity {

    /**
     * A name is recorded as its byte array and a cancel as the string "cancel"; tests clear the
     * list themselves.
     */
    static final List<Object> calls = new CopyOnWriteArrayList<>();

    @Implementation
    protected static void inputTheName(byte[] name) {
        calls.add(name);
    }

    @Implementation
    protected static void cancelTheInput() {
        calls.add("cancel");
    }
}
