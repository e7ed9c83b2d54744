// Stand-in for the media-player SDK's resource class (the SDK is not served): its resources are merged
// into the app's, so, like the library R classes the build makes, each inner class extends the app's
// (kr.co.cytenia.mcapp.R) and its fields resolve there.
package com.bratetix.sdk.media;

public final class R {
  private R() {
  }

  public static final class id extends kr.co.cytenia.mcapp.R.id {
  }

  public static final class anim extends kr.co.cytenia.mcapp.R.anim {
  }
}
