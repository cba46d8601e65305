/*
 * Spaces RecyclerView items evenly. Every item gets space below it, and only the first row also
 * gets space above. Left and right insets depend on column position: outer edges get the full
 * space and inner edges get half, so two neighbours add up to one full gap.
 */
package com.prisanex.Utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int space;
    private int mNumCol;

    public SpacesItemDecoration(int space, int numColumns) {
        this.space = space;
        this.mNumCol = numColumns;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;

        int itemIndex = parent.getChildLayoutPosition(view);
        // A single column touches both outer edges, so it gets full space on each side.
        if (mNumCol == 1) {
            outRect.left = space;
            outRect.right = space;
        } else if (mNumCol <= 2) {
            if (itemIndex == 0) {
                outRect.left = space;
                outRect.right = space / 2;
            } else if (itemIndex % mNumCol != 0) {
                outRect.left = space / 2;
                outRect.right = space;
            } else {
                outRect.left = space;
                outRect.right = space / 2;
            }
        } else {
            // With 3 columns and space 16, index 5 (5 % 3 = 2, the last column) gets left 8 and
            // right 16, and index 4 gets 8 on each side.
            if (itemIndex == 0) {
                outRect.left = space;
                outRect.right = space / 2;
            } else if (itemIndex % mNumCol == 0) {
                outRect.left = space;
                outRect.right = space / 2;
            } else if (itemIndex % mNumCol == mNumCol - 1) {
                outRect.left = space / 2;
                outRect.right = space;
            } else {
                outRect.left = space / 2;
                outRect.right = space / 2;
            }
        }
        // Only the first row gets a top offset
        if (itemIndex < mNumCol)
            outRect.top = space;
        else
            outRect.top = 0;
    }
}
