/*
 * Request manager whose builder methods return the typed GlideRequest and whose chaining methods
 * return GlideRequests, so callers keep these subtypes through a call chain without casting. Every
 * new builder is made in as(), and the casts in the other methods depend on the base class
 * building each request through it. Default options stored by this manager always pass through
 * setRequestOptions, which keeps them as GlideOptions. The lifecycle, tree node and context go
 * straight to RequestManager, which uses them to start, pause and clear requests.
 */
package net.brivolia.android.kurir.ui.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * The Glide library automatically manages images requests based on the lifecycle of the Activity that
 * they're used in. The {@link Glide#with} method creates a {@link GlideRequests} instance
 * that ties the lifecycle of the image request to the lifecycle of the given Fragment or Activity
 */
@SuppressWarnings({"unused", "RestrictedApi"})
public class GlideRequests extends RequestManager {
    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @SuppressWarnings("CheckResult")
    @Override
    public void setRequestOptions(@NonNull RequestOptions toSet) {
        // Options that already are GlideOptions are stored as given. Any other RequestOptions are
        // first applied onto a fresh GlideOptions, so a plain RequestOptions with centerCrop
        // becomes a GlideOptions carrying centerCrop, and later reads of the defaults see the
        // subtype.
        if (toSet instanceof GlideOptions) {
            super.setRequestOptions(toSet);
        } else {
            super.setRequestOptions(new GlideOptions().apply(toSet));
        }
    }

    @NonNull
    @Override
    public GlideRequests addDefaultRequestListener(RequestListener<Object> requestListener) {
        // The cast holds because the base method returns this same manager for chaining.
        return (GlideRequests) super.addDefaultRequestListener(requestListener);
    }

    @NonNull
    @Override
    public synchronized GlideRequests applyDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
        // Merges the given options into the current defaults rather than replacing them, unlike
        // setDefaultRequestOptions, and returns this manager.
        return (GlideRequests) super.applyDefaultRequestOptions(requestOptions);
    }

    @CheckResult
    @NonNull
    @Override
    public <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // The single place where request builders are created. Returning GlideRequest here is what
        // makes the casts in asBitmap, load and the rest hold, since the base class builds those
        // through as().
        return new GlideRequest<>(this.glide, this, resourceClass, this.context);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Bitmap> asBitmap() {
        // Base asBitmap calls as(Bitmap.class) and then applies bitmap decoding options, so the
        // object it returns is a GlideRequest.
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<File> asFile() {
        return (GlideRequest<File>) super.asFile();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<GifDrawable> asGif() {
        return (GlideRequest<GifDrawable>) super.asGif();
    }

    @NonNull
    @Override
    public synchronized GlideRequests clearOnStop() {
        // Tells the manager to clear its requests, not just pause them, when the lifecycle stops,
        // which frees their resources sooner.
        return (GlideRequests) super.clearOnStop();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<File> download(@Nullable Object model) {
        // The builder delivers the cached File for the model rather than a decoded image.
        // downloadOnly does the same but has no model bound yet.
        return (GlideRequest<File>) super.download(model);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<File> downloadOnly() {
        return (GlideRequest<File>) super.downloadOnly();
    }

    @NonNull
    @Override
    public synchronized GlideRequests setDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
        // Replaces all defaults for later requests. The base method stores them through
        // setRequestOptions above, so they end up wrapped as GlideOptions.
        return (GlideRequests) super.setDefaultRequestOptions(requestOptions);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
        // Each load overload starts a Drawable request through asDrawable and sets the model,
        // hence the cast to GlideRequest<Drawable>.
        return (GlideRequest<Drawable>) super.load(bitmap);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable Drawable drawable) {
        return (GlideRequest<Drawable>) super.load(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable String string) {
        return (GlideRequest<Drawable>) super.load(string);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable Uri uri) {
        return (GlideRequest<Drawable>) super.load(uri);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable File file) {
        return (GlideRequest<Drawable>) super.load(file);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@DrawableRes @RawRes @Nullable Integer resourceId) {
        return (GlideRequest<Drawable>) super.load(resourceId);
    }

    @CheckResult
    @Override
    @Deprecated
    public GlideRequest<Drawable> load(@Nullable URL url) {
        return (GlideRequest<Drawable>) super.load(url);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable byte[] model) {
        return (GlideRequest<Drawable>) super.load(model);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable Object model) {
        // Catch-all overload for models without a typed overload. The loader that handles the
        // model is chosen from its runtime class when the load runs.
        return (GlideRequest<Drawable>) super.load(model);
    }
}
