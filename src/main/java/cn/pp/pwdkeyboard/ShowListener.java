/*
 * Show listener for the keyboard dialog that sizes the shown dialog's own window so its height
 * follows the content. It keeps no reference to the keyboard it is given.
 */
package cn.pp.pwdkeyboard;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

class ShowListener implements DialogInterface.OnShowListener {

    ShowListener(PPKeyboard keyboard) {
        // 显示时只用到对话框自己的窗口
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // 键盘贴在屏幕底部，横向铺满
        Window window = ((Dialog) dialog).getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
