/*
 * Implements many small callback, factory, decoder and settings interfaces in one class, with the
 * final codecVariant choosing between alternative behaviours inside several methods. Each
 * constructor fixes that variant: 25, 6 or 29, or a value the caller passes. The switches test for
 * 27 in the int getters, 13 in the two log methods and 7 in z0. The Glide-facing methods hand file
 * descriptors to media readers, allocate fresh bitmaps and recycle them on put instead of pooling
 * them, build URL loaders and write GIF data straight to a file. The Bluetooth callbacks only log,
 * and onFailure turns code 2004 into an EventBus post.
 */
package app.shape;

import android.bluetooth.BluetoothDevice;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.util.Log;

import androidx.fragment.app.FragmentManager;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;

import events.EventMessage;
import resource.DataRequest;
import encoding.EncodeOptions;
import resource.ResourceEncoder;
import encoding.ResourceTranscoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.stream.UrlLoader;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.util.ByteBufferUtil;
import app.core.DeviceInfoDao;
import app.image.pool.BitmapSink;
import consumer.BitmapConsumer;
import app.interceptor.HttpClient;
import com.bumptech.glide.load.model.ModelLoader;
import loader.ModelLoaderFactory;
import app.view.FailureListener;
import rcsp.RcspCallback;
import app.image.DecoderProvider;
import decoder.ImageDecoder;
import provider.ResourceProvider;
import app.pubsub.EventPublisher;
import app.pubsub.EventSubscriber;
import quirks.ServiceComponent;
import app.net.HttpErrorReader;
import app.speech.ConfigHolder;
import util.Logger2;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.LinkedHashSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;

