/*
 * Three unrelated jobs share this class, and each constructor fills the Object fields with
 * different types that the methods cast back. In playlist mode, playNext and playPrevious move the
 * RetryCallback index and call prepare, which sends the song through the HttpClient interceptors;
 * notifyState reports stages, manages the network locks and posts a stage event. In queue mode,
 * enqueue only stages a TaskRunner, and nothing reaches listeners until flushQueue runs it. In
 * factory mode, buildPlayer picks the session type from the prefetch flag.
 */
package app.device.dispatch;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.util.Log;

import androidx.appcompat.widget.u_2;
import androidx.appcompat.widget.v3_2;

import com.google.gson.internal.e_2;
import com.lzx.starrysky.SongInfo;
import com.talvelia.audio.App;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import app.audiofocus.Player;
import app.audiofocus.PlayerImpl;
import app.bridge.DispatchHandler;
import app.capture.Dispatcher;
import ec.TaggedHandler;
import app.dispatch2.TaskDispatcher;
import app.dispatch4.CaptureSession;
import app.dispatch4.QuirkedCaptureSession;
import app.interceptor.HttpClient;
import app.util2.ScheduledExecutor;
import app.util2.SerialExecutor;
import app.view.ViewUtils;
import media.QuirkCheck;
import playback.MusicServiceBinder;
import app.toast.ToastUtil;
import callbacks.RetryCallback;
import quirks.CaptureCameraQuirk;
import quirks.ServiceComponent;
import quirks.SessionCameraQuirk;
import quirks.SessionDeviceQuirk;
import settings.PlayMode;

public final class PlaybackController {
    /**
     * What a field holds depends on the constructor. playlist, for example, is a RetryCallback in
     * playlist mode, the run queue in queue mode and the camera quirk set in factory mode. pending
     * is null in playlist mode, so flushQueue and enqueue work only in queue mode.
     */
    public final Object interceptors;
    public final Object listeners;
    public final Object playlist;
    public final Object controller;
    public final Object handler;
    public Object pending;
    /**
     * In factory mode it decides whether buildPlayer creates a QuirkedCaptureSession; playlist
     * mode clears it in prepare and never reads it.
     */
    public boolean prefetch;

    public PlaybackController(TaggedHandler taggedHandler, List list, v3_2 stateObserver, MusicServiceBinder musicServiceBinder) {
        this.interceptors = list;
        this.controller = stateObserver;
        this.handler = musicServiceBinder;
        // The HttpClient starts with an empty interceptor list, so prepare loads the cover
        // directly until interceptors are added.
        HttpClient httpClient = new HttpClient();
        httpClient.interceptors = new ArrayList();
        this.listeners = httpClient;
        this.playlist = new RetryCallback(12, taggedHandler);
        // Registers this controller with the bound player; with no binder or no player, nothing is
        // linked.
        Player session = getSession();
        if (session != null) {
            ((PlayerImpl) session).controller = this;
        }
    }

    /**
     * Factory mode only. prefetch chooses between QuirkedCaptureSession, which also receives both
     * quirk sets, and a plain CaptureSession. The two constructors take the executors in different
     * orders.
     */
    public DispatchHandler buildPlayer() {
        CaptureSession captureSession;
        ScheduledExecutor scheduledExecutor = (ScheduledExecutor) this.controller;
        SerialExecutor serialExecutor = (SerialExecutor) this.interceptors;
        u_2 owner = (u_2) this.listeners;
        if (this.prefetch) {
            HttpClient cameraQuirks = (HttpClient) this.playlist;
            HttpClient deviceQuirks = (HttpClient) this.pending;
            Handler handler = (Handler) this.handler;
            captureSession = new QuirkedCaptureSession(handler, owner, scheduledExecutor, serialExecutor, cameraQuirks, deviceQuirks);
        } else {
            Handler handler = (Handler) this.handler;
            captureSession = new CaptureSession(owner, serialExecutor, scheduledExecutor, handler);
        }
        return new DispatchHandler(12, captureSession);
    }

