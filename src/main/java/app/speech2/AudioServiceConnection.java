/*
 * Connects the audio recording service to one of two owners chosen by mode, and keeps that owner's
 * service reference and bound flag in step. On connect, it takes the service from the binder's d
 * field, marks the owner bound, and installs a listener on the service. On an unexpected
 * disconnect, it clears the bound flag and sends a STOPPED state to the owner's state observer if
 * one is set. mode must match the owner's real class, or the casts throw ClassCastException.
 */
package app.speech2;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.selviro.ai.data.StateInfo;
import com.selviro.ai.service.AudioRecordService;

import app.viewmodel.ViewObserver;
import app.voice.ActivityCallback;
import util.Logger2;
import app.listener.ActivationListener;
import app.common.CallState;
import services.AudioRecordBinder;

/**
 * 录音服务的 ServiceConnection 实现类
 */
public final class AudioServiceConnection implements ServiceConnection {
    // mode 为 0 时 owner 为 LocalSummaryRepository，否则为 AiChatCall

    public final int mode;
    public final AudioRecognitionModel owner;


    public AudioServiceConnection(AudioRecognitionModel owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }


    @Override
    // ServiceConnection 服务成功绑定和意外断开时的回调方法。
    public final void onServiceConnected(ComponentName name, IBinder service) {
        switch (mode){
            case 0:
                // The IBinder is cast to AudioRecordBinder, so a binder of any other type throws
                // here.
                AudioRecordBinder binder = (AudioRecordBinder) service;
                LocalSummaryRepository ownerView = (LocalSummaryRepository) this.owner;
                ownerView.audioService = binder.d;
                ownerView.serviceBound = true;
                // 设置 AudioRecordService 的回调
                AudioRecordService recordService = ownerView.audioService;
                // The listener is built with the number 8 and this connection. The AiChatCall
                // branch instead uses ActivationListener with 9.
                recordService.listener = new ActivityCallback(8, this);
                break;

            default:
                AudioRecordBinder binder2 = (AudioRecordBinder) service;
                AiChatCall ownerView2 = (AiChatCall) this.owner;
                ownerView2.recordService = binder2.d;
                ownerView2.serviceBound = true;
                // 设置 AudioRecordService 的回调
                AudioRecordService recordService2 = ownerView2.recordService;
                ActivationListener activationListener = new ActivationListener(9, this);
                recordService2.listener = activationListener;
                break;

        }



    }


    @Override
    public final void onServiceDisconnected(ComponentName name) {


        // 当服务连接意外断开时调用

        switch (mode){
            case 0:
                Logger2.a("AIChatCallModelImpl", "onServiceDisconnected");
                LocalSummaryRepository ownerView = (LocalSummaryRepository) this.owner;
                // The service reference in audioService is kept; only the bound flag is cleared.
                ownerView.serviceBound = false;
                // 通知 UI 服务已停止
                StateInfo stateInfo = new StateInfo(CallState.STOPPED);
                // When no state observer is attached yet, the STOPPED state is dropped and only
                // the flag changes.
                ViewObserver ownerStateListener = ownerView.stateObserver;
                if (ownerStateListener != null) {
                    ownerStateListener.dispatch(stateInfo);
                    break;
                }
                break;
            default:
                Logger2.a("AIChatCallModelImpl", "onServiceDisconnected");
                AiChatCall ownerView2 = (AiChatCall) this.owner;
                ownerView2.serviceBound = false;
                // 通知 UI 服务已停止
                StateInfo stateInfo2 = new StateInfo(CallState.STOPPED);
                // On AiChatCall the observer field is stateListener. The same null rule applies.
                ViewObserver ownerStateListener2 = ownerView2.stateListener;
                if (ownerStateListener2 != null) {
                    ownerStateListener2.dispatch(stateInfo2);
                    break;
                }
                break;

        }



    }




}
