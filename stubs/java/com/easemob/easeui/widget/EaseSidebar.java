/*
 * Stand-in for com.easemob.easeui.widget.EaseSidebar of the chat SDK's UI library (EaseUI), which
 * no package registry serves. Only the members this app calls: the A–Z bar beside a contact list;
 * touching a letter moves the list to the first row of that letter.
 */
package com.easemob.easeui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

import com.easemob.easeui.domain.EaseUser;

public class EaseSidebar extends View {
	private static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
			"L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ListView listView;

	public EaseSidebar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.DKGRAY);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
	}

	public void setListView(ListView listView) {
		this.listView = listView;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float height = (float) getHeight() / LETTERS.length;
		for (int i = 0; i < LETTERS.length; i++) {
			canvas.drawText(LETTERS[i], getWidth() / 2f, height * (i + 1) - paint.descent(), paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
			int index = (int) (event.getY() / getHeight() * LETTERS.length);
			moveTo(LETTERS[Math.max(0, Math.min(LETTERS.length - 1, index))]);
			setPressed(true);
		} else {
			setPressed(false);
		}
		return true;
	}

	/** A SectionIndexer adapter names its sections; otherwise EaseUser rows are matched by initial letter. */
	private void moveTo(String letter) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter instanceof SectionIndexer) {
			SectionIndexer indexer = (SectionIndexer) adapter;
			Object[] sections = indexer.getSections();
			for (int i = 0; i < sections.length; i++) {
				if (letter.equals(String.valueOf(sections[i]))) {
					listView.setSelection(indexer.getPositionForSection(i));
					return;
				}
			}
		} else if (adapter != null) {
			for (int i = 0; i < adapter.getCount(); i++) {
				Object item = adapter.getItem(i);
				if (item instanceof EaseUser && letter.equals(((EaseUser) item).getInitialLetter())) {
					listView.setSelection(i);
					return;
				}
			}
		}
	}
}
