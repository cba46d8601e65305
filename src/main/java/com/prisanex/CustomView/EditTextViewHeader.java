/*
 * Edit text that, when inflated from XML, loads the bundled Comic Sans font and applies it. The
 * customFont attribute is read and handed on, but the asset path is fixed, so the attribute has no
 * effect on the font. Views created with only a Context keep the default font.
 */
package com.prisanex.CustomView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.prisanex.R;
import com.prisanex.Utils.AppLog;

public class EditTextViewHeader extends AppCompatEditText {

    public static final String TAG = EditTextViewHeader.class.getSimpleName();

    private Typeface typeface;


    public EditTextViewHeader(Context context) {
        super(context);
    }

    public EditTextViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomFont(context, attrs);
    }

    public EditTextViewHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setCustomFont(context, attrs);
    }

    private void setCustomFont(Context context, AttributeSet attrs) {
        // The TypedArray is read before it is recycled; reading after recycle would be invalid.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.app);
        String requestedFont = a.getString(R.styleable.app_customFont);
        setCustomFont(context, requestedFont);
        a.recycle();
    }

    /**
     * The loaded typeface is cached in the instance field. A load failure is logged through AppLog
     * and returns false before setTypeface, so the default font stays. The caller ignores the
     * result.
     */
    private boolean setCustomFont(Context context, String asset) {
        try {
            if (typeface == null) {
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/comic_sans_regular.ttf");
            }
        } catch (Exception e) {
            AppLog.handleException(TAG,e);
            return false;
        }
        setTypeface(typeface);
        return true;
    }

}
