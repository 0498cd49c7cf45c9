/*
 * A resource transform that ignores the requested output size and returns the same resource it was
 * given, through one shared INSTANCE.
 */
package app.codec;

import app.engine.LoadedResource;
import app.load.ResourceTransform;

public final class IdentityTransformer implements ResourceTransform {
   public static final IdentityTransformer INSTANCE = new IdentityTransformer();

   @Override
   public LoadedResource transform(LoadedResource resource, int outWidth, int outHeight) {
      return resource;
   }

   @Override
   public String getId() {
      return "";
   }
}
