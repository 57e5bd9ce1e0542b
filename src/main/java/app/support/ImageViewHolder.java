package app.support;

import android.widget.ImageView;

/**
 * An image view that a background job shows again.
 */
public final class ImageViewHolder {
    public final ImageView imageView;

    public ImageViewHolder(ImageView imageView) {
        this.imageView = imageView;
    }
}
