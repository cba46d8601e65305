/*
 * Text view that, when inflated from XML, loads the bundled Comic Sans font and applies it. The
 * customFont attribute is read and passed on, but the asset path is fixed, so the attribute does
 * not change the font. The one-argument constructor applies no font.
 */
package com.prisanex.CustomView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.prisanex.R;
import com.prisanex.Utils.AppLog;

public class ComicTextViewHeader extends AppCompatTextView {

    public static final String TAG = ComicTextViewHeader.class.getSimpleName();

    private Typeface typeface;


    public ComicTextViewHeader(Context context) {
        super(context);
    }

    public ComicTextViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomFont(context, attrs);
    }

    public ComicTextViewHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setCustomFont(context, attrs);
    }

    private void setCustomFont(Context context, AttributeSet attrs) {
        // The TypedArray is recycled only after the font call returns, because it must stay valid
        // while its value is read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.app);
        String requestedFont = a.getString(R.styleable.app_customFont);
        setCustomFont(context, requestedFont);
        a.recycle();
    }

    /**
     * The typeface is cached per view instance, so it is loaded from assets at most once per view.
     * If loading fails, the exception is logged, false is returned and the view keeps its default
     * typeface. The caller ignores the result.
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
