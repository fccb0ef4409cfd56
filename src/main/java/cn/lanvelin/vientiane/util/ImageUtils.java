/*
 * Static image helpers for an Android app. Decoding paths run a bounds-only decode, choose an
 * inSampleSize, decode as RGB_565, then pass the result through recompressBitmap's JPEG quality
 * loop. Other helpers rotate by EXIF orientation, cut circles, convert dp and px, and group
 * media-store images into folders. displayImage and its placeholder-free variant store the given
 * context in the shared static appContext, and loadImage hands that field to GlideUtil. A direct
 * loadImage call therefore depends on one of those two having run earlier.
 */
package cn.lanvelin.vientiane.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.constant.ListMode;
import cn.lanvelin.vientiane.modular.visualization.entity.Photo;
import cn.lanvelin.vientiane.modular.visualization.entity.PhotoFloder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 图片工具类
 * Bitmap:帮助我们以像素的方式处理图片的类，通常将图片解析为Bitmap，然后对Bitmap进行处理
 * Drawable:一个抽象类，一些Android的资源下的图片文件被解析为这种类型
 * 各自的功能：
 * Bitmap：(1)可以对应PNG，JPG等格式的图片的解码操作以及传递压缩等参数
 * (2)一些图片操作，compress可保存图片到本地，setPixel可设置某格像素颜色，setHeight等可动态改变图片大小
 * Drawable: (1)Android的资源文件夹下的格式图片可以被解析为BitmapDrawable对象
 * (2)将XML的描述参数解析为Drawable，如Drawable drawable = getResources().getDrawable(R.drawable.ic_launcher)
 */
public class ImageUtils {
    private ImageUtils() {
    }

    /**
     * Shared by all calls and overwritten by each displayImage call. loadImage reads it when
     * handing the load to GlideUtil.
     */
    public static Context appContext;

    /**
     * 从文件中加载bitmap
     *
     * @param filePath  文件地址
     * @param reqWidth  需要加载到内存中的图片宽度
     * @param reqHeight 需要加载到内存中的图片高度
     */
    public static Bitmap loadScaledBitmap(String filePath, int reqWidth, int reqHeight) {
        //不加载内存
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This bounds-only pass fills outWidth and outHeight without allocating pixels, so the
        // sample size can be chosen before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        //按图片比列设置Config
        options.inJustDecodeBounds = false;
        int sampleSize = 1;
        int obw = options.outWidth;
        int obh = options.outHeight;
        // The long side is divided by the opposite request: landscape width by reqHeight, portrait
        // height by reqWidth. E.g. a 4000x3000 file with reqHeight 1920 gives 4000/1920 = 2.08,
        // truncated to 2. Squares always divide by reqWidth, and a result of 0 is raised to 1
        // below. An image already within bounds keeps 1.
        if (obw > obh && obw > reqHeight) {
            sampleSize = (int) ((float) options.outWidth / (float) reqHeight);//横向图片
        } else if (obw < obh && obh > reqWidth) {
            sampleSize = (int) ((float) options.outHeight / (float) reqWidth);//竖向图片
        } else if (obw == obh) {
            sampleSize = (int) ((float) options.outHeight / (float) reqWidth);//正方形图片
        }
        if (sampleSize <= 0) {
            sampleSize = 1;
        }
        // The decoder treats inSampleSize as a power-of-two hint, so a computed 3 decodes like 2.
        options.inSampleSize = sampleSize;
        options.inPreferredConfig = Bitmap.Config.RGB_565;//默认是ARGB_8888,而RGB_565，占用内存减半
        // If the file is missing or not an image, decodeFile returns null and recompressBitmap
        // passes the null straight back.
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        bitmap = recompressBitmap(bitmap);
        return bitmap;
    }

