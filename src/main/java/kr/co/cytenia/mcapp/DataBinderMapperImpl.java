package kr.co.cytenia.mcapp;

import app.binding.BratetixPlayerBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps layout resource ids to data-binding classes; only bratetix_player has a binding, and
 * collectDependencies pulls in the library adapters mapper.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    // The value 1 is a local index for the switch below; SparseIntArray returns 0 for unknown ids,
    // so indexes must start above zero.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bratetix_player, 1);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown layout ids come back as 0, which skips to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Only the tag for the default layout variant is accepted; any other tag for this layout
          // throws rather than binding the wrong view tree.
          if ("layout/bratetix_player_0".equals(tag)) {
            return new BratetixPlayerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bratetix_player is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty or null array yields null before the first view is read, so views[0] cannot fail.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Multi-view roots are never bound here: even with a valid tag this overload returns null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // The reverse of the lookup above: the tag on a bound root names its layout.
    return "layout/bratetix_player_0".equals(tag) ? R.layout.bratetix_player : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The layout declares no variables, so only the catch-all id 0 has a name.
    return localId == 0 ? "_all" : null;
  }
}
