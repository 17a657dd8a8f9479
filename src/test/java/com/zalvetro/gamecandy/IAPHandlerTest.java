/*
 * Drives the name entry dialog and then reads what ShadowGameActivity recorded. Each entry posts
 * message 5005 to the activity's iapHandler, types into the dialog's EditText and clicks a button.
 * A six-character name is expected to be trimmed and passed on as GBK bytes. Any other length only
 * shows a toast and keeps the same dialog. Cancel is expected to be reported, and a recreated
 * activity is expected to build a new dialog.
 */
package com.zalvetro.gamecandy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;

import app.net.fetch.GameHost;
import c.o.s.p.ShadowCc;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The name entry dialog that the game asks for with message 5005.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowCc.class, ShadowGameActivity.class})
public class IAPHandlerTest {

    private final GameHost host = new GameHost();

    @Before
    public void setUp() throws Exception {
        // The record is static, so it is emptied before each test; otherwise entries from earlier
        // tests would reach these assertions.
        ShadowGameActivity.calls.clear();
        host.serve(GameHost.config("pc")).start();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    // The first idle() runs the queued message so the handler can build and show the dialog. The
    // second idle() lets the click's effects finish before the caller asserts. The dialog is
    // returned so tests can compare its identity across calls.
    private AlertDialog enter(String text, int button) {
        MainActivity.activity.iapHandler.sendEmptyMessage(5005);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void okWithSixCharactersHandsTheirGbkBytesToTheGame() throws Exception {
        // The expected bytes leave out the surrounding spaces, so the text must be trimmed and the
        // six-character count is taken after trimming.
        enter(" 糖果乐园玩家 ", AlertDialog.BUTTON_POSITIVE);

        assertEquals(1, ShadowGameActivity.calls.size());
        assertArrayEquals("糖果乐园玩家".getBytes("GBK"), (byte[]) ShadowGameActivity.calls.get(0));
    }

    @Test
    public void anotherLengthShowsAToastAndCallsNothing() {
        AlertDialog first = enter("abc", AlertDialog.BUTTON_POSITIVE);

        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(Collections.emptyList(), ShadowGameActivity.calls);
        // Both the three- and seven-character names are rejected, and the second call gets the
        // same dialog back, so the dialog is reused while the activity lives.
        assertTrue(first == enter("abcdefg", AlertDialog.BUTTON_POSITIVE));
        assertEquals(Collections.emptyList(), ShadowGameActivity.calls);
    }

    @Test
    public void aRecreatedActivityBuildsItsOwnDialog() {
        AlertDialog first = enter("abc", AlertDialog.BUTTON_POSITIVE);
        host.controller.recreate();

        // After recreate() the handler belongs to a new activity, so the dialog it shows must be a
        // different object.
        assertTrue(first != enter("abcdef", AlertDialog.BUTTON_NEGATIVE));
        assertEquals(Collections.singletonList("cancel"), ShadowGameActivity.calls);
    }

    @Test
    public void cancelTellsTheGame() {
        enter("abcdef", AlertDialog.BUTTON_NEGATIVE);

        assertEquals(Collections.singletonList("cancel"), ShadowGameActivity.calls);
    }
}
