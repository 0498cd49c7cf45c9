/*
 * Adapts an ImageResource to the Resource interface. get returns the holder itself, and size and
 * recycle go to whichever of its two resources is set.
 */
package app.image;

import app.engine.Resource;

public final class ImageResourceWrapper implements Resource {

    public final ImageResource resource;

    public ImageResourceWrapper(ImageResource wrapped) {
        this.resource = wrapped;
    }

    @Override
    public Object get() {
        return resource;
    }

    @Override
    public int getSize() {
        // The GIF's size is read only when bitmap is null, which relies on ImageResource
        // guaranteeing that exactly one of the two is non-null.
        return resource.bitmap != null ? resource.bitmap.getSize() : resource.gif.getSize();
    }

    @Override
    public void recycle() {
        if(resource.bitmap != null) {
            resource.bitmap.recycle();
        }
        if(resource.gif != null) {
            resource.gif.recycle();
        }
    }
}
