/*
 * Binds a LinearLayout-rooted panel of sixteen children: three image buttons, seven linear
 * layouts, four text views, a frame, an image and a scroll view. Both inflate overloads end in
 * bind, which resolves every child by ID inside a labelled block and constructs the holder only
 * when all of them are present. Rather than throwing at each check, bind records the last
 * attempted ID in one variable and throws once after leaving the block, so the message always
 * names the first view that was not found.
 */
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
  /**
   * Private and reachable only through getRoot; it is the same view that was passed to bind, cast
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnFingerprint;

  @NonNull
  public final ImageButton btnNightPush;

  @NonNull
  public final ImageButton btnPush;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final LinearLayout layoutDeviceSetting;

  @NonNull
  public final LinearLayout layoutFingerprint;

  @NonNull
  public final LinearLayout layoutLogin;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final LinearLayout layoutLogout;

  @NonNull
  public final ImageView ivMemberGrade;

  @NonNull
  public final TextView tvCustName;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvDevicePushStatus;

  @NonNull
  public final TextView tvStoreVersion;

  private ControlPanelBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnFingerprint,
      @NonNull ImageButton btnNightPush, @NonNull ImageButton btnPush,
      @NonNull LinearLayout topLayout, @NonNull LinearLayout bottomLayout,
      @NonNull TextView tvAppVersion, @NonNull LinearLayout layoutDeviceSetting,
      @NonNull LinearLayout layoutFingerprint, @NonNull LinearLayout layoutLogin,
      @NonNull FrameLayout frame, @NonNull LinearLayout layoutLogout, @NonNull ImageView ivMemberGrade,
      @NonNull TextView tvCustName, @NonNull ScrollView scrollView,
      @NonNull TextView tvDevicePushStatus, @NonNull TextView tvStoreVersion) {
    this.rootView = rootView;
    this.btnFingerprint = btnFingerprint;
    this.btnNightPush = btnNightPush;
    this.btnPush = btnPush;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    this.tvAppVersion = tvAppVersion;
    this.layoutDeviceSetting = layoutDeviceSetting;
    this.layoutFingerprint = layoutFingerprint;
    this.layoutLogin = layoutLogin;
    this.frame = frame;
    this.layoutLogout = layoutLogout;
    this.ivMemberGrade = ivMemberGrade;
    this.tvCustName = tvCustName;
    this.scrollView = scrollView;
    this.tvDevicePushStatus = tvDevicePushStatus;
    this.tvStoreVersion = tvStoreVersion;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControlPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and no attachment, so the inflater has no
    // container from which to build layout parameters for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControlPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null, but when attachToParent is true parent.addView is called, so a non-null
    // parent is then required.
    View root = inflater.inflate(2131558439, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControlPanelBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that its last assigned value survives the break
    // and identifies the view that was not found.
    int id;
    missingId: {
      // Each lookup first stores its ID in id, then nests the next lookup inside its success
      // branch; a null at any depth skips every deeper lookup and drops to the break. For example,
      // if btnFingerprint and btnNightPush resolve but btnPush is null, id still holds 2131361963
      // when control leaves the block.
      id = 2131361945;
      ImageButton btnFingerprint = ViewLookup.findChildView(rootView, id);
      if (btnFingerprint != null) {
        id = 2131361958;
        ImageButton btnNightPush = ViewLookup.findChildView(rootView, id);
        if (btnNightPush != null) {
          id = 2131361963;
          ImageButton btnPush = ViewLookup.findChildView(rootView, id);
          if (btnPush != null) {
            id = 2131362174;
            LinearLayout topLayout = ViewLookup.findChildView(rootView, id);
            if (topLayout != null) {
              id = 2131362175;
              LinearLayout bottomLayout = ViewLookup.findChildView(rootView, id);
              if (bottomLayout != null) {
                id = 2131362176;
                TextView tvAppVersion = ViewLookup.findChildView(rootView, id);
                if (tvAppVersion != null) {
                  id = 2131362534;
                  LinearLayout layoutDeviceSetting = ViewLookup.findChildView(rootView, id);
                  if (layoutDeviceSetting != null) {
                    id = 2131362539;
                    LinearLayout layoutFingerprint = ViewLookup.findChildView(rootView, id);
                    if (layoutFingerprint != null) {
                      id = 2131362540;
                      LinearLayout layoutLogin = ViewLookup.findChildView(rootView, id);
                      if (layoutLogin != null) {
                        id = 2131362543;
                        FrameLayout frame = ViewLookup.findChildView(rootView, id);
                        if (frame != null) {
                          id = 2131362557;
                          LinearLayout layoutLogout = ViewLookup.findChildView(rootView, id);
                          if (layoutLogout != null) {
                            id = 2131362875;
                            ImageView ivMemberGrade = ViewLookup.findChildView(rootView, id);
                            if (ivMemberGrade != null) {
                              id = 2131362876;
                              TextView tvCustName = ViewLookup.findChildView(rootView, id);
                              if (tvCustName != null) {
                                id = 2131363166;
                                ScrollView scrollView = ViewLookup.findChildView(rootView, id);
                                if (scrollView != null) {
                                  id = 2131363299;
                                  TextView tvDevicePushStatus = ViewLookup.findChildView(rootView, id);
                                  if (tvDevicePushStatus != null) {
                                    id = 2131363308;
                                    TextView tvStoreVersion = ViewLookup.findChildView(rootView, id);
                                    if (tvStoreVersion != null) {
                                      // Only this innermost branch returns, and reaching it means
                                      // all sixteen lookups succeeded. Many arguments share a
                                      // type, such as the seven LinearLayouts, so their order must
                                      // match the constructor's parameters or fields silently
                                      // receive the wrong views.
                                      return new ControlPanelBinding((LinearLayout) rootView,
                                          btnFingerprint, btnNightPush, btnPush, topLayout,
                                          bottomLayout, tvAppVersion, layoutDeviceSetting, layoutFingerprint,
                                          layoutLogin, frame, layoutLogout, ivMemberGrade, tvCustName,
                                          scrollView, tvDevicePushStatus, tvStoreVersion);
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
      // Reached only when some lookup returned null, because the success path returns before this
      // point.
      break missingId;
    }
    // getResourceName turns the recorded numeric ID into its resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
