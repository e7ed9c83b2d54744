/*
 * Groups an ad request's context, keyword list, extras bundle and ad size in final fields. The
 * constructor stores each reference exactly as passed, with no null checks or copies.
 */
package ads;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.AdSize;

import java.util.List;

/**
 * Holds the parameters of an ad request.
 */
public class AdLoadParams {
  private final Context context;
  private final List keywords;
  private final Bundle extras;
  private final AdSize adSize;

  public AdLoadParams(Context context, List keywords, Bundle extras, AdSize adSize) {
    this.context = context;
    this.keywords = keywords;
    this.extras = extras;
    this.adSize = adSize;
  }
}
