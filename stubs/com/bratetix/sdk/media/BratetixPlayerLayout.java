// Stand-in for the media-player SDK's web player layout, under the name VODView extends (the SDK is
// not served): a RelativeLayout holding the web view, its client (set by the subclass) and the
// inline player that plays over the page. The player's overlay follows the page's scrolling and
// its events go to the page as scripts.
package com.bratetix.sdk.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class BratetixPlayerLayout extends RelativeLayout implements BratetixVideoView.HostCallback {
  protected final BratetixWebView webView;
  protected BratetixWebViewClient webViewClient;
  protected final BratetixVideoView videoView;

  public BratetixPlayerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    webView = new BratetixWebView(context);
    addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    videoView = new BratetixVideoView(context, this, this);
    webView.setListener((scrollX, currentY, oldScrollX, oldCurrentY) -> videoView.adjustOverlayPosition(scrollX, currentY, oldScrollX, oldCurrentY));
  }

  @Override
  public void onReady() {
  }

  @Override
  public void onCompletion() {
  }

  @Override
  public void onError(int extra) {
  }

  @Override
  public void onLiveChanged(boolean isLive) {
  }

  @Override
  public void runScript(String script) {
    webView.loadUrl(script);
  }
}
