/*
 * Converts a dp gap to pixels and gives every cell the same margin on all four sides.
 */
package com.SelleNia;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Leaves the given spacing, in dp, around each cell of the grid. */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
	private final int halfSpacing;

	public GridSpacingDecoration(Context context, float spacingDp) {
		// Half the gap goes on each side, so two neighbouring cells together leave the full gap.
		// For example, 8 dp at density 2 is 16 px, which gives 8 px per side; the grid's outer
		// edges get only the half.
		halfSpacing = Math.round(spacingDp * context.getResources().getDisplayMetrics().density / 2);
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		outRect.set(halfSpacing, halfSpacing, halfSpacing, halfSpacing);
	}
}