    /**
     * Queue mode. Moves all staged tasks into the run queue and drains it only if it was empty
     * beforehand. The head is run before it is removed, so a task that enqueues and flushes again
     * finds the queue non-empty and only appends; the outer loop then runs those tasks after the
     * current one, which keeps events in order. An empty pending queue does nothing, not even send
     * the handler message.
     */
    public void flushQueue() {
        DelayedTask delayedTask = (DelayedTask) this.controller;
        ArrayDeque runQueue = (ArrayDeque) this.playlist;
        ArrayDeque pendingQueue = (ArrayDeque) this.pending;
        if (!pendingQueue.isEmpty()) {
            // Keeps at most one message 0 waiting on the handler, however often flushQueue is
            // called.
            if (!delayedTask.handler.hasMessages(0)) {
                DelayedTaskBuilder builder = DelayedTask.obtain();
                builder.message = delayedTask.handler.obtainMessage(0);
                builder.send();
            }
            boolean isEmpty = runQueue.isEmpty();
            runQueue.addAll(pendingQueue);
            pendingQueue.clear();
            if (isEmpty) {
                while (!runQueue.isEmpty()) {
                    ((Runnable) runQueue.peekFirst()).run();
                    runQueue.removeFirst();
                }
            }
        }
    }

    /**
     * Null songs are ignored. When the song is found, the playlist index moves to it. The song
     * then either gets its cover loaded directly, when there are no interceptors, or goes through
     * the interceptor chain with a TaskDispatcher. A throw from the chain becomes state 6, which
     * notifyState names ERROR.
     */
    public void prepare(SongInfo songInfo) {
        if (songInfo != null) {
            this.prefetch = false;
            RetryCallback retryCallback = (RetryCallback) this.playlist;
            String songId = songInfo.getSongId();
            TaggedHandler taggedHandler = (TaggedHandler) retryCallback.source;
            int index;
            // Play mode value 300 switches the lookup's boolean argument to true.
            if (ToastUtil.playMode().value == 300) {
                index = taggedHandler.indexOfSong(songId, true);
            } else {
                index = taggedHandler.indexOfSong(songId, false);
            }
            ArrayList songList = taggedHandler.songList();
            // A result of -1, or one past the end, leaves currentIndex unchanged, so the previous
            // position stays current.
            if (index >= 0 && index < songList.size()) {
                retryCallback.currentIndex = index;
            }
            HttpClient httpClient = (HttpClient) this.listeners;
            TaskDispatcher taskDispatcher = new TaskDispatcher(this, 12, songInfo);
            ArrayList interceptorList = httpClient.interceptors;
            if (interceptorList == null || interceptorList.isEmpty()) {
                taskDispatcher.loadSongCover(songInfo);
                return;
            }
            Throwable failure = null;
            try {
                httpClient.intercept(songInfo, taskDispatcher);
            } catch (Throwable th) {
                failure = th;
            }
            if (failure != null) {
                failure.getMessage();
                ((PlaybackController) taskDispatcher.primary).notifyState((SongInfo) taskDispatcher.secondary, 6);
            }
        }
    }

    /**
     * moveBy returns false when it did not move, and then nothing is prepared.
     */
    public void playNext() {
        RetryCallback retryCallback = (RetryCallback) this.playlist;
        if (retryCallback.moveBy(1)) {
            prepare(retryCallback.currentSong(false));
        }
    }

    /**
     * Same as playNext, with a step of -1.
     */
    public void playPrevious() {
        RetryCallback retryCallback = (RetryCallback) this.playlist;
        if (retryCallback.moveBy(-1)) {
            prepare(retryCallback.currentSong(false));
        }
    }

    public Player getSession() {
        MusicServiceBinder musicServiceBinder = (MusicServiceBinder) this.handler;
        if (musicServiceBinder != null) {
            return musicServiceBinder.player;
        }
        return null;
    }

    /**
     * Queue mode. The listener set is copied now, so holders added later miss this event. Holders
     * removed later are still skipped, because TaskRunner reads each holder's removed flag when it
     * runs. The task runs only at the next flushQueue.
     */
    public void enqueue(int eventId, Listener listener) {
        CopyOnWriteArraySet listenersCopy = new CopyOnWriteArraySet((CopyOnWriteArraySet) this.listeners);
        ArrayDeque pendingQueue = (ArrayDeque) this.pending;
        Runnable taskRunner = new TaskRunner(listenersCopy, eventId, listener, 0);
        pendingQueue.add(taskRunner);
    }

