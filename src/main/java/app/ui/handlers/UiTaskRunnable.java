/*
 * Packs many small jobs into one Runnable. The type code chosen at construction decides both the
 * branch and the class the target object is cast to. Some branches repost themselves: the volume
 * sender every 100 ms, the player clock at the next whole second of playback, and the AI screens'
 * elapsed-time labels every second while their start time is set. The others run once: settling a
 * bottom sheet or drag helper, releasing a pending task, reapplying a motion layout state,
 * reporting a move to background, resetting a preview image's layout, running a worker, or closing
 * a loading dialog, while case 5 drains a task queue.
 */
package app.ui.handlers;

import android.content.Context;
import android.text.TextUtils;
import android.transition.ChangeBounds;
import android.transition.ChangeImageTransform;
import android.transition.ChangeTransform;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;
import androidx.work.Worker;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.luck.picture.lib.adapter.holder.BasePreviewHolder;
import com.luck.picture.lib.magical.MagicalView;
import com.luck.picture.lib.magical.ViewParams;
import com.talvelia.audio.ui.DeviceDetailsActivity;
import com.selviro.ai.ui.AIChatActivity;
import com.selviro.ai.ui.AIDrawActivity;
import com.selviro.ai.ui.AIImageUnderstandingActivity;
import com.selviro.ai.ui.CardRecordSummaryActivity;
import com.selviro.ai.ui.base.BaseActivity;

import app.ai.binding.AiImageUnderstandingBinding;
import databinding.CardRecordSummaryBinding;
import databinding.ActivityAiChatBinding;
import app.databinding.AIDrawBinding;
import app.concurrent.Task;
import app.concurrent.TaskKey;
import app.concurrent.TaskQueue;
import ec.TaggedHandler;
import app.dispatch2.TaskDispatcher2;
import app.drag.DragHelper;
import app.ekv.EkvSettings;
import app.foreground.TrackingListener;
import app.foreground.TrackingState;
import app.magical.PlayerController;
import app.magical.PreviewHolder;
import com.luck.picture.lib.PictureSelectorPreviewFragment;
import app.rtlog.RtLog;
import app.sheet.SheetHolder;
import app.task.PendingTask;
import app.time.TimeFormatter;
import app.toast.ToastUtil;
import app.tracking.TrackingDefaults;
import app.tracking.TrackingSettings;
import app.tracking.TrackingSink;
import app.tracking.TrackingStore;
import app.ui.handlers2.CardSummaryHelper;
import app.report.CrashUploader;
import app.util.AppUtils;
import app.magical.ViewParamsRegistry;
import app.work.WorkResult;
import binding.DeviceDetailsBinding;
import fenveto.DeviceInfoViewModel;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Level;

public final class UiTaskRunnable implements Runnable {
    /**
     * Selects the branch in run. The target must be of the class that branch casts to, or run
     * fails with a ClassCastException.
     */
    public final int type;
    public final Object target;

    public UiTaskRunnable(int type, Object ctx) {
        this.type = type;
        this.target = ctx;
    }


