/*
 * Narrows Glide's RequestOptions so every chained setter returns FileBrowserRequestOptions. Each
 * override calls the superclass and casts the result, which holds because the superclass returns
 * this object or a clone of it. withFormat and setDecodeFormat add entry points for choosing the
 * decode format.
 */
package com.jalnovo.cyderia.menu.v5.filebrowser.adapter;

import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class FileBrowserRequestOptions extends RequestOptions implements Cloneable {
    @CheckResult
    @NonNull
    public static FileBrowserRequestOptions withFormat(@NonNull DecodeFormat format) {
        // Static starting point: a new options object with only the decode format set, for example
        // withFormat(DecodeFormat.PREFER_RGB_565).
        return new FileBrowserRequestOptions().setDecodeFormat(format);
    }

    /**
     * @see BaseRequestOptions#sizeMultiplier(float)
     */
    @Override
    @CheckResult
    @NonNull
    public FileBrowserRequestOptions sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        // Fraction of the target size to load, annotated to lie between 0 and 1.
        return (FileBrowserRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public FileBrowserRequestOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (FileBrowserRequestOptions)
                super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public FileBrowserRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return (FileBrowserRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    /**
     * @see BaseRequestOptions#priority(Priority)
     */
    @Override
    @CheckResult
    @NonNull
    public FileBrowserRequestOptions priority(@NonNull Priority priority) {
        return (FileBrowserRequestOptions) super.priority(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public FileBrowserRequestOptions placeholder(@DrawableRes int resourceId) {
        return (FileBrowserRequestOptions) super.placeholder(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public FileBrowserRequestOptions error(@DrawableRes int resourceId) {
        return (FileBrowserRequestOptions) super.error(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public FileBrowserRequestOptions skipMemoryCache(boolean skip) {
        // Passing true bypasses the in-memory cache for this request, while the disk cache still
        // follows diskCacheStrategy.
        return (FileBrowserRequestOptions) super.skipMemoryCache(skip);
    }

    /**
     * @see BaseRequestOptions#override(int, int)
     */
    @Override
    @CheckResult
    @NonNull
    public FileBrowserRequestOptions override(int width, int height) {
        // Width and height in pixels used for the decode instead of the target's size.
        return (FileBrowserRequestOptions) super.override(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public FileBrowserRequestOptions signature(@NonNull Key key) {
        // Mixed into the cache key, so a changed key bypasses cached results for the same model.
        return (FileBrowserRequestOptions) super.signature(key);
    }

    /**
     * @see Object#clone()
     */
    @CheckResult
    @Override
    public FileBrowserRequestOptions clone() {
        // The copy keeps the runtime class and can be changed without affecting this object, which
        // matters once lock has frozen the original.
        return (FileBrowserRequestOptions) super.clone();
    }

    @CheckResult
    @NonNull
    @Override
    public <Y> FileBrowserRequestOptions set(
            @NonNull Option<Y> option, @NonNull Y value) {
        return (FileBrowserRequestOptions) super.set(option, value);
    }

    @CheckResult
    @NonNull
    @Override
    public FileBrowserRequestOptions decode(@NonNull Class<?> resourceClass) {
        return (FileBrowserRequestOptions) super.decode(resourceClass);
    }

    /**
     * Sets the {@link DecodeFormat} to use for all image decodes for this request.
     */
    @CheckResult
    @NonNull
    public FileBrowserRequestOptions setDecodeFormat(@NonNull DecodeFormat format) {
        // Delegates to the superclass's format and keeps this return type; withFormat builds on
        // it.
        return (FileBrowserRequestOptions) super.format(format);
    }

    /**
     * @see BaseRequestOptions#downsample(DownsampleStrategy)
     */
    @Override
    @CheckResult
    @NonNull
    public FileBrowserRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        // Chooses how the source image is scaled down toward the requested size.
        return (FileBrowserRequestOptions) super.downsample(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public FileBrowserRequestOptions optionalCenterCrop() {
        // Applies only to resource types with a registered transformation and skips the rest
        // instead of failing.
        return (FileBrowserRequestOptions) super.optionalCenterCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public FileBrowserRequestOptions optionalFitCenter() {
        return (FileBrowserRequestOptions) super.optionalFitCenter();
    }

    @Override
    @CheckResult
    @NonNull
    public FileBrowserRequestOptions optionalCenterInside() {
        return (FileBrowserRequestOptions) super.optionalCenterInside();
    }

    @CheckResult
    @NonNull
    @Override
    public FileBrowserRequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
        return (FileBrowserRequestOptions) super.transform(transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public FileBrowserRequestOptions apply(@NonNull BaseRequestOptions<?> o) {
        // Merges o into these options and keeps this type. FileBrowserRequestManager.setRequestOptions relies on
        // that.
        return (FileBrowserRequestOptions) super.apply(o);
    }

    @Override
    @NonNull
    public FileBrowserRequestOptions lock() {
        // After lock, further modification of this object is refused, so later changes must go
        // through a clone.
        return (FileBrowserRequestOptions) super.lock();
    }

    @Override
    @NonNull
    public FileBrowserRequestOptions autoClone() {
        // Once set, modifying calls act on a clone instead of failing on a locked object, so
        // callers must keep the returned object.
        return (FileBrowserRequestOptions) super.autoClone();
    }
}