    /**
     * Maps state to a stage name: 2 is BUFFERING, 3 PLAYING, 4 PAUSE, 6 ERROR, and 1 or any other
     * value IDLE; for example, 5 becomes IDLE. With a bound service it also updates the playlist
     * and the static locks, and in every case it logs the stage and posts it to the controller.
     */
    public void notifyState(SongInfo songInfo, int state) {
        int modeRefresh;
        int modeRefresh2;
        String stage;
        RetryCallback retryCallback = (RetryCallback) this.playlist;
        MusicServiceBinder musicServiceBinder = (MusicServiceBinder) this.handler;
        if (state != 1) {
            if (state == 2) {
                stage = "BUFFERING";
            } else if (state == 3) {
                stage = "PLAYING";
            } else if (state == 4) {
                stage = "PAUSE";
            } else if (state != 6) {
                stage = "IDLE";
            } else {
                stage = "ERROR";
            }
        } else {
            stage = "IDLE";
        }
        if (musicServiceBinder != null) {
            PlayMode mode = ToastUtil.playMode();
            int value = mode.value;
            // Play mode values 100, 200 and 400, with the mode flag false, trigger refresh(); the
            // mode is read again before the second check.
            if (value == 100 || value == 200 || value == 400) {
                modeRefresh = 1;
            } else {
                modeRefresh = 0;
            }
            if (modeRefresh != 0 && !mode.flag) {
                retryCallback.refresh();
            }
            PlayMode mode2 = ToastUtil.playMode();
            int value2 = mode2.value;
            if (value2 == 100 || value2 == 200 || value2 == 400) {
                modeRefresh2 = 1;
            } else {
                modeRefresh2 = 0;
            }
            if (modeRefresh2 != 0 && !mode2.flag) {
                ArrayList songList = ((TaggedHandler) retryCallback.source).songList();
                SongInfo firstSong = null;
                if (songList.size() - 1 >= 0) {
                    firstSong = (SongInfo) songList.get(0);
                }
                SongInfo current = retryCallback.currentSong(true);
                af.i.a(current != null ? current.getSongId() : null, firstSong != null ? firstSong.getSongId() : null);
            }
        }
        // PLAYING leaves the locks alone. IDLE and ERROR release any held Wi-Fi lock and wake lock
        // and clear both static fields, while BUFFERING and PAUSE try to acquire one.
        if ((stage.equals("BUFFERING") || stage.equals("PAUSE") || stage.equals("IDLE") || stage.equals("ERROR")) && musicServiceBinder != null) {
            if (stage.equals("IDLE") || stage.equals("ERROR")) {
                WifiManager.WifiLock wifiLock = ViewUtils.wifiLock;
                if (wifiLock != null) {
                    if (wifiLock.isHeld()) {
                        WifiManager.WifiLock wifiLock2 = ViewUtils.wifiLock;
                        if (wifiLock2 != null) {
                            wifiLock2.release();
                        }
                    }
                }
                ViewUtils.wifiLock = null;
                PowerManager.WakeLock wakeLock = ViewUtils.wakeLock;
                if (wakeLock != null) {
                    if (wakeLock.isHeld()) {
                        PowerManager.WakeLock wakeLock2 = ViewUtils.wakeLock;
                        if (wakeLock2 != null) {
                            wakeLock2.release();
                        }
                    }
                }
                ViewUtils.wakeLock = null;
            } else {
                Context context = musicServiceBinder.service;
                Object systemService = context.getSystemService("connectivity");
                ConnectivityManager connectivityManager = null;
                if (systemService instanceof ConnectivityManager) {
                    connectivityManager = (ConnectivityManager) systemService;
                }
                NetworkInfo activeNetworkInfo;
                NetworkInfo activeNetworkInfo2;
                // Taken for active network type 1 when it is available and no Wi-Fi lock exists
                // yet. If a Wi-Fi lock already exists, control falls to the wake-lock branch,
                // which does nothing for type 1.
                if (connectivityManager != null
                        && (activeNetworkInfo = connectivityManager.getActiveNetworkInfo()) != null
                        && activeNetworkInfo.getType() == 1
                        && (activeNetworkInfo2 = connectivityManager.getActiveNetworkInfo()) != null
                        && activeNetworkInfo2.isAvailable() && ViewUtils.wifiLock == null) {
                    WifiManager wifiManager = context.getSystemService(WifiManager.class);
                    if (wifiManager != null) {
                        // The lock is stored even if it is not acquired below, so later calls see
                        // it as non-null and do not create another.
                        ViewUtils.wifiLock = wifiManager.createWifiLock(1, "LockHelper Lock_Wifi");
                        WifiInfo connectionInfo = wifiManager.getConnectionInfo();
                        if (connectionInfo != null) {
                            NetworkInfo.DetailedState detailedStateOf = WifiInfo.getDetailedStateOf(connectionInfo.getSupplicantState());
                            // Acquired only while the supplicant state maps to CONNECTED,
                            // CONNECTING or OBTAINING_IPADDR.
                            if (detailedStateOf == NetworkInfo.DetailedState.CONNECTED || detailedStateOf == NetworkInfo.DetailedState.CONNECTING || detailedStateOf == NetworkInfo.DetailedState.OBTAINING_IPADDR) {
                                WifiManager.WifiLock wifiLock3 = ViewUtils.wifiLock;
                                if (wifiLock3 != null) {
                                    wifiLock3.acquire();
                                }
                            }
                        }
                    }
                } else if (ViewUtils.wakeLock == null) {
                    Object systemService2 = context.getSystemService("connectivity");
                    ConnectivityManager connectivityManager2 = null;
                    if (systemService2 instanceof ConnectivityManager) {
                        connectivityManager2 = (ConnectivityManager) systemService2;
                    }
                    if (connectivityManager2 != null) {
                        NetworkInfo activeNetworkInfo3 = connectivityManager2.getActiveNetworkInfo();
                        if (activeNetworkInfo3 != null) {
                            int type = activeNetworkInfo3.getType();
                            if (type == 0 || type == 6) {
                                int subtype = activeNetworkInfo3.getSubtype();
                                // Equivalent to subtype >= 1: only 0 and negative values are
                                // excluded.
                                if (subtype >= 3 || subtype == 1 || subtype == 2) {
                                    PowerManager powerManager = context.getSystemService(PowerManager.class);
                                    if (powerManager != null) {
                                        PowerManager.WakeLock wakeLock3 = powerManager.newWakeLock(1, "WifiLockHelper Lock_Cellular");
                                        ViewUtils.wakeLock = wakeLock3;
                                        if (wakeLock3 != null) {
                                            // The timeout is in milliseconds: 600000 ms is ten
                                            // minutes, after which the lock lapses even if IDLE or
                                            // ERROR never arrives.
                                            wakeLock3.acquire(600000L);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String msg = "PlaybackStage = ".concat(stage);
        App app = App.instance;
        Log.i("StarrySky", msg);
        e_2 stageEvent = new e_2();
        stageEvent.a = stage;
        ((v3_2) this.controller).postEvent(stageEvent);
    }

    public PlaybackController(Looper looper, Dispatcher dispatcher, EventCallback eventCallback) {
        this(new CopyOnWriteArraySet(), looper, dispatcher, eventCallback);
    }

    /**
     * Queue mode: both queues start empty, and flushQueue's handler runs on the given looper, with
     * MessageRouter(0, this) handling its messages.
     */
    public PlaybackController(CopyOnWriteArraySet listeners, Looper looper, Dispatcher dispatcher, EventCallback eventCallback) {
        this.interceptors = dispatcher;
        this.listeners = listeners;
        this.handler = eventCallback;
        this.playlist = new ArrayDeque();
        this.pending = new ArrayDeque();
        Handler.Callback scheduler = new MessageRouter(0, this);
        this.controller = new DelayedTask(new Handler(looper, scheduler));
    }

    public PlaybackController(Handler handler, u_2 owner, ScheduledExecutor scheduledExecutor, SerialExecutor serialExecutor, HttpClient cameraQuirks, HttpClient deviceQuirks) {
        this.interceptors = serialExecutor;
        this.controller = scheduledExecutor;
        this.handler = handler;
        this.listeners = owner;
        this.playlist = cameraQuirks;
        this.pending = deviceQuirks;
        // SessionDeviceQuirk is looked up in deviceQuirks, the other two quirks in cameraQuirks. Any
        // match, or QuirkCheck requiring it, makes buildPlayer use QuirkedCaptureSession.
        boolean hasDeviceQuirk = deviceQuirks.contains(SessionDeviceQuirk.class);
        boolean hasSessionQuirk = cameraQuirks.contains(SessionCameraQuirk.class);
        boolean hasCaptureQuirk = cameraQuirks.contains(CaptureCameraQuirk.class);
        boolean quirked;
        if (!hasDeviceQuirk && !hasSessionQuirk && !hasCaptureQuirk && !new QuirkCheck(cameraQuirks).required) {
            ServiceComponent serviceComponent = (ServiceComponent) deviceQuirks.get(ServiceComponent.class);
            quirked = false;
        } else {
            quirked = true;
        }
        this.prefetch = quirked;
    }
}
