/*
 * Drives PPKeyboard's dialog under Robolectric by clicking key views found by their text. Every
 * listener callback is recorded in events, as "old>new" for length changes and
 * "pin/length/eventType" for dismissals. setUp builds a keyboard on a fresh activity and shows it,
 * so each test starts with an empty PIN on screen. State is read through KeyboardViewBuilder's
 * shared instance (confirm button, dot images) and through PPKeyboard's pinChunks and
 * keyboardCrypto. Together the tests check that a confirmed PIN comes back encrypted, is kept
 * across shows and is capped at six digits, and that a failed setup blocks showing.
 */
package cn.pp.pwdkeyboard;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pp.custom.PwdKeyboardException;
import cn.pp.view.KeyboardViewBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PPKeyboardTest {
    /**
     * Shared callback log; last() reads its end, and a test clears it to compare a fresh sequence.
     */
    private final List<String> events = new ArrayList<>();
    private PPKeyboard keyboard;

    @Before
    public void setUp() throws Exception {
        keyboard = new PPKeyboard(Robolectric.buildActivity(Activity.class).setup().get());
        keyboard.setOnPwdKeyboardListener(new IPwdKeyboard() {
            @Override
            public void onDismiss(String encryptedPin, int pinLength, int eventType) {
                events.add(encryptedPin + "/" + pinLength + "/" + eventType);
            }

            @Override
            public void onPwdChange(int oldLength, int newLength) {
                events.add(oldLength + ">" + newLength);
            }
        });
        keyboard.pwdKeyboardShow();
    }

    /** The caller's PIN fills the dots, comes back encrypted on confirm, is kept, and back gives "". */
    @Test
    public void pinComesBackEncrypted() throws Exception {
        assertEquals(0, dots());
        press("123456");
        // Each digit reports one length step, so six presses give six entries from 0>1 to 5>6.
        assertEquals("[0>1, 1>2, 2>3, 3>4, 4>5, 5>6]", events.toString());
        assertTrue(KeyboardViewBuilder.getInstance().confirmButton.isEnabled());
        press("确定");
        String pin = last();
        // Confirm reports event type 1 with 16 lowercase hex characters, never the typed digits.
        assertTrue(pin.matches("[0-9a-f]{16}/6/1") && !pin.contains("123456"));
        // Showing again keeps the confirmed PIN: six dots are back, and a second confirm returns
        // the same string.
        keyboard.pwdKeyboardShow();
        assertEquals(6, dots());
        press("确定");
        assertEquals(pin, last());
        keyboard.pwdKeyboardShow();
        // Replacing the last digit with 7 changes the PIN, so the encrypted string changes too.
        press("删除7确定");
        assertNotEquals(pin, last());
        keyboard.pwdKeyboardShow();
        press("删除");
        // Back on the dialog dismisses with event type 3, an empty PIN string and the length left
        // after the delete, 5.
        ShadowDialog.getLatestDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("/5/3", last());
        assertFalse(keyboard.isPwdKeyboardShowing());
    }

    /** PinInputHandler: six digits at most; delete empties the places down to none, and typing again gives the same PIN. */
    @Test
    public void pinKeepsSixDigitsAndDeletesDownToNone() throws Exception {
        // The seventh digit is dropped: six chunks remain and the last event is still 5>6.
        press("1234567");
        assertEquals(6, keyboard.pinChunks.size());
        assertEquals("5>6", last());
        // Encrypting the stored PIN gives the value a confirm reports, and the retyped PIN below
        // is checked against it.
        String pin = keyboard.keyboardCrypto.encrypt(keyboard.getEncryptedPin());
        events.clear();
        // Seven deletes give only six steps down, because the seventh, on an empty PIN, reports
        // nothing.
        press("删除删除删除删除删除删除删除");
        assertEquals("[6>5, 5>4, 4>3, 3>2, 2>1, 1>0]", events.toString());
        assertEquals(0, dots());
        // With no digits left, confirm is disabled.
        assertFalse(KeyboardViewBuilder.getInstance().confirmButton.isEnabled());
        press("123456确定");
        assertEquals(pin + "/6/1", last());
    }

    /** A crypto library that can't be put in place: a toast, and show says the keyboard is not initialized. */
    @Test
    public void failedSetupThrowsOnShow() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A directory at the path of the library's .part file blocks writing that file, so the
        // library can't be put in place.
        assertTrue(new File(activity.getFilesDir(), "libpp_encrypt.so.part").mkdir());
        PPKeyboard failed = new PPKeyboard(activity);
        assertEquals("密码键盘初始化错误，请重试！", ShadowToast.getTextOfLatestToast());
        // Show throws instead of opening a dialog.
        assertThrows(PwdKeyboardException.class, failed::pwdKeyboardShow);
        assertFalse(failed.isPwdKeyboardShowing());
    }

    private String last() {
        return events.get(events.size() - 1);
    }

    private int dots() {
        int dots = 0;
        // A place counts as a dot when its image has a drawable.
        for (ImageView place : KeyboardViewBuilder.getInstance().pinImages) {
            dots += place.getDrawable() != null ? 1 : 0;
        }
        return dots;
    }

    /** Presses the keyboard's keys: digits and the words 删除 and 确定. */
    private void press(String keys) {
        // Splits after each digit and after the last character of either word, e.g. "删除7确定"
        // becomes 删除, 7 and 确定.
        for (String key : keys.split("(?<=[0-9除定])")) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The key is the assertion message, so a key whose view has no click listener is named
            // in the failure.
            assertTrue(key, find(dialog.getWindow().getDecorView(), key).performClick());
        }
    }

    /**
     * Depth-first search for the first TextView whose text equals the given text; returns null
     * when none matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
