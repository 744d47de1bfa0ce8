package com.yd425.layout.image.loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.LruCache;
import android.text.TextUtils;
import android.widget.ImageView;

import com.yd425.layout.util.LogUtil;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Loads images from URLs into ImageViews: downloads on a fixed pool of threads, decodes, and sets
 * the bitmap on the main thread, unless the view has since been given another URL.
 */
public class ImageLoader {

    private static ImageLoader instance;

    private final ThreadPoolExecutor pool;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Bitmaps kept in memory, up to an eighth of the heap. */
    private final LruCache<String, Bitmap> memoryCache =
            new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getRowBytes() * value.getHeight();
                }
            };

    private ImageLoader(int threadCount, QueueType type) {
        BlockingQueue<Runnable> queue;
        if (type == QueueType.LIFO) {
            // New tasks go to the head, and workers take from the head.
            queue = new LinkedBlockingDeque<Runnable>() {
                @Override
                public boolean offer(Runnable r) {
                    return offerFirst(r);
                }
            };
        } else {
            queue = new LinkedBlockingQueue<Runnable>();
        }
        pool = new ThreadPoolExecutor(threadCount, threadCount, 0L, TimeUnit.MILLISECONDS, queue);
    }

    /** The one loader; the thread count and queue order of the first call are kept. */
    public static synchronized ImageLoader getInstance(int threadCount, QueueType type) {
        if (instance == null) {
            instance = new ImageLoader(threadCount, type);
        }
        return instance;
    }

    /**
     * Shows the image at url in imageView. With useMemoryCache the bitmap is taken from and kept
     * in the memory cache; otherwise it is always downloaded. Until it arrives, and if it fails,
     * the view keeps what it shows.
     */
    public void loadImage(final String url, final ImageView imageView, final boolean useMemoryCache) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        imageView.setTag(url);
        Bitmap cached = useMemoryCache ? memoryCache.get(url) : null;
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        pool.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = download(url);
                if (bitmap == null) {
                    return;
                }
                if (useMemoryCache) {
                    memoryCache.put(url, bitmap);
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (url.equals(imageView.getTag())) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    private static Bitmap download(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            InputStream in = conn.getInputStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            LogUtil.e("图片加载失败：" + url + " " + e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
