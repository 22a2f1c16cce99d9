/*
 * Hosts the voice assistant session as a bottom dialog with three option buttons. onResume speaks
 * an optional welcome, queues a recognition start on a single-thread executor, and starts a 60 s
 * idle timer on a private worker HandlerThread. AsrCallbackHandler and ChatCompletionCallback run
 * the session through the public flags and handlers. onDestroyView queues the stop behind any
 * pending start, and onDestroy ends both threads only once the host activity is destroyed. The
 * flags rtasr, asrRunning, asrReady and chatPending are shared across the main thread, the
 * executor, the worker thread and the recognition callbacks.
 */
package app.voiceassistant;

import android.os.Bundle;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.u_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.iflytek.sparkchain.core.rtasr.RTASR;
import com.talvelia.audio.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.common.AudioRecorder;
import app.net.CallbackDispatcher;
import app.speech.TtsManagerHolder;
import app.view.ViewUtils;

public class VoiceAssistantDialogFragment extends DialogFragment {
    /**
     * AsrTask action 1 sets this and action 0 nulls it. Only executor tasks write it.
     */
    public RTASR rtasr;
    public u_2 binding;
    public VoiceAssistantListener listener;
    public boolean welcomeEnabled;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A single thread runs the start and stop tasks strictly in the order they were submitted.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public boolean chatPending = false;
    /**
     * These are single instances because removeCallbacks matches by identity. Re-posting the same
     * object is what lets each schedule call replace the earlier timeout or restart.
     */
    public final AsrTask idleCheckTask = new AsrTask(this, 2);
    public final AsrTask restartTask = new AsrTask(this, 3);
    public final AudioRecorder audioRecorder = new AudioRecorder();
    public final Handler workerHandler;
    /**
     * These flags are volatile because the executor and the recognition callbacks write them while
     * other threads read them.
     */
    public volatile boolean asrRunning = false;
    public volatile boolean asrReady = false;

    public VoiceAssistantDialogFragment() {
        this.audioRecorder.callback = new CallbackDispatcher(5, this);
        HandlerThread handlerThread = new HandlerThread("VoiceAssistantOverseaDialogFragment");
        handlerThread.start();
        // Each instance starts its own worker thread here. That thread lives until onDestroy sees
        // the host activity destroyed.
        this.workerHandler = new Handler(handlerThread.getLooper());
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.welcomeEnabled) {
            TtsManagerHolder.instance.speakDelayed(50, "VoiceAssistantOverseaDialogFragment", getString(R.string.ysai_ivw_welcome_word), "cn");
        }
        // Every resume queues a start. AsrTask's asrRunning check keeps a second engine from being
        // built when one is already running.
        AsrTask asrTask = new AsrTask(this, 1);
        this.executor.execute(asrTask);
        scheduleIdleTimeout();
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(0));
                DisplayMetrics displayMetrics = new DisplayMetrics();
                requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                WindowManager.LayoutParams attributes = window.getAttributes();
                // Gravity 81 is BOTTOM | CENTER_HORIZONTAL. Width -1 is MATCH_PARENT and height -2
                // is WRAP_CONTENT.
                attributes.gravity = 81;
                attributes.x = 0;
                attributes.y = 0;
                attributes.width = -1;
                attributes.height = -2;
                window.setAttributes(attributes);
                ViewUtils.applyLightStatusBars(window, true);
            }
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        u_2 binding = u_2.o(requireActivity().getLayoutInflater());
        this.binding = binding;
        builder.setView((ConstraintLayout) binding.b);
        ((TextView) this.binding.d).setOnClickListener(new OptionClickListener(this, 0));
        ((TextView) this.binding.e).setOnClickListener(new OptionClickListener(this, 1));
        ((TextView) this.binding.f).setOnClickListener(new OptionClickListener(this, 2));
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.getWindow().setDimAmount(0.4f);
        return dialog;
    }

    public final void scheduleIdleTimeout() {
        // Removing the callback before posting keeps only one pending timeout. For example, with
        // calls at 10 s and at 40 s, the dialog dismisses at 100 s, not at 70 s.
        this.workerHandler.removeCallbacks(this.idleCheckTask);
        this.workerHandler.postDelayed(this.idleCheckTask, 60000L);
    }

    public final void resetSession() {
        // Does nothing when isAdded() is false.
        if (!isAdded()) {
            return;
        }
        // Stops any speech and any pending chat gate, and then schedules the restart task, which
        // speaks the welcome and queues a start if the engine is not ready.
        this.chatPending = false;
        TtsManagerHolder.instance.stop(null);
        scheduleIdleTimeout();
        // Calls that arrive 200 ms apart still produce a single restart, 500 ms after the last
        // call.
        this.workerHandler.removeCallbacks(this.restartTask);
        this.workerHandler.postDelayed(this.restartTask, 500L);
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        VoiceAssistantListener voiceAssistantListener = this.listener;
        if (voiceAssistantListener != null) {
            voiceAssistantListener.onDismiss();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The listener is cleared first so no item or dismiss callbacks reach it afterwards. The
        // idle check and a pending restart are cancelled, and the stop is queued behind any
        // pending start.
        this.listener = null;
        this.welcomeEnabled = false;
        this.workerHandler.removeCallbacks(this.idleCheckTask);
        this.workerHandler.removeCallbacks(this.restartTask);
        AsrTask asrTask = new AsrTask(this, 0);
        this.executor.execute(asrTask);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The home keeps this instance and shows it again after a dismiss, so the threads end
        // only with the home itself; the queued stop still runs first.
        android.app.Activity host = getActivity();
        if (host != null && host.isDestroyed()) {
            this.executor.shutdown();
            // quitSafely still runs messages that are already due but drops delayed ones, such as
            // a pending idle check.
            this.workerHandler.getLooper().quitSafely();
        }
    }
}
