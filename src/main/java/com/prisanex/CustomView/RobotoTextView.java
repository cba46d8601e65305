/*
 * Text view that, when inflated from XML, loads the bundled Roboto Regular font and applies it.
 * The customFont attribute is read and forwarded, but the asset path is fixed, so the attribute
 * does not pick the font. The Context-only constructor sets no font.
 */
package com.prisanex.CustomView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.Log;

import com.prisanex.R;

public class RobotoTextView extends AppCompatTextView {

    /**
     * The log tag is a fixed string, not this class's name.
     */
    public static final String TAG = "MyFontTextView";

    private Typeface typeface;


    public RobotoTextView(Context context) {
        super(context);
    }

    public RobotoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomFont(context, attrs);
    }

    public RobotoTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setCustomFont(context, attrs);
    }

    private void setCustomFont(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.app);
        String requestedFont = a.getString(R.styleable.app_customFont);
        setCustomFont(context, requestedFont);
        a.recycle();
    }

    /**
     * The typeface is loaded once per instance and then reused. On failure the message goes to
     * Log.e, false is returned and the default font stays; the caller ignores the result.
     */
    private boolean setCustomFont(Context context, String asset) {
        try {
            if (typeface == null) {
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto_Regular.ttf");
            }
        } catch (Exception e) {
            Log.e(TAG, "Could not get typeface: " + e.getMessage());
            return false;
        }
        setTypeface(typeface);
        return true;
    }

}
