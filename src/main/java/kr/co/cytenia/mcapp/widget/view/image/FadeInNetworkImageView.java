/*
 * Makes every bitmap this network image view receives fade in from fully transparent to opaque
 * over FADE_IN_MS.
 */
package kr.co.cytenia.mcapp.widget.view.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.android.volley.toolbox.NetworkImageView;

/**
 * A Volley network image that fades in once its bitmap arrives.
 */
public class FadeInNetworkImageView extends NetworkImageView {

	private static final int FADE_IN_MS = 250;

	public FadeInNetworkImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		// Hidden before the bitmap is set, so the new image never shows at full opacity before the
		// fade starts.
		setAlpha(0f);
		super.setImageBitmap(bm);
		animate().alpha(1f).setDuration(FADE_IN_MS);
	}
}
