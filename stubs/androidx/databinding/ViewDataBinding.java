// Stand-in for androidx.databinding's ViewDataBinding (androidx.databinding, not served): the base of
// a layout's binding class, holding the layout's root view.
package androidx.databinding;

import android.view.View;

public abstract class ViewDataBinding {
  private final DataBindingComponent bindingComponent;
  private final View root;

  /**
   * Unlike the library's class, this stub keeps only the component and root and runs no bindings.
   */
  protected ViewDataBinding(DataBindingComponent bindingComponent, View root) {
    this.bindingComponent = bindingComponent;
    this.root = root;
  }

  public View getRoot() {
    return root;
  }

  protected DataBindingComponent getBindingComponent() {
    return bindingComponent;
  }
}
