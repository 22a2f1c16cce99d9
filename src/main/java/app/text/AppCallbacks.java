/*
 * One class implements many listener and loader interfaces, and the integer kind fixed at
 * construction chooses what onChanged and onResult do with their results. The surface callback
 * builds a Surface on a detached SurfaceTexture sized to the request, and hands it over with an
 * executor and a cleanup object. The BLE write callback forwards its arguments unchanged to
 * BluetoothOperationImpl.a. Both library loader interfaces share one System.loadLibrary call. The
 * static helpers read or write single Configuration and Insets fields, or return Bitmap.Config
 * constants, so callers can reach these platform members through one place.
 */
package app.text;

import android.bluetooth.BluetoothDevice;
import android.window.OnBackInvokedDispatcher;

import androidx.lifecycle.Observer;

import settings.EffectType;
import app.camera.SurfaceRequestInfo;
import app.camera.SurfaceSupplier;
import app.events.EventCallback;
import app.graphics.SurfaceCleanup;
import util.Logger2;
import app.util.StringUtils;

import com.google.android.material.textfield.w_2;
import com.jieli.bluetooth.impl.BluetoothOperationImpl;
import com.jieli.bluetooth.interfaces.JieLiLibLoader;
import com.jieli.bluetooth.interfaces.bluetooth.OnWriteDataCallback;

import app.viewmodel.RecordingViewModel;

import java.util.UUID;

import app.speech.ResultCallback;

public final class AppCallbacks implements w_2, OnWriteDataCallback, JieLiLibLoader, com.jieli.jl_bt_ota.interfaces.JieLiLibLoader, SurfaceSupplier, ResultCallback, EventCallback, Observer {
  
  /**
   * Chooses the branch in onChanged and onResult. The RecordingViewModel constructor always sets
   * 23 without reading its argument, so that instance takes the default branch in both methods.
   */
  public final int kind;
  public AppCallbacks(RecordingViewModel recordingViewModel) {
    this.kind = 23;
  }
  public AppCallbacks(final int kind) {
    this.kind = kind;
  }
  
  /**
   * This Configuration field exists only from API 31; FontUtils checks Build.VERSION_CODES.S
   * before calling.
   */
  public static int getFontWeightAdjustment(android.content.res.Configuration config) {
    return config.fontWeightAdjustment;
  }
  
  public static int getColorMode(android.content.res.Configuration config) {
    return config.colorMode;
  }
  
  public static void setColorMode(android.content.res.Configuration config, int colorMode) {
    config.colorMode = colorMode;
  }
  
  /**
   * Throws ClassCastException when obj is not an OnBackInvokedDispatcher.
   */
  public static OnBackInvokedDispatcher castToBackInvokedDispatcher(Object obj) {
    return (OnBackInvokedDispatcher) obj;
  }
  
  public static android.graphics.Bitmap.Config getRgbaF16Config() {
    return android.graphics.Bitmap.Config.RGBA_F16;
  }
  
  public static android.graphics.Bitmap.Config getHardwareConfig() {
    return android.graphics.Bitmap.Config.HARDWARE;
  }
  
  public static int getInsetsBottom(android.graphics.Insets insets) {
    return insets.bottom;
  }
  
  public static int getInsetsRight(android.graphics.Insets insets) {
    return insets.right;
  }
  
  public static int getInsetsTop(android.graphics.Insets insets) {
    return insets.top;
  }
  
  public static int getInsetsLeft(android.graphics.Insets insets) {
    return insets.left;
  }
  
  @Override
  public final boolean a(int first, int second, int third, int fourth, int fifth) {
    // Returns false for every combination of arguments.
    return false;
  }
  
  @Override
  public final void onSurfaceNeeded(final SurfaceRequestInfo callback) {
    final int cx = callback.resolution.getWidth();
    final int cy = callback.resolution.getHeight();
    // Texture name 0 followed by detachFromGLContext leaves the texture unbound to any GL context,
    // and the buffer size makes the producer write frames at the requested resolution.
    final android.graphics.SurfaceTexture surfaceTexture = new android.graphics.SurfaceTexture(0);
    surfaceTexture.setDefaultBufferSize(cx, cy);
    surfaceTexture.detachFromGLContext();
    final android.view.Surface surface = new android.view.Surface(surfaceTexture);
    // The cleanup object receives both the Surface and its SurfaceTexture.
    callback.supplySurface(surface, StringUtils.executor(), new SurfaceCleanup(surface, 0, surfaceTexture));
  }
  
  @Override
  public final void onChanged(Object result) {
    // Kind 27 expects an Integer and every other kind an EffectType; a result of another type
    // throws ClassCastException.
    switch (this.kind) {
      case 27: {
        final Integer wifiConfigInfo = (Integer) result;
        break;
      }
      default: {
        final EffectType effectParam = (EffectType) result;
        break;
      }
    }
  }
  
  @Override
  public final void onResult(Object result) {
    // Kinds 22, 21 and 20 log under their own tags; every other kind, 23 included, expects a
    // Boolean and logs the record deletion result.
    switch (this.kind) {
      case 22: {
        final Boolean deleted = (Boolean)result;
        Logger2.log("CardRecordSummaryViewModel", "deleteRecord result " + deleted);
        break;
      }
      case 21: {
        final Long transId = (Long)result;
        // Logs a fixed success message and does not log the id.
        Logger2.log("CardRecordSummaryViewModel", "保存转写结果成功");
        break;
      }
      case 20: {
        final Boolean removed = (Boolean)result;
        Logger2.log("CallTransSummaryViewModel", "removeCallTransInfo result " + removed);
        break;
      }
      default:
        final Boolean recordDeleted = (Boolean)result;
        Logger2.log("RecordSummaryViewModel", "deleteRecord result " + recordDeleted);
    }
  }
  
  @Override
  public final void onBleResult(final BluetoothDevice device, final UUID serviceUUID, final UUID uuid, final boolean writeFlag, final byte[] data) {
    BluetoothOperationImpl.a(device, serviceUUID, uuid, writeFlag, data);
  }
  
  @Override
  public final void loadLibrary(String libName) {
    System.loadLibrary(libName);
  }
  
}
