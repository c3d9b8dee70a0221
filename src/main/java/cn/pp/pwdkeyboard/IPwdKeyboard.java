package cn.pp.pwdkeyboard;

/**
 * 密码键盘监听器，由调用方实现
 */
public interface IPwdKeyboard {
    /** 事件：确定 */
    int EVENT_CONFIRM = 1;
    /** 事件：关闭键 */
    int EVENT_CLOSE = 2;

    /**
     * 键盘关闭
     *
     * @param encryptedPin 加密后的 pin 码，不足六位时为 ""
     * @param pinLength    已输入的位数
     * @param eventType    关闭的原因：EVENT_CONFIRM、EVENT_CLOSE、3 返回键、4 pwdKeyboardDismiss
     */
    void onDismiss(String encryptedPin, int pinLength, int eventType);

    /**
     * 输入的位数变化
     *
     * @param oldLength 变化前的位数
     * @param newLength 变化后的位数
     */
    void onPwdChange(int oldLength, int newLength);
}
