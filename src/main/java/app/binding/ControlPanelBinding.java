package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import util.ViewLookup;

/** View binding for the control panel layout. */
public final class ControlPanelBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final LinearLayout centerLayout;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView footerText;

  private ControlPanelBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backButton,
      @NonNull ImageButton menuButton, @NonNull ImageButton closeButton,
      @NonNull LinearLayout topLayout, @NonNull LinearLayout bottomLayout,
      @NonNull TextView titleText, @NonNull LinearLayout leftLayout,
      @NonNull LinearLayout rightLayout, @NonNull LinearLayout centerLayout,
      @NonNull FrameLayout frame, @NonNull LinearLayout listLayout, @NonNull ImageView logo,
      @NonNull TextView subtitle, @NonNull ScrollView scrollView,
      @NonNull TextView messageText, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.menuButton = menuButton;
    this.closeButton = closeButton;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    this.titleText = titleText;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.centerLayout = centerLayout;
    this.frame = frame;
    this.listLayout = listLayout;
    this.logo = logo;
    this.subtitle = subtitle;
    this.scrollView = scrollView;
    this.messageText = messageText;
    this.footerText = footerText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is neither attached nor given layout params from a
   * container.
   */
  @NonNull
  public static ControlPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControlPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind expects.
    // Attaching happens separately below.
    View root = inflater.inflate(2131558439, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the views strictly in the listed order and throws for the first one missing. A layout
   * with several missing views reports only the earliest in this sequence.
   */
  @NonNull
  public static ControlPanelBinding bind(@NonNull View rootView) {
    // Always set just before each lookup, so at the throw it holds the ID that failed.
    int id;
    // A failed null check at any depth leaves the nested ifs and reaches the break. Only the
    // innermost branch returns.
    missingId: {
      id = 2131361945;
      ImageButton backButton = ViewLookup.findChildView(rootView, id);
      if (backButton != null) {
        id = 2131361958;
        ImageButton menuButton = ViewLookup.findChildView(rootView, id);
        if (menuButton != null) {
          id = 2131361963;
          ImageButton closeButton = ViewLookup.findChildView(rootView, id);
          if (closeButton != null) {
            id = 2131362174;
            LinearLayout topLayout = ViewLookup.findChildView(rootView, id);
            if (topLayout != null) {
              id = 2131362175;
              LinearLayout bottomLayout = ViewLookup.findChildView(rootView, id);
              if (bottomLayout != null) {
                id = 2131362176;
                TextView titleText = ViewLookup.findChildView(rootView, id);
                if (titleText != null) {
                  id = 2131362534;
                  LinearLayout leftLayout = ViewLookup.findChildView(rootView, id);
                  if (leftLayout != null) {
                    id = 2131362539;
                    LinearLayout rightLayout = ViewLookup.findChildView(rootView, id);
                    if (rightLayout != null) {
                      id = 2131362540;
                      LinearLayout centerLayout = ViewLookup.findChildView(rootView, id);
                      if (centerLayout != null) {
                        id = 2131362543;
                        FrameLayout frame = ViewLookup.findChildView(rootView, id);
                        if (frame != null) {
                          id = 2131362557;
                          LinearLayout listLayout = ViewLookup.findChildView(rootView, id);
                          if (listLayout != null) {
                            id = 2131362875;
                            ImageView logo = ViewLookup.findChildView(rootView, id);
                            if (logo != null) {
                              id = 2131362876;
                              TextView subtitle = ViewLookup.findChildView(rootView, id);
                              if (subtitle != null) {
                                id = 2131363166;
                                ScrollView scrollView = ViewLookup.findChildView(rootView, id);
                                if (scrollView != null) {
                                  id = 2131363299;
                                  TextView messageText = ViewLookup.findChildView(rootView, id);
                                  if (messageText != null) {
                                    id = 2131363308;
                                    TextView footerText = ViewLookup.findChildView(rootView, id);
                                    if (footerText != null) {
                                      // Casting the root throws ClassCastException when the layout
                                      // root is not a LinearLayout, even after every child was
                                      // found.
                                      return new ControlPanelBinding((LinearLayout) rootView,
                                          backButton, menuButton, closeButton, topLayout,
                                          bottomLayout, titleText, leftLayout, rightLayout,
                                          centerLayout, frame, listLayout, logo, subtitle,
                                          scrollView, messageText, footerText);
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
      break missingId;
    }
    // getResourceName resolves the ID to its entry name for the message. It throws
    // Resources.NotFoundException for an ID the resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException so callers see a missing view as a null failure during
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
