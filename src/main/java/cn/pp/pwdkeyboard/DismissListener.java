/*
 * Dialog dismiss listener built with a PPKeyboard; the constructor keeps no state and dismissing
 * runs no code here.
 */
package cn.pp.pwdkeyboard;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnDismissListener {

    DismissListener(PPKeyboard keyboard) {
    }

    /**
     * 结果已由 PPKeyboard.dismiss 交给调用方，这里无事可做
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
