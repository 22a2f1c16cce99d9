/*
 * Packs a deferred action into one Runnable: a constructor stores an integer taskType together
 * with a target and an argument, and run() switches on taskType, casts both objects to the types
 * that branch expects and performs the action. The branches notify listeners, cancel futures,
 * update dialog text, release media resources, forward Bluetooth and player events, append a line
 * to a log file, start playback, and insert a device record into the database. Callers must pair
 * each taskType with matching target and argument types, because nothing is checked before the
 * casts.
 */
package app.dispatch;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.HandlerThread;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.z0_2;
import androidx.room.w_2;

import analytics.EventCollector;
import app.analytics.EventContext;
import app.voiceassistant.AsrCallbackHandler;
import app.voiceassistant.RtasrCallbackHandler;
import app.voiceassistant.VoiceAssistantDialogFragment;
import app.voiceassistant.VoiceAssistantDialogFragment2;
import app.viewmodel.AIChatViewModel;
import app.viewmodel.ImageUnderstandingViewModel;
import app.viewmodel.PlaybackListener;
import app.concurrent.CallbackFuture;
import app.core.DeviceInfoDao;
import app.core.DeviceInfoInsertAdapter;
import app.device.AppState;
import app.dispatch2.TaskDispatcher;
import app.dispatch2.WorkGenerationalId;
import app.event.PlaybackUpdate;
import app.font.TypefaceCallback;
import app.future.Cancellation;
import app.listeners.ChangeListener;
import app.format.FileNames;
import app.media.PlatformInfo;
import app.media.StateHolder;
import app.player.EventAction;
import app.audiofocus.PlayerImpl;
import app.player.PlayerWrapper;
import app.camerastate.StateListener;
import app.tracking.TrackedState;
import app.view.ViewStates;
import app.work.TokenStopper;


import com.google.android.material.datepicker.i0_2;
import com.google.android.material.textfield.TextInputLayout;
import com.jieli.bluetooth.bean.data.ReceivedDataInfo;
import com.jieli.bluetooth.bean.data.SendDataInfo;
import com.jieli.bluetooth.bean.history.HistoryBluetoothDevice;
import com.jieli.bluetooth.tool.DeviceReConnectManager;
import com.jieli.bluetooth.tool.handler.RcspDataHandler;
import com.jieli.jl_bt_ota.impl.BluetoothOTAManager;
import com.jieli.bluetooth.impl.RcspAuth;
import com.jieli.jl_bt_ota.interfaces.IActionCallback;
import com.qualcomm.qti.gaiaclient.core.bluetooth.analyser.StreamAnalyserListener;
import com.qualcomm.qti.gaiaclient.core.bluetooth.discovery.PairedDevicesFetcher;
import com.qualcomm.qti.gaiaclient.core.gaia.core.rfcomm.GaiaStreamAnalyser;
import com.talvelia.audio.R;
import com.talvelia.audio.data.DeviceInfo;
import com.talvelia.audio.database.entity.DeviceInfoEntity;
import com.selviro.ai.data.VoiceAssistantTask;

import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Future;

/**
 * Runs one of several small actions, selected by {@code taskType},
 * on a target with an argument.
 */
public final class TaskRunnable implements Runnable {

    /**
     * Selects the branch in run(); values 0 to 28 have their own case, and every other value,
     * negative ones included, reaches the default device-insert branch.
     */
    public final int taskType;
    /**
     * Cast to a different type in each branch, so a wrong pairing with taskType only fails as a
     * ClassCastException when run() executes.
     */
    public final Object target;
    public final Object argument;

