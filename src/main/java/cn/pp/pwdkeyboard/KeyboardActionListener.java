package cn.pp.pwdkeyboard;

/**
 * 键盘按键的监听器
 */
public interface KeyboardActionListener {
    /**
     * 数字键
     */
    void onDigit(String digit);

    /**
     * 删除键
     */
    void onDelete();

    /**
     * 确定键或关闭键
     *
     * @param eventType IPwdKeyboard.EVENT_CONFIRM 或 IPwdKeyboard.EVENT_CLOSE
     */
    void onDismiss(int eventType);
}
