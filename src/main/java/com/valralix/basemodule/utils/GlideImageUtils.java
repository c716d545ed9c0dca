/*
 * Wraps Glide loading in a fluent builder that collects the source, placeholders and memory and
 * disk cache choices, then either loads into an ImageView or downloads to a Drawable callback. One
 * Glide RequestManager bound to the application context is created on the first newBuilder call
 * and shared by every builder. Requests therefore follow the application lifecycle rather than
 * that of any screen. Both terminal methods rebuild their RequestOptions from the builder's fields
 * on each call, so one builder can be reused after a setter changes.
 */
package com.valralix.basemodule.utils;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valralix.basemodule.base.BaseApplication;

/**
 * 图片加载工具
 * 使用方法：
 * 默认磁盘缓存策略为DiskCacheStrategy.ALL,
 * GlideImageUtils.newBuilder()
 * .setModel(url)
 * .setErrorDrawable(errorDrawable)
 * .setPlaceHolderDrawable(placeHolderDrawable)
 * .into(imageview);
 */
public class GlideImageUtils {

    private static GlideImageUtils imageUtils;
    private static RequestManager requestManager;
    /**
     * Holds only the most recently created builder.
     */
    private static Builder builder;

    /**
     * Each call creates a fresh Builder and overwrites the static builder field; earlier builders
     * keep working because they hold their own fields.
     */
    public static Builder newBuilder() {
        if (requestManager == null)
            requestManager = Glide.with(BaseApplication.getInstance());
        builder = new Builder();
        return builder;
    }

    public static class Builder {
        //需要加载的图片缺省图
        private Drawable placeHolderDrawable;
        //加载图片失败的缺省图（一般为url错误）
        private Drawable errorDrawable;
        //加载源
        private Object model;
        //是否跳过内存缓存
        private boolean isSkipCache = false;
        //缓存策略
        private DiskCacheStrategy diskCacheStrategy;

        /**
         * Replaced on each terminal call, never carried over from an earlier load.
         */
        private RequestOptions requestOptions;

        private String TAG = "HBImageUtils";

        public Builder setModel(Object model) {
            this.model = model;
            return this;
        }

        /**
         * 是否跳过内存缓存
         *
         * @param isSkipCache
         */
        public Builder setIsSkipCache(boolean isSkipCache) {
            this.isSkipCache = isSkipCache;
            return this;
        }

        /**
         * 缓存策略
         *
         * @param diskCacheStrategy
         */
        public Builder setDiskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {

            this.diskCacheStrategy = diskCacheStrategy;
            return this;
        }

        /**
         * 设置错误缺省图
         *
         * @param errorDrawable
         */
        public Builder setErrorDrawable(Drawable errorDrawable) {

            this.errorDrawable = errorDrawable;
            return this;
        }

        /**
         * 设置等待缺省图
         *
         * @param placeHolderDrawable
         */
        public Builder setPlaceHolderDrawable(Drawable placeHolderDrawable) {

            this.placeHolderDrawable = placeHolderDrawable;
            return this;
        }

        /**
         * 只下载,回调得到Drawable
         *
         * @param callBack
         */
        public void setDownloadCallBack(final CallBack callBack) {
            // Both terminal methods reject a missing source before building any request.
            if (model == null) {
                throw new RuntimeException("必须传入图片来源");
            }
            // Unlike into, this path also asks Glide to prefer ARGB_8888 decoding.
            requestOptions = new RequestOptions();

            //设置是否跳过内存缓存
            requestOptions.skipMemoryCache(isSkipCache);

            //优先使用ARGB_8888解码
            requestOptions.format(DecodeFormat.PREFER_ARGB_8888);

            //磁盘缓存策略，默认ALL
            if (diskCacheStrategy == null) {
                requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
            } else {
                requestOptions.diskCacheStrategy(diskCacheStrategy);
            }

            //设置错误缺省图
            if (errorDrawable != null) {
                requestOptions.error(errorDrawable);
            }

            //设置等待缺省图
            if (placeHolderDrawable != null) {
                requestOptions.placeholder(placeHolderDrawable);
            }

            // The target fixes the decoded size at 57 dp square converted to pixels, for example
            // 171 px at density 3.0, whatever the source size. A null callback is allowed; the
            // image is then loaded and dropped.
            requestManager.load(model).apply(requestOptions).into(new SimpleTarget<Drawable>(ConvertUtils.dp2px(57), ConvertUtils.dp2px(57)) {
                @Override
                public void onResourceReady(Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                    if (callBack != null) {
                        callBack.callBack(drawable);
                    }
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    // The failure reaches the callback only through callFailure; the error
                    // drawable passed in is not forwarded to it.
                    super.onLoadFailed(errorDrawable);
                    if (callBack != null) {
                        callBack.callFailure();
                    }
                }
            });
        }

        /**
         * Receives the decoded drawable on success or a failure notice otherwise; neither method
         * runs when the callback is null.
         */
        public interface CallBack {
            void callBack(Drawable drawable);

            void callFailure();

        }


        /**
         * 设置ImageView
         *
         * @param targetView
         */
        public void into(ImageView targetView) {
            // Same precondition as setDownloadCallBack: a null model throws before any request
            // starts.
            if (model == null) {
                throw new RuntimeException("必须传入图片来源");
            }
            requestOptions = new RequestOptions();

            //设置是否跳过内存缓存
            requestOptions.skipMemoryCache(isSkipCache);

            //磁盘缓存策略，默认ALL
            if (diskCacheStrategy == null) {
                requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
            } else {
                requestOptions.diskCacheStrategy(diskCacheStrategy);
            }

            //设置错误缺省图
            if (errorDrawable != null) {
                requestOptions.error(errorDrawable);
            }

            //设置等待缺省图
            if (placeHolderDrawable != null) {
                requestOptions.placeholder(placeHolderDrawable);
            }

            // Glide sizes the load to the ImageView and replaces any earlier request on that same
            // view.
            requestManager.load(model).apply(requestOptions).into(targetView);
        }
    }

}
