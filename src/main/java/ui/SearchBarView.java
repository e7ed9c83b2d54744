package ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import kr.co.cytenia.mcapp.R;

/**
 * The search-bar header of the main screen; its R.id.content_wrap child is the part that
 * scrolls away.
 */
public class SearchBarView extends LinearLayout {

	public SearchBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public int getScrollRange() {
		// Zero before the first layout. Throws if the inflated layout has no R.id.content_wrap.
		return findViewById(R.id.content_wrap).getHeight();
	}
}
