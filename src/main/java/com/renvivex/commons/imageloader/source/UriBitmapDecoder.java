/*
 * Turns a URI string into a decoded Bitmap paired with BitmapFactory.Options describing it.
 * decodeUri classifies the scheme through UriHelper and sends the URI to one handler per type.
 * File-based handlers get only the URI's path, while the drawable and HTTP handlers get the whole
 * URI because they need its authority or host. Image and HTTP decoding go through BitmapDecoder;
 * the video, audio and APK handlers get a Bitmap from platform services and either fill the
 * options themselves or leave them null.
 */
package com.renvivex.commons.imageloader.source;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.util.Pair;

import com.renvivex.commons.imageloader.BitmapDecoder;
import com.renvivex.commons.imageloader.util.UriHelper;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class UriBitmapDecoder {
    /**
     * Both timeouts are set once in the constructor, to 5 000 and 20 000 ms, and openConnection
     * applies them to every connection, including each redirect hop.
     */
    protected final int connectTimeoutMs;
    protected final int readTimeoutMs;
    protected final Context context;

    public UriBitmapDecoder(Context context) {
        this.context = context;
        connectTimeoutMs = 5 * 1000;
        readTimeoutMs = 20 * 1000;
    }

    public Pair<Bitmap, BitmapFactory.Options> decodeUri(String uri, int reqWidth, int reqHeight) {
        Pair<Bitmap, BitmapFactory.Options> info = null;
        UriHelper.UriType uritype = UriHelper.getUriType(uri);
        String path = Uri.parse(uri).getPath();
        switch (uritype) {
            case IMAGE:
                info = decodeImage(path, reqWidth, reqHeight);
                break;
            case VIDEO:
                info = decodeVideo(path, reqWidth, reqHeight);
                break;
            case AUDIO:
                info = decodeAudio(path, reqWidth, reqHeight);
                break;
            case APK:
                info = decodeApk(path, reqWidth, reqHeight);
                break;
            case DRAWABLE:
                info = decodeDrawable(uri, reqWidth, reqHeight);
                break;
            case HTTP:
            case HTTPS:
                info = decodeHttp(uri, reqWidth, reqHeight);
                break;
            default:
                break;
        }
        return info;
    }

    public Pair<Bitmap, BitmapFactory.Options> decodeImage(String path, int reqWidth, int reqHeight) {
        return BitmapDecoder.decodeFile(path, reqWidth, reqHeight);
    }

    /**
     * No BitmapFactory decode runs here, so the options are built from the micro-size thumbnail's
     * own width and height, with mime type image/jpeg. When no thumbnail can be made, both halves
     * of the Pair are null.
     */
    public Pair<Bitmap, BitmapFactory.Options> decodeVideo(String path, int reqWidth, int reqHeight) {
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MICRO_KIND);
        BitmapFactory.Options options = null;
        if (bitmap != null) {
            options = new BitmapFactory.Options();
            options.outWidth = bitmap.getWidth();
            options.outHeight = bitmap.getHeight();
            options.outMimeType = "image/jpeg";
        }
        return new Pair<>(bitmap, options);
    }

    /**
     * Uses the picture embedded in the file's metadata. If there is none, or if setDataSource or
     * decoding throws, the Pair holds nulls. The retriever is released in finally on both paths.
     */
    public Pair<Bitmap, BitmapFactory.Options> decodeAudio(String path, int reqWidth, int reqHeight) {
        byte[] data = null;
        Bitmap album = null;
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();

        try {
            mmr.setDataSource(path);

            data = mmr.getEmbeddedPicture();

            if (data != null) {
                album = BitmapFactory.decodeByteArray(data, 0, data.length);
            }
        } catch (Exception ex) {
            Log.e("ImageDownloader", "error in get audio album: " + path);
            ex.printStackTrace();
        } finally {
            try {
                mmr.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        BitmapFactory.Options options = null;
        if (album != null) {
            options = new BitmapFactory.Options();
            options.outWidth = album.getWidth();
            options.outHeight = album.getHeight();
            options.outMimeType = "image/jpeg";
        }

        return new Pair<>(album, options);
    }

    /**
     * Pointing sourceDir and publicSourceDir at the archive lets getApplicationIcon load the icon
     * from a package that need not be installed. Any failure, including an icon that is not a
     * BitmapDrawable, is logged and leaves the bitmap null; the options are always null.
     */
    public Pair<Bitmap, BitmapFactory.Options> decodeApk(String path, int reqWidth, int reqHeight) {
        Bitmap bm = null;
        try {
            PackageManager pm = this.context.getPackageManager();
            PackageInfo info = pm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
            if (info != null) {
                ApplicationInfo appInfo = info.applicationInfo;
                appInfo.sourceDir = path;
                appInfo.publicSourceDir = path;
                Drawable apkIcon = pm.getApplicationIcon(appInfo);
                bm = ((BitmapDrawable) apkIcon).getBitmap();
            }
        } catch (Exception ex) {
            Log.e("ImageDownloader", "error in get apk icon: " + path);
            ex.printStackTrace();
        }
        return new Pair<>(bm, null);
    }

    /**
     * A missing or non-numeric authority makes parseInt throw NumberFormatException, which is
     * logged apart from other failures such as an unknown id or a drawable that is not a
     * BitmapDrawable. The options are always null.
     */
    public Pair<Bitmap, BitmapFactory.Options> decodeDrawable(String uri, final int reqWidth, final int reqHeight) {
        Bitmap bitmap = null;
        String drawableResId = null;
        try {
            drawableResId = UriHelper.getAuthority(uri);
            int id = Integer.parseInt(drawableResId);
            bitmap = ((BitmapDrawable) this.context.getResources().getDrawable(id)).getBitmap();
        } catch (NumberFormatException e) {
            Log.e("ImageDownloader", "error in drawble id: " + drawableResId);
            e.printStackTrace();
        } catch (Exception e) {
            Log.e("ImageDownloader", "error in get drawble bitmap: " + drawableResId);
            e.printStackTrace();
        }

        return new Pair<>(bitmap, null);
    }

    /**
     * Follows redirects by hand, then decodes the final response stream. Any IOException while
     * connecting, reading the status or decoding is logged and gives a null result.
     */
    public Pair<Bitmap, BitmapFactory.Options> decodeHttp(String uri, int reqWidth, int reqHeight) {
        Pair<Bitmap, BitmapFactory.Options> info = null;

        HttpURLConnection conn = null;
        BufferedInputStream bis = null;

        try {
            conn = openConnection(uri);

            int redirectCount = 0;
            // Integer division groups status codes by class; for example, 302 / 100 == 3. At most
            // five redirects are followed, and a response that is still 3xx after that is read as
            // it is.
            while (conn.getResponseCode() / 100 == 3 && redirectCount < 5) {
                String location = conn.getHeaderField("Location");
                // Disconnecting each hop first leaves only the final connection for the finally
                // block to close.
                conn.disconnect();
                conn = openConnection(location);
                redirectCount++;
            }

            bis = new BufferedInputStream(conn.getInputStream());

            info = BitmapDecoder.decodeStream(bis, reqWidth, reqHeight);
        } catch (IOException e) {
            Log.e("ImageDownloader", "Error in downloadBitmap - " + e);
            e.printStackTrace();
            info = null;
        } finally {
            try {
                if (conn != null) {
                    conn.disconnect();
                }
                if (bis != null) {
                    bis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return info;
    }

    /**
     * The connection is configured but not yet connected; the request goes out on the first
     * getResponseCode or getInputStream call.
     */
    protected HttpURLConnection openConnection(String uri) throws IOException {
        URL url = new URL(uri);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(connectTimeoutMs);
        conn.setReadTimeout(readTimeoutMs);
        return conn;
    }

}
