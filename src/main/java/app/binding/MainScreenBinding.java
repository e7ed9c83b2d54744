/*
 * Binds the main screen: a RelativeLayout root holding a drawer, a web view, a VODView, an edit
 * text, images, frames and layouts, plus four nested bindings for included views (toolbar, nav
 * bar, player controls and banner). Both inflate overloads feed bind, which performs seventeen
 * lookups in a fixed nested order inside a labelled block and records each attempted ID in one
 * variable, so a single throw after the block names whichever view was missing. mainLayout is not
 * looked up but is the root itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import kr.co.cytenia.mcapp.R;
import util.ViewLookup;
import kr.co.cytenia.mcapp.views.VODView;

/** View binding for the main screen layout. */
public final class MainScreenBinding {
  /**
   * Private and exposed only through getRoot; bind casts the passed view to RelativeLayout before
   * storing it here.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RelativeLayout progressLayout;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final NavBarBinding navBar;

  @NonNull
  public final RelativeLayout errorLayout;

  @NonNull
  public final WebView webView;

  @NonNull
  public final ShapeImageButtonsBinding playerControls;

  @NonNull
  public final FrameLayout playerFrame;

  /**
   * The same object as rootView, taken from bind's root rather than found by ID.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final VODView vodView;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final ImageView shareIcon;

  /**
   * Built by ActionBannerBinding.bind only during the constructor call, after every other lookup
   * has passed.
   */
  @NonNull
  public final ActionBannerBinding bannerLayout;

  private MainScreenBinding(@NonNull RelativeLayout rootView, @NonNull ToolbarBinding toolbar,
      @NonNull ImageView menuIcon, @NonNull DrawerLayout drawer, @NonNull EditText searchInput,
      @NonNull FrameLayout container, @NonNull RelativeLayout progressLayout,
      @NonNull ImageView closeIcon, @NonNull NavBarBinding navBar,
      @NonNull RelativeLayout errorLayout, @NonNull WebView webView,
      @NonNull ShapeImageButtonsBinding playerControls, @NonNull FrameLayout playerFrame,
      @NonNull RelativeLayout mainLayout, @NonNull VODView vodView, @NonNull ImageView playButton,
      @NonNull LinearLayout bottomBar, @NonNull ImageView shareIcon,
      @NonNull ActionBannerBinding bannerLayout) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.menuIcon = menuIcon;
    this.drawer = drawer;
    this.searchInput = searchInput;
    this.container = container;
    this.progressLayout = progressLayout;
    this.closeIcon = closeIcon;
    this.navBar = navBar;
    this.errorLayout = errorLayout;
    this.webView = webView;
    this.playerControls = playerControls;
    this.playerFrame = playerFrame;
    this.mainLayout = mainLayout;
    this.vodView = vodView;
    this.playButton = playButton;
    this.bottomBar = bottomBar;
    this.shareIcon = shareIcon;
    this.bannerLayout = bannerLayout;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null, but when attachToParent is true parent.addView is called, so a non-null
    // parent is then required.
    View root = inflater.inflate(2131558440, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainScreenBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so its last assigned value survives the break and
    // identifies the view that was not found.
    int id;
    missingId: {
      id = 2131361900;
      View toolbar = ViewLookup.findChildView(rootView, id);
      if (toolbar != null) {
        // Each nested bind runs immediately after its view is found, so an exception from it
        // escapes this method before later IDs are checked.
        ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);
        id = 2131361921;
        ImageView menuIcon = ViewLookup.findChildView(rootView, id);
        if (menuIcon != null) {
          id = 2131362196;
          DrawerLayout drawer = ViewLookup.findChildView(rootView, id);
          if (drawer != null) {
            id = 2131362204;
            EditText searchInput = ViewLookup.findChildView(rootView, id);
            if (searchInput != null) {
              id = 2131362246;
              FrameLayout container = ViewLookup.findChildView(rootView, id);
              if (container != null) {
                id = 2131362554;
                RelativeLayout progressLayout = ViewLookup.findChildView(rootView, id);
                if (progressLayout != null) {
                  id = 2131362828;
                  ImageView closeIcon = ViewLookup.findChildView(rootView, id);
                  if (closeIcon != null) {
                    id = 2131362980;
                    View navBar = ViewLookup.findChildView(rootView, id);
                    if (navBar != null) {
                      NavBarBinding binding_navBar = NavBarBinding.bind(navBar);
                      id = 2131363207;
                      RelativeLayout errorLayout = ViewLookup.findChildView(rootView, id);
                      if (errorLayout != null) {
                        id = 2131363208;
                        WebView webView = ViewLookup.findChildView(rootView, id);
                        if (webView != null) {
                          id = 2131363209;
                          View playerControls = ViewLookup.findChildView(rootView, id);
                          if (playerControls != null) {
                            ShapeImageButtonsBinding binding_playerControls = ShapeImageButtonsBinding.bind(playerControls);
                            id = 2131363269;
                            FrameLayout playerFrame = ViewLookup.findChildView(rootView, id);
                            if (playerFrame != null) {
                              // Taken from the root, so it cannot be missing; the cast also
                              // requires a RelativeLayout root and throws a ClassCastException
                              // otherwise.
                              RelativeLayout mainLayout = (RelativeLayout) rootView;
                              id = 2131363271;
                              VODView vodView = ViewLookup.findChildView(rootView, id);
                              if (vodView != null) {
                                id = 2131363314;
                                ImageView playButton = ViewLookup.findChildView(rootView, id);
                                if (playButton != null) {
                                  id = 2131363315;
                                  LinearLayout bottomBar = ViewLookup.findChildView(rootView, id);
                                  if (bottomBar != null) {
                                    id = 2131363778;
                                    ImageView shareIcon = ViewLookup.findChildView(rootView, id);
                                    if (shareIcon != null) {
                                      // This ID comes from the R class instead of a literal, yet
                                      // it is still stored in id, so a missing banner view is
                                      // reported like any other.
                                      id = R.id.banner_layout;
                                      View bannerLayout = ViewLookup.findChildView(rootView, id);
                                      if (bannerLayout != null) {
                                        // ActionBannerBinding.bind is evaluated as a constructor
                                        // argument, so unlike the other nested bindings it runs
                                        // after every lookup has succeeded, and any exception from
                                        // it escapes directly. Several parameters share types
                                        // (ImageView, RelativeLayout, FrameLayout), so the
                                        // argument order must match the constructor's.
                                        return new MainScreenBinding((RelativeLayout) rootView,
                                            binding_toolbar, menuIcon, drawer, searchInput, container,
                                            progressLayout, closeIcon, binding_navBar, errorLayout,
                                            webView, binding_playerControls, playerFrame,
                                            mainLayout, vodView, playButton, bottomBar, shareIcon,
                                            ActionBannerBinding.bind(bannerLayout));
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
