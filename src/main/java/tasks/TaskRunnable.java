package tasks;

import android.app.Activity;

import java.io.File;

import api.UploadService;
import app.bridge.PayloadBody;
import app.toast.ToastUtil;
import app.ui.handlers2.LogUploadCallback;
import app.ui.handlers2.LogUploadTask;
import app.voice.MultipartPart;
import eventbus.DelegatingCallback;
import app.dispatch2.TaskDispatcher2;
import com.talvelia.audio.data.EventBusEntity;
import org.greenrobot.eventbus.EventBus;

/**
 * A step posted after a result, chosen by kind.
 * 15: registration succeeded: the register screen (the DelegatingCallback's target) closes.
 * 17: a LogUploadTask zipped today's logs (result is the zip path, or null when there was nothing
 * to send): the zip is uploaded and LogUploadCallback then runs the submit action; without a zip
 * the submit action runs at once.
 * 18: zipping failed (result is the error): the feedback is submitted without logs.
 * 22: the user signed out: the home screen hears "logout" and the profile screen (behind the
 * DelegatingCallback's TaskDispatcher2) closes.
 */
public final class TaskRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final Object result;
    public final boolean flag;

    public TaskRunnable(int kind, Object target, Object result, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.result = result;
        this.flag = flag;
    }

    public TaskRunnable(int kind, Object target) {
        this(kind, target, null, false);
    }

    @Override
    public void run() {
        switch (kind) {
            case 15:
                ((Activity) ((DelegatingCallback) target).target).finish();
                return;
            case 22:
                EventBus.getDefault().post(new EventBusEntity<>(200, "logout", ""));
                ((Activity) ((TaskDispatcher2) ((DelegatingCallback) target).target).target).finish();
                return;
            default:
                LogUploadTask task = (LogUploadTask) target;
                if (task.type != 0) {
                    // the uploaded zip was deleted: nothing follows
                    return;
                }
                if (kind == 17 && result != null) {
                    String zipPath = (String) result;
                    File zip = new File(zipPath);
                    MultipartPart part = MultipartPart.create("file", zip.getName(),
                            new PayloadBody(ToastUtil.getMediaType("application/zip"), zip, 1));
                    UploadService.getService().upload(part).enqueue(new LogUploadCallback(task, zipPath));
                    return;
                }
                ((com.jieli.bluetooth.impl.callback.r_2) task.payload).a();
        }
    }
}