    @Override
    public final void run() {

        int type = this.type;

        switch (type) {

            case 0:

                DeviceDetailsActivity activity = (DeviceDetailsActivity) this.target;

                DeviceInfoViewModel viewModel = activity.viewModel;

                int probress = ((DeviceDetailsBinding) activity.binding).sbVolume.getProgress();

                // Sends the slider's volume and repeats every 100 ms
                viewModel.repository.setVolume(probress);

                // The same instance is posted again, so the loop goes on until something removes
                // it from mainHandler; this branch has no stopping condition of its own.
                activity.mainHandler.postDelayed(this, 100L);

                break;

            case 1:
                
                PlayerController controller = (PlayerController) this.target;

                long currentPosition = controller.player.getCurrentPosition();

                String formatTime = TimeFormatter.formatTime(currentPosition);

                // The label and the seek bar change only when the formatted time differs from the
                // text already shown.
                if (!TextUtils.equals(formatTime, controller.timeText.getText())) {
                   
                   controller.timeText.setText(formatTime);

                    // Within the last second the bar is set to the full duration. For example,
                    // with a duration of 60000 and a position of 59500 the gap is 500, so progress
                    // becomes 60000.
                    if (controller.player.getDuration() - currentPosition > 1000) {
                        
                        controller.seekBar.setProgress((int) currentPosition);

                    } else {
                        
                        controller.seekBar.setProgress(controller.player.getDuration());

                    }
                }
                
                // Runs again at the next full second of playback
                long nextDelay = 1000 - (currentPosition % 1000);

                // For example, position 2300 ms gives a delay of 1000 - 300 = 700 ms, and an exact
                // 3000 ms gives a full 1000 ms.
                controller.handler.postDelayed(this, nextDelay);
                
                break;

            case 2:

                SheetHolder sheetHolder = (SheetHolder) this.target;

                // The flag is cleared first, whether or not a state change follows.
                sheetHolder.scheduled = false;

                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) sheetHolder.sheet;

                DragHelper dragHelper = sheetHolder.dragHelper;

                // With no drag helper, or one that is not dragging, the state is set directly, but
                // only when the sheet is in state 2 (STATE_SETTLING). While dragging, settle moves
                // the sheet to the target state instead.
                if (dragHelper == null || !dragHelper.isDragging()) {

                    if (bottomSheetBehavior.getState() == 2) {

                        bottomSheetBehavior.setState(sheetHolder.targetState);
                    }
                } else {

                    sheetHolder.settle(sheetHolder.targetState);
                }

                break;

            case 3:
                PendingTask pendingTask = (PendingTask) this.target;

                PendingTask.release(pendingTask);

                pendingTask.scheduled = false;
                break;
            case 4:

                DragHelper dragHelper2 = (DragHelper) this.target;

                dragHelper2.settleTo(0);

                break;

            case 5:
                
                // Each task is polled while holding the queue's lock but run outside it. The loop
                // returns once poll gives null, so one run empties the queue.
                while (true) {

                    TaskQueue taskQueue = (TaskQueue) this.target;

                    Task task;

                    synchronized (taskQueue) {

                        task = taskQueue.poll();
                    }
                    if (task == null) {

                        return;
                    }
                    TaskKey taskKey = task.key;

                    af.i.b(taskKey);
                    
                    TaskQueue taskQueue2 = (TaskQueue) this.target;

                    // Timing is measured only when FINE logging is on. Otherwise nanoTime stays -1
                    // and no start, finish or failure line is logged.
                    boolean loggable = TaskQueue.logger.isLoggable(Level.FINE);

                    long nanoTime;

                    if (loggable) {

                        nanoTime = System.nanoTime();

                        ToastUtil.log(task, taskKey, "starting");
                        
                    } else {

                        nanoTime = -1L;
                        
                    }
                    try {
                    
                            TaskQueue.runTask(taskQueue2, task);
                    
                    } catch (Throwable th) {
                        
                        try {

                            // Hands the loop to a fresh thread before the failure propagates
                            ((ThreadPoolExecutor) taskQueue2.config.executor).execute(this);
                            
                        } finally {
                            
                            if (loggable) {
                                
                                ToastUtil.log(task, taskKey, af.i.j(ToastUtil.toMillis(System.nanoTime() - nanoTime), "failed a run in "));
                                
                            }
                        }
                        
                        // The failure is rethrown only after the executor has been given this
                        // runnable, so the current thread ends with the error while the same
                        // draining loop goes on in another thread.
                        throw th;
                    }
                    if (loggable) {

                        ToastUtil.log(task, taskKey, af.i.j(ToastUtil.toMillis(System.nanoTime() - nanoTime), "finished run in "));

                    }
                }

            case 6:

                MotionLayout motionLayout = (MotionLayout) this.target;

                // Passing the layout's current transition state back to it reapplies that state.
                motionLayout.setTransitionState(motionLayout.getTransitionState());

                break;

            case 7:

                TrackingState trackingState = (TrackingState) this.target;

                // The move is reported only when the state is both foreground and started. The
                // foreground flag is cleared before the listeners run, so a second run takes the
                // other path and logs the still-foreground line.
                if (trackingState.foreground && trackingState.started) {


                    trackingState.foreground = false;

                    RtLog.logInfo("MobclickRT", "--->>> went background.");

                    for (int i = 0; i < trackingState.listeners.size(); i++) {

                        TrackingListener trackingListener = (TrackingListener) trackingState.listeners.get(i);

                        // Every listener is cast to TrackingSink, so any other listener type fails
                        // here. The checks and the send below run once per listener.
                        TrackingSink trackingSink = (TrackingSink) trackingListener;

                        trackingSink.getClass();

                        RtLog.logInfo("MobclickRT", "--->>> onIntoBackground triggered.");

                        String defaultName = TrackingDefaults.NAME;

                        boolean enabled = false;

                        Object obj = EkvSettings.lock;
                        // initialized is read while holding EkvSettings.lock.
                        synchronized (obj) {

                            enabled = EkvSettings.initialized;
                        }
                        // The exit send happens only when settings are initialised, the
                        // send-on-exit switch is on, and shouldSend(8210) returns false. With the
                        // switch off, a log line is written instead.
                        if (enabled) {

                            if (EkvSettings.isSwitchOn("header_ekv_send_on_exit")) {

                                if (!CrashUploader.shouldSend(8210)) {

                                    RtLog.logInfo("MobclickRT", "--->>> \u9000\u51fa\u65f6\u53d1\u9001\u7b56\u7565 \u88ab\u89e6\u53d1\uff01");
                                    Context context = TrackingSink.appContext;

                                    TrackingStore.prepare(context);

                                    CrashUploader.send(context, 8210, TrackingSettings.INSTANCE, null);
                                }
                            } else {

                                RtLog.logInfo("MobclickRT", "--->>> \u9000\u51fa\u53d1\u9001\u7b56\u7565: \u4e91\u63a7\u63a7\u5236\u5b57\u5173\u95ed\u3002\u529f\u80fd\u4e0d\u751f\u6548");
                            }
                        }
                    }
                    return;
                }
                RtLog.logInfo("MobclickRT", "--->>> still foreground.");
                return;

            case 8:

                MagicalView magicalView = (MagicalView) this.target;

                // The wrapper keeps the second child and its current layout params. Later setters
                // change those params and apply them back to the child, which must be a
                // FrameLayout.
                TaggedHandler wrapper = new TaggedHandler(0, magicalView.getChildAt(1), magicalView.getChildAt(1).getLayoutParams(), false);

                View view = magicalView.getChildAt(1);

                // The transition begins before any change below, so size, transform and image
                // changes under the child's parent animate over 250 ms.
                TransitionManager.beginDelayedTransition((ViewGroup) view.getParent(), new TransitionSet().setDuration(250L).addTransition(new ChangeBounds()).addTransition(new ChangeTransform()).addTransition(new ChangeImageTransform()));

                PictureSelectorPreviewFragment previewTarget = (PictureSelectorPreviewFragment) FragmentManager.findFragment(magicalView);

                ViewPager2 pager = previewTarget.getViewPager2();

                // The params of the current page (the preview's camera-slot offset is not public).
                int i4 = pager.getCurrentItem();

                ViewParams viewParams = ViewParamsRegistry.getParams(i4);

                // Without stored params the holder is left alone, and the child below gets a
                // width, height, top margin and left margin of 0.
                if (viewParams != null) {

                    BasePreviewHolder holder = previewTarget.getAdapter().getCurrentHolder(pager.getCurrentItem());

                    if (holder != null) {

                        holder.coverImageView.getLayoutParams().width = viewParams.width;

                        holder.coverImageView.getLayoutParams().height = viewParams.height;

                        holder.coverImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                }
                view.setTranslationX(0.0f);

                view.setTranslationY(0.0f);

                wrapper.setWidth(viewParams == null ? 0 : viewParams.width);

                wrapper.setHeight(viewParams == null ? 0 : viewParams.height);

                ((ViewGroup.MarginLayoutParams) wrapper.payload).topMargin = viewParams == null ? 0 : viewParams.top;

                ((FrameLayout) wrapper.extra).setLayoutParams((ViewGroup.MarginLayoutParams) wrapper.payload);

                ((ViewGroup.MarginLayoutParams) wrapper.payload).leftMargin = viewParams == null ? 0 : viewParams.left;

                ((FrameLayout) wrapper.extra).setLayoutParams((ViewGroup.MarginLayoutParams) wrapper.payload);

                magicalView.setBackgroundAlpha(0f);
            
                break;

            case 9:

                Worker worker = (Worker) this.target;

                try {
                
                    // The result of f is passed to e.i, and any Throwable from f or from i is
                    // passed to e.j, so nothing escapes run.
                    WorkResult worker2 = worker.f();
                    
                    worker.e.i(worker2);
                
                } catch (Throwable th3) {
                
                    worker.e.j(th3);
                
                }
                break;

            case 10:

                AIChatActivity chatActivity = (AIChatActivity) this.target;

                // The label ticks only while a start time is set and the binding exists. Once
                // either is cleared the runnable is not posted again. The elapsed milliseconds are
                // passed to formatShortDuration; a start 5000 ms ago passes 5000.
                if (chatActivity.lastTickTime != 0 && chatActivity.binding != null) {

                    long sec = System.currentTimeMillis() - chatActivity.lastTickTime;

                    String time = AppUtils.formatShortDuration(sec);

                    ((ActivityAiChatBinding) chatActivity.binding).tvTime.setText(time);

                    chatActivity.uiHandler.postDelayed(this, 1000L);
                }

                break;

            case 11:

                AIDrawActivity drawActivity = (AIDrawActivity) this.target;

                // This follows the same ticking rule as case 10, but uses startTime and
                // mainHandler.
                if (drawActivity.startTime != 0 && drawActivity.binding != null) {

                    long nowSec = System.currentTimeMillis();

                    long sec2 = nowSec - drawActivity.startTime;

                    String time2 = AppUtils.formatShortDuration(sec2);

                    ((AIDrawBinding) drawActivity.binding).tvTime.setText(time2);

                    drawActivity.mainHandler.postDelayed(this, 1000L);
                }
                break;

            case 12:

                AIImageUnderstandingActivity understandingActivity = (AIImageUnderstandingActivity) this.target;

                // This follows the same ticking rule as case 10, but uses lastUpdateTime and
                // mainHandler.
                if (understandingActivity.lastUpdateTime != 0 && understandingActivity.binding != null) {

                    long nowSec = System.currentTimeMillis();

                    long sec3 = nowSec - understandingActivity.lastUpdateTime;

                    String time3 = AppUtils.formatShortDuration(sec3);

                    ((AiImageUnderstandingBinding) understandingActivity.binding).tvTime.setText(time3);

                    understandingActivity.mainHandler.postDelayed(this, 1000L);
                }
                break;

            default:
                CardSummaryHelper helper = (CardSummaryHelper) this.target;
                BaseActivity summaryActivity = helper.activity;
                int i5 = CardRecordSummaryActivity.INIT_MARKER;
                // The loading dialog is dismissed only if it is still added, so running this after
                // the dialog has closed does nothing.
                if (helper.activity.loadingDialogHelper.isAdded()) helper.activity.loadingDialogHelper.dismiss();
                break;
        }
    }
}
