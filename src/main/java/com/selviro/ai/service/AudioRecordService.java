/*
 * Foreground service that starts one AudioRecorder in onCreate, with a DispatchHandler as its
 * callback, and keeps it running until the stop action or destruction clears its recording flag.
 * Mute state lives in isMute and can change through notification buttons or the public mute and
 * unmute methods. Every change rebuilds the ongoing notification under id 1 and reports
 * (recording, muted) to the listener if one is set. The buttons send intents back to this same
 * service, and onStartCommand dispatches them by action.
 */
package com.selviro.ai.service;

import androidx.core.app.NotificationCompat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.talvelia.audio.R;
import com.selviro.ai.ui.AIChatCallActivity;

import app.bridge.DispatchHandler;

import services.AudioRecordBinder;
import services.RecordStateListener;

import app.common.AudioRecorder;
import util.Logger2;

public class AudioRecordService extends Service {

    /**
     * Both action strings are matched in onStartCommand and set on the button intents in
     * buildNotification; changing only one side leaves that button doing nothing.
     */
    public static final String ACTION_MUTE = "com.selviro.ai.service.ACTION_MUTE";
    public static final String ACTION_STOP = "com.selviro.ai.service.ACTION_STOP";

    private final String TAG = "AudioRecordService";
    public final AudioRecordBinder binder = new AudioRecordBinder(this);

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    // 录音管理类
    public AudioRecorder session;
    // 录音状态监听
    public RecordStateListener listener;
    // 录音是否静音
    public boolean isMute = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // Channels exist only from API 26. The id AudioRecordChannel must match the one given to
        // the builder, and the null sound keeps the low-importance channel silent.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager nm = getSystemService(NotificationManager.class);
            if (nm != null) {
                NotificationChannel channel = new NotificationChannel(
                        "AudioRecordChannel", getString(R.string.ysai_ai_chat),
                        NotificationManager.IMPORTANCE_LOW);
                channel.setDescription(getString(R.string.ysai_ai_chat_notification));
                channel.setSound(null, null);
                nm.createNotificationChannel(channel);
            }
        }

        session = new AudioRecorder();
        session.callback = new DispatchHandler(24, this);
        // Records for as long as the service runs; muting only holds the chunks back (DispatchHandler 24).
        session.start();

        // Every startForeground call in this class uses id 1, so later calls replace this
        // notification instead of posting another.
        startForeground(1, buildNotification());
    }

    public Notification buildNotification() {
        Intent openIntent = new Intent(this, AIChatCallActivity.class);
        openIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // FLAG_IMMUTABLE exists only from API 23, so older systems get FLAG_UPDATE_CURRENT alone.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= 23) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, openIntent, flags);

        // ======= 静音按钮 =======
        Intent muteIntent = new Intent(this, AudioRecordService.class);
        muteIntent.setAction(ACTION_MUTE);

        // The mute and stop intents share request code 0 but differ in action, so the system keeps
        // them as two separate PendingIntents rather than one updating the other.
        PendingIntent mkPendingIntent = PendingIntent.getService(
                this, 0, muteIntent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
        );

        // ======= 终止按钮 =======
        Intent stopIntent = new Intent(this, AudioRecordService.class);
        stopIntent.setAction(ACTION_STOP);

        PendingIntent stopPendingIntent = PendingIntent.getService(
                this, 0, stopIntent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
        );

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "AudioRecordChannel");
        builder.setContentTitle(getString(R.string.ysai_ai_chat));
        builder.setContentText(getString(R.string.ysai_recording_recognition));
        builder.setSmallIcon(R.drawable.ai_ic_record);
        builder.setOngoing(true);
        builder.setPriority(NotificationCompat.PRIORITY_LOW);
        // 通知无提示音
        builder.setSound(null);
        builder.setShowWhen(false);
        builder.setAutoCancel(false);
        builder.setContentIntent(contentIntent);
        // The label is read from isMute at build time, which is why each mute change calls
        // startForeground again: with isMute true the button shows the cancel-mute text, otherwise
        // the mute text.
        builder.addAction(new NotificationCompat.Action(
                R.drawable.ai_ic_record,
                getString(isMute ? R.string.ysai_cancel_mute : R.string.ysai_mute),
                mkPendingIntent));
        builder.addAction(new NotificationCompat.Action(
                R.drawable.ai_ic_record,
                getString(R.string.ysai_finish),
                stopPendingIntent));


        return builder.build();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String action = intent.getAction();

            if (ACTION_MUTE.equals(action)) {
                // A plain toggle, e.g. false becomes true. Unlike muteRecording, it always changes
                // state and always rebuilds the notification; recording is reported as false when
                // no session exists.
                isMute = !isMute;
                startForeground(1, buildNotification());
                if (null != listener) {
                    listener.onStateChanged(session != null && session.recording, isMute);
                }
            } else if (ACTION_STOP.equals(action)) {
                // Only the recorder's flag is cleared; no stop method is called on it, and
                // onDestroy clears the flag again when the service is torn down.
                if (session != null && session.recording) {
                    session.recording = false;
                }
                stopForeground(true);
                stopSelf();
            }
        }
        // Not sticky: once the process is killed, the system does not recreate the service, so
        // recording does not resume by itself.
        return START_NOT_STICKY;
    }

    public void unMuteRecording() {
        Logger2.debug(TAG, "unMuteRecording");
        // Acts only on a real change, so a call while already unmuted neither rebuilds the
        // notification nor notifies the listener.
        if (isMute) {
            isMute = false;
            startForeground(1, buildNotification());
            if (null != listener) {
                listener.onStateChanged(session != null && session.recording, isMute);
            }
        }
    }

    public void muteRecording() {
        Logger2.debug(TAG, "muteRecording");
        // Same guard as unMuteRecording: a second call while muted does nothing.
        if (!isMute) {
            isMute = true;
            startForeground(1, buildNotification());
            if (null != listener) {
                listener.onStateChanged(session != null && session.recording, isMute);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // session is assigned in onCreate. Clearing recording here and in the stop action are the
        // only stop signals this class gives the recorder.
        session.recording = false;
        stopForeground(true);
    }
}
