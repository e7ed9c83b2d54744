/*
 * Glide Transformation that ignores the target size and returns the given resource object itself,
 * shared through one static instance; updateDiskCacheKey writes nothing into the digest.
 */
package app.resource;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.Transformation;

import android.content.Context;

import java.security.MessageDigest;

/** A transformation that hands back the given resource unchanged. */
public final class UnitTransform implements Transformation<Object> {
  /**
   * Typed as Transformation<?> but always holding a UnitTransform, so the cast in getInstance
   * always succeeds.
   */
  private static final Transformation<?> instance = new UnitTransform();

  private UnitTransform() {}

  public static UnitTransform getInstance() {
    return (UnitTransform) instance;
  }

  @Override
  public Resource<Object> transform(Context context, Resource<Object> resource, int outWidth, int outHeight) {
    return resource;
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // Do nothing.
  }
}
