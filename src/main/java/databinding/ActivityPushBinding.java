/*
 * Collects the push screen's views by ID from an inflated tree into final fields, with small
 * holder classes for the three included layouts. bind looks each view up once, in layout order,
 * and either returns a binding in which every field is set or throws, so callers never get a
 * partly filled one. inflate is the entry point when no view exists yet.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import kr.co.cytenia.mcapp.R;
import util.ViewLookup;

/** View binding for the push screen layout (activity_push) and its includes. */
public final class ActivityPushBinding {
  /**
   * The root is private and reached through getRoot, while the child views are public fields.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutPushSettingBinding pushSettingLayout;

  @NonNull
  public final LinearLayout permissionDeniedLayout;

  @NonNull
  public final LayoutPermissionGuideBinding permissionGuide;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final LayoutFloatingTopBinding floatingTop;

  @NonNull
  public final ImageView loadingImage;

  @NonNull
  public final ListView pushList;

  @NonNull
  public final TextView noDataView;

  /**
   * Nothing is checked here, because bind has already made sure every argument was found.
   */
  private ActivityPushBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutPushSettingBinding pushSettingLayout,
      @NonNull LinearLayout permissionDeniedLayout,
      @NonNull LayoutPermissionGuideBinding permissionGuide, @NonNull LinearLayout emptyLayout,
      @NonNull LayoutFloatingTopBinding floatingTop, @NonNull ImageView loadingImage,
      @NonNull ListView pushList, @NonNull TextView noDataView) {
    this.rootView = rootView;
    this.pushSettingLayout = pushSettingLayout;
    this.permissionDeniedLayout = permissionDeniedLayout;
    this.permissionGuide = permissionGuide;
    this.emptyLayout = emptyLayout;
    this.floatingTop = floatingTop;
    this.loadingImage = loadingImage;
    this.pushList = pushList;
    this.noDataView = noDataView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /** Inflates with no parent, so the root is not attached. */
  @NonNull
  public static ActivityPushBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_push, null, false));
  }

  @NonNull
  public static ActivityPushBinding bind(@NonNull View rootView) {
    // The push toggle button is looked up below the included row's root rather than below the
    // screen root.
    LinearLayout pushSettingRoot = requireView(rootView, R.id.push_setting_layout);
    LayoutPushSettingBinding pushSettingLayout = new LayoutPushSettingBinding(pushSettingRoot,
        requireView(pushSettingRoot, R.id.btn_push_setting));
    LinearLayout permissionDeniedLayout = requireView(rootView, R.id.permission_denied_layout);
    // Only the guide's settings button is kept. The guide's root serves just as the starting point
    // of that lookup and is not stored.
    View permissionGuideRoot = requireView(rootView, R.id.permission_guide);
    LayoutPermissionGuideBinding permissionGuide =
        new LayoutPermissionGuideBinding(requireView(permissionGuideRoot, R.id.btn_setting));
    LinearLayout emptyLayout = requireView(rootView, R.id.empty_layout);
    // The floating button's binding holds nothing but its root, found here by the include's ID.
    LayoutFloatingTopBinding floatingTop =
        new LayoutFloatingTopBinding(requireView(rootView, R.id.floating_top));
    ImageView loadingImage = requireView(rootView, R.id.loading_image);
    ListView pushList = requireView(rootView, R.id.push_list);
    TextView noDataView = requireView(rootView, R.id.no_data_view);
    // The cast assumes activity_push has a RelativeLayout at its root. Any other root type throws
    // ClassCastException here, after every lookup has already passed.
    return new ActivityPushBinding((RelativeLayout) rootView, pushSettingLayout,
        permissionDeniedLayout, permissionGuide, emptyLayout, floatingTop, loadingImage, pushList,
        noDataView);
  }

  /** The view with this ID below rootView; a missing one is named in the exception. */
  @NonNull
  private static <T extends View> T requireView(@NonNull View rootView, int id) {
    // On a miss, getResourceName turns the numeric ID into the resource's full name for the
    // exception message.
    T view = ViewLookup.findChildView(rootView, id);
    if (view == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }

  /** The included push toggle row (layout_push_setting). */
  public static final class LayoutPushSettingBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton btnPushSetting;

    /**
     * This constructor is private, like those of the other holders, so only bind in the enclosing
     * class creates them.
     */
    private LayoutPushSettingBinding(@NonNull LinearLayout rootView,
        @NonNull ImageButton btnPushSetting) {
      this.rootView = rootView;
      this.btnPushSetting = btnPushSetting;
    }

    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }
  }

  /** The included guide to the notification settings (layout_permission_guide). */
  public static final class LayoutPermissionGuideBinding {
    @NonNull
    public final Button btnSetting;

    private LayoutPermissionGuideBinding(@NonNull Button btnSetting) {
      this.btnSetting = btnSetting;
    }
  }

  /** The included floating "to the top" button (layout_floating_top). */
  public static final class LayoutFloatingTopBinding {
    @NonNull
    private final FrameLayout rootView;

    private LayoutFloatingTopBinding(@NonNull FrameLayout rootView) {
      this.rootView = rootView;
    }

    @NonNull
    public FrameLayout getRoot() {
      return rootView;
    }
  }
}
