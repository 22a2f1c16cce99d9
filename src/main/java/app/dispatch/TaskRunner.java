/*
 * Packs a deferred action into one Runnable: the constructor stores up to four arguments, and
 * run() casts them back to the types its selected case expects. Each creator must therefore pass
 * objects in the order that case reads them. The cases cancel work and re-notify schedulers, send
 * login or registration requests with an encoded password, release a preview surface, detach a
 * camera feature, forward capture callbacks, fetch Bluetooth UUIDs, or start a speech-recognition
 * session that drives an audio recorder.
 */
package app.dispatch;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.view.Surface;

import androidx.work.impl.WorkDatabase;

import app.bridge.DispatchHandler;
import app.events.EventRouter;
import app.net.CallbackDispatcher;
import app.speech2.GenericResultCallback;
import app.speech2.OverseaRtasrCallbacks;
import app.speech2.RtasrModelImpl;

import app.common.AudioRecorder;
import util.Logger2;

import com.iflytek.sparkchain.core.asr.RegionType;
import com.iflytek.sparkchain.core.rtasr.RTASR;
import com.qualcomm.qti.gaiaclient.core.bluetooth.uuids.UUIDReceiver;
import com.qualcomm.qti.gaiaclient.core.bluetooth.uuids.UuidFetcher;
import com.talvelia.audio.ui.SignLoginActivity;
import com.talvelia.audio.ui.SignRegisterActivity;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.data.LanguageListItem;

import fenveto.ImageUploadViewModel;

import eventbus.DelegatingCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.language.LanguageRepository;

import app.listener.ActivationListener;

import app.dispatch4.i0_2;

import app.device.EarphoneUtil;

import x.c1_2;
import x.f1_2;

import z.c0_2;

/**
 * Runs one of several deferred actions; {@code type} selects the action and the
 * four argument fields carry its inputs.
 */
public final class TaskRunner implements Runnable {
    /**
     * Values 0 to 8 pick their own case; any other value, negative ones included, runs the default
     * speech-recognition case.
     */
    public final int type;

    public final Object target;

    public final Object first;

    public final Object second;

    public final Object third;

