package com.evrebex.dss.imageloader.source;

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
import android.util.Log;
import android.util.Pair;

import com.evrebex.dss.imageloader.BitmapSampler;
import com.evrebex.dss.imageloader.util.ImageLogger;
import com.evrebex.dss.imageloader.util.UriHelper;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Turns an image uri into a decoded bitmap plus options describing it. Loaders return a Pair whose
 * bitmap may be null when loading fails. loadHttpBitmap returns null itself on an I/O error.
 */
public class BitmapSourceLoader {

    /**
     * Application context
     */
    protected final Context context;
    protected final int connectTimeout;
    protected final int readTimeout;

    public BitmapSourceLoader(Context context) {
        this.context = context;
        // Timeouts are in milliseconds. They apply to every connection from openConnection2,
        // including each redirect hop.
        this.connectTimeout = 5000;
        this.readTimeout = 20000;
    }

    /**
     *
     *  @brief convert uri to bitmap	parse uri scheme and call bitmap source loader for source bitmap
     *  @details
     *
     *  @param inBitmapOptions the bitmap created should must compability with inBitmapOptions.
     *  @param uri
     *  @param reqWidth
     *  @param reqHeight
     *  @return Pair<bitmap, Options>
     */
    public Pair<Bitmap, BitmapFactory.Options> loadBitmap(BitmapFactory.Options inBitmapOptions, String uri,
                                            int reqWidth, int reqHeight) {
        UriHelper.UriType type = UriHelper.parseUriType(uri);
        Pair<Bitmap, BitmapFactory.Options> bitmapOptionsPair = null;

        Uri parsedUri = Uri.parse(uri);
        String path = parsedUri.getPath();
        switch(type) {
        case IMAGE:
            bitmapOptionsPair = loadImageFile(inBitmapOptions, path, reqWidth,reqHeight);
            break;
        case VIDEO:
            bitmapOptionsPair = loadVideoThumbnail(path);
            break;
        case AUDIO:
            bitmapOptionsPair = loadAudioAlbumArt(path);
            break;
        case APK:
            bitmapOptionsPair = loadApkIcon(path);
            break;
        case DRAWABLE:
            // The whole string is passed because the resource id is read from the authority, not
            // the path.
            bitmapOptionsPair = loadDrawableResource(uri);
            break;
        case HTTP:
        case HTTPS:
            // The full URL, query included, is needed for the request, so the raw string is
            // passed.
            bitmapOptionsPair = loadHttpBitmap(uri, reqWidth, reqHeight);
        default:
            break;

        }

        return bitmapOptionsPair;
    }

    /**
     * loading bitmap from abstract image object.
     *
     * @param inBitmapOptions the bitmap created should must compability with inBitmapOptions.
     * @param imagePath	absoluate path of image.
     * @param reqWidth requirements width of bitmap.
     * @param reqHeight requirements height of bitmap.
     * @return Pair<bitmap, Options>
     */
    public Pair<Bitmap, BitmapFactory.Options> loadImageFile(BitmapFactory.Options inBitmapOptions,
                                             String imagePath, int reqWidth, int reqHeight) {

        return BitmapSampler.decodeBitmapFromFile(inBitmapOptions, imagePath, reqWidth, reqHeight);
    }


    /**
     * loading av thumbnail from video object.
     *
     * @param videoPath	absoluate path of video.
     * @return Pair<bitmap, Options>
     */
    public Pair<Bitmap, BitmapFactory.Options> loadVideoThumbnail(String videoPath) {
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, 3);
        BitmapFactory.Options options = null;
        // Options are built only when a thumbnail exists. Otherwise both halves of the pair are
        // null.
        if(bitmap != null) {
            options = new BitmapFactory.Options();
            options.outWidth = bitmap.getWidth();
            options.outHeight = bitmap.getHeight();
            options.outMimeType = "image/jpeg";
        }

