/*
 * Holds exactly one of a bitmap resource or a GIF resource. The constructor rejects both and
 * neither, so readers can rely on exactly one field being non-null.
 */
package app.image;

import app.engine.Resource;

public final class ImageResource {

    public final Resource bitmap;
    public final Resource gif;

    public ImageResource(Resource bitmap, Resource gif) {
        if(bitmap != null && gif != null) {
            throw new IllegalArgumentException("Can only contain either a bitmap resource or a gif resource, not both");
        }
        if(bitmap == null && gif == null) {
            throw new IllegalArgumentException("Must contain either a bitmap resource or a gif resource");
        }
        this.bitmap = bitmap;
        this.gif = gif;
    }
}
