package app.resource;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

/** A simple {@link Resource} that does not need to clean up any resources for reuse. */
public abstract class SimpleResource<T> implements Resource<T> {
  protected final T data;

  public SimpleResource(T data) {
    this.data = Preconditions.checkNotNull(data);
  }

  @Override
  public final T get() {
    return data;
  }

  @Override
  public Class<T> getResourceClass() {
    @SuppressWarnings("unchecked")
    Class<T> result = (Class<T>) data.getClass();
    return result;
  }

  @Override
  public final int getSize() {
    return 1;
  }

  @Override
  public void recycle() {
    // Do nothing.
  }
}
