/*
 * Binds a RelativeLayout-rooted list screen that mixes plain views with four nested bindings built
 * from included views: toolbar, search bar, tab bar and empty state. Both inflate overloads end in
 * bind, which walks the children in a fixed nested order inside a labelled block; each included
 * view is found as a plain View and handed at once to its own binding's bind. Any missing view
 * leaves the block with id holding that view's ID, and a single throw reports it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import util.ViewLookup;

/** View binding for the list screen layout. */
public final class ListScreenBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding created from the view found under this ID; its own children are resolved by
   * ToolbarBinding.bind.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final SearchBarBinding searchBar;

  @NonNull
  public final TwoButtonBinding tabBar;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * Built by TextButtonBinding.bind from the view found under its ID, so it is a binding object
   * rather than a plain widget.
   */
  @NonNull
  public final TextButtonBinding emptyState;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ListView list;

  @NonNull
  public final TextView title;

  private ListScreenBinding(@NonNull RelativeLayout rootView, @NonNull ToolbarBinding toolbar,
      @NonNull SearchBarBinding searchBar, @NonNull TwoButtonBinding tabBar,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout headerLayout,
      @NonNull LinearLayout footerLayout, @NonNull TextButtonBinding emptyState,
      @NonNull ImageView icon, @NonNull ListView list, @NonNull TextView title) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.searchBar = searchBar;
    this.tabBar = tabBar;
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.emptyState = emptyState;
    this.icon = icon;
    this.list = list;
    this.title = title;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null, but when attachToParent is true parent.addView is called, so a non-null
    // parent is then required.
    View root = inflater.inflate(2131558435, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListScreenBinding bind(@NonNull View rootView) {
    // id lives outside the labelled block so its last value still names the missing view after the
    // break.
    int id;
    missingId: {
      id = 2131361900;
      View toolbar = ViewLookup.findChildView(rootView, id);
      if (toolbar != null) {
        // The nested bind runs right after its view is found and before later IDs are checked, so
        // an exception from it propagates out of this method and the labelled block's message is
        // never built.
        ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);
        id = 2131362235;
        View searchBar = ViewLookup.findChildView(rootView, id);
        if (searchBar != null) {
          SearchBarBinding binding_searchBar = SearchBarBinding.bind(searchBar);
          id = 2131362537;
          View tabBar = ViewLookup.findChildView(rootView, id);
          if (tabBar != null) {
            TwoButtonBinding binding_tabBar = TwoButtonBinding.bind(tabBar);
            id = 2131362544;
            LinearLayout contentLayout = ViewLookup.findChildView(rootView, id);
            if (contentLayout != null) {
              id = 2131362545;
              LinearLayout headerLayout = ViewLookup.findChildView(rootView, id);
              if (headerLayout != null) {
                id = 2131362546;
                LinearLayout footerLayout = ViewLookup.findChildView(rootView, id);
                if (footerLayout != null) {
                  id = 2131362547;
                  View emptyState = ViewLookup.findChildView(rootView, id);
                  if (emptyState != null) {
                    TextButtonBinding binding_emptyState = TextButtonBinding.bind(emptyState);
                    id = 2131362828;
                    ImageView icon = ViewLookup.findChildView(rootView, id);
                    if (icon != null) {
                      id = 2131363028;
                      ListView list = ViewLookup.findChildView(rootView, id);
                      if (list != null) {
                        id = 2131363311;
                        TextView title = ViewLookup.findChildView(rootView, id);
                        if (title != null) {
                          // Reaching this return means all ten lookups returned non-null.
                          // contentLayout, headerLayout and footerLayout share the LinearLayout
                          // type, so their order must match the constructor's parameters.
                          return new ListScreenBinding((RelativeLayout) rootView, binding_toolbar,
                              binding_searchBar, binding_tabBar, contentLayout, headerLayout,
                              footerLayout, binding_emptyState, icon, list, title);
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
      // Reached only from a failed lookup, since the success path returns earlier.
      break missingId;
    }
    // getResourceName converts the recorded ID into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
