package kr.co.cytenia.mcapp.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import kr.co.cytenia.mcapp.R;

/**
 * The overlay a web screen shows when a page failed to load: a message and a reload button. It
 * keeps the URL that failed, for the reload.
 */
public class NetworkErrorView extends LinearLayout {

	private String failingUrl;

	public NetworkErrorView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Call only once the layout's children exist; before that the reload button lookup returns
	 * null and setting the listener throws.
	 */
	public void setReloadButtonClickListener(View.OnClickListener listener) {
		findViewById(R.id.reload_button).setOnClickListener(listener);
	}

	public String getFailingUrl() {
		return failingUrl;
	}

	public void setFailingUrl(String failingUrl) {
		this.failingUrl = failingUrl;
	}
}
