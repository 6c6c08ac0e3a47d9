/*
 * Picks how to load an image address into an ImageView from its file ending. SVG goes through a
 * separate PictureDrawable request with a software-layer listener. Everything else goes through
 * the caller's RequestManager with crop, placeholder and a disk-cache policy that depends on
 * whether it is a GIF.
 */
package net.brivolia.android.kurir.ui.utils.image;

import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import net.brivolia.android.kurir.R;

public class ImageUtils {
    /**
     * The case match is exact: "a.gif" and "a.GIF" count, "a.Gif" does not, and null gives false.
     */
    public static boolean isGif(String imagePath) {
        return imagePath != null && (imagePath.endsWith(".gif") || imagePath.endsWith(".GIF"));
    }


    public static boolean isSvg(String imagePath) {
        return imagePath != null && imagePath.toLowerCase().endsWith(".svg");
    }

    public static void loadImage(RequestManager requestManager, ImageView imageView, String imageUrl) {
        if (isSvg(imageUrl)) {
            // Ignores the passed requestManager and binds this load to the view's context instead.
            GlideApp.with(imageView.getContext())
                    .as(PictureDrawable.class)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .listener(new SvgSoftwareLayerSetter())
                    .load(Uri.parse(imageUrl))
                    .into(imageView);
        } else {
            DrawableTransitionOptions drawableTransitionOptions = new DrawableTransitionOptions();
            requestManager.load(imageUrl)
                    .transition(drawableTransitionOptions.crossFade())
                    .centerCrop()
                    .placeholder(R.drawable.img_loading)
                    .diskCacheStrategy(isGif(imageUrl) ? DiskCacheStrategy.DATA : DiskCacheStrategy.ALL)
                    .into(imageView);
        }

    }

}
