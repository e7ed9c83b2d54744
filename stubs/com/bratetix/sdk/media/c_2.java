// Stand-in for the media-player SDK's web player layout, under the name VODView extends (the SDK is
// not served): a RelativeLayout holding the web view (c), its client (d, set by the subclass) and the
// inline player (k) that plays over the page. The player's overlay follows the page's scrolling and
// its events go to the page as scripts.
package com.bratetix.sdk.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class c_2 extends RelativeLayout implements BratetixVideoView.HostCallback {
  protected final BratetixWebView c;
  protected BratetixWebViewClient d;
  protected final BratetixVideoView k;

  public c_2(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    c = new BratetixWebView(context);
    addView(c, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    k = new BratetixVideoView(context, this, this);
    c.setListener((scrollX, currentY, oldScrollX, oldCurrentY) -> k.adjustOverlayPosition(scrollX, currentY, oldScrollX, oldCurrentY));
  }

  @Override
  public void onReady() {
  }

  @Override
  public void onCompletion2() {
  }

  @Override
  public void onError2(int extra) {
  }

  @Override
  public void onLiveChanged(boolean isLive) {
  }

  @Override
  public void runScript(String script) {
    c.loadUrl(script);
  }
}