    /**
     * The int selector comes after the four objects, and run() reads target, first, second and
     * third back in that same order.
     */
    public TaskRunner(Object target, Object first, Object second, Object third, int i) {
        this.type = i;
        this.target = target;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        // The fields are copied to locals once; each case casts them to its own types, so an
        // argument of the wrong type throws ClassCastException there.
        int i = this.type;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        Object target = this.target;
        switch (i) {
            case 0:
                List list = (List) target;
                i3.e_2 workGenerationalId = (i3.e_2) first;
                z2.a_2 configuration = (z2.a_2) second;
                WorkDatabase workDatabase = (WorkDatabase) third;
                // cancel runs on every scheduler with the id's a field before notifySchedulers
                // re-reads pending specs and offers them to the same list.
                for (Scheduler scheduler : (List<Scheduler>) list) {
                    scheduler.cancel(workGenerationalId.a);
                }
                SchedulerUtils.notifySchedulers(configuration, workDatabase, list);
                return;
            case 1:
                SignLoginActivity signLoginActivity = (SignLoginActivity) target;
                String account = (String) first;
                String code = (String) second;
                String password = (String) third;
                ImageUploadViewModel imageUploadViewModel = signLoginActivity.viewModel;
                CallbackDispatcher callbackDispatcher = new CallbackDispatcher(26, signLoginActivity);
                imageUploadViewModel.getClass();
                // Only the password goes through EarphoneUtil.encode; account and code are sent as
                // given, and the request's result is routed through a CallbackDispatcher bound to
                // the activity.
                imageUploadViewModel.uploader.login(account, code, EarphoneUtil.encode(password)).enqueue(new ActivationListener(3, callbackDispatcher));
                return;
            case 2:
                SignRegisterActivity signRegisterActivity = (SignRegisterActivity) target;
                String registerAccount = (String) first;
                String registerCode = (String) second;
                String registerPassword = (String) third;
                ImageUploadViewModel imageUploadViewModel2 = signRegisterActivity.viewModel;
                DelegatingCallback delegatingCallback = new DelegatingCallback(21, signRegisterActivity);
                imageUploadViewModel2.getClass();
                // Registration follows the same steps as login, with register in place of login
                // and a DelegatingCallback bound to the register activity.
                imageUploadViewModel2.uploader.register(registerAccount, registerCode, EarphoneUtil.encode(registerPassword)).enqueue(new DispatchHandler(10, delegatingCallback));
                return;
            case 3:
                k0.s_2 viewImpl = (k0.s_2) target;
                Surface surface = (Surface) first;
                p0.k_2 surfaceToken = (p0.k_2) second;
                f1_2 surfaceRequest = (f1_2) third;
                // A set release listener is notified and then cleared before the surface is
                // released, so a later release finds it null and does not notify it again.
                z2.w_2.b("TextureViewImpl", "Safe to release surface.");
                com.jieli.bluetooth.impl.callback.r_2 releaseListener = viewImpl.l;
                if (releaseListener != null) {
                    releaseListener.b();
                    viewImpl.l = null;
                }
                surface.release();
                // The view's fields are cleared only while they still refer to this run's token
                // and request; a newer token or request set in the meantime stays in place.
                if (viewImpl.g == surfaceToken) {
                    viewImpl.g = null;
                }
                if (viewImpl.h == surfaceRequest) {
                    viewImpl.h = null;
                    return;
                }
                return;
            case 4:
                q.q_2 cameraImpl = (q.q_2) target;
                i0_2 feature = (i0_2) first;
                c0_2 surfaceHolder = (c1_2) second;
                q.g_2 taskDispatcher = (q.g_2) third;
                // The feature leaves p before A is called with it, and surfaceHolder.a() runs
                // before the holder's e field is read into the futures list.
                cameraImpl.p.remove(feature);
                m8.a_2 future = cameraImpl.A(feature);
                surfaceHolder.a();
                List futures = Arrays.asList(new m8.a_2[]{future, c0.f_2.d(surfaceHolder.e)});
                new c0.i(new ArrayList(futures), false, ff.e_2.i()).a(taskDispatcher, ff.e_2.i());
                return;
            case 5:
                // Cases 5 to 7 pass a capture event on to the CaptureCallback held in the holder's
                // b field, giving it the same session, request and result or failure objects.
                q.h completedHolder = (q.h) target;
                CameraCaptureSession cameraCaptureSession = (CameraCaptureSession) first;
                CaptureRequest captureRequest = (CaptureRequest) second;
                TotalCaptureResult totalCaptureResult = (TotalCaptureResult) third;
                ((CameraCaptureSession.CaptureCallback) completedHolder.b).onCaptureCompleted(cameraCaptureSession, captureRequest, totalCaptureResult);
                return;
            case 6:
                q.h progressedHolder = (q.h) target;
                CameraCaptureSession cameraCaptureSession2 = (CameraCaptureSession) first;
                CaptureRequest captureRequest2 = (CaptureRequest) second;
                CaptureResult captureResult = (CaptureResult) third;
                ((CameraCaptureSession.CaptureCallback) progressedHolder.b).onCaptureProgressed(cameraCaptureSession2, captureRequest2, captureResult);
                return;
            case 7:
                q.h failedHolder = (q.h) target;
                CameraCaptureSession cameraCaptureSession3 = (CameraCaptureSession) first;
                CaptureRequest captureRequest3 = (CaptureRequest) second;
                CaptureFailure captureFailure = (CaptureFailure) third;
                ((CameraCaptureSession.CaptureCallback) failedHolder.b).onCaptureFailed(cameraCaptureSession3, captureRequest3, captureFailure);
                return;
            case 8:
                // The fetcher itself is passed as the first argument to its static c method,
                // followed by the device, context and receiver.
                UuidFetcher.c((UuidFetcher) target, (BluetoothDevice) first, (Context) second, (UUIDReceiver) third);
                return;
            default:
                RtasrModelImpl rtasrModelImpl = (RtasrModelImpl) target;
                String lang = (String) first;
                String tranLanguage = (String) second;
                String startParams = (String) third;
                // Each run creates a new RTASR and stores it on rtasrModelImpl, replacing any
                // earlier instance, before the callbacks are registered on it.
                rtasrModelImpl.rtasr = new RTASR(null, RegionType.EU_TYPE);
                rtasrModelImpl.rtasr.registerCallbacks(new OverseaRtasrCallbacks(rtasrModelImpl, lang, tranLanguage, startParams));
                // If lang has no entry in the language list, the run ends after the callbacks are
                // registered, with neither the session nor the recorder started.
                LanguageListItem item = LanguageRepository.findItem(LanguageRepository.getLanguageList(), lang);
                if (item != null) {
                    rtasrModelImpl.rtasr.lang(item.getLanguage());
                    rtasrModelImpl.rtasr.OstAccent(item.getAccent());
                    rtasrModelImpl.rtasr.OstDomain(item.getDomain());
                    rtasrModelImpl.rtasr.vadMdn(2);
                    rtasrModelImpl.rtasr.OstDwa("wpgs");
                    Logger2.log("RTASRModelImplIfOversea", "lang = " + lang + " tranLanguage = " + tranLanguage);
                    // A return of 0 takes the success path; any other value is treated as a start
                    // error.
                    int start = rtasrModelImpl.rtasr.start(startParams);
                    com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins.v3.a_2.q(start, "mRTASR.start ret:", "RTASRModelImplIfOversea");
                    if (start == 0) {
                        // initPcmOutput runs and the router becomes the recorder's callback before
                        // start() is called. lastTickTime is set just before the timer starts.
                        AudioRecorder audioRecorder = rtasrModelImpl.translateState;
                        EventRouter eventRouter = new EventRouter(16, rtasrModelImpl);
                        eventRouter.initPcmOutput();
                        audioRecorder.callback = eventRouter;
                        audioRecorder.start();
                        rtasrModelImpl.lastTickTime = System.currentTimeMillis();
                        rtasrModelImpl.startOverseaTimer();
                        return;
                    }
                    // On failure, running is cleared and an ErrorMsg built from the return code
                    // goes to stateListener; with no listener, nothing further is reported.
                    rtasrModelImpl.running = false;
                    ErrorMsg errorMsg = new ErrorMsg("RTASRModelImplIfOversea", 0, com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins.v3.a_2.j(start, "run error:"));
                    GenericResultCallback genericResultCallback = rtasrModelImpl.stateListener;
                    if (genericResultCallback != null) {
                        genericResultCallback.onResult(errorMsg);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
