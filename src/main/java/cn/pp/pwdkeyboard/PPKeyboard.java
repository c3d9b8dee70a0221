/*
 * Wraps a password-entry dialog. The constructor sets up the crypto helper, the keyboard view and
 * the dialog, in that order. Each entered digit's encrypted chunk is held in pinChunks and
 * pinBuffer, which PinInputHandler writes through its key callbacks. pwdKeyboardShow rebuilds the
 * view and redraws dots for chunks already held. Every dismissal goes through dismiss, which
 * reports the result, the digit count and an event type to the listener: 3 for the back key, 4
 * from this class.
 */
package cn.pp.pwdkeyboard;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.Configuration;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.pp.view.KeyboardViewBuilder;
import cn.pp.custom.PwdKeyboardException;

import java.util.Vector;

public class PPKeyboard {
    /**
     * Six-byte working buffer rewritten by PinInputHandler as digits are added or deleted; stays
     * null if crypto init fails.
     */
    byte[] pinBuffer;
    /**
     * One encrypted byte array per entered digit, so its size is the digit count; the input
     * handler stops adding at six.
     */
    Vector pinChunks;
    InitKeyboard keyboardCrypto;
    KeyboardViewBuilder keyboardView;

    /**
     * Called without a null check by dismiss and the input handler, so it must be set before input
     * or dismissal.
     */
    IPwdKeyboard listener = null;
    private AlertDialog dialog;
    /**
     * Assigned only when crypto init succeeds, so null marks a failed init for initDialog.
     */
    private Activity activity;

    /**
     * 密码键盘初始化
     *
     * @param activity 所在的Activity
     */
    public PPKeyboard(Activity activity) {
        // initialize must run first, because initDialog reads the activity that initialize assigns
        // only on success.
        initialize(activity);
        initView(activity);
        initDialog();
    }

    private void initDialog() {
        if (activity == null) {
            // 加密库初始化失败：不建对话框，显示时抛出未初始化
            return;
        }
        dialog = new AlertDialog.Builder(activity).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(new DismissListener(this));
        dialog.setOnShowListener(new ShowListener(this));
        dialog.setOnKeyListener(new BackKeyListener(this));
    }

    void dismiss(int eventType) {
        if (pinChunks.size() < 6){
            // With fewer than six digits the listener gets an empty string; for example, four
            // digits give ("", 4, eventType).
            listener.onDismiss("", pinChunks.size(), eventType);
        } else {
            listener.onDismiss(keyboardCrypto.encrypt(getEncryptedPin()), pinChunks.size(), eventType);
        }
        dialog.dismiss();
    }

    private void initialize(Activity activity) {
        keyboardCrypto = new InitKeyboard();
        String libPath = activity.getFilesDir() + "/libpp_encrypt.so";
        int result = keyboardCrypto.init(libPath, activity);
        // A nonzero result leaves activity, pinChunks and pinBuffer null, so no dialog is built
        // and pwdKeyboardShow throws.
        if (result != 0) {
            Toast.makeText(activity, "密码键盘初始化错误，请重试！", Toast.LENGTH_LONG).show();
        } else {
            InitKeyboard.loadLibrary(activity, libPath);
            this.activity = activity;
            pinChunks = new Vector();
            pinBuffer = new byte[6];
        }
    }

    /**
     * Skips the listener callback when there is no dialog or it is already hidden.
     */
    void dismissIfShowing(int eventType) {
        if (dialog != null && dialog.isShowing()) {
            dismiss(eventType);
        }
    }

    private void initView(Activity activity) {
        keyboardView = KeyboardViewBuilder.getInstance();
        // Key presses from the view are routed to PinInputHandler, which updates this object's
        // chunks and buffer.
        keyboardView.setActionListener(new PinInputHandler(this));
    }

    /**
     * 获取加密后的pin码
     */
    final byte[] getEncryptedPin() {
        // The output length equals the chunk count, and chunk i is copied starting at index i.
        byte[] encryptedPin = new byte[pinChunks.size()];
        for (int i = 0; i < encryptedPin.length; i++) {
            System.arraycopy(pinChunks.get(i), 0, encryptedPin, i, ((byte[]) pinChunks.get(i)).length);
        }
        return encryptedPin;
    }

    /**
     * 加密给定的信息
     */
    public String getCreditInfoEncrypt(String info){
        // The text is encoded with the platform default charset before encryption.
        return keyboardCrypto.encryptText(info.getBytes());
    }

    /**
     * 获取键盘是否显示
     *
     * @return 键盘是否正在显示
     */
    public boolean isPwdKeyboardShowing() {
        if (dialog == null) {
            return false;
        }
        return dialog.isShowing();
    }

    /**
     * 关闭密码键盘
     */
    public void pwdKeyboardDismiss() {
        if (dialog != null && dialog.isShowing()) {
            dismiss(4);
        }
    }

    /**
     * 显示密码键盘
     *
     * @throws PwdKeyboardException
     */
    public void pwdKeyboardShow() throws PwdKeyboardException {
        if (dialog == null) {
            throw new PwdKeyboardException("PPKeyboard is not initialized");
        }
        // A dialog that is already open is closed first, which reports its current state to the
        // listener with event type 4.
        dismissIfShowing(4);
        int orientation = activity.getResources().getConfiguration().orientation;
        boolean isLandscape = false;
        // Any other orientation value keeps the portrait layout.
        switch (orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                isLandscape = true;
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                isLandscape = false;
                break;
        }
        LinearLayout keyboard = keyboardView.build(activity, isLandscape);
        // A null layout from the builder is reported the same way as an uninitialized keyboard.
        if (keyboard == null) {
            throw new PwdKeyboardException("PPKeyboard is not initialized");
        }
        dialog.show();
        // The content view is set after show, once the dialog window exists.
        dialog.setContentView(keyboard);
        // Chunks persist across dismissals, so reopening redraws one dot for each digit already
        // entered.
        for (int i = 0; i < pinChunks.size(); i++) {
            keyboardView.pinImages[i].setImageDrawable(keyboardView.getDotDrawable());
        }
        if (pinChunks.size() < 6) {
            keyboardView.confirmButton.setEnabled(false);
        }
    }

    /**
     * 设置密码键盘监听器
     *
     * @param listener 监听器
     */
    public void setOnPwdKeyboardListener(IPwdKeyboard listener) {
        this.listener = listener;
    }
}
