/*
 * A Glide RequestManager whose builders are FileBrowserRequestBuilder and whose default options
 * are FileBrowserRequestOptions. as() creates the builders; asBitmap, asDrawable and the load
 * overloads reach it through the superclass and cast the result. setRequestOptions converts any
 * other RequestOptions before storing it.
 */
package com.jalnovo.cyderia.menu.v5.filebrowser.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class FileBrowserRequestManager extends RequestManager {
    public FileBrowserRequestManager(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                                     @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @CheckResult
    @NonNull
    @Override
    public <ResourceType> FileBrowserRequestBuilder<ResourceType>
    as(@NonNull Class<ResourceType> resourceClass) {
        // Typed requests are created here, which is why the casts in the methods below succeed;
        // glide and context are the superclass's fields.
        return new FileBrowserRequestBuilder<>(glide, this, resourceClass, context);
    }

    @CheckResult
    @NonNull
    @Override
    public FileBrowserRequestBuilder<Bitmap> asBitmap() {
        return (FileBrowserRequestBuilder<Bitmap>) super.asBitmap();
    }

    @CheckResult
    @NonNull
    @Override
    public FileBrowserRequestBuilder<Drawable> asDrawable() {
        return (FileBrowserRequestBuilder<Drawable>) super.asDrawable();
    }

    @CheckResult
    @NonNull
    @Override
    public FileBrowserRequestBuilder<Drawable> load(@Nullable Bitmap bitmap) {
        // Each load overload builds a Drawable request and then sets its model.
        return (FileBrowserRequestBuilder<Drawable>) super.load(bitmap);
    }

    @CheckResult
    @NonNull
    @Override
    public FileBrowserRequestBuilder<Drawable> load(@Nullable String string) {
        return (FileBrowserRequestBuilder<Drawable>) super.load(string);
    }

    @CheckResult
    @NonNull
    @Override
    public FileBrowserRequestBuilder<Drawable> load(@Nullable File file) {
        return (FileBrowserRequestBuilder<Drawable>) super.load(file);
    }

    @CheckResult
    @NonNull
    @Override
    public FileBrowserRequestBuilder<Drawable> load(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (FileBrowserRequestBuilder<Drawable>) super.load(resourceId);
    }

    @Override
    protected void setRequestOptions(@NonNull RequestOptions toSet) {
        // Options already of the subclass are stored as they are. Otherwise a fresh
        // FileBrowserRequestOptions absorbs toSet's settings through apply; for example, a plain
        // RequestOptions with centerCrop becomes a FileBrowserRequestOptions with centerCrop.
        if (toSet instanceof FileBrowserRequestOptions) {
            super.setRequestOptions(toSet);
        } else {
            super.setRequestOptions(new FileBrowserRequestOptions().apply(toSet));
        }
    }
}
