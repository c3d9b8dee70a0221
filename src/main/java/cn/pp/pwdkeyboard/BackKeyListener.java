/*
 * Forwards a back-key press on the keyboard dialog to PPKeyboard.dismiss with event type 3.
 */
package cn.pp.pwdkeyboard;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {
    final PPKeyboard keyboard;

    BackKeyListener(PPKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // 返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            keyboard.dismiss(3);
        }
        // Returning false leaves the key event unconsumed, so the dialog's own back handling still
        // runs.
        return false;
    }
}
