/*
 * Runs an expandable list that paints a pinned header over its top rows. The header view comes
 * from an adapter implementing HeaderAdapter and is rebound to the first visible group or child on
 * every layout and scroll. It is then placed in one of three states: shown at the top, pushed up
 * with the group's last child, or hidden above the list. The header is never added as a child, so
 * this class measures, lays out and draws it itself. Group clicks and short taps on the header
 * both toggle the group.
 */
package com.dranorel.zjcj;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * 自定义列表类
 * 实现滑到头标题置顶效果
 *
 */
public class ListViewAbove extends ExpandableListView implements
		AbsListView.OnScrollListener, ExpandableListView.OnGroupClickListener {

	/** ListView的HeaderView */
	private View mHeaderView;
	/**
	 * Filled in onMeasure and used by every header layout and by the tap test in onTouchEvent;
	 * both stay 0 until a header exists.
	 */
	private int mHeaderViewWidth;
	private int mHeaderViewHeight;
	private HeaderAdapter adapter;
	/**
	 * Holds one of the three PINNED_HEADER constants, and only VISIBLE lets a header tap toggle a
	 * group.
	 */
	private int mHeaderStatus;
	/** HeaderView隐藏 */
	public final static int PINNED_HEADER_GONE = 0;
	/** HeaderView可见 */
	public final static int PINNED_HEADER_VISIBLE = 1;
	/** HeaderView被挤压 */
	public final static int PINNED_HEADER_PUSHED_UP = 2;

	/**
	 * The y of the last ACTION_DOWN, which the ACTION_UP check compares against.
	 */
	private float yDown;   

	public ListViewAbove(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// The list registers itself as its own scroll and group-click listener, so a listener set
		// from outside would replace these and stop the header updates.
		registerListener();
	}

	public ListViewAbove(Context context, AttributeSet attrs) {
		super(context, attrs);
		registerListener();
	}

	public ListViewAbove(Context context) {
		super(context);
		registerListener();
	}

	/**
	 * 注册监听
	 * 设置滚动监听和分组点击监听
	 */
	private void registerListener() {
		setOnScrollListener(this);
		setOnGroupClickListener(this);
	}

	public void headerViewClick(){
		if (mHeaderStatus == PINNED_HEADER_VISIBLE) {
			// Converts the first visible flat position to a packed position and takes the group
			// from it, so the tap acts on whichever group sits under the header.
			long pos = getExpandableListPosition(this.getFirstVisiblePosition());

			int groupPos = ExpandableListView.getPackedPositionGroup(pos);
			if (isGroupExpanded(groupPos)) {
				collapseGroup(groupPos);
			}else{
				expandGroup(groupPos);
			}

		}
	}
	/**
	 * 设置Adapter
	 * 由于需要针对HeaderView单独加载数据
	 * 只有实现了HeaderAdapter的Adapter才会显示HeaderView
	 */
	@Override
	public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        // For adapters without HeaderAdapter the adapter field stays null, so no header is ever
        // built or drawn.
        if (adapter instanceof HeaderAdapter) {
        this.adapter=(HeaderAdapter)adapter;
        updateHeaderView();
        }

    }

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		if (!parent.isGroupExpanded(groupPosition)) {
			parent.expandGroup(groupPosition);
		} else {
			parent.collapseGroup(groupPosition);
		}
		// Returning true consumes the click, so the base class does not toggle the group a second
		// time.
		return true;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (mHeaderView != null) {
			// The header gets the list's own measure specs.
			measureChild(mHeaderView, widthMeasureSpec, heightMeasureSpec);
			mHeaderViewWidth = mHeaderView.getMeasuredWidth();
			mHeaderViewHeight = mHeaderView.getMeasuredHeight();
		}

	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (mHeaderView != null&&adapter!=null) {
			mHeaderView.layout(0, 0, mHeaderViewWidth, mHeaderViewHeight);
		}
		// Recomputes the header after each layout, because rows may have moved.
		updateHeaderView();
	}

	/**
	 * 逻辑判断核心
	 * 判断Item的可见状态并给出相应的HeaderView动作
	 * 每次执行都会重置HeaderView布局
	 */
	public void updateHeaderView(){
		long packedPosition = getExpandableListPosition(this.getFirstVisiblePosition());
    	int groupPosition = ExpandableListView.getPackedPositionGroup(packedPosition);
    	int childPosition = ExpandableListView.getPackedPositionChild(packedPosition);
            if (adapter != null) {
                if (mHeaderView == null) {
                    // The first call passes null so the adapter inflates the header; later calls
                    // hand back the same view for rebinding.
                    mHeaderView = adapter.getHeaderView(groupPosition,childPosition,mHeaderView,this);
                    AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
                            AbsListView.LayoutParams.MATCH_PARENT,
                            AbsListView.LayoutParams.WRAP_CONTENT);

                    mHeaderView.setLayoutParams(lp);

                } else {
                    adapter.getHeaderView(groupPosition, childPosition,
                            mHeaderView,this);
                }

    		View view = this.getChildAt(0);
    		int top = 0;
    		if (view != null) {
    			top = view.getTop();
    		}
            // This cast holds because the adapter was received through
            // setAdapter(ExpandableListAdapter).
            int childCount=((ExpandableListAdapter) adapter).getChildrenCount(groupPosition);
    		// The top row is its group's last child and has started leaving the screen. The header
    		// takes that row's bounds, so it slides off with it: a row at top -20 and bottom 40
    		// places the header from -20 to 40.
    		if (childPosition==childCount-1 && top < 0) {
    			//Item被挤压了
    			mHeaderStatus = PINNED_HEADER_PUSHED_UP;
    			if (view != null) {
    				int headerLeft = view.getLeft();
    				int headerRight = view.getRight();
    				int headerBottom = view.getBottom();
    				mHeaderView.layout(headerLeft, top, headerRight, headerBottom);
    			}
    		} else if (childPosition == -1 && !isGroupExpanded(groupPosition)) {
    			//标题(非Item)
    			mHeaderStatus = PINNED_HEADER_GONE;
    			// The top row is a collapsed group's own row, so the header moves fully above the
    			// visible area, from -height to 0.
    			mHeaderView.layout(0, -mHeaderViewHeight, mHeaderViewWidth,0);
    		} else {
    			//恢复HeaderView原位置
    			mHeaderStatus = PINNED_HEADER_VISIBLE;
    			mHeaderView.layout(0, 0, mHeaderViewWidth,mHeaderViewHeight);
    		}
            }
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (mHeaderView != null) {
			// Drawn after the rows, so the header paints over them.
			drawChild(canvas, mHeaderView, getDrawingTime());
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Each scroll step rebinds and repositions the header.
		updateHeaderView();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {}
	//适配器接口 需要外界自己实现
	public interface HeaderAdapter{
		/**
		 * 获取HeaderView数据
		 * @param groupPosition 组id
		 * @param childPosition 子项id
		 * @param view 首次为null，之后为已有的HeaderView
		 * @param parent 父类
		 * @return view HeaderView的布局
		 */
		public View getHeaderView(int groupPosition,int childPosition,View view,ViewGroup parent);
	}
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float y=ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Records where the press began for the tap test on release.
                yDown=y;
                break;
            }

            case MotionEvent.ACTION_UP:
            {
                // A release counts as a header tap when the press began within the header's height
                // and the finger moved less than that height, up or down. For example, with height
                // 60, a press at 30 and a release at 70 differ by 40, which counts. The event still
                // reaches super either way.
                if(yDown<mHeaderViewHeight){
                    //判断是否发生位移
                    if(Math.abs(y-yDown)<mHeaderViewHeight){
                        //如果只是小范围抖动则响应点击
                        headerViewClick();
                    }
                }
                break;
            }
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

}
