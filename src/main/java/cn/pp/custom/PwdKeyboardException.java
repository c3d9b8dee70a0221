/*
 * Checked exception carrying only the message given to its constructor.
 */
package cn.pp.custom;

/**
 * 密码键盘无法显示
 */
public class PwdKeyboardException extends Exception {
    public PwdKeyboardException(String message) {
        super(message);
    }
}
