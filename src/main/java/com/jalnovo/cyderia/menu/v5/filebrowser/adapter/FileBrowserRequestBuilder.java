/*
 * Narrows Glide's RequestBuilder so every chained option and load call returns
 * FileBrowserRequestBuilder instead of the base type, keeping chains on this class. Each override
 * delegates to the superclass and casts its result. The cast holds because the superclass returns
 * this builder or a clone of it, and clone keeps the runtime class. FileBrowserRequestManager.as
 * creates instances through the package-private constructor.
 */
package com.jalnovo.cyderia.menu.v5.filebrowser.adapter;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;

/**
 * TranscodeType is the resource type the request finally delivers, for example Bitmap after
 * asBitmap or Drawable after asDrawable.
 */
public class FileBrowserRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * Package-private, so code outside this package obtains builders through
     * FileBrowserRequestManager rather than constructing them.
     */
    FileBrowserRequestBuilder(
            @NonNull Glide glide,
            @NonNull RequestManager requestManager,
            @NonNull Class<TranscodeType> transcodeClass,
            @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * @see BaseRequestOptions#sizeMultiplier(float)
     */
    @CheckResult
    @NonNull
    @Override
    public FileBrowserRequestBuilder<TranscodeType> sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        // The multiplier is annotated to lie between 0 and 1; for example, 0.5 loads at half the
        // target size.
        return (FileBrowserRequestBuilder<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    @Override
    public FileBrowserRequestBuilder<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (FileBrowserRequestBuilder<TranscodeType>)
                super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @CheckResult
    @NonNull
    @Override
    public FileBrowserRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return (FileBrowserRequestBuilder<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
    }

    /**
     * @see BaseRequestOptions#priority(Priority)
     */
    @CheckResult
    @NonNull
    @Override
    public FileBrowserRequestBuilder<TranscodeType> priority(@NonNull Priority priority) {
        return (FileBrowserRequestBuilder<TranscodeType>) super.priority(priority);
    }

    @CheckResult
    @NonNull
    @Override
    public FileBrowserRequestBuilder<TranscodeType> placeholder(@DrawableRes int resourceId) {
        // Drawable resource shown while the load is in progress.
        return (FileBrowserRequestBuilder<TranscodeType>) super.placeholder(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public FileBrowserRequestBuilder<TranscodeType> error(@DrawableRes int resourceId) {
        // Drawable resource shown when the load fails.
        return (FileBrowserRequestBuilder<TranscodeType>) super.error(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public FileBrowserRequestBuilder<TranscodeType> skipMemoryCache(boolean skip) {
        return (FileBrowserRequestBuilder<TranscodeType>) super.skipMemoryCache(skip);
    }

    /**
     * @see BaseRequestOptions#override(int, int)
     */
    @CheckResult
    @NonNull
    @Override
    public FileBrowserRequestBuilder<TranscodeType> override(int width, int height) {
        // Fixes the decoded size in pixels instead of taking it from the target's size.
        return (FileBrowserRequestBuilder<TranscodeType>) super.override(width, height);
    }

    @CheckResult
    @NonNull
    @Override
    public FileBrowserRequestBuilder<TranscodeType> signature(@NonNull Key key) {
        // The key becomes part of the cache key, so changing it forces a fresh load of an
        // otherwise identical model.
        return (FileBrowserRequestBuilder<TranscodeType>) super.signature(key);
    }

    @CheckResult
    @NonNull
    @Override
    public <Y> FileBrowserRequestBuilder<TranscodeType> set(
            @NonNull Option<Y> option, @NonNull Y value) {
        // Y ties value to the option's declared type, so a mismatched value fails to compile.
        return (FileBrowserRequestBuilder<TranscodeType>) super.set(option, value);
    }

    @CheckResult
    @NonNull
    @Override
    public FileBrowserRequestBuilder<TranscodeType> decode(@NonNull Class<?> resourceClass) {
        return (FileBrowserRequestBuilder<TranscodeType>) super.decode(resourceClass);
    }

    @CheckResult
    @NonNull
    @Override
    public FileBrowserRequestBuilder<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
        return (FileBrowserRequestBuilder<TranscodeType>) super.downsample(strategy);
    }

    @CheckResult
    @NonNull
    @Override
    public FileBrowserRequestBuilder<TranscodeType> optionalCenterCrop() {
        // The optional transforms apply only to resource types that have a registered
        // transformation, leaving other types untouched instead of failing.
        return (FileBrowserRequestBuilder<TranscodeType>) super.optionalCenterCrop();
    }

    @CheckResult
    @NonNull
    @Override
    public FileBrowserRequestBuilder<TranscodeType> optionalFitCenter() {
        return (FileBrowserRequestBuilder<TranscodeType>) super.optionalFitCenter();
    }

    @CheckResult
    @NonNull
    @Override
    public FileBrowserRequestBuilder<TranscodeType> optionalCenterInside() {
        return (FileBrowserRequestBuilder<TranscodeType>) super.optionalCenterInside();
    }

    @CheckResult
    @NonNull
    @Override
    public FileBrowserRequestBuilder<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        return (FileBrowserRequestBuilder<TranscodeType>) super.transform(transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public FileBrowserRequestBuilder<TranscodeType> apply(@NonNull BaseRequestOptions<?> o) {
        // Merges the given options into this builder's own; later calls on the builder still
        // return this subclass.
        return (FileBrowserRequestBuilder<TranscodeType>) super.apply(o);
    }

    @CheckResult
    @NonNull
    @Override
    public FileBrowserRequestBuilder<TranscodeType> listener(@Nullable RequestListener<TranscodeType> requestListener) {
        return (FileBrowserRequestBuilder<TranscodeType>) super.listener(requestListener);
    }

    @CheckResult
    @NonNull
    @Override
    public FileBrowserRequestBuilder<TranscodeType> load(@Nullable Object model) {
        // Each load overload records the model the request will fetch; the typed overloads let
        // callers passing a Bitmap, String, File or resource id keep this return type.
        return (FileBrowserRequestBuilder<TranscodeType>) super.load(model);
    }

    @CheckResult
    @NonNull
    @Override
    public FileBrowserRequestBuilder<TranscodeType> load(@Nullable Bitmap bitmap) {
        return (FileBrowserRequestBuilder<TranscodeType>) super.load(bitmap);
    }

    @CheckResult
    @NonNull
    @Override
    public FileBrowserRequestBuilder<TranscodeType> load(@Nullable String string) {
        return (FileBrowserRequestBuilder<TranscodeType>) super.load(string);
    }

    @CheckResult
    @NonNull
    @Override
    public FileBrowserRequestBuilder<TranscodeType> load(@Nullable File file) {
        return (FileBrowserRequestBuilder<TranscodeType>) super.load(file);
    }

    @CheckResult
    @NonNull
    @Override
    public FileBrowserRequestBuilder<TranscodeType> load(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (FileBrowserRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    @CheckResult
    @Override
    public FileBrowserRequestBuilder<TranscodeType> clone() {
        // The clone keeps the runtime class, so the copy can be cast back and changed without
        // touching this builder.
        return (FileBrowserRequestBuilder<TranscodeType>) super.clone();
    }
}
