package zozo.android.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;

import zozo.android.riddle.R;

/**
 * Lays its children out in a grid of equal cells, child 0 at the top left, filling each row left
 * to right. Iterating it gives the children in index order.
 */
public class MyGridLayout extends ViewGroup implements Iterable<View> {

	private int numOfRows = 1;
	/** Height of a cell over its width. */
	private double ratio = 1d;
	private int minRows = 1;
	private int minColumns = 1;

	private int cellWidth;
	private int cellHeight;

	public MyGridLayout(Context context) {
		super(context);
	}

	public MyGridLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MyGridLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyGridLayout, defStyle, 0);
		numOfRows = Math.max(1, a.getInt(R.styleable.MyGridLayout_numOfRows, 1));
		a.recycle();
	}

	public void setNumOfRows(int numOfRows) {
		this.numOfRows = numOfRows;
		requestLayout();
	}

	public void setRatio(double ratio) {
		this.ratio = ratio;
		requestLayout();
	}

	/**
	 * Cells are sized as if the grid had at least these rows and columns, so that a few children
	 * do not get giant cells.
	 */
	public void setVisualBounds(int rows, int columns) {
		minRows = rows;
		minColumns = columns;
		requestLayout();
	}

	private int getNumOfColumns() {
		return Math.max(1, (getChildCount() + numOfRows - 1) / numOfRows);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int rows = Math.max(numOfRows, minRows);
		cellWidth = width / Math.max(getNumOfColumns(), minColumns);
		cellHeight = (int) (cellWidth * ratio);
		if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED
				&& cellHeight * rows > MeasureSpec.getSize(heightMeasureSpec)) {
			cellHeight = MeasureSpec.getSize(heightMeasureSpec) / rows;
			cellWidth = (int) (cellHeight / ratio);
		}
		for (View child : this)
			child.measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
		setMeasuredDimension(width, resolveSize(cellHeight * numOfRows, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int columns = getNumOfColumns();
		// The block of cells is centred in the width.
		int left = (r - l - columns * cellWidth) / 2;
		for (int i = 0; i < getChildCount(); i++) {
			int x = left + (i % columns) * cellWidth;
			int y = (i / columns) * cellHeight;
			getChildAt(i).layout(x, y, x + cellWidth, y + cellHeight);
		}
	}

	@Override
	public Iterator<View> iterator() {
		return new Iterator<View>() {
			private int next = 0;

			@Override
			public boolean hasNext() {
				return next < getChildCount();
			}

			@Override
			public View next() {
				return getChildAt(next++);
			}
		};
	}
}
