// Stand-in for the media-player SDK's web view client, under the name the app uses (the SDK is not
// served): the base of AppWebViewClient. It holds the inline player of the page it serves; the SDK's
// own URL handling is not known, so it leaves every URL to the web view as WebViewClient does.
package com.bratetix.sdk.media;

import android.webkit.WebViewClient;

public class BratetixWebViewClient extends WebViewClient {
  private BratetixVideoView player;

  /** Hands over the inline player of the view this client serves. */
  public void setVideoView(BratetixVideoView player) {
    this.player = player;
  }
}
