/*
 * Wraps Glide for the app's image views: each ImageSize maps, through getOptions, to a placeholder
 * and error image plus an optional crop, and loadImage applies that to a URL or local path.
 * getCacheSize adds up the file sizes under Glide's photo cache folder, and clearCache empties the
 * memory cache at once and the disk cache on a new thread.
 */
package cn.lanvelin.vientiane.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import cn.lanvelin.vientiane.R;

import java.io.File;

/**
 * Glide 图片加载封装
 */
public class GlideUtil {

    /**
     * 图片样式，决定占位图和裁剪方式
     */
    public enum ImageSize {
        // 小图
        SMALL_IMAGE,
        // 大图
        BIG_IMAGE,
        // 头像，圆形
        HEAD_IMAGE,
        // 圆角图
        RADIUS_IMAGE
    }

    /**
     * 加载网络地址或本地路径的图片
     */
    public static void loadImage(Context context, String url, ImageView imageView, ImageSize size) {
        // A null size throws NullPointerException from the switch in getOptions.
        Glide.with(context).load(url).apply(getOptions(size)).into(imageView);
    }

    /**
     * 加载图片，加载中和失败时显示 placeholder
     */
    public static void loadImage(Context context, String url, ImageView imageView, int placeholder) {
        // The same drawable serves for loading and for failure, with no crop.
        RequestOptions options = new RequestOptions().placeholder(placeholder).error(placeholder);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    public static void load(Context context, String path, ImageView imageView, ImageSize size) {
        loadImage(context, path, imageView, size);
    }

    /**
     * 磁盘缓存大小（字节）
     */
    public static long getCacheSize(Context context) {
        // Counts only Glide's photo cache folder; a missing or null folder gives 0.
        return getFolderSize(Glide.getPhotoCacheDir(context));
    }

    /**
     * 清除内存缓存，磁盘缓存在子线程中清除
     */
    public static void clearCache(final Context context) {
        // Glide requires clearMemory on the main thread and clearDiskCache off it, hence the
        // split; getCacheSize drops only after the thread finishes.
        Glide.get(context).clearMemory();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();
            }
        }).start();
    }

    private static RequestOptions getOptions(ImageSize size) {
        switch (size) {
            case HEAD_IMAGE:
                // Avatars are circle-cropped and use the default header image while loading and on
                // error.
                return new RequestOptions().placeholder(R.mipmap.user_header_img_default)
                        .error(R.mipmap.user_header_img_default).circleCrop();
            case BIG_IMAGE:
                return new RequestOptions().placeholder(R.mipmap.icon_big_default)
                        .error(R.mipmap.icon_big_default);
            case RADIUS_IMAGE:
                // Corners are rounded by 4 dp converted to pixels.
                return new RequestOptions().placeholder(R.mipmap.icon_small_default)
                        .error(R.mipmap.icon_small_default)
                        .transform(new RoundedCorners(DensityUtil.dp2px(4)));
            // Covers SMALL_IMAGE.
            default:
                return new RequestOptions().placeholder(R.mipmap.icon_small_default)
                        .error(R.mipmap.icon_small_default);
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        // Folders sum their children recursively; a folder whose listing fails, where listFiles
        // returns null, counts as 0.
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }
}
