// Stand-in for it.sephiroth's ExpandableHListView: a plain ExpandableListView with its own child-click listener type.
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;

/**
 * Lays items out vertically as an ExpandableListView, unlike the library's widget, which scrolls
 * horizontally.
 */
public class ExpandableHListView extends ExpandableListView {
	public ExpandableHListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnChildClickListener(OnChildClickListener listener) {
		super.setOnChildClickListener((parent, v, group, child, id) -> listener.onChildClick(this, v, group, child, id));
	}

	// Extends ExpandableListView's so that a listener implementing both picks this setter.
	public interface OnChildClickListener extends ExpandableListView.OnChildClickListener {
		boolean onChildClick(ExpandableHListView parent, View v, int groupPosition, int childPosition, long id);
	}
}
