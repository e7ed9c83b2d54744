// Stand-in for androidx.databinding's DataBindingUtil (androidx.databinding, not served): sets a
// layout as an activity's content and makes its binding through the app's mapper, <app package>.DataBinderMapperImpl,
// and the mappers it depends on. The data-binding compiler tags a layout's root "layout/<name>_0";
// with no such compiler here, an untagged root gets that tag when it is bound.
package androidx.databinding;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public final class DataBindingUtil {
  private static MergedDataBinderMapper mapper;

  private DataBindingUtil() {
  }

  public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
    activity.setContentView(layoutId);
    ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
    return bindToAddedViews(activity, content, layoutId);
  }

  @SuppressWarnings("unchecked")
  private static <T extends ViewDataBinding> T bind(Context context, View root, int layoutId) {
    tag(context, root, layoutId);
    return (T) mapper(context).getDataBinder(null, root, layoutId);
  }

  @SuppressWarnings("unchecked")
  private static <T extends ViewDataBinding> T bindToAddedViews(Context context, ViewGroup parent, int layoutId) {
    int added = parent.getChildCount();
    if (added == 1) {
      return bind(context, parent.getChildAt(0), layoutId);
    }
    View[] views = new View[added];
    for (int i = 0; i < added; i++) {
      views[i] = parent.getChildAt(i);
    }
    if (added > 0) {
      tag(context, views[0], layoutId);
    }
    return (T) mapper(context).getDataBinder(null, views, layoutId);
  }

  private static void tag(Context context, View root, int layoutId) {
    if (root.getTag() == null) {
      root.setTag("layout/" + context.getResources().getResourceEntryName(layoutId) + "_0");
    }
  }

  /**
   * The app's mapper is loaded by reflection and missing it throws IllegalStateException, while
   * the library uses a generated androidx.databinding.DataBinderMapperImpl.
   */
  private static synchronized DataBinderMapper mapper(Context context) {
    if (mapper == null) {
      MergedDataBinderMapper merged = new MergedDataBinderMapper();
      String name = context.getApplicationContext().getPackageName() + ".DataBinderMapperImpl";
      try {
        merged.addMapper((DataBinderMapper) Class.forName(name).getDeclaredConstructor().newInstance());
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException("No data-binding mapper " + name, e);
      }
      mapper = merged;
    }
    return mapper;
  }
}
