/*
 * RequestManager subclass whose overrides each delegate to the superclass and narrow the return
 * type. The default-option and listener methods return this manager as GlideRequests so calls can
 * be chained. The as, load and download families return a RequestBuilder typed by the resource it
 * will produce. The class adds no fields, so all request state and lifecycle handling stay in
 * RequestManager.
 */
package co.cyranex.cyranex.utils.glide.svg;

import android.annotation.SuppressLint;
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
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * Request manager that hands out {@link RequestBuilder} builders and keeps its default options
 * as {@link RequestOptions}.
 */
@SuppressLint("RestrictedApi")
public class GlideRequests extends RequestManager {

    /**
     * Forwards every argument unchanged; since no field is added, construction and lifecycle
     * registration are wholly the superclass's.
     */
    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                  @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Every typed builder is created here. The casts in asBitmap, asGif,
     * asDrawable, the load overloads, download, downloadOnly and asFile hold because the
     * superclass builds its requests through this method.
     */
    @NonNull
    @Override
    public <ResourceType> RequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        return super.as(resourceClass);
    }

    /**
     * Merges requestOptions into the current defaults through the superclass, then casts the
     * returned manager back to this type, so a chain like applyDefaultRequestOptions(o).asBitmap()
     * keeps using these overrides.
     */
    @NonNull
    @Override
    public synchronized GlideRequests applyDefaultRequestOptions(
            @NonNull RequestOptions requestOptions) {
      return (GlideRequests) super.applyDefaultRequestOptions(requestOptions);
    }

    /**
     * Replaces the defaults rather than merging them. The result still passes through
     * setRequestOptions, so it is stored as RequestOptions.
     */
    @NonNull
    @Override
    public synchronized GlideRequests setDefaultRequestOptions(
            @NonNull RequestOptions requestOptions) {
      return (GlideRequests) super.setDefaultRequestOptions(requestOptions);
    }

    /**
     * Takes a RequestListener<Object> so that one listener can be registered whatever resource
     * type is requested later; returns this manager for chaining.
     */
    @NonNull
    @Override
    public GlideRequests addDefaultRequestListener(
            RequestListener<Object> requestListener) {
      return (GlideRequests) super.addDefaultRequestListener(requestListener);
    }

    /**
     * The as methods fix only the resource type; the model is supplied afterwards by calling load
     * on the returned builder.
     */
    @NonNull
    @CheckResult
    @Override
    public RequestBuilder<Bitmap> asBitmap() {
      return (RequestBuilder<Bitmap>) super.asBitmap();
    }

    @NonNull
    @CheckResult
    @Override
    public RequestBuilder<GifDrawable> asGif() {
      return (RequestBuilder<GifDrawable>) super.asGif();
    }

    @NonNull
    @CheckResult
    @Override
    public RequestBuilder<Drawable> asDrawable() {
      return (RequestBuilder<Drawable>) super.asDrawable();
    }

    /**
     * Every load overload yields a RequestBuilder<Drawable>, whatever the model type; a null model
     * is allowed by the annotation and is passed to the superclass unchanged.
     */
    @NonNull
    @CheckResult
    @Override
    public RequestBuilder<Drawable> load(@Nullable Bitmap bitmap) {
      return (RequestBuilder<Drawable>) super.load(bitmap);
    }

    @NonNull
    @CheckResult
    @Override
    public RequestBuilder<Drawable> load(@Nullable Drawable drawable) {
      return (RequestBuilder<Drawable>) super.load(drawable);
    }

    @NonNull
    @CheckResult
    @Override
    public RequestBuilder<Drawable> load(@Nullable String string) {
      return (RequestBuilder<Drawable>) super.load(string);
    }

    @NonNull
    @CheckResult
    @Override
    public RequestBuilder<Drawable> load(@Nullable Uri uri) {
      return (RequestBuilder<Drawable>) super.load(uri);
    }

    @NonNull
    @CheckResult
    @Override
    public RequestBuilder<Drawable> load(@Nullable File file) {
      return (RequestBuilder<Drawable>) super.load(file);
    }

    /**
     * One Integer parameter serves both drawable and raw resources, as its two annotations allow;
     * the boxed value is passed on as given.
     */
    @NonNull
    @CheckResult
    @Override
    public RequestBuilder<Drawable> load(@DrawableRes @RawRes Integer resourceId) {
      return (RequestBuilder<Drawable>) super.load(resourceId);
    }

    /**
     * The deprecated overload is still overridden, so a URL model takes the same path as the other
     * models.
     */
    @Deprecated
    @Override
    @CheckResult
    public RequestBuilder<Drawable> load(@Nullable URL url) {
      return (RequestBuilder<Drawable>) super.load(url);
    }

    /**
     * A byte[] argument binds here rather than to load(Object), because Java picks the most
     * specific overload by static type.
     */
    @NonNull
    @CheckResult
    @Override
    public RequestBuilder<Drawable> load(@Nullable byte[] model) {
      return (RequestBuilder<Drawable>) super.load(model);
    }

    /**
     * Reached for any model without a narrower overload, judged by static type. For example, a
     * String held in an Object variable comes here, not to load(String).
     */
    @NonNull
    @CheckResult
    @Override
    public RequestBuilder<Drawable> load(@Nullable Object model) {
      return (RequestBuilder<Drawable>) super.load(model);
    }

    /**
     * downloadOnly, download and asFile all produce RequestBuilder<File>; only download takes its
     * model here, and the other two expect load to be called on the result.
     */
    @NonNull
    @CheckResult
    @Override
    public RequestBuilder<File> downloadOnly() {
      return (RequestBuilder<File>) super.downloadOnly();
    }

    @NonNull
    @CheckResult
    @Override
    public RequestBuilder<File> download(@Nullable Object model) {
      return (RequestBuilder<File>) super.download(model);
    }

    @NonNull
    @CheckResult
    @Override
    public RequestBuilder<File> asFile() {
      return (RequestBuilder<File>) super.asFile();
    }

    /**
     * Keeps the stored defaults a RequestOptions; an instance of that type is stored as given.
     */
    @Override
    protected void setRequestOptions(@NonNull RequestOptions toSet) {
      if (toSet instanceof RequestOptions) {
        super.setRequestOptions(toSet);
      } else {
        super.setRequestOptions(new RequestOptions().apply(toSet));
      }
    }
}
