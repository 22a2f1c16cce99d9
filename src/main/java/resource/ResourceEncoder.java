/*
 * Declares one contract bundling image and media helper roles: bitmap creation and release, Glide
 * loader building, extractor and retriever source set-up, per-request cache files, digest updates
 * and lifecycle callbacks, beside many plain int getters. It holds no state and fixes no call
 * order, and what each getter returns is up to the implementer.
 */
package resource;

import android.graphics.Bitmap;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;

import app.core.DeviceInfoDao;
import app.image.pool.BitmapSink;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;

/**
 * R8-merged app interface, implemented by app.shape.DeviceModel2: the image/media helper roles
 * (bitmap pool, loader factory, media source set-up, disk cache, digest update, lifecycle events)
 * and its fixed integer values.
 */
public interface ResourceEncoder {
    void onAttach();
    void onReset();
    int getMaxRetries();
    int getTimeoutMillis();
    int getBatchSize();
    void onEventReceived(int eventType, Object data);
    int getPrefetchCount();
    int getQueueDepth();
    int getRetryDelay();
    int getPoolSize();
    int getThreadPriority();
    int getRequestTimeout();
    int getCacheLevel();
    int getHeaderLimit();
    int getDefaultQuality();
    /**
     * Points the extractor at source; a read failure surfaces as IOException, so callers must
     * handle it.
     */
    void setExtractorDataSource(MediaExtractor extractor, Object source) throws IOException;
    void onRelease();
    int getMinSampleSize();
    int getMaxSampleSize();
    int getFrameRate();
    /**
     * Builds a Glide ModelLoader from the registry, through which the new loader can reach other
     * registered loaders.
     */
    ModelLoader buildLoader(MultiModelLoaderFactory registry);
    int getPreviewWidth();
    /**
     * Unlike the extractor set-up, this declares no checked exception.
     */
    void setRetrieverDataSource(MediaMetadataRetriever retriever, Object source);
    int getPreviewHeight();
    int getColorDepth();
    int getBorderWidth();
    /**
     * Receives the bytes, the option value and the digest to update, the same shape as a Glide
     * cache-key updater.
     */
    void updateDigest(byte[] bytes, Object value, MessageDigest digest);
    int getPaddingLeft();
    int getPaddingTop();
    int getPaddingRight();
    int getDecoderFlags();
    int getEncoderFlags();
    int getMaxCacheSize();
    int getIconSize();
    int getAnimationDuration();
    Bitmap createBitmap(int width, int height, Bitmap.Config config);
    int getFormatVersion();
    int getChunkSize();
    int getBufferCount();
    Bitmap createPooledBitmap(int width, int height, Bitmap.Config config);
    int getSampleRate();
    int getChannelCount();
    int getBitrate();
    int getHeaderSize();
    int getMaxWidth();
    int getMaxHeight();
    int getMinWidth();
    int getMinHeight();
    int getTransitionDuration();
    int getCompressionLevel();
    int getMarginTop();
    int getMarginBottom();
    int getBlockSize();
    int getStepCount();
    int getLoopCount();
    int getFrameDelay();
    /**
     * Gives back a bitmap together with the sink that may take it for reuse.
     */
    void onBitmapReleased(Bitmap bitmap, BitmapSink reuseCallback);
    int getOrientation();
    void onTrimMemory(int level);
    int getMarginLeft();
    int getMarginRight();
    int getAlignment();
    void onDataReady(DataRequest request, DeviceInfoDao dataSource);
    int getSeekMode();
    /**
     * Looks up the cache File for a DataRequest, the same key type that onDataReady receives.
     */
    File getCacheFile(DataRequest request);
    int getReadTimeout();
    int getWriteTimeout();
    int getPixelFormat();
    int getLineSpacing();
    int getTileSize();
    int getFrameCount();
}
