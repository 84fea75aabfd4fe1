/*
 * Provides two helpers. nullSafe turns a NullPointerException anywhere in a getter chain into a
 * null result. loadTimelineImageObservable streams an image from its URL on an io thread and feeds
 * each percent read to the application's progress subject, so a progress view can follow it. It
 * then decodes the image and sets the bitmap on the main thread.
 */
package com.brivivel.android.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import com.brivivel.android.app.BaseBrivivelApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.function.Supplier;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class Utils {

    private Utils() {
    }

    /**
     * @return what the supplier gives, or null when its chain of calls meets a null
     */
    public static <T> T nullSafe(Supplier<T> supplier) {
        try {
            // Any NullPointerException thrown inside the supplier, not just one from a null link,
            // is swallowed the same way.
            return supplier.get();
        } catch (NullPointerException e) {
            return null;
        }
    }

    /**
     * Reads the image at the uri (http or file) off the main thread, reporting the percent read to
     * the app, and shows it in the view on the main thread. Emits once and completes; a failed read
     * or decode ends in onError.
     */
    public static Observable<Void> loadTimelineImageObservable(Context context, Uri uri, ImageView imageView) {
        BaseBrivivelApplication app = BaseBrivivelApplication.getApp(context);
        // Nothing is read until subscription, and each subscription reads the image again.
        return Observable.fromCallable(() -> readBitmap(app, uri))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(bitmap -> {
                    imageView.setImageBitmap(bitmap);
                    return (Void) null;
                });
    }

    private static Bitmap readBitmap(BaseBrivivelApplication app, Uri uri) throws IOException {
        URLConnection connection = new URL(uri.toString()).openConnection();
        // This is -1 when the server sends no length; then only the final 100 is reported.
        long length = connection.getContentLengthLong();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, read);
                if (length > 0) {
                    // With 8192 of 16384 bytes read, this reports 50.
                    app.reportImageLoadingProgress(uri, (int) (bytes.size() * 100 / length));
                }
            }
        }
        // Sent even when no length was known, so a listener always sees 100 before the decode.
        app.reportImageLoadingProgress(uri, 100);
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes.toByteArray(), 0, bytes.size());
        if (bitmap == null) {
            throw new IOException("Not an image: " + uri);
        }
        return bitmap;
    }
}
