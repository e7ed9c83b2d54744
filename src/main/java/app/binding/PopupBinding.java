/*
 * Finds the popup's pager and its two buttons under a root and keeps them. inflate builds the
 * popup's view tree and hands it to bind, which either returns a complete binding or throws,
 * naming the first missing child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.cytenia.mcapp.R;
import util.ViewLookup;

/**
 * Binds the main popup (main_popup): the banner pager and its two close buttons.
 */
public final class PopupBinding {
  public final RecyclerView viewPager;

  public final Button closeButton;

  public final Button todayCloseButton;

  private final RelativeLayout root;

  private PopupBinding(@NonNull RelativeLayout root, @NonNull RecyclerView viewPager,
      @NonNull Button closeButton, @NonNull Button todayCloseButton) {
    this.root = root;
    this.viewPager = viewPager;
    this.closeButton = closeButton;
    this.todayCloseButton = todayCloseButton;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopupBinding inflate(@NonNull LayoutInflater inflater) {
    // The popup is inflated without a parent, so its root is not attached to any view; the caller
    // must add or show it.
    return bind(inflater.inflate(R.layout.main_popup, null, false));
  }

  @NonNull
  public static PopupBinding bind(@NonNull View rootView) {
    // Lookups run in the order view_pager, close_button, today_close_button. id is updated before
    // each one, so a failure reports the ID that was not found.
    int id = R.id.view_pager;
    RecyclerView viewPager = ViewLookup.findChildView(rootView, id);
    if (viewPager != null) {
      id = R.id.close_button;
      Button closeButton = ViewLookup.findChildView(rootView, id);
      if (closeButton != null) {
        id = R.id.today_close_button;
        Button todayCloseButton = ViewLookup.findChildView(rootView, id);
        if (todayCloseButton != null) {
          return new PopupBinding((RelativeLayout) rootView, viewPager, closeButton, todayCloseButton);
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
