/*
 * Dialog anchored at the bottom of the screen that runs a voice assistant session: it starts an
 * audio recorder and real-time recognition, then either acts on a recognized task or sends the
 * text to an LLM and speaks the answer. Work is split across the main handler, a single-thread
 * executor that starts and stops recognition in order, and a HandlerThread that carries the 60
 * second idle timeout and the delayed restart. onResume builds the LLM and starts listening, the
 * callback handlers share state through the public fields, and onDestroyView queues the teardown.
 */
package app.voiceassistant;

import android.os.Bundle;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.u_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.iflytek.sparkchain.core.LLM;
import com.iflytek.sparkchain.core.LLMConfig;
import com.iflytek.sparkchain.core.LLMFactory;
import com.iflytek.sparkchain.core.Memory;
import com.iflytek.sparkchain.core.rtasr.RTASR;
import com.talvelia.audio.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.net.MultiCallback;
import app.common.AudioRecorder;
import util.Logger2;
import app.speech.TtsManagerHolder;
import app.view.ViewUtils;

public class VoiceAssistantDialogFragment2 extends DialogFragment {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Runs on its own HandlerThread, so timeout and restart posts never wait on the UI thread.
     */
    public final Handler workHandler;
    /**
     * One thread keeps start (kind 0) and teardown (kind 3) tasks in the order they were
     * submitted.
     */
    public final ExecutorService workExecutor = Executors.newSingleThreadExecutor();
    public u_2 binding;
    public VoiceAssistantListener2 listener;
    /**
     * Set before showing to get a spoken welcome in onResume; onDestroyView clears it, so each
     * showing must set it again.
     */
    public boolean welcomePending;

    public LLM textGeneration;
    /**
     * True from a successful arun until the final LLM result or an error; while it is true, new
     * speech is not sent.
     */
    public boolean chatting = false;
    /**
     * Incremented for each prompt and passed as usrContext, so only the latest prompt's results
     * are used.
     */
    public int requestSeq = 0;
    public final StringBuilder answerBuffer = new StringBuilder();
    public final VoiceAssistantRunnable timeoutRunnable = new VoiceAssistantRunnable(this, 1);
    public final LlmCallbackHandler llmCallbacks = new LlmCallbackHandler(this);
    public final VoiceAssistantRunnable stopRunnable = new VoiceAssistantRunnable(this, 2);
    public final AudioRecorder audioController;

    public RTASR asrClient;

    /**
     * Volatile because the executor thread and the callback handlers both read and write these
     * flags.
     */
    public volatile boolean listening = false;
    public volatile boolean asrReady = false;

    public final String language = "cn";

    public VoiceAssistantDialogFragment2() {
        HandlerThread thread = new HandlerThread("VoiceAssistantDialogFragment");
        this.audioController = new AudioRecorder();
        this.audioController.callback = new MultiCallback(5, this);
        thread.start();
        // The thread is started before getLooper so the looper exists; onDestroy is the only place
        // that quits it.
        this.workHandler = new Handler(thread.getLooper());
    }

    @Override
    public final void onResume() {
        super.onResume();
        Logger2.debug("VoiceAssistantDialogFragment", "setLLMConfig");
        // A new LLM with a five-entry window memory is built on every resume, replacing the
        // previous one.
        this.textGeneration = LLMFactory.textGeneration(LLMConfig.builder().domain("generalv3.5").url("ws(s)://spark-api.xf-yun.com/v3.5/chat"), Memory.windowMemory(5));
        this.textGeneration.registerLLMCallbacks(this.llmCallbacks);
        if (welcomePending) {
            TtsManagerHolder.INSTANCE.speakDelayed(50, "VoiceAssistantDialogFragment", getString(R.string.ysai_ivw_welcome_word), language);
        }
        VoiceAssistantRunnable asrRunnable = new VoiceAssistantRunnable(this, 0);
        // Recognition starts on the executor, off the main thread; resetTimeout then arms a
        // dismiss after 60 s with no activity.
        this.workExecutor.execute(asrRunnable);
        this.resetTimeout();
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                DisplayMetrics dm = new DisplayMetrics();
                requireActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                lp.x = 0;
                lp.y = 0;
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, and a height that fits
                // the content.
                lp.width = -1;
                lp.height = -2;
                window.setAttributes(lp);
                ViewUtils.applyLightStatusBars(window, true);
            }
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.requireActivity());
        this.binding = u_2.o(requireActivity().getLayoutInflater());
        u_2 binding = this.binding;
        builder.setView((ConstraintLayout) binding.b);
        ((TextView) binding.d).setOnClickListener(new ItemClickListener(this, 0));
        ((TextView) binding.e).setOnClickListener(new ItemClickListener(this, 1));
        ((TextView) binding.f).setOnClickListener(new ItemClickListener(this, 2));
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setDimAmount(0.4f);
        return dialog;
    }

    public final void resetTimeout() {
        // Removing first keeps at most one timeout pending, so each call moves the deadline to 60
        // s from now.
        this.workHandler.removeCallbacks(this.timeoutRunnable);
        this.workHandler.postDelayed(this.timeoutRunnable, 60000L);
    }

    public final void stopAsr() {
        this.listening = false;
        this.audioController.recording = false;
        RTASR client = this.asrClient;
        if (client != null) {
            try {
                client.stop();
            } catch (Exception e) {
                Logger2.error("VoiceAssistantDialogFragment", "stopASR ERROR " + e.getMessage());
            }
            // Nulling the client makes the next kind 0 start create a new RTASR instead of reusing
            // a stopped one.
            this.asrClient = null;
        }
    }

    public final void stopChat() {
        if (!this.isAdded()) return;
        this.stopAsr();
        if (this.textGeneration == null) {
            Logger2.error("VoiceAssistantDialogFragment", "startChat failed, please setLLMConfig before!");
        } else {
            Logger2.error("VoiceAssistantDialogFragment", "stopChat");
            this.textGeneration.stop();
            this.chatting = false;
        }
        TtsManagerHolder.INSTANCE.setListener(null);
        this.resetTimeout();
        this.workHandler.removeCallbacks(this.stopRunnable);
        // 500 ms after the stop, stopRunnable speaks the welcome again and restarts recognition if
        // asrReady is false.
        this.workHandler.postDelayed(this.stopRunnable, 500L);
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        VoiceAssistantListener2 listener = this.listener;
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.listener = null;
        this.welcomePending = false;
        // Pending timeout and restart posts are dropped so they cannot act after the view is gone;
        // the actual stop runs on the executor, after any start already queued there.
        this.workHandler.removeCallbacks(this.timeoutRunnable);
        this.workHandler.removeCallbacks(this.stopRunnable);
        VoiceAssistantRunnable recordRunnable = new VoiceAssistantRunnable(this, 3);
        this.workExecutor.execute(recordRunnable);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The home keeps this instance and shows it again after a dismiss, so the threads end
        // only with the home itself; the queued stop still runs first.
        android.app.Activity host = getActivity();
        if (host != null && host.isDestroyed()) {
            this.workHandler.getLooper().quitSafely();
            this.workExecutor.shutdown();
        }
    }
}
