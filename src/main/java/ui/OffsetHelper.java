package ui;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * Moves a view up or down from where its last layout put it, and keeps that offset across
 * layouts.
 */
public class OffsetHelper {

	private final View view;
	private int layoutTop;
	private int offset;

	public OffsetHelper(View view) {
		this.view = view;
	}

	/**
	 * Takes the new layout position and applies the offset on top of it again.
	 */
	public void onViewLayout() {
		// Read right after layout, when getTop() is the laid-out position and no offset has been
		// applied yet.
		layoutTop = view.getTop();
		apply();
	}

	/**
	 * True when the offset changed.
	 */
	public boolean setOffset(int offset) {
		if (this.offset == offset) {
			return false;
		}
		this.offset = offset;
		apply();
		return true;
	}

	public int getOffset() {
		return offset;
	}

	private void apply() {
		// Shifts only by the gap to the target: with layoutTop 100, offset 30 and top now 110, it
		// moves 20.
		ViewCompat.offsetTopAndBottom(view, offset - (view.getTop() - layoutTop));
	}
}