        return new Pair<Bitmap, BitmapFactory.Options>(bitmap, options);
    }


    /**
     * loading a album art thumbnail from audio object.
     *
     * @param audioPath	absoluate path of audio.
     * @return Pair<bitmap, Options>
     */
    public Pair<Bitmap, BitmapFactory.Options> loadAudioAlbumArt(String audioPath) {
        Bitmap bitmap = null;
        // release in finally frees the retriever even when setDataSource throws on an unreadable
        // file.
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(audioPath);
            byte[] artBytes =  mmr.getEmbeddedPicture();
            if(artBytes != null) {
                bitmap = BitmapFactory.decodeByteArray(artBytes, 0, artBytes.length);
            }
        } catch (Exception ex) {
            ImageLogger.logException("ImageDownloader", ex);
        } finally {
            // release() declares IOException since API 29.
            try {
                mmr.release();
            } catch (IOException ignored) {
            }
        }
        BitmapFactory.Options options = null;
        if(bitmap != null) {
            options = new BitmapFactory.Options();
            options.outWidth = bitmap.getWidth();
            options.outHeight = bitmap.getHeight();
            options.outMimeType = "image/jpeg";
        }
        return new Pair<Bitmap, BitmapFactory.Options>(bitmap, options);
    }


    /**
     * loading a icon from apk object.
     *
     * @param apkPath	absoluate path of apk.
     * @return Pair<bitmap, Options>
     */
    public Pair<Bitmap, BitmapFactory.Options> loadApkIcon(String apkPath) {
        Bitmap bitmap = null;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
            if(packageInfo != null) {
                final ApplicationInfo info = packageInfo.applicationInfo;
                // The icon is loaded from the paths named here, so both point at the archive file
                // before asking for it.
                info.sourceDir = apkPath;
                info.publicSourceDir = apkPath;
                Drawable icon = pm.getApplicationIcon(info);
                // An icon that is not a BitmapDrawable makes this cast throw. That is caught below
                // and leaves the bitmap null.
                BitmapDrawable bd = ((BitmapDrawable)icon);
                bitmap = bd.getBitmap();

            }
        } catch (Exception ex) {
            ImageLogger.logException("ImageDownloader", ex);
        }
        return new Pair<Bitmap, BitmapFactory.Options>(bitmap, null);
    }


    /**
     * loading a icon from drawable object.
     *
     * @param drawableUri	a uri string with scheme drawable. [drawable://12345678]
     * @return Pair<bitmap, Options>
     */
    public Pair<Bitmap, BitmapFactory.Options> loadDrawableResource(String drawableUri) {
        Bitmap bitmap = null;
        try {
            String resId = UriHelper.extractAuthority(drawableUri);
            // A missing or non-numeric authority throws NumberFormatException, which is logged.
            // The bitmap stays null.
            int grawableId = Integer.parseInt(resId);
            Drawable drawable = context.getResources().getDrawable(grawableId);
            BitmapDrawable bd = ((BitmapDrawable)drawable);
            bitmap = bd.getBitmap();
        } catch(NumberFormatException nfe) {
            ImageLogger.logException("ImageDownloader", nfe);
        } catch(Exception ex) {
            ImageLogger.logException("ImageDownloader", ex);
        }
        return new Pair<Bitmap, BitmapFactory.Options>(bitmap, null);
    }

    /**
     * loading a bitmap over http or https, following up to 5 redirects.
     *
     * @param bitmapUrl url of request bitmap.
     * @param reqWidth width of request bitmap.
     * @param reqHeight height of request bitmap
     * @return Pair<bitmap, Options>, or null on io error
     */
    public Pair<Bitmap, BitmapFactory.Options> loadHttpBitmap(String bitmapUrl, int reqWidth, int reqHeight) {
        final String TAG = "ImageDownloader";

        HttpURLConnection urlConnection = null;
        BufferedInputStream in = null;
        try {
            urlConnection = openConnection2(bitmapUrl);
            int maxRedirects = 5;
            int redirectCount = 0;
            // Follows any 3xx status, at most 5 times. After that the last response is read as it
            // is.
            for(; urlConnection.getResponseCode() / 100 == 3 && redirectCount < maxRedirects;
                    redirectCount++) {
                String location = urlConnection.getHeaderField("Location");
                urlConnection.disconnect();
                urlConnection = openConnection2(location);
            }
            in = new BufferedInputStream(urlConnection.getInputStream());
            // mark lets the stream rewind after the bounds pass, so the same bytes feed the full
            // decode. The read limit is the declared body length, or unbounded when none is declared.
            int contentLength = urlConnection.getContentLength();
            in.mark(contentLength >= 0 ? contentLength : Integer.MAX_VALUE);

            BitmapFactory.Options options = new BitmapFactory.Options();

            // First decode with inJustDecodeBounds=true to check dimensions
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, only outWidth, outHeight and outMimeType are filled and
            // no pixels are allocated.
            BitmapFactory.decodeStream(in, null, options);
            in.reset();

            // The sampling factor is chosen from the full-size bounds against the requested size.
            options.inSampleSize = BitmapSampler.calculateInSampleSize(options, reqWidth, reqHeight);

            // Decode bitmap with inSampleSize set
            options.inJustDecodeBounds = false;
            // The returned options carry the source size and mime type, not the sampled bitmap's
            // size, and none of the decode flags.
            BitmapFactory.Options retOptions = new BitmapFactory.Options();
            retOptions.outWidth = options.outWidth;
            retOptions.outHeight = options.outHeight;
            retOptions.outMimeType = options.outMimeType;
            return new Pair<Bitmap, BitmapFactory.Options>(BitmapFactory.decodeStream(in, null, options), retOptions);
        } catch (IOException e) {
            Log.e(TAG, "Error in downloadBitmap", e);
        } finally {
            try {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
                if(in != null) {
                    in.close();
                }
            } catch(IOException ioe) {
                Log.e(TAG, "Error close " + ioe);
            }
        }
        // Reached only after an IOException. A stream that fails to decode still returns a Pair,
        // holding a null bitmap.
        return null;
    }

    /**
     * Only configures the connection. The request goes out on the first getResponseCode or
     * getInputStream call.
     */
    protected HttpURLConnection openConnection2(String requestUrl) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(requestUrl).openConnection();
            conn.setConnectTimeout(connectTimeout);
            conn.setReadTimeout(readTimeout);
        return conn;
    }


}
