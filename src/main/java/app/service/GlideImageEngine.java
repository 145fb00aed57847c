/*
 * Supplies the picture selector's ImageEngine by delegating every load to Glide, with a different
 * setup for each use: plain and GIF loads, small rounded thumbnails for album folders,
 * center-cropped grid cells, and full previews. The preview loaders decode to a Bitmap so they can
 * measure it and then show it either in the normal ImageView or in a SubsamplingScaleImageView for
 * long images, keeping exactly one of the two visible. The preview variant that takes an
 * OnImageCompleteCallback also shows the loading indicator when loading starts and hides it on
 * success or failure. A single shared instance is handed out through double-checked locking.
 */
package app.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

public class GlideImageEngine implements ImageEngine {

    public static GlideImageEngine instance;

    /**
     * The first null check skips the lock once the instance exists. The second check, inside the
     * lock, stops two threads that both passed the first check from each creating an instance.
     */
    public static GlideImageEngine getInstance() {
        if (instance == null) {
            synchronized (GlideImageEngine.class) {
                if (instance == null) {
                    instance = new GlideImageEngine();
                }
            }
        }
        return instance;
    }

    /**
     * 加载GIF
     */
    public void loadAsGifImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context).asGif().load(url).into(imageView);
    }

    /**
     * 加载相册目录
     */
    @Override
    public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView mImageView) {
        // The folder cover is decoded as a Bitmap so the custom target below can wrap it. The
        // 180x180 override combined with sizeMultiplier 0.5 makes Glide load at about 90x90
        // pixels.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(new RequestOptions().centerCrop())
                .apply(new RequestOptions().override(180, 180))
                .apply(new RequestOptions().sizeMultiplier(0.5f))
                .into(new BitmapImageViewTarget(mImageView) {
                    @Override
                    public void setResource(Bitmap resource) {
                        // The bitmap is not set directly; it is wrapped in a RoundedBitmapDrawable
                        // with an 8-pixel corner radius so folder covers get rounded corners.
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCornerRadius(8);
                        mImageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    /**
     * 加载图片
     */
    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String path, @NonNull ImageView imageView) {
        RequestOptions.centerCropTransform();
        // Grid cells are loaded at 200x200 and center-cropped, so every cell fills its view at a
        // fixed decode size.
        Glide.with(context)
                .load(path)
                .apply(new RequestOptions().centerCrop())
                .apply(new RequestOptions().override(200, 200))
                .into(imageView);
    }

    /**
     * 加载图片
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context)
                .load(url)
                .into(imageView);
    }

    /**
     * 加载图片
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url
            , @NonNull ImageView imageView
            , SubsamplingScaleImageView longImageView
            , OnImageCompleteCallback completeCallback) {


        // The image is loaded as a Bitmap, not a Drawable, so its width and height can be checked
        // below before choosing which view displays it.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new ImageViewTarget<Bitmap>(imageView) {
                    @Override
                    public void setResource(@Nullable Bitmap resource) {
                        // The loading indicator is hidden before the null check, so it is
                        // dismissed even when no bitmap arrives.
                        if (completeCallback != null) {
                            completeCallback.onHideLoading();
                        }
                        if (resource != null) {
                            // MediaUtils decides from the dimensions alone. The two setVisibility
                            // calls that follow always leave exactly one of the two views visible.
                            boolean isLongImg = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                            longImageView.setVisibility(isLongImg ? View.VISIBLE : View.GONE);
                            imageView.setVisibility(isLongImg ? View.GONE : View.VISIBLE);
                            if (isLongImg) {
                                // 加载长图处理
                                longImageView.setQuickScaleEnabled(true);
                                longImageView.setZoomEnabled(true);

                                longImageView.setDoubleTapZoomDuration(100);
                                // With center crop as the minimum scale, the long image cannot be
                                // zoomed out below filling the view. Double-tap zoom is made short
                                // and quick.
                                longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                                longImageView.setDoubleTapZoomDpi(2);
                                // The bitmap is handed to the subsampling view with an explicit
                                // starting view state, so it is not shown through the plain
                                // ImageView.
                                longImageView.setImage(ImageSource.bitmap(resource), new ImageViewState(0, new PointF(0, 0), 0));
                            } else {
                                // 普通图片
                                imageView.setImageBitmap(resource);
                            }
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // The super call lets ImageViewTarget apply any error drawable before the
                        // loading indicator is hidden.
                        super.onLoadFailed(errorDrawable);
                        if (completeCallback != null) {
                            completeCallback.onHideLoading();
                        }
                    }

                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholderDrawable) {
                        // The super call shows the placeholder; the callback then starts the
                        // loading indicator, which the success or failure handler later hides.
                        super.onLoadStarted(placeholderDrawable);
                        if (completeCallback != null) {
                            completeCallback.onShowLoading();
                        }
                    }
                });
    }

    /**
     * 加载图片
     */
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, SubsamplingScaleImageView longImageView) {
        // Same long-image switching as the callback variant above, for callers that show no
        // loading indicator.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new ImageViewTarget<Bitmap>(imageView) {
                    @Override
                    public void setResource(@Nullable Bitmap resource) {
                        if (resource != null) {
                            boolean isLongImg = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                            longImageView.setVisibility(isLongImg ? View.VISIBLE : View.GONE);
                            imageView.setVisibility(isLongImg ? View.GONE : View.VISIBLE);
                            if (isLongImg) {
                                // 加载长图处理
                                longImageView.setQuickScaleEnabled(true);
                                longImageView.setZoomEnabled(true);
                                longImageView.setDoubleTapZoomDuration(100);
                                longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                                longImageView.setDoubleTapZoomDpi(2);
                                longImageView.setImage(ImageSource.bitmap(resource), new ImageViewState(0, new PointF(0, 0), 0));
                            } else {
                                // 普通图片
                                imageView.setImageBitmap(resource);
                            }
                        }
                    }
                });
    }
}
