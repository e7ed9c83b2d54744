/*
 * Looks up the banner image and its close button under a root view and keeps them with that root.
 * bind is the only way to build one, and it fails with an exception that names the first required
 * child it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import kr.co.cytenia.mcapp.R;
import util.ViewLookup;

/**
 * Binds the main screen's action banner (layout_action_banner): the banner and its close button.
 */
public final class ActionBannerBinding {
  public final ImageView bannerView;

  public final ImageView closeButton;

  private final FrameLayout root;

  private ActionBannerBinding(@NonNull FrameLayout root, @NonNull ImageView bannerView,
      @NonNull ImageView closeButton) {
    this.root = root;
    this.bannerView = bannerView;
    this.closeButton = closeButton;
  }

  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActionBannerBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so a failure message names that view; for
    // example, a found banner with no close button reports close_button.
    int id = R.id.banner_view;
    ImageView bannerView = ViewLookup.findChildView(rootView, id);
    if (bannerView != null) {
      id = R.id.close_button;
      ImageView closeButton = ViewLookup.findChildView(rootView, id);
      if (closeButton != null) {
        return new ActionBannerBinding((FrameLayout) rootView, bannerView, closeButton);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
