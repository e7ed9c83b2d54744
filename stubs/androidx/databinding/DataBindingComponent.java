// Stand-in for androidx.databinding's DataBindingComponent (androidx.databinding, not served): the
// per-call component handed to binding classes; the app declares no binding adapters, so it is empty.
package androidx.databinding;

public interface DataBindingComponent {
}
