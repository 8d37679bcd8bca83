/*
 * RecyclerView asks getItemOffsets for each child. The decoration turns the child's adapter
 * position into a column and a row and returns the inset, using only the values fixed by the
 * constructor.
 */
package app.ui.spacing;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts spacingX between the columns and spacingY between the rows of a grid of spanCount columns.
 * For a right-to-left locale ("ar") the first column is on the right, so the sides are mirrored.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spanCount;
    public final int spacingX;
    public final int spacingY;
    public final boolean rightToLeft;

    public GridSpacingDecoration(int spanCount, int spacingX, int spacingY, String locale) {
        this.spanCount = spanCount;
        this.spacingX = spacingX;
        this.spacingY = spacingY;
        this.rightToLeft = "ar".equals(locale);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A child with no adapter position, such as one being removed, gets no offsets set here.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int column = position % spanCount;
        // Each item takes its share of the gaps beside it, so every column keeps the same width.
        int start = column * spacingX / spanCount;
        // With spanCount 3 and spacingX 30, columns 0, 1 and 2 get start/end 0/20, 10/10 and 20/0,
        // so each column gives up 20 and every gap totals 30.
        int end = spacingX - (column + 1) * spacingX / spanCount;
        outRect.left = rightToLeft ? end : start;
        outRect.right = rightToLeft ? start : end;
        // Only the first spanCount positions form the top row, which gets no top gap; later rows
        // are spaced from the row above, and nothing is added below.
        outRect.top = position >= spanCount ? spacingY : 0;
        outRect.bottom = 0;
    }
}