public class DeviceModel2 implements FailureListener, ResourceEncoder, com.bumptech.glide.manager.n_2, com.google.gson.internal.n_2, BitmapSink, BitmapConsumer, OnRcspActionCallback, RcspCallback, ModelLoaderFactory, DecoderProvider,
        ImageDecoder, ResourceProvider, ResourceTranscoder, EventSubscriber, EventPublisher {
    /**
     * Set once by a constructor and never changed afterwards. Only 27, 13 and 7 are tested. Among
     * the int getters, only getMaxRetries and getRequestTimeout return a different value for 27.
     */
    public final int codecVariant;

    /**
     * The lifecycle callbacks onAttach, onReset, onRelease and onTrimMemory do nothing in this
     * class.
     */
    @Override
    public void onAttach() {
    }

    @Override
    public void onReset() {
    }

    @Override
    public int getMaxRetries() {
        // Variant 27 gives 44 retries; every other variant, including 0, 6, 25 and 29, gives 55.
        switch (this.codecVariant) {
            case 27:
                return 44;
            default:
                return 55;
        }
    }

    @Override
    public int getTimeoutMillis() {
        // Getters with no switch, like this one, return the same constant for every variant.
        return 51;
    }

    @Override
    public int getBatchSize() {
        return 45;
    }

    @Override
    public void onEventReceived(int eventType, Object data) {

    }

    /**
     * Opens the connection, sets GET and connects before returning. A malformed string throws
     * MalformedURLException from the URL constructor, and a failed connect throws IOException. The
     * reader is handed the already connected HttpURLConnection.
     */
    public static HttpErrorReader openGetRequest(String str) throws IOException {
        URL url = new URL(str);
        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
        httpURLConnection.setRequestMethod("GET");
        httpURLConnection.connect();
        return new HttpErrorReader(httpURLConnection);
    }

    /**
     * Flag 64 is PackageManager.GET_SIGNATURES, which asks getPackageInfo to fill the signatures
     * array. A package that is not installed makes the call throw NameNotFoundException to the
     * caller.
     */
    public Signature[] getPackageSignatures(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo(packageName, 64).signatures;
    }

    public DeviceModel2(HttpClient builder) {
        ServiceComponent healthComponent;
        // Variant 25 matches none of the tested cases, so an instance built here takes every
        // default branch: 55 retries, a 56 request timeout, Logcat logging and a ConcurrentHashMap
        // from z0.
        this.codecVariant = 25;

        healthComponent = (ServiceComponent) builder.get(ServiceComponent.class);
    }

    @Override
    public int getPrefetchCount() {
        // Both branches return 8. The same holds for most switches below, where the variant has no
        // effect on the value.
        switch (this.codecVariant) {
            case 27:
                return 8;
            default:
                return 8;
        }
    }

    @Override
    public int getQueueDepth() {
        switch (this.codecVariant) {
            case 27:
                return 27;
            default:
                return 27;
        }
    }

    @Override
    public int getRetryDelay() {
        switch (this.codecVariant) {
            case 27:
                return 29;
            default:
                return 29;
        }
    }

    @Override
    public int getPoolSize() {
        switch (this.codecVariant) {
            case 27:
                return 21;
            default:
                return 21;
        }
    }

    @Override
    public int getThreadPriority() {
        switch (this.codecVariant) {
            case 27:
                return 31;
            default:
                return 31;
        }
    }

    public DeviceModel2(int i) {
        // The only constructor that lets the caller choose the variant. For example, 13 routes
        // logging to standard output, 7 makes z0 return a LinkedHashSet, and 27 changes
        // getMaxRetries and getRequestTimeout.
        this.codecVariant = i;
    }

    /**
     * Static field that stays null until assigned; no method in this class writes or reads it.
     */
    public static DeviceModel2 instance;

    @Override
    public int getRequestTimeout() {
        // Variant 27 gives 45; any other variant gives 56.
        switch (this.codecVariant) {
            case 27:
                return 45;
            default:
                return 56;
        }
    }

    /**
     * Maps java.util.logging levels onto android.util.Log priorities by their int value. Below 500
     * gives 2 (VERBOSE), 500 to 799 gives 3 (DEBUG), 800 to 899 gives 4 (INFO), 900 to 999 gives 5
     * (WARN), and 1000 or more gives 6 (ERROR). For example, CONFIG (700) becomes DEBUG and
     * WARNING (900) becomes WARN.
     */
    public static int toLogPriority(Level level) {
        int i = level.intValue();
        if (i < 800) {
            if (i < 500) {
                return 2;
            }
            return 3;
        } else if (i < 900) {
            return 4;
        } else {
            if (i < 1000) {
                return 5;
            }
            return 6;
        }
    }

    public void log(Level level, String msg) {
        // Variant 13 prints the level and message to standard output and does no Level.OFF
        // filtering. Every other variant logs to Logcat under the tag EventBus.
        switch (this.codecVariant) {
            case 13:
                System.out.println("[" + level + "] " + msg);
                return;
            default:
                // Level.OFF has the int value Integer.MAX_VALUE and would otherwise map to ERROR,
                // so it is dropped here.
                if (level != Level.OFF) {
                    Log.println(toLogPriority(level), "EventBus", msg);
                }
                return;
        }
    }

    public void log(Level level, String msg, Throwable th) {
        switch (this.codecVariant) {
            case 13:
                System.out.println("[" + level + "] " + msg);
                // The stack trace also goes to standard output, so a null throwable makes this
                // branch throw NullPointerException.
                th.printStackTrace(System.out);
                return;
            default:
                if (level != Level.OFF) {
                    // The Logcat text carries the stack trace after the message.
                    // Log.getStackTraceString returns an empty string for a null throwable, so
                    // this branch tolerates null.
                    Log.println(toLogPriority(level), "EventBus",
                            com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins.v3.a_2.n(msg, "\n")
                                    .append(Log.getStackTraceString(th)).toString());
                }
                return;
        }
    }

    @Override
    public int getCacheLevel() {
        switch (this.codecVariant) {
            case 27:
                return 25;
            default:
                return 25;
        }
    }

    @Override
    public int getHeaderLimit() {
        switch (this.codecVariant) {
            case 27:
                return 14;
            default:
                return 14;
        }
    }

    @Override
    public int getDefaultQuality() {
        return 46;
    }

    @Override
    public void setExtractorDataSource(MediaExtractor extractor, Object source) throws IOException {
        // The source must be a ParcelFileDescriptor, or the cast throws ClassCastException. The
        // extractor reads through the raw descriptor, and closing it remains the caller's job.
        android.os.ParcelFileDescriptor pfd = (android.os.ParcelFileDescriptor) source;
        extractor.setDataSource(pfd.getFileDescriptor());
    }

    @Override
    public void onRelease() {
    }

    @Override
    public int getMinSampleSize() {
        switch (this.codecVariant) {
            case 27:
                return 0;
            default:
                return 0;
        }
    }

    @Override
    public int getMaxSampleSize() {
        switch (this.codecVariant) {
            case 27:
                return 1;
            default:
                return 1;
        }
    }

    @Override
    public int getFrameRate() {
        switch (this.codecVariant) {
            case 27:
                return 20;
            default:
                return 20;
        }
    }

    @Override
    public ModelLoader buildLoader(MultiModelLoaderFactory registry) {
        // Wraps the loader that the registry supplies for GlideUrl to InputStream, so URL models
        // are fetched through that GlideUrl loader.
        return new UrlLoader(registry.build(GlideUrl.class, InputStream.class));
    }

    @Override
    public void put(Bitmap bitmap) {
        // Recycles the bitmap at once instead of keeping it for reuse, so a caller must not draw
        // or read the bitmap after handing it over.
        bitmap.recycle();
    }

    @Override
    public int getPreviewWidth() {
        switch (this.codecVariant) {
            case 27:
                return 40;
            default:
                return 40;
        }
    }

    @Override
    public void setRetrieverDataSource(MediaMetadataRetriever retriever, Object source) {
        // The same rule as for the extractor applies: the source must be a ParcelFileDescriptor,
        // and the retriever reads through its descriptor.
        retriever.setDataSource(((android.os.ParcelFileDescriptor) source).getFileDescriptor());
    }

    @Override
    public int getPreviewHeight() {
        switch (this.codecVariant) {
            case 27:
                return 30;
            default:
                return 30;
        }
    }

    @Override
    public int getColorDepth() {
        switch (this.codecVariant) {
            case 27:
                return 2;
            default:
                return 2;
        }
    }

    @Override
    public int getBorderWidth() {
        switch (this.codecVariant) {
            case 27:
                return 43;
            default:
                return 43;
        }
    }

    @Override
    public void onSuccess(BluetoothDevice device, Object data) {
        // The data must be a Boolean or null, or the cast throws ClassCastException; only a fixed
        // message is logged.
        Boolean bleModels = (Boolean) data;
        Logger2.log("EqModelJLImpl", "getEqDataFromDevice onSuccess");
    }

    /**
     * Feeds nothing into the digest, so every value contributes the same (empty) input whatever it
     * holds.
     */
    @Override
    public void updateDigest(byte[] bytes, Object value, MessageDigest digest) {
    }

    @Override
    public int getPaddingLeft() {
        switch (this.codecVariant) {
            case 27:
                return 10;
            default:
                return 10;
        }
    }

    @Override
    public int getPaddingTop() {
        return 49;
    }

    @Override
    public int getPaddingRight() {
        return 47;
    }

    @Override
    public int getDecoderFlags() {
        switch (this.codecVariant) {
            case 27:
                return 41;
            default:
                return 41;
        }
    }

    @Override
    public int getEncoderFlags() {
        switch (this.codecVariant) {
            case 27:
                return 11;
            default:
                return 11;
        }
    }

    @Override
    public int getMaxCacheSize() {
        return 48;
    }

    @Override
    public int getIconSize() {
        switch (this.codecVariant) {
            case 27:
                return 38;
            default:
                return 38;
        }
    }

    @Override
    public int getAnimationDuration() {
        switch (this.codecVariant) {
            case 27:
                return 15;
            default:
                return 15;
        }
    }

    @Override
    public boolean encode(Object data, File file, EncodeOptions options) {
        // The data must be a Resource wrapping a GifDrawable. The drawable's backing buffer is
        // written out byte for byte, so the file holds the GIF's encoded data and no frames are
        // re-encoded.
        GifDrawable drawable = (GifDrawable) ((Resource) data).get();
        ByteBuffer buffer = drawable.getBuffer();
        try {
            ByteBufferUtil.toFile(buffer, file);
            return true;
        } catch (IOException err) {
            // Priority 5 is Log.WARN. The failure is always reported through the false return, but
            // it is logged only when WARN is enabled for the GifEncoder tag.
            if (Log.isLoggable("GifEncoder", 5)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", err);
            }
            return false;
        }
    }

    @Override
    public Bitmap createBitmap(int width, int height, Bitmap.Config config) {
        // Allocates a new bitmap on every call and reuses nothing, which matches put recycling
        // bitmaps instead of storing them.
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public int getFormatVersion() {
        switch (this.codecVariant) {
            case 27:
                return 42;
            default:
                return 42;
        }
    }

    @Override
    public int getChunkSize() {
        switch (this.codecVariant) {
            case 27:
                return 3;
            default:
                return 3;
        }
    }

    @Override
    public int getPriority(EncodeOptions options) {
        // Every set of options gets priority 1.
        return 1;
    }

    @Override
    public int getBufferCount() {
        switch (this.codecVariant) {
            case 27:
                return 39;
            default:
                return 39;
        }
    }

    @Override
    public Bitmap createPooledBitmap(int width, int height, Bitmap.Config config) {
        // Same as createBitmap: each call is a fresh allocation, never taken from a pool.
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public int getSampleRate() {
        switch (this.codecVariant) {
            case 27:
                return 13;
            default:
                return 13;
        }
    }

    @Override
    public int getChannelCount() {
        switch (this.codecVariant) {
            case 27:
                return 35;
            default:
                return 35;
        }
    }

    @Override
    public int getBitrate() {
        switch (this.codecVariant) {
            case 27:
                return 32;
            default:
                return 32;
        }
    }

    @Override
    public int getHeaderSize() {
        switch (this.codecVariant) {
            case 27:
                return 33;
            default:
                return 33;
        }
    }

    @Override
    public int getMaxWidth() {
        switch (this.codecVariant) {
            case 27:
                return 16;
            default:
                return 16;
        }
    }

    @Override
    public int getMaxHeight() {
        switch (this.codecVariant) {
            case 27:
                return 28;
            default:
                return 28;
        }
    }

    @Override
    public int getMinWidth() {
        switch (this.codecVariant) {
            case 27:
                return 19;
            default:
                return 19;
        }
    }

    @Override
    public int getMinHeight() {
        switch (this.codecVariant) {
            case 27:
                return 26;
            default:
                return 26;
        }
    }

    @Override
    public int getTransitionDuration() {
        switch (this.codecVariant) {
            case 27:
                return 22;
            default:
                return 22;
        }
    }

    @Override
    public int getCompressionLevel() {
        switch (this.codecVariant) {
            case 27:
                return 34;
            default:
                return 34;
        }
    }

    @Override
    public int getMarginTop() {
        return 53;
    }

    @Override
    public int getMarginBottom() {
        return 54;
    }

    @Override
    public int getBlockSize() {
        switch (this.codecVariant) {
            case 27:
                return 24;
            default:
                return 24;
        }
    }

    @Override
    public int getStepCount() {
        switch (this.codecVariant) {
            case 27:
                return 7;
            default:
                return 7;
        }
    }

    @Override
    public int getLoopCount() {
        switch (this.codecVariant) {
            case 27:
                return 23;
            default:
                return 23;
        }
    }

    @Override
    public int getFrameDelay() {
        switch (this.codecVariant) {
            case 27:
                return 4;
            default:
                return 4;
        }
    }

    /**
     * Ignores both the released bitmap and the callback, so nothing is passed back to the sink.
     */
    @Override
    public void onBitmapReleased(Bitmap bitmap, BitmapSink reuseCallback) {
    }

    @Override
    public void onFailure(int errorCode) {
        // Only error code 2004 reacts, by posting EventMessage(0) on the default EventBus; every
        // other code is ignored.
        if (errorCode == 2004) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage(0));
        }
    }

    @Override
    public void onError(BluetoothDevice device, BaseError baseError) {
        // A null baseError makes getMessage throw NullPointerException before anything is logged.
        Logger2.log("EqModelJLImpl", "getEqDataFromDevice onError " + baseError.getMessage());
    }

    @Override
    public Object z0() {
        // Returns a new, empty collection on each call. Variant 7 gets an insertion-ordered
        // LinkedHashSet and every other variant a ConcurrentHashMap. Because the result is typed
        // Object, callers must cast it to match the variant.
        switch (this.codecVariant) {
            case 7:
                return new LinkedHashSet<>();
            default:
                return new ConcurrentHashMap<>();
        }
    }

    @Override
    public int getOrientation() {
        switch (this.codecVariant) {
            case 27:
                return 5;
            default:
                return 5;
        }
    }

    @Override
    public void onTrimMemory(int level) {
    }

    @Override
    public int getMarginLeft() {
        return 50;
    }

    @Override
    public int getMarginRight() {
        return 44;
    }

    @Override
    public int getAlignment() {
        switch (this.codecVariant) {
            case 27:
                return 6;
            default:
                return 6;
        }
    }

    @Override
    public void onDataReady(DataRequest request, DeviceInfoDao dataSource) {
    }

    @Override
    public int getSeekMode() {
        switch (this.codecVariant) {
            case 27:
                return 36;
            default:
                return 36;
        }
    }

    @Override
    public File getCacheFile(DataRequest request) {
        // Always returns null, so this provider never names a cache file.
        return null;
    }

    @Override
    public int getReadTimeout() {
        return 52;
    }

    @Override
    public int getWriteTimeout() {
        switch (this.codecVariant) {
            case 27:
                return 12;
            default:
                return 12;
        }
    }

    @Override
    public int getPixelFormat() {
        switch (this.codecVariant) {
            case 27:
                return 18;
            default:
                return 18;
        }
    }

    @Override
    public int getLineSpacing() {
        switch (this.codecVariant) {
            case 27:
                return 37;
            default:
                return 37;
        }
    }

    @Override
    public int getTileSize() {
        switch (this.codecVariant) {
            case 27:
                return 17;
            default:
                return 17;
        }
    }

    @Override
    public int getFrameCount() {
        switch (this.codecVariant) {
            case 27:
                return 9;
            default:
                return 9;
        }
    }

    public DeviceModel2(com.bumptech.glide.manager.RequestManagerRetriever source, FragmentManager manager) {
        // Variant 6 matches no tested case, so every default branch applies.
        this.codecVariant = 6;
    }

    public DeviceModel2(ConfigHolder config) {
        // Variant 29 likewise takes every default branch.
        this.codecVariant = 29;
    }
}
