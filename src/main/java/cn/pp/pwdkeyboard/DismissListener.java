package cn.pp.pwdkeyboard;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnDismissListener {
    final PPKeyboard keyboard;

    DismissListener(PPKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // 键盘已关闭（且没有重新显示）：共用的 KeyboardViewBuilder 不再持有这个 Activity 的视图
        if (!keyboard.isPwdKeyboardShowing()) {
            keyboard.keyboardView.release();
        }
    }
}
