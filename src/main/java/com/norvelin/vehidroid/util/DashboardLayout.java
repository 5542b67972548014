/*
 * Arranges its visible children in an evenly spaced grid of equal-sized cells. onMeasure sizes
 * every visible child to the largest child's width and height and keeps those maxima in fields.
 * onLayout runs after measuring and reads those maxima to pick the column count whose horizontal
 * and vertical gaps are closest to equal. It then places the children row by row, and GONE
 * children take no cell.
 */
package com.norvelin.vehidroid.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class DashboardLayout extends ViewGroup {
		
	/**
	 * Set by onMeasure and read by onLayout. They hold stale values until a measure pass has run.
	 */
	private int maxChildWidth = 0;
	private int maxChildHeight = 0;
	
	public DashboardLayout(Context context) {
		super(context, null);
	}
		
	public DashboardLayout(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
	}
	
	public DashboardLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int height = b - t;
		// count includes GONE children.
		int count = getChildCount();
		int visibleChildCount = 0;
		
		for(int i = 0; i < count; i++)
			if(getChildAt(i).getVisibility() != View.GONE)
				visibleChildCount++;
		
		// With no visible children, rowCount would come out 0 and the cell height division would
		// throw.
		if(visibleChildCount == 0)
			return;
		
		int columnCount;
		int rowCount;
		int horizontalSpace;
		int verticalSpace;
		int bestColumnCount = 0;
		int bestDiff = Integer.MAX_VALUE;
		
		// Tries 1, 2, 3 and more columns, stopping once the score stops improving or everything
		// fits in one row. Example: four 100x100 children in 400x400. One column gives gaps 150
		// and 0, score 150. Two columns give gaps 66 and 66, score 0. Three columns give gaps 25
		// and 66 on a 2x3 grid that is not full, score 410, so the loop stops and keeps 2.
		for(columnCount = 1; ; columnCount++) {
			rowCount = ((visibleChildCount - 1) / columnCount) + 1;
			horizontalSpace = (width - (maxChildWidth * columnCount)) /  (columnCount + 1);
			verticalSpace = (height - (maxChildHeight * rowCount)) / (rowCount + 1);
			
			int diff = Math.abs(verticalSpace - horizontalSpace);
			
			// A grid whose last row has empty cells scores ten times worse, so full grids are
			// preferred.
			if(rowCount * columnCount != visibleChildCount)
				diff *= 10;
			if(diff >= bestDiff)
				break;
			bestDiff = diff;
			bestColumnCount = columnCount;
			
			if(rowCount == 1)
				break;
		}
		
		columnCount = bestColumnCount;
		rowCount = ((visibleChildCount - 1) / columnCount) + 1;
		horizontalSpace = (width - (maxChildWidth * columnCount)) / (columnCount + 1);
		verticalSpace = (height - (maxChildHeight * rowCount)) / (rowCount + 1);
		// Children too big for the space give negative gaps. Clamping the gaps to 0 makes the
		// cells shrink to share the space instead.
		horizontalSpace = Math.max(0, horizontalSpace);
		verticalSpace = Math.max(0, verticalSpace);
		
		int cellWidth = (width - ((columnCount + 1) * horizontalSpace)) / columnCount;
		int cellHeight = (height - (rowCount + 1) * verticalSpace) / rowCount;
		int visibleIndex = 0;
		
		for(int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if(child.getVisibility() != View.GONE) {
				int row = visibleIndex / columnCount;
				int column = visibleIndex % columnCount;
				int x = (horizontalSpace * (column + 1)) + (cellWidth * column);
				int y = (verticalSpace * (row + 1)) + (cellHeight * row);
				// With no gap, the last column or row runs to the edge and takes up the
				// integer-division remainder. For example, width 100 in 3 columns gives cells of
				// 33, and the last cell ends at 100.
				int childRight = horizontalSpace == 0 && column == columnCount - 1 ? width : x + cellWidth;
				int childBottom = verticalSpace == 0 && row == rowCount - 1 ? height : y + cellHeight;
				child.layout(x, y, childRight, childBottom);
				visibleIndex++;
			}
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		maxChildWidth = 0;
		maxChildHeight = 0;
		// In the first pass each child may take up to this layout's full size, which gives its
		// natural size.
		int atMostWidthMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.AT_MOST);
		int atMostHeightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.AT_MOST);
		int count = getChildCount();
		
		for(int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if(child.getVisibility() != View.GONE) {
				child.measure(atMostWidthMeasureSpec, atMostHeightMeasureSpec);
				maxChildWidth = Math.max(maxChildWidth, child.getMeasuredWidth());
				maxChildHeight = Math.max(maxChildHeight, child.getMeasuredHeight());
			}
		}
		
		// The second pass forces every visible child to exactly the largest size, so all cells
		// match.
		atMostWidthMeasureSpec = MeasureSpec.makeMeasureSpec(maxChildWidth, MeasureSpec.EXACTLY);
		atMostHeightMeasureSpec = MeasureSpec.makeMeasureSpec(maxChildHeight, MeasureSpec.EXACTLY);
		
		for(int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if(child.getVisibility() != View.GONE)
				child.measure(atMostWidthMeasureSpec, atMostHeightMeasureSpec);
		}
		setMeasuredDimension(resolveSize(maxChildWidth, widthMeasureSpec), resolveSize(maxChildHeight, heightMeasureSpec));
	}
	
}
