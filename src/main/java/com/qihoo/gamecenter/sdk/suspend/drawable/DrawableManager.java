/*
 * Loads images by numeric id through ImageResourceLoader and turns them into plain drawables,
 * nine-patch drawables, or pressed/focused/enabled state lists that become a view's background.
 * One process-wide instance holds the Context captured on the first getInstance call, and each
 * loader method yields null while that Context is null. For nine-patch images, the bytes are
 * decoded into a Bitmap, padding is read from the bitmap's chunk, and both are wrapped in a
 * NinePatchDrawable.
 */
package com.qihoo.gamecenter.sdk.suspend.drawable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

import com.qihoo.gamecenter.sdk.common.resource.ImageResourceLoader;
import com.qihoo.gamecenter.sdk.suspend.util.SuspendLogger;

public class DrawableManager {
    private static DrawableManager instance;
    private Context context;

    private DrawableManager(Context c) {
        if (c != null) {
            context = c;
        }
    }

    /**
     * Only the first call's Context is kept. Later calls return the same instance and ignore their
     * argument, so a null first Context leaves every loader returning null for the life of the
     * process.
     */
    public static DrawableManager getInstance(Context c) {
        if (instance == null) {
            instance = new DrawableManager(c);
        }
        return instance;
    }

    /**
     * Reads four 32-bit little-endian ints at byte offsets 12, 16, 20 and 24 of the chunk into
     * left, right, top and bottom, so the array must hold at least 28 bytes.
     */
    public static void readNinePatchPadding(byte[] nbytes, Rect padding) {
        padding.left = readIntLE(nbytes, 12);
        padding.right = readIntLE(nbytes, 16);
        padding.top = readIntLE(nbytes, 20);
        padding.bottom = readIntLE(nbytes, 24);
    }

    private static int readIntLE(byte[] buf, int pos) {
        // Assembles the bytes from low to high, masking each with 0xff so a negative byte does not
        // sign-extend into the higher bits. For example, bytes 0x10, 0x00, 0x00, 0x00 give 16, and
        // 0xff in the top byte makes the result negative.
        return (buf[pos] & 0xff) | ((buf[pos + 1] & 0xff) << 8) | ((buf[pos + 2] & 0xff) << 16) | ((buf[pos + 3] & 0xff) << 24);
    }

    public NinePatchDrawable getNinePatchDrawable(int id) {
        // Returns null whenever getBitmap does, which covers a missing Context, an empty load or
        // an undecodable image.
        Bitmap bitmap = getBitmap(id);
        if (bitmap != null) {
            byte[] nbytes = bitmap.getNinePatchChunk();
            Rect rect = new Rect();
            readNinePatchPadding(nbytes, rect);
            return new NinePatchDrawable(context != null ? context.getResources() : null, bitmap, nbytes, rect, null);
        }
        return null;
    }

    public Bitmap getBitmap(int id) {
        Bitmap bitmap = null;
        if (context != null) {
            byte[] databytes = ImageResourceLoader.loadBytes(context, "", id);
            // Only a non-empty byte array is decoded; otherwise the result stays null.
            if (databytes != null && databytes.length > 0) {
                bitmap = BitmapFactory.decodeByteArray(databytes, 0, databytes.length);
            }
        }
        return bitmap;
    }

    public Drawable getDrawable(int id) {
        if (context == null) {
            return null;
        }
        return ImageResourceLoader.loadDrawable(context, "", id);
    }
    
    /**
     * Entries are added in priority order because StateListDrawable picks the first entry whose
     * states all match. Pressed-and-enabled and enabled-and-focused map to the pressed image
     * before plain enabled maps to normal. The empty set matches anything, so the disabled image
     * is the final fallback and is added only when it loaded. Exceptions are logged and not
     * rethrown.
     */
    public void setStateBackground(View view, int normal, int pressed, int disable) {
        try {
            Drawable dnormal = getDrawable(normal);
            Drawable dpressed = getDrawable(pressed);
            Drawable ddisable = getDrawable(disable);
            StateListDrawable states = new StateListDrawable();
            states.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, dpressed);
            states.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_focused}, dpressed);
            states.addState(new int[]{android.R.attr.state_enabled}, dnormal);
            // A focused view that is not enabled also shows the pressed image.
            states.addState(new int[]{android.R.attr.state_focused}, dpressed);
            if(ddisable != null) {
                states.addState(new int[]{}, ddisable);
            }
            setBackground(view, states);
        } catch(Exception e) {
            SuspendLogger.error("DrawableManager",e);
        } 
    }
    
    /**
     * Uses the same state ordering as setStateBackground, but with nine-patch drawables so each
     * chunk's padding applies. Does nothing when no Context was captured.
     */
    public void setNinePatchStateBackground(View view, int normal, int pressed, int disable) {
        if (context != null) {
            try {
                NinePatchDrawable dnormal = getNinePatchDrawable(normal);
                NinePatchDrawable dpressed = getNinePatchDrawable(pressed);
                NinePatchDrawable ddisable = getNinePatchDrawable(disable);
                StateListDrawable states = new StateListDrawable();
                states.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, dpressed);
                states.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_focused}, dpressed);
                states.addState(new int[]{android.R.attr.state_enabled}, dnormal);
                states.addState(new int[]{android.R.attr.state_focused}, dpressed);
                if(ddisable != null) {
                   states.addState(new int[]{}, ddisable);
                }
                setBackground(view, states); 
            } catch(Exception e) {
                SuspendLogger.error("DrawableManager", e); 
             }
           
        } 
    } 
    
    /**
     * Both state-list builders route through here, so a change to how backgrounds are applied
     * belongs in this one place.
     */
    public void setBackground(View view, Drawable drawable) {
        view.setBackgroundDrawable(drawable);
    }
}
