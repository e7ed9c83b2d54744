package app.binding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Data binding for the player layout (bratetix_player): its root, where the player draws. */
public class BratetixPlayerBinding extends ViewDataBinding {
  @NonNull
  public final ViewGroup rootView;

  public BratetixPlayerBinding(DataBindingComponent component, @NonNull View root) {
    super(component, root);
    // The root must be a ViewGroup, or the cast throws ClassCastException while the binding is
    // built.
    this.rootView = (ViewGroup) root;
  }
}