    /**
     * Parameter order is target, taskType, argument, which differs from the field order.
     */
    public TaskRunnable(Object target, int taskType, Object argument) {
        this.taskType = taskType;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0: {
                WorkProcessor viewModel = (WorkProcessor) target;
                WorkGenerationalId id = (WorkGenerationalId) argument;
                // Holds the processor's lock while iterating, and reads the list size once before
                // the loop; each listener is told the id finished with needsReschedule false.
                synchronized (viewModel.lock) {
                    ArrayList listeners = viewModel.executionListeners;
                    int size = listeners.size();
                    for (int i = 0; i < size; i++) {
                        ((ExecutionListener) listeners.get(i)).onExecuted(id, false);
                    }
                }

                break;
            }

            case 1: {
                CallbackTask task = (CallbackTask) target;
                Future future = (CallbackFuture) argument;
                // Cancels the future, allowing interruption, only when the task's stored result is
                // a Cancellation instance; any other result leaves the future alone.
                if (task.result.value instanceof Cancellation) {
                    future.cancel(true);
                }

                break;
            }

            case 2: {
                w_2 executor = (w_2) target;
                Runnable command = (Runnable) argument;
                try {
                    command.run();
                } finally {
                    executor.a();
                }

                break;
            }

            case 3: {
                ArrayList operations = (ArrayList) target;
                z0_2 operation = (z0_2) argument;
                // The contains check makes the branch act at most once per operation: a second run
                // with an operation already removed does nothing.
                if (operations.contains(operation)) {
                    operations.remove(operation);
                    View view = operation.c.getView();
                    ViewStates.apply(view, operation.a);
                }

                break;
            }

            // Same as case 2 but with target and argument swapped: the command is the target and
            // the executor is the argument.
            case 4: {
                Runnable command = (Runnable) target;
                w_2 executor = (w_2) argument;
                try {
                    command.run();
                } finally {
                    executor.a();
                }

                break;
            }

            case 5: {
                TokenStopper stopper = (TokenStopper) target;
                CameraInfo token = (CameraInfo) argument;
                ((TaskDispatcher) stopper.dispatcher).stopWork(token, 3);

                break;
            }

            case 6: {
                StateHolder holder = (StateHolder) target;
                StateListener listener = (StateListener) argument;
                int state;
                // The state is copied under the holder's lock, and the listener is called after
                // the lock is released, so the callback never runs while holding holder.lock.
                synchronized (holder.lock) {
                    state = holder.state;
                }
                listener.onStateChanged(state);

                break;
            }

            case 7: {
                RtasrCallbackHandler handler = (RtasrCallbackHandler) target;
                ((TextView) handler.fragment.binding.textView).setText((String) argument);

                break;
            }

            case 8: {
                RtasrCallbackHandler handler = (RtasrCallbackHandler) target;
                VoiceAssistantTask task = (VoiceAssistantTask) argument;
                VoiceAssistantDialogFragment2 fragment = handler.fragment;
                // With no listener set the dialog is neither dismissed nor given the task;
                // otherwise it is dismissed before the task is passed on.
                if (fragment.listener != null) {
                    fragment.dismiss();
                    fragment.listener.onTaskReady(task);
                }

                break;
            }

            case 9: {
                AsrCallbackHandler handler = (AsrCallbackHandler) target;
                ((TextView) handler.dialog.binding.textView).setText((String) argument);

                break;
            }

            case 10: {
                AsrCallbackHandler handler = (AsrCallbackHandler) target;
                VoiceAssistantTask task = (VoiceAssistantTask) argument;
                VoiceAssistantDialogFragment fragment = handler.dialog;
                // Same rule as case 8 for the other dialog type: nothing happens unless a listener
                // is set.
                if (fragment.listener != null) {
                    fragment.dismiss();
                    fragment.listener.onTaskReady(task);
                }

                break;
            }

            case 11:
                ((MediaPlayer) target).release(); ((HandlerThread) argument).quit();

                break;

            case 12: {
                com.google.android.material.datepicker.h formatter = (com.google.android.material.datepicker.h) target;
                String pattern = (String) argument;
                TextInputLayout layout = formatter.a;
                DateFormat dateFormat = formatter.c;
                Context context = layout.getContext();
                // Builds a three-line error message: the invalid-format notice, the expected
                // pattern, and an example date formatted from i0_2.f().
                String invalidFormat = context.getString(R.string.mtrl_picker_invalid_format);
                String useFormat = String.format(
                        context.getString(R.string.mtrl_picker_invalid_format_use),
                        pattern.replace(' ', '\u00a0'));
                String exampleFormat = context.getString(R.string.mtrl_picker_invalid_format_example);
                String example = String.format(
                        exampleFormat,
                        dateFormat.format(new Date(i0_2.f().getTimeInMillis())).replace(' ', '\u00a0'));
                // Setting the error on the layout shows all three lines joined by newlines;
                // formatter.a() is called only afterwards.
                layout.setError(invalidFormat + "\n" + useFormat + "\n" + example);
                formatter.a();

                break;
            }

            case 13:
                ((DeviceReConnectManager) target).b((HistoryBluetoothDevice) argument);

                break;

            case 14:
                ((RcspDataHandler) target).processReceivedData((ReceivedDataInfo) argument);

                break;

            case 15:
                ((RcspDataHandler) target).sendCommand((SendDataInfo) argument);

                break;

            case 16:
                // Passes the callback and the IOException to a static helper rather than calling
                // the callback directly.
                BluetoothOTAManager.h((IActionCallback) target, (IOException) argument);

                break;

            case 17:
                BluetoothOTAManager.q((BluetoothOTAManager) target, (BluetoothDevice) argument);

                break;

            case 18:
                RcspAuth.b((RcspAuth) target, (BluetoothDevice) argument);

                break;

            case 19:
                PairedDevicesFetcher.a((PairedDevicesFetcher) target, (BluetoothAdapter) argument);

                break;

            case 20:
                GaiaStreamAnalyser.a((StreamAnalyserListener) target, (byte[]) argument);

                break;

            case 21:
                ((TypefaceCallback) target).onTypefaceReady((Typeface) argument);

                break;

            case 22: {
                TaskDispatcher dispatcher = (TaskDispatcher) target;
                PlaybackUpdate update = (PlaybackUpdate) argument;
                PlayerWrapper wrapper = (PlayerWrapper) dispatcher.secondary;
                int apiLevel = PlatformInfo.apiLevel;
                PlayerImpl player = wrapper.player;
                // The player's analytics collector receives the update first, then every
                // registered collector in the set; iterating a CopyOnWriteArraySet walks a
                // snapshot, so changes to the set during the loop do not throw.
                player.analytics.onUpdate(update);
                for (EventCollector collector : (CopyOnWriteArraySet<EventCollector>) player.listeners) {
                    collector.onUpdate(update);
                    int value = update.value;
                }

                break;
            }

            case 23: {
                PlayerWrapper wrapper = (PlayerWrapper) ((TaskDispatcher) target).secondary;
                int apiLevel = PlatformInfo.apiLevel;
                EventCollector analytics = wrapper.player.analytics;
                // Dispatches event code 1024 with a fresh context and an EventAction built from 4.
                analytics.dispatch(analytics.createContext(), 1024, new EventAction(4));

                break;
            }

            case 24: {
                TaskDispatcher dispatcher = (TaskDispatcher) target;
                IllegalStateException error = (IllegalStateException) argument;
                PlayerWrapper wrapper = (PlayerWrapper) dispatcher.secondary;
                int apiLevel = PlatformInfo.apiLevel;
                EventCollector analytics = wrapper.player.analytics;
                EventContext context = analytics.createContext();
                // Dispatches event code 1038 carrying the IllegalStateException, using the same
                // context for the event and its action.
                analytics.dispatch(context, 1038, new EventAction(context, error));

                break;
            }

            case 25: {
                String path = (String) target;
                // Each call writes one entry ending in a newline, built by FileNames.concat from
                // the argument.
                String line = FileNames.concat((String) argument, "\n");
                // Append the line to the log file, closing the stream in any case
                FileOutputStream stream = null;
                try {
                    // Opening in append mode keeps earlier entries; the path is created if
                    // missing, provided its directory exists.
                    stream = new FileOutputStream(path, true);
                    // getBytes() uses the platform default charset.
                    stream.write(line.getBytes());
                    stream.flush();
                } catch (IOException e) {
                    // Write failures are only logged, never rethrown, so the caller of run() sees
                    // no exception.
                    Log.e("LogUtil", "write log to file failed: " + e.getMessage());
                } finally {
                    // The stream is null when the constructor itself threw, in which case there is
                    // nothing to close.
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException e) {
                            Log.e("LogUtil", "close file output stream failed: " + e.getMessage());
                        }
                    }
                }

