/*
 * One object serves two paths chosen by kind. onResult completes a recognised sentence with its
 * translation and sends it to the model that owns it, while run defers to invoke, which resumes
 * waiting work. What activity and action hold depends on kind, and each branch casts them to the
 * type it expects.
 */
package app.dispatch4;

import android.content.Context;
import android.provider.MediaStore;
import android.widget.Toast;

import app.core.AppContext;
import app.speech2.AstSpeechModel;
import app.speech2.OverseaRtasrCallbacks;
import app.speech2.ResultCallback;
import app.speech2.RtAsrCallbackHandler;
import app.speech2.RtasrModelImpl;
import app.ui.handlers2.SuccessRunnableCallback;
import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.data.RTASRData;
import com.selviro.ai.data.TranslateData;
import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.ai.ui.AIHomeRecordCardActivity;
import util.Logger2;

import java.io.FileNotFoundException;

/**
 * A deferred step, by kind. As a ResultCallback (kinds 7-9) it merges a translation into the
 * recognised sentence it belongs to and hands it on. As a Runnable (invoke) it continues after a
 * permission grant or the SDK becoming ready: 11 saves a drawn image to the gallery, 12 and 16
 * start a home-screen action behind the licence check, 20 runs the waiting action.
 */
public final class StopCallback implements ResultCallback, Runnable {
    public final Object activity;
    public final int kind;
    public final Object action;

    public StopCallback(Object activity, int kind, Object action) {
        this.activity = activity;
        this.kind = kind;
        this.action = action;
    }

    @Override
    public void onResult(Object result) {
        // The sentence (action) gets its data state, translation state and translated text set
        // before it is passed on, so each owner receives the merged record.
        RTASRData data = (RTASRData) action;
        data.setDataState(0);
        data.setTranState(2);
        data.setTransData(((TranslateData) result).getOutText());
        switch (kind) {
            case 7:
                ((AstSpeechModel) activity).notifyResult(data);
                return;
            case 8:
                RtasrModelImpl.notifyResult(((RtAsrCallbackHandler) activity).owner, data);
                return;
            // Any kind other than 7 or 8 lands here, so activity must then be the oversea
            // callbacks.
            default:
                RtasrModelImpl.notifyOverseaResult(((OverseaRtasrCallbacks) activity).owner, data);
        }
    }

    @Override
    public void run() {
        invoke();
    }

    public void invoke() {
        switch (kind) {
            case 11: {
                AIChatListItem item = (AIChatListItem) action;
                Context context = AppContext.context;
                try {
                    // The image's file path and sid become the gallery entry's source and title; a
                    // missing file is logged and no toast is shown.
                    MediaStore.Images.Media.insertImage(context.getContentResolver(), item.getFilePath(), item.getSid(), null);
                    Toast.makeText(context, "Saved to gallery", Toast.LENGTH_SHORT).show();
                } catch (FileNotFoundException e) {
                    Logger2.error("AIDrawModelImplIf", "save image error " + e.getMessage());
                }
                return;
            }
            case 12: {
                AIHomeActivity home = (AIHomeActivity) activity;
                // The action is wrapped and run behind a loading step only when the environment
                // check fails; a passing check runs nothing here.
                if (!home.checkEnvironment()) {
                    home.showLoadingThen(new SuccessRunnableCallback((Runnable) action, 0));
                }
                return;
            }
            case 16: {
                AIHomeRecordCardActivity home = (AIHomeRecordCardActivity) activity;
                // Mirrors kind 12 with this screen's own check and loading call.
                if (!home.checkPrerequisites()) {
                    home.runWithLoading(new SuccessRunnableCallback((Runnable) action, 1));
                }
                return;
            }
            // Kind 20 and any other kind just run action, which must be a Runnable.
            default:
                ((Runnable) action).run();
        }
    }
}
