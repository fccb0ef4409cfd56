/*
 * Decodes local image files off the main thread at a reduced size and shows them through one
 * shared instance. loadImage keys each request by path and target size and serves hits from the
 * byte-limited LRU cache directly. Otherwise it decodes on a pool of three threads, caches the
 * bitmap and posts it to the main thread, where it is set only if the view still wants that key.
 */
package cn.lanvelin.vientiane.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 本地图片加载：后台线程按目标尺寸采样解码，结果放入内存缓存后在主线程设置给ImageView
 */
public class LocalImageLoader {

    private static LocalImageLoader instance;

    private final LruCache<String, Bitmap> cache;
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * 每个ImageView最后请求的路径；列表复用时旧的结果不再设置（不占用ImageView的tag）
     */
    private final Map<ImageView, String> requests = new WeakHashMap<>();

    private LocalImageLoader() {
        // 最多使用八分之一的可用内存
        int maxSize = (int) (Runtime.getRuntime().maxMemory() / 8);
        cache = new LruCache<String, Bitmap>(maxSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    /**
     * synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized LocalImageLoader getInstance() {
        if (instance == null) {
            instance = new LocalImageLoader();
        }
        return instance;
    }

    /**
     * 加载本地图片
     *
     * @param path      图片文件路径
     * @param imageView 显示的控件
     * @param width     需要的宽度
     * @param height    需要的高度
     */
    public void loadImage(final String path, final ImageView imageView, final int width, final int height) {
        // The same path at another size is a separate entry, e.g. "/a.jpg_200_200" and
        // "/a.jpg_400_400".
        final String key = path + "_" + width + "_" + height;
        // Recorded before the cache check, so a slower pending decode for this view's earlier key
        // is not shown over this result.
        requests.put(imageView, key);
        Bitmap cached = cache.get(key);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        executor.execute(() -> {
            final Bitmap bitmap = decode(path, width, height);
            if (bitmap != null) {
                // A failed decode gives null; it is not cached and the view keeps what it showed.
                cache.put(key, bitmap);
            }
            handler.post(() -> {
                if (bitmap != null && key.equals(requests.get(imageView))) {
                    imageView.setImageBitmap(bitmap);
                }
            });
        });
    }

    private static Bitmap decode(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Doubles the sample while halving again still meets both targets. Example: 4000x3000 for
        // 1000x750 goes to 2, then 4, and stops since 500 is below 1000.
        while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        // RGB_565 uses 2 bytes per pixel and drops transparency.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeFile(path, options);
    }
}
