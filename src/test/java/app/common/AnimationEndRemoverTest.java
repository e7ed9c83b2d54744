/*
 * Robolectric test of AnimationEndRemover: after onAnimationEnd, the view stays in its parent for
 * a while, then a later step on the main looper removes it.
 */
package app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnimationEndRemoverTest {

	@Test
	public void shownBubbleStaysThenFadesOutAndIsRemoved() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FrameLayout group = new FrameLayout(activity);
		activity.setContentView(group);
		View bubble = new View(activity);
		bubble.setTag("bubble");
		group.addView(bubble);

		new AnimationEndRemover(bubble, group).onAnimationEnd(null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		assertEquals(group, bubble.getParent()); // still shown

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		// Removal therefore falls after 2000 ms and no later than 3000 ms from onAnimationEnd.
		assertNull(bubble.getParent());
	}
}
