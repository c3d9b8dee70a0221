/*
 * Handles key presses from the keyboard view for PPKeyboard. It updates that object's pinChunks,
 * pinBuffer and dot images, and reports count changes to its listener. Digits are encrypted one at
 * a time and appended as chunks. Confirm is enabled only once six digits are held, and a delete
 * removes the last chunk.
 */
package cn.pp.pwdkeyboard;

import android.widget.ImageView;

class PinInputHandler implements KeyboardActionListener {
    final PPKeyboard keyboard;

    PinInputHandler(PPKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void onDigit(String digit) {
        int pinDigitCount = keyboard.pinChunks.size();
        // At six digits further presses add nothing and only re-enable confirm.
        if (pinDigitCount < 6) {
            keyboard.keyboardView.confirmButton.setEnabled(false);
            if (pinDigitCount == 0) {
                // The first digit zeroes the whole buffer, clearing bytes left from an earlier
                // entry.
                byte[] temp = new byte[6];
                System.arraycopy(temp, 0, keyboard.pinBuffer, pinDigitCount, temp.length);
            }
            // The digit's bytes are written at the current count; for example, the third digit
            // goes at index 2.
            System.arraycopy(digit.getBytes(), 0, keyboard.pinBuffer, pinDigitCount, digit.getBytes().length);
            // The whole buffer is encrypted. The result overwrites the buffer from that same index
            // and is stored as the new chunk.
            byte[] encryptPin = keyboard.keyboardCrypto.encryptPin(keyboard.pinBuffer, 1);
            System.arraycopy(encryptPin, 0, keyboard.pinBuffer, pinDigitCount, encryptPin.length);
            keyboard.pinChunks.add(encryptPin);
            keyboard.keyboardView.pinImages[pinDigitCount].setImageDrawable(keyboard.keyboardView.getDotDrawable());
            // Reports the old and new counts; for example, (2, 3) after the third digit.
            keyboard.listener.onPwdChange(keyboard.pinChunks.size() - 1, keyboard.pinChunks.size());
            if (keyboard.pinChunks.size() != 6) {
                return;
            }
        }
        keyboard.keyboardView.confirmButton.setEnabled(true);
    }

    @Override
    public void onDismiss(int eventType) {
        keyboard.dismissIfShowing(eventType);
    }

    @Override
    public void onDelete() {
        // Any delete leaves fewer than six digits, so confirm is disabled first.
        keyboard.keyboardView.confirmButton.setEnabled(false);
        int pinDigitCount = keyboard.pinChunks.size();
        if (pinDigitCount > 0) {
            ImageView[] pinImages = keyboard.keyboardView.pinImages;
            pinImages[pinDigitCount - 1].setImageDrawable(null);
            if (keyboard.pinChunks.size() > 1) {
                // With two or more chunks, the last one is removed and the buffer is zeroed. It is
                // then refilled with the remaining chunks joined in order.
                keyboard.pinChunks.remove(keyboard.pinChunks.size() - 1);
                System.arraycopy(new byte[6], 0, keyboard.pinBuffer, 0, 6);
                System.arraycopy(keyboard.getEncryptedPin(), 0, keyboard.pinBuffer, 0,
                        keyboard.getEncryptedPin().length);
            } else if (keyboard.pinChunks.size() == 1) {
                // For the last remaining chunk the buffer is left as is; the next first digit
                // zeroes it.
                keyboard.pinChunks.clear();
            }
            // Reports the old and new counts; for example, (3, 2).
            keyboard.listener.onPwdChange(keyboard.pinChunks.size() + 1, keyboard.pinChunks.size());
        }
    }

}