                break;
            }

            case 26: {
                AIChatViewModel viewModel = (AIChatViewModel) target;
                String value = (String) argument;
                // Under the view model's lock, a new PlaybackListener for the given value replaces
                // the stored one and is started before the lock is released.
                synchronized (viewModel.lock) {
                    viewModel.playbackListener = new PlaybackListener(viewModel, value);
                    viewModel.playbackListener.startPlay();
                }

                break;
            }

            case 27: {
                ImageUnderstandingViewModel viewModel = (ImageUnderstandingViewModel) target;
                String value = (String) argument;
                // Same as case 26 for the image-understanding view model.
                synchronized (viewModel.lock) {
                    viewModel.playbackListener = new PlaybackListener(viewModel, value);
                    viewModel.playbackListener.startPlay();
                }

                break;
            }

            case 28: {
                List listeners = (List) target;
                TrackedState state = (TrackedState) argument;
                // Each listener receives state.value, in list order.
                for (ChangeListener listener : (List<ChangeListener>) listeners) {
                    listener.onChanged(state.value);
                }

                break;
            }

            default: {
                AppState appState = (AppState) target;
                DeviceInfo info = (DeviceInfo) argument;
                DeviceInfoDao dao = appState.database.deviceInfoDao();
                // Copies every field of the DeviceInfo into a new entity constructed with 0.
                DeviceInfoEntity entity = new DeviceInfoEntity(0);
                entity.mac = info.getMac();
                entity.bleMac = info.getBleMac();
                entity.productId = info.getProductId();
                entity.deviceName = info.getDeviceName();
                entity.location = info.getLocation();
                entity.longitude = info.getLongitude();
                entity.latitude = info.getLatitude();
                entity.lastRecordTime = info.getLastRecordTime();
                entity.license = info.getLicense();
                // latestConnectTime is taken from the DeviceInfo only when the new entity still
                // holds 0L there.
                if (entity.latestConnectTime == 0L) {
                    entity.latestConnectTime = info.getLatestConnectTime();
                }
                androidx.room.RoomDatabase db = dao.database;
                // Room rejects this blocking transaction if it is called from inside a suspending
                // transaction.
                db.assertNotSuspendingTransaction();
                db.beginTransaction();
                try {
                    ((DeviceInfoInsertAdapter) dao.insertAdapter).insert(entity);
                    // If insert throws, this line is skipped, so endTransaction in the finally
                    // block rolls the insert back instead of committing it.
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }

                break;
            }
        }
    }

    // Removes the operation from the list when run.
    public TaskRunnable(ArrayList operations, z0_2 operation, androidx.fragment.app.h controller) {
        this.taskType = 3;
        this.target = operations;
        this.argument = operation;
    }
}
