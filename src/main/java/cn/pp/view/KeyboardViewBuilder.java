/*
 * Builds the password keyboard's view tree in code and routes every key click to one
 * KeyboardActionListener. One shared instance from getInstance holds that listener, the screen
 * density and the pin slots and confirm key of the latest build. Each build replaces the views
 * that callers reach through pinImages and confirmButton. The listener must be set before a key is
 * tapped, because each click handler reads the field only when it fires. Sizes are written in dp
 * and turned into pixels with the density of the activity passed to the latest build.
 */
package cn.pp.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pp.pwdkeyboard.IPwdKeyboard;
import cn.pp.pwdkeyboard.KeyboardActionListener;

/**
 * 密码键盘的视图：标题和关闭键、六个密码位、数字键、删除键和确定键
 */
public class KeyboardViewBuilder {
    private static KeyboardViewBuilder instance;

    /** 六个密码位，已输入的位显示圆点 */
    public ImageView[] pinImages;
    public Button confirmButton;

    private KeyboardActionListener actionListener;
    /**
     * Starts at 1, so dp returns its input unchanged until build reads an activity's density.
     */
    private float density = 1;

    public static synchronized KeyboardViewBuilder getInstance() {
        if (instance == null) {
            instance = new KeyboardViewBuilder();
        }
        return instance;
    }

    public void setActionListener(KeyboardActionListener listener) {
        actionListener = listener;
    }

    /**
     * 生成键盘，竖屏每行三键，横屏每行六键
     *
     * @return 键盘；未初始化时为 null
     */
    public LinearLayout build(Activity activity, boolean landscape) {
        // With no activity nothing is built, and the views and density from an earlier build stay
        // as they were.
        if (activity == null) {
            return null;
        }
        density = activity.getResources().getDisplayMetrics().density;
        LinearLayout keyboard = new LinearLayout(activity);
        keyboard.setOrientation(LinearLayout.VERTICAL);
        keyboard.setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xEE));
        keyboard.setPadding(dp(8), dp(8), dp(8), dp(8));

        LinearLayout titleBar = new LinearLayout(activity);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        TextView title = new TextView(activity);
        title.setText("请输入六位密码");
        title.setTextColor(Color.BLACK);
        title.setTextSize(18);
        // Zero width with weight 1 lets the title take all the room left beside the close key.
        titleBar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        // The close key reports EVENT_CLOSE through the same onDismiss call that the confirm key
        // uses.
        titleBar.addView(key(activity, "关闭", v -> actionListener.onDismiss(IPwdKeyboard.EVENT_CLOSE)));
        keyboard.addView(titleBar);

        LinearLayout pins = new LinearLayout(activity);
        pins.setGravity(Gravity.CENTER);
        // A new array on each build, so the references from an earlier build are replaced.
        pinImages = new ImageView[6];
        for (int i = 0; i < pinImages.length; i++) {
            pinImages[i] = new ImageView(activity);
            pinImages[i].setScaleType(ImageView.ScaleType.CENTER);
            pinImages[i].setBackground(shape(GradientDrawable.RECTANGLE, Color.WHITE, 0));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(40), dp(40));
            params.setMargins(dp(2), dp(8), dp(2), dp(8));
            pins.addView(pinImages[i], params);
        }
        keyboard.addView(pins);

        String[] keys = landscape
                ? new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "0", "删除", "确定"}
                : new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "删除", "0", "确定"};
        int columns = landscape ? 6 : 3;
        LinearLayout row = null;
        for (int i = 0; i < keys.length; i++) {
            // A new row starts at each multiple of columns. In portrait, indexes 0, 3, 6 and 9
            // give four rows of three; in landscape, 0 and 6 give two rows of six. Index 0 always
            // opens a row, so row is set before the first addView.
            if (i % columns == 0) {
                row = new LinearLayout(activity);
                keyboard.addView(row);
            }
            String label = keys[i];
            Button button;
            if ("删除".equals(label)) {
                button = key(activity, label, v -> actionListener.onDelete());
            } else if ("确定".equals(label)) {
                button = key(activity, label, v -> actionListener.onDismiss(IPwdKeyboard.EVENT_CONFIRM));
                // 确定键：可用时蓝色，不可用时灰色
                StateListDrawable states = new StateListDrawable();
                // StateListDrawable uses the first state that matches, so the disabled entry must
                // come before the empty catch-all set.
                states.addState(new int[]{-android.R.attr.state_enabled}, shape(GradientDrawable.RECTANGLE, Color.LTGRAY, 0));
                states.addState(new int[0], shape(GradientDrawable.RECTANGLE, Color.rgb(0x1E, 0x88, 0xE5), 0));
                button.setBackground(states);
                button.setTextColor(Color.WHITE);
                // Only the latest build's confirm key is kept; its enabled state picks the colour
                // set above.
                confirmButton = button;
            } else {
                // label is a fresh final value on each pass, so every digit key reports its own
                // digit.
                button = key(activity, label, v -> actionListener.onDigit(label));
            }
            // Zero width with equal weight splits each row evenly; every key is a fixed 48 dp
            // tall.
            row.addView(button, new LinearLayout.LayoutParams(0, dp(48), 1));
        }
        return keyboard;
    }

    /**
     * 已输入的密码位上的圆点
     */
    public Drawable getDotDrawable() {
        // A positive size gives a 12 dp black oval with no outline; at density 2 that is 24 px.
        return shape(GradientDrawable.OVAL, Color.BLACK, dp(12));
    }

    private Button key(Activity activity, String label, View.OnClickListener listener) {
        Button button = new Button(activity);
        button.setText(label);
        button.setAllCaps(false);
        button.setTextColor(Color.BLACK);
        button.setBackground(shape(GradientDrawable.RECTANGLE, Color.WHITE, 0));
        button.setOnClickListener(listener);
        return button;
    }

    /**
     * Either a fill of fixed size when size is above 0, or an unsized fill with a gray 1 dp
     * border; the two are never combined.
     */
    private GradientDrawable shape(int shape, int color, int size) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        drawable.setColor(color);
        if (size > 0) {
            drawable.setSize(size, size);
        } else {
            drawable.setStroke(dp(1), Color.GRAY);
        }
        return drawable;
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: at density 1.5, dp(8) is 12 and dp(1) rounds 1.5 up to 2.
        return Math.round(value * density);
    }
}