    /**
     * 重新压缩bitmap，使之大小尽量不超过100K（质量最低降到50）
     */
    public static Bitmap recompressBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteStream);
        // Quality steps down by 10 from 100 while the JPEG is over 100 KB, stopping at 50, so
        // there are at most five re-encodings (90 to 50). The test uses integer KB, so 103,000
        // bytes counts as 100 and passes.
        while (byteStream.toByteArray().length / 1024 > 100 && quality > 50) {
            byteStream.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteStream);
        }
        ByteArrayInputStream input = new ByteArrayInputStream(byteStream.toByteArray());
        // The result is a fresh decode of the final JPEG bytes, a separate bitmap from the input
        // that carries that quality's artifacts.
        return BitmapFactory.decodeStream(input, null, null);
    }

    /**
     * Runs the same quality loop as recompressBitmap but with a caller-chosen KB limit, and
     * returns the encoded bytes instead of decoding them. Because quality stops at 50, the output
     * can still be above limitKB.
     */
    public static byte[] bitmapToJpegBytes(Bitmap bitmap, int limitKB) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteOutputStream);

        int quality = 100;
        while (byteOutputStream.toByteArray().length / 1024 > limitKB && quality > 50) {
            byteOutputStream.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteOutputStream);
        }
        return byteOutputStream.toByteArray();
    }

    /**
     * 压缩和缩放
     */
    public static Bitmap compressAndScale(Bitmap bitmap, int reqWidth, int reqHeight) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        //size超出1M压缩
        if (byteArrayOutputStream.toByteArray().length / 1024 > 1024) {
            byteArrayOutputStream.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream);
        }
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream((byteArrayOutputStream.toByteArray()));
        //图片按比列缩放
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The bounds pass consumes byteArrayInputStream, which is why the real decode below wraps
        // the bytes in a new stream.
        BitmapFactory.decodeStream(byteArrayInputStream, null, options);
        options.inJustDecodeBounds = false;

        int sampleSize = 1;
        int obw = options.outWidth;
        int obh = options.outHeight;
        // Here each long side is compared with its matching request: landscape width against
        // reqWidth, portrait height against reqHeight. Squares keep sampleSize 1. E.g. 3000x4000
        // with reqHeight 1000 gives 4.
        if (obw > obh && obw > reqWidth) {
            sampleSize = (int) ((float) options.outWidth / (float) reqWidth);//横向图片
        } else if (obw < obh && obh > reqHeight) {
            sampleSize = (int) ((float) options.outHeight / (float) reqHeight);//竖向图片
        }
        if (sampleSize <= 0) {
            sampleSize = 1;
        }
        options.inSampleSize = sampleSize;
        options.inPreferredConfig = Bitmap.Config.RGB_565;//默认是ARGB_8888,而RGB_565，占用内存减半
        Bitmap needBitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(byteArrayOutputStream.toByteArray()), null, options);
        needBitmap = recompressBitmap(needBitmap);
        return needBitmap;
    }

    /**
     * Null or zero-length data returns null without calling the decoder.
     */
    public static Bitmap decodeBytes(byte[] data) {
        if (data != null && data.length > 0) {
            return BitmapFactory.decodeByteArray(data, 0, data.length);
        }
        return null;
    }

    /**
     * On OutOfMemoryError, or if createBitmap yields null, the input is returned unrotated.
     * Otherwise the input is recycled, so callers must not use the bitmap they passed in after a
     * rotation.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int rotate) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotate);
        Bitmap rotatedBitmap = null;
        try {
            rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
        }
        if (rotatedBitmap == null) {
            rotatedBitmap = bitmap;
        }
        // createBitmap may return the source itself when the matrix leaves it unchanged, e.g.
        // rotate 0. This check keeps that returned bitmap from being recycled.
        if (bitmap != rotatedBitmap) {
            bitmap.recycle();
        }
        return rotatedBitmap;
    }

    /**
     * Maps the EXIF orientation tag to 90, 180 or 270 degrees for rotateBitmap. Flipped or
     * transposed orientations fall to the default and give 0. An unreadable file also gives 0,
     * after its stack trace is printed.
     */
    public static int readExifRotation(String orig) {
        int rotation = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(orig);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
                default:
                    rotation = 0;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rotation;
    }

    /**
     * 根据加载图片的容器ImageView设置相关的属性
     *
     * @param imageView    加载图片的容器ImageView
     * @param data         加载的图片数据地址
     * @param listMode     ImageView所在列表的模式描述，决定默认图片，为NONE时不设置默认图片
     * @param context      上下文
     */
    public static void displayImage(ImageView imageView, String data, ListMode listMode, Context context) {
        appContext = context;
        displayImageInternal(imageView, data, listMode, true);
    }

    /**
     * 根据加载图片的容器ImageView设置相关的属性
     * 与displayImage的区别是本方法不设置默认图片
     *
     * @param imageView 加载图片的容器ImageView
     * @param data      加载的图片数据地址
     * @param listMode  ImageView所在列表的模式描述
     * @param context   上下文
     */
    public static void displayImageWithoutPlaceholder(ImageView imageView, String data, ListMode listMode, Context context) {
        appContext = context;
        displayImageInternal(imageView, data, listMode, false);
    }

    private static void displayImageInternal(ImageView imageView, String data, ListMode listMode,
                                             boolean setDefaultImage) {
        if (data == null) {
            data = "";
        }
        // -1 marks "no placeholder". loadImage only applies ids above 0, so NONE mode and the
        // placeholder-free variant act the same for an empty path.
        int defaultResId = setDefaultImage ? getDefaultPlaceholder(listMode) : -1;
        loadImage(imageView, data, defaultResId, listMode);
    }

    /**
     * Any mode other than HEARD, LISTVIEW or NONE, including null, falls through to the large
     * placeholder.
     */
    public static int getDefaultPlaceholder(ListMode listMode) {
        int defaultResId;
        if (listMode == ListMode.HEARD) { //头像占位图片
            defaultResId = R.mipmap.user_header_img_default;
        } else if (listMode == ListMode.LISTVIEW) {
            defaultResId = R.mipmap.icon_small_default;
        } else if (listMode == ListMode.NONE) {
            defaultResId = -1;
        } else { //业务占位图片
            defaultResId = R.mipmap.icon_big_default;
        }
        return defaultResId;
    }

    /**
     * 加载图片
     *
     * @param imageView    图片容器
     * @param path         图片地址
     * @param defaultResId 默认的占位图片
     * @param listMode     加载样式
     */
    public static void loadImage(ImageView imageView, String path, int defaultResId, ListMode listMode) {
        path = (path == null ? "" : path);
        boolean isDefaultResIdValid = defaultResId > 0;
        // An empty path sets the placeholder when its id is valid and returns without starting a
        // load. Otherwise the view keeps whatever it already shows.
        if (TextUtils.isEmpty(path)) {//如果地址为空
            if (isDefaultResIdValid) {
                imageView.setImageResource(defaultResId);
            }
            return;
        }
        // LISTVIEW loads with BIG_IMAGE and HEARD with SMALL_IMAGE. For any other mode, a
        // non-empty path starts no load here.
        if (listMode == ListMode.LISTVIEW) {
            GlideUtil.loadImage(appContext, path, imageView, GlideUtil.ImageSize.BIG_IMAGE);
        } else if (listMode == ListMode.HEARD) {
            GlideUtil.loadImage(appContext, path, imageView, GlideUtil.ImageSize.SMALL_IMAGE);
        }

    }

    /**
     * 正方形
     * 将圆形从正方形bitmap中切出来
     */
    public static Bitmap cropToCircle(Bitmap squreBitmap) {
        // The output size is the shorter side, and the source is read from its top-left square of
        // that size. A 200x300 source yields a 200x200 circle taken from rows 0 to 199.
        int width = squreBitmap.getHeight() >= squreBitmap.getWidth() ? squreBitmap.getWidth() : squreBitmap.getHeight();
        Bitmap output = Bitmap.createBitmap(width,
                width, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        final Rect rect = new Rect(0, 0, width, width);
        final RectF rectF = new RectF(rect);

        // The oval is drawn first as the destination. SRC_IN then keeps the bitmap's pixels only
        // where the oval is opaque, leaving the corners transparent.
        canvas.drawOval(rectF, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        canvas.drawBitmap(squreBitmap, rect, rectF, paint);
        return output;
    }


    /**
     * 从正方形上 切出圆形
     */
    public static Bitmap clipToCircle(Bitmap squreBitMap) {
        int w = squreBitMap.getWidth();
        int h = squreBitMap.getHeight();
        // Unlike cropToCircle, the output keeps the full source size. The circle of the shorter
        // side sits in its top-left corner, and the cleared rest stays transparent.
        Bitmap output = Bitmap.createBitmap(squreBitMap.getWidth(), squreBitMap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        int length = w > h ? h : w;
        final Rect rect = new Rect(0, 0, length, length);
        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        float radius = (float) Math.sqrt(length * length * 2.0);
        canvas.drawOval(rectF, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(squreBitMap, rect, rect, paint);
        return output;
    }

    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest: 3 dp at density 2.625 is 7.875 + 0.5 =
        // 8.375, giving 8.
        return (int) (dp * scale + 0.5f);
    }

    public static int pxToDp(Context context, float px) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (px / scale + 0.5f);
    }

    /**
     * 得到屏幕的高
     *
     * @return 屏幕的高
     */
    public static final int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 得到屏幕的宽
     *
     * @return 屏幕的宽
     */
    public static final int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * A plain width and height holder. Its fields are package-private and set only by the
     * two-argument constructor.
     */
    public static class ImageSize {
        int width;
        int height;

        public ImageSize() {
        }

        public ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public String toString() {
            return "ImageSize{" +
                    "width=" + width +
                    ", height=" + height +
                    '}';
        }
    }

    public static boolean isSdCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState());
    }

    public static String getFormattedString(Context context, int formatResId,
                                            Object... args) {
        String format = context.getResources().getString(formatResId);
        // An empty format resource returns null instead of a formatted string.
        if (TextUtils.isEmpty(format)) {
            return null;
        }
        return String.format(format, args);
    }

    /**
     * 返回文件夹字典
     */
    public static Map<String, PhotoFloder> loadPhotoFolders(Context context) {
        // The map is keyed by absolute parent directory, plus one fixed aggregate key whose folder
        // collects every photo. That entry is made up front so the loop can always add to it.
        Map<String, PhotoFloder> imageMap = new HashMap<>();
        PhotoFloder photoFloder = new PhotoFloder();
        photoFloder.setName("所有图片");
        photoFloder.setDirPath("所有图片");
        photoFloder.setPhotoList(new ArrayList<Photo>());
        imageMap.put("所有图片", photoFloder);
        Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver cr = context.getContentResolver();
        // Only JPEG and PNG rows are selected, newest modification first, so each folder's list
        // and the aggregate list keep that order.
        Cursor cursor = cr.query(imageUri, null, MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?", new String[]{"image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_MODIFIED + " desc");
        while (cursor.moveToNext()) {
            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            File parentFile = new File(path).getParentFile();
            // A path with no parent directory is skipped entirely, including from the aggregate
            // list.
            if (parentFile == null) {
                continue;
            }
            String dirPath = parentFile.getAbsolutePath();
            // The same Photo object goes into both its folder's list and the aggregate list, so a
            // change to it shows in both.
            if (imageMap.containsKey(dirPath)) {
                List<Photo> data = imageMap.get(dirPath).getPhotoList();
                Photo bean = new Photo(path);
                data.add(bean);
                imageMap.get("所有图片").getPhotoList().add(bean);

                continue;
            } else {
                /**
                 * 文件夹不存在，则创建一个PhotoFolder
                 */
                PhotoFloder imageFloderBean = new PhotoFloder();
                List<Photo> data = new ArrayList<>();
                Photo bean = new Photo(path);
                data.add(bean);
                imageFloderBean.setPhotoList(data);
                imageFloderBean.setDirPath(dirPath);
                // The folder name is the last path segment, e.g. /storage/emulated/0/DCIM/Camera
                // gives Camera.
                imageFloderBean.setName(dirPath.substring(dirPath.lastIndexOf(File.separator) + 1, dirPath.length()));
                imageMap.put(dirPath, imageFloderBean);
                imageMap.get("所有图片").getPhotoList().add(bean);
            }
        }
        cursor.close();
        return imageMap;
    }

    public static File createTempImageFile(Context context) {
        File tempFile;
        // When external storage is not mounted, the file goes in the app cache directory. The name
        // is the current epoch millis plus .jpg, and the file itself is not created here.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            tempFile = new File(context.getCacheDir(), String.valueOf(new Date().getTime()) + ".jpg");
        } else {
            tempFile = new File(Environment.getExternalStorageDirectory() + File.separator + String.valueOf(new Date().getTime()) + ".jpg");
        }
        return tempFile;
    }
}
