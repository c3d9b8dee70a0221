package cn.pp.pwdkeyboard;

import android.app.Activity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 密码键盘的加密库 libpp_encrypt.so 的绑定：库随应用放在 assets 中，先放到 libPath 再加载。
 */
class InitKeyboard {

    /**
     * 把 assets 中的加密库放到 libPath
     *
     * @return 0 成功；1 读不到或写不下；2 无法放到 libPath
     */
    int init(String libPath, Activity activity) {
        File lib = new File(libPath);
        // 先写到临时文件再改名，已加载的旧库不会被改写
        File part = new File(libPath + ".part");
        try (InputStream in = activity.getAssets().open("libpp_encrypt.so");
             OutputStream out = new FileOutputStream(part)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            return 1;
        }
        return part.renameTo(lib) ? 0 : 2;
    }

    /**
     * 加载 libPath 处的加密库
     */
    static void loadLibrary(Activity activity, String libPath) {
        System.load(libPath);
    }

    /**
     * 加密 pinBuffer 中刚输入的 count 位数字（已填部分的最后 count 位），每位一个字节
     */
    native byte[] encryptPin(byte[] pinBuffer, int count);

    /**
     * 加密逐位加密后的 pin 码
     */
    native String encrypt(byte[] encryptedPin);

    /**
     * 加密一段信息
     */
    native String encryptText(byte[] text);
}
