/*
 * Routes callbacks from many unrelated sources through one class: the constructor stores an
 * integer kind and a target object, and each interface method switches on kind and casts target to
 * the type that branch expects. The branches cover HTTP list and feedback responses, audio capture
 * feeding a real-time recognizer and an optional PCM file, call-translation state changes, dialog
 * confirmations, home-screen navigation, camera-capture setup and geometric scans over a
 * BitMatrix. The fields kind and target are the only state, and both are fixed at construction. A
 * caller must pair each kind with a target of the matching type, because any mismatch surfaces as
 * a ClassCastException only when a callback runs.
 */
package app.events;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.Image;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.GestureDetector;

import androidx.core.content.FileProvider;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.talvelia.audio.R;
import com.talvelia.audio.data.response.AllListData;
import com.talvelia.audio.data.response.CustomResponse;
import com.selviro.ai.data.StateInfo;
import com.selviro.ai.data.VoiceAssistantTask;
import com.selviro.ai.service.CallTransFloatWindowService;
import com.selviro.ai.ui.AIDrawActivity;
import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.ai.ui.AIHomeRecordCardActivity;
import com.selviro.ai.ui.AIImageUnderstandingActivity;
import com.selviro.ai.ui.AuthPayActivity;
import com.selviro.ai.ui.BindPhoneActivity;
import com.selviro.ai.ui.CallTransSummaryActivity;
import com.selviro.ai.ui.CallTranslationActivity;
import com.selviro.ai.ui.CardRecordSummaryActivity;
import com.selviro.ai.ui.ConvTranslationActivity;
import com.selviro.ai.ui.EditPasswordActivity;
import com.selviro.ai.ui.EditPhoneActivity;
import com.selviro.ai.ui.MachineTranslationActivity;
import com.selviro.ai.ui.SimulInterpActivity;
import com.selviro.ai.ui.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

import analytics.Analytics;
import app.core.AppContext;
import databinding.AIHomeBinding;
import databinding.ActivityHomeAiCardRecordBinding;
import databinding.BindPhoneBinding;
import databinding.AiActivityCallTranslationBinding;
import databinding.CardRecordSummaryBinding;
import app.databinding.EditPhoneBinding;
import app.dispatch3.TaggedHandler;
import util.AudioRouteUtil;
import app.common.LogCallback;
import util.Logger2;
import app.voiceassistant.ConfirmCallback;
import app.voiceassistant.EditCallback;
import app.voiceassistant.EditDialog;
import app.voiceassistant.LoadingDialog;
import app.voiceassistant.OnPhoneCodeSelectedListener;
import app.voiceassistant.PermissionDialog;
import app.voiceassistant.VoiceAssistantListener;
import app.voiceassistant.VoiceAssistantListener2;
import app.dispatch2.TaskDispatcher2;
import androidx.lifecycle.ViewModelProvider;
import app.bridge.ApiCall;
import app.bridge.ApiCallback;
import app.bridge.CallbackAdapter;
import app.voice.HttpResponse;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.detector.MathUtils;
import app.fragment.ProductFragment;
import app.gesture.GestureHandler;
import app.ui.handlers2.AIDrawTask;
import app.ui.handlers2.AIImageUnderstandingCallback;
import app.ui.handlers2.ActivityCallback;
import app.ui.handlers2.CallTranslationTask;
import app.ui.handlers2.ImageListObserver;
import app.ui.handlers2.ResultHandler;
import app.ui.handlers2.SuccessCallback;
import app.listeners.ViewModelListener;
import app.logging.LogUtil;
import app.media.MediaSource;
import app.nav.ActivityLauncher;
import app.speech.DbResultCallback;
import app.speech.GlideManagerHolder;
import app.speech.RepositoryHolder;
import app.speech.TranscriptRepository;
import app.speech2.AsrSession;
import app.speech2.GenericResultCallback;
import app.speech2.RtasrModelImpl;
import app.toast.ToastUtil;
import app.viewmodel.CardRecordSummaryViewModel;
import app.viewmodel.ChatViewModel;
import app.viewmodel.ImageUnderstandingViewModel;

/**
 * Implements many listener interfaces so one instance can be handed to whichever source needs a
 * callback; only the branch that matches kind is meaningful for a given instance.
 */
public class EventRouter implements ApiCallback, ya.c_2, LogCallback, ConfirmCallback, VoiceAssistantListener2, VoiceAssistantListener, SuccessCallback, OnPhoneCodeSelectedListener, Observer, EditCallback {
    /**
     * Selects the branch in every switching method; kinds 2, 5, 12, 13, 15, 18, 19, 22, 23, 26 and
     * 27 are tested explicitly, and any other value falls into each method's default branch.
     */
    public final int kind;
    /**
     * Cast on each use to the type the current method and kind require, such as an activity,
     * RtasrModelImpl, BitMatrix or Image.Plane.
     */
    public final Object target;

    public EventRouter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    private final void stopTimer() {
    }

    private final void releaseResources() {
    }

    private final void resetState() {
    }

    private final void clearBuffers() {
    }

    private final void cancelPending() {
    }

    private final void onVolumeLevel(double level) {
    }

    private final void logRequestError(ApiCall call, Throwable error) {
    }

    /**
     * Builds the target itself instead of taking one: kind 12 stores whatever t.j_2.a.g returns
     * for the t.l_2 class key, kind 13 starts with an empty ConcurrentHashMap, and any other kind
     * gets a plain new Object.
     */
    public EventRouter(int kind) {
        this.kind = kind;
        switch (kind) {
            case 12:
                t.l_2 quirk = (t.l_2) t.j_2.a.g(t.l_2.class);
                this.target = quirk;
                return;
            case 13:
                this.target = new ConcurrentHashMap<>();
                return;
            default:
                this.target = new Object();
                return;
        }
    }

    /**
     * Fixes kind at 0 and wraps the gesture handler in a GestureDetector, so this instance ignores
     * the kind passed to the other constructors.
     */
    public EventRouter(Context context, GestureHandler gestureHandler) {
        this.kind = 0;
        this.target = new GestureDetector(context, gestureHandler, null);
    }

    public void handleFrame(n6.u_2 dispatcher) {
    }

    public void processFrame(n6.u_2 dispatcher) {
    }

    /**
     * Returns 1 whatever the kind.
     */
    public int getType() {
        return 1;
    }

    /**
     * For kinds other than 15, opens temp_record_audio.pcm in the cache directory and stores the
     * stream on the RtasrModelImpl, where onAudioData appends to it. FileOutputStream without
     * append truncates any earlier file, so each call starts a fresh recording. On IOException
     * pcmStream keeps its previous value and the error is only logged.
     */
    public void initPcmOutput() {
        switch (this.kind) {
            case 15:
                break;
            default:
                RtasrModelImpl rtasrModelImpl = (RtasrModelImpl) this.target;
                File file = new File(AppContext.context.getCacheDir(), "temp_record_audio.pcm");
                try {
                    rtasrModelImpl.pcmStream = new FileOutputStream(file);
                    Logger2.info("RTASRModelImplIfOversea", "initPcmOutputStream");
                    return;
                } catch (IOException e) {
                    Logger2.error("RTASRModelImplIfOversea", "initPcmOutputStream error " + e.getMessage());
                    return;
                }
        }
    }

    /**
     * Every kind returns the same shared k5.e_2.a value.
     */
    public UUID getUuid() {
        return k5.e_2.a;
    }

    /**
     * Kind 15 does nothing; every other kind asks the RtasrModelImpl to close its PCM stream,
     * ending the file writes begun by initPcmOutput.
     */
    public void stopRecording() {
        switch (this.kind) {
            case 15:
                break;
            default:
                ((RtasrModelImpl) this.target).closePcmStreamOversea();
                return;
        }
    }

    /**
     * Kind 2 fills the product problem list, kind 5 logs and forwards to a TaskDispatcher2, and
     * the default logs and forwards to a TaggedHandler.
     */
    @Override
    public void onResponse(ApiCall call, CallbackAdapter response) {
        switch (this.kind) {
            case 2:
                // The adapter's primary holds the raw HTTP response and secondary the parsed body;
                // the list is replaced only when the HTTP call succeeded, the body is non-null and
                // its error code is 0, otherwise the adapter keeps its old data.
                if (((HttpResponse) response.primary).isSuccessful()) {
                    CustomResponse customResponse = (CustomResponse) response.secondary;
                    if (customResponse != null && customResponse.getErrorCode() == 0) {
                        List allData = ((AllListData) customResponse.getData()).getAllData();
                        ((ProductFragment) this.target).problemAdapter.setData(allData);
                    }
                }
                return;
            case 5:
                LogUtil.debug("UserViewModel", "feedback.response = " + response);
                ((TaskDispatcher2) this.target).onResponse(call, response);
                return;
            default:
                LogUtil.debug("UserViewModel", "getAllProductList.response = " + response);
                ((TaggedHandler) this.target).onResponse(call, response);
                return;
        }
    }

    /**
     * When error.getMessage() is null, string concatenation logs the text "null" rather than
     * failing.
     */
    @Override
    public void onFailure(ApiCall call, Throwable error) {
        // Kind 2 ignores failures. The default branch only logs and, unlike onResponse, does not forward to
        // the TaggedHandler.
        switch (this.kind) {
            case 2:
                break;
            case 5:
                LogUtil.error("UserViewModel", "feedback.fail = " + error.getMessage());
                ((TaskDispatcher2) this.target).onFailure(call, error);
                break;
            default:
                LogUtil.error("UserViewModel", "getAllProductList.fail = " + error.getMessage());
                return;
        }
    }

    /**
     * Post-concatenates a scale around (pivotX, pivotY) and then a translation onto attacher.m and
     * calls attacher.a(). Because the translation comes after the scale, dx and dy are not
     * multiplied by scale.
     */
    public void updateMatrix(float scale, float pivotX, float pivotY, float dx, float dy) {
        za.j_2 attacher = (za.j_2) this.target;
        // Returns without change when attacher.d() is not below attacher.e and scale is at least
        // 1. For example, with d() = 3 and e = 3, a scale of 1.2 is dropped but 0.8 is applied;
        // with d() = 2 both pass.
        if (!(attacher.d() < attacher.e) && !(scale < 1.0f)) {
            return;
        }
        attacher.getClass();
        attacher.m.postScale(scale, scale, pivotX, pivotY);
        attacher.m.postTranslate(dx, dy);
        attacher.a();
    }

    public MediaSource getSource() {
        return (MediaSource) this.target;
    }

    // Walks the line from (x1, y1) towards (x2, y2) and returns the length of the
    // black-white-black run found on it, or NaN when the run does not end in time.
    public float measureEdge(int x1, int y1, int x2, int y2) {
        // Bresenham walk: the axis with the larger delta becomes the major axis, so the loop
        // visits exactly one pixel per major step and never skips a column or row.
        boolean steep = Math.abs(y2 - y1) > Math.abs(x2 - x1);
        int majorStart;
        int minorStart;
        int majorEnd;
        int minorEnd;
        if (steep) {
            majorStart = y1;
            minorStart = x1;
            majorEnd = y2;
            minorEnd = x2;
        } else {
            majorStart = x1;
            minorStart = y1;
            majorEnd = x2;
            minorEnd = y2;
        }
        int majorDelta = Math.abs(majorEnd - majorStart);
        int minorDelta = Math.abs(minorEnd - minorStart);
        // Starting the error at minus half the major delta makes the minor coordinate step at the
        // midpoint, so the walk rounds to the nearest pixel instead of lagging.
        int error = -majorDelta / 2;
        int minorStep = -1;
        int majorStep;
        if (majorStart < majorEnd) {
            majorStep = 1;
        } else {
            majorStep = -1;
        }
        if (minorStart < minorEnd) {
            minorStep = 1;
        }
        // One past the end, so the end point itself is visited before the loop stops.
        int majorLimit = majorEnd + majorStep;
        int minor = minorStart;
        int state = 0;
        // Distances below are taken in (major, minor) coordinates, which gives the same Euclidean
        // value as (x, y) because swapping axes does not change length.
        for (int major = majorStart; major != majorLimit; major += majorStep) {
            int pixelX = steep ? minor : major;
            int pixelY = steep ? major : minor;
            boolean lookingForBlack;
            // State 0 advances on the first unset pixel, state 1 on the next set pixel, and in
            // state 2 the next unset pixel ends the walk. Example along y = 5 from x = 10 to 20
            // with 10 to 12 set, 13 to 15 unset, 16 to 18 set and 19 unset: states change at x =
            // 13 and 16, and x = 19 returns distance 9.
            if (state == 1) {
                lookingForBlack = true;
            } else {
                lookingForBlack = false;
            }
            if (lookingForBlack == ((BitMatrix) this.target).get(pixelX, pixelY)) {
                if (state == 2) {
                    return MathUtils.distance(major, minor, majorStart, minorStart);
                }
                state++;
            }
            // Accumulates the minor delta; once positive, the minor coordinate steps and the major
            // delta is paid back. Reaching minorEnd when another step is due ends the walk early.
            error += minorDelta;
            if (error > 0) {
                if (minor == minorEnd) {
                    break;
                }
                minor += minorStep;
                error -= majorDelta;
            }
        }
        // Running off the end while still in state 2 counts the end of the line as the closing
        // transition and measures to (majorLimit, minorEnd); ending in state 0 or 1 yields NaN.
        if (state == 2) {
            return MathUtils.distance(majorLimit, minorEnd, majorStart, minorStart);
        }
        return Float.NaN;
    }

    // Measures the run in both directions from (fromX, fromY), clipping the
    // mirrored end point to the image bounds.
    public float measureDimension(int fromX, int fromY, int toX, int toY) {
        // Sums the forward measurement with one along the mirrored direction. The mirrored end
        // point is pulled back along the same line, not just clamped, so the direction is kept.
        BitMatrix image = (BitMatrix) this.target;
        float result = measureEdge(fromX, fromY, toX, toY);
        // The mirror of toX about fromX, equal to 2 * fromX - toX.
        int otherToX = fromX - (toX - fromX);
        int otherToY = 0;
        float scale;
        // Scale is the fraction of the mirrored segment that stays inside the image. Example:
        // fromX = 5, toX = 15 gives otherToX = -5, so scale = 5 / 10 = 0.5 and otherToX becomes 0.
        if (otherToX < 0) {
            scale = (float) fromX / (fromX - otherToX);
            otherToX = 0;
        } else {
            int width = image.getWidth();
            if (otherToX >= width) {
                scale = (float) (width - 1 - fromX) / (otherToX - fromX);
                width--;
                otherToX = width;
            } else {
                scale = 1.0f;
            }
        }
        float startY = fromY;
        // The mirrored y end point, already shortened by the x scale.
        int candidateY = (int) (startY - (toY - fromY) * scale);
        float scaleY;
        // When the y end point falls off the top, otherToY stays 0 and scaleY shrinks the x offset
        // instead. Example: fromY = 10, candidateY = -10 gives scaleY = 10 / 20 = 0.5.
        if (candidateY < 0) {
            scaleY = startY / (fromY - candidateY);
        } else {
            int height = image.getHeight();
            if (candidateY >= height) {
                scaleY = (float) (height - 1 - fromY) / (candidateY - fromY);
                otherToY = height - 1;
            } else {
                otherToY = candidateY;
                scaleY = 1.0f;
            }
        }
        // The x end point is rescaled by scaleY so both coordinates stay on one line. The
        // subtracted 1 removes the start pixel, which both walks begin on.
        return measureEdge(fromX, fromY, (int) ((otherToX - fromX) * scaleY + fromX), otherToY) + result - 1.0f;
    }

    /**
     * Kind 23 writes to the bind-phone screen and every other kind to the edit-phone screen; the
     * code is shown with a leading plus, so "44" becomes "+44".
     */
    @Override
    public void onPhoneCodeSelected(String phoneCode) {
        switch (this.kind) {
            case 23: {
                BaseActivity activity = (BindPhoneActivity) this.target;
                ((BindPhoneBinding) activity.binding).tvPhoneCode.setText("+" + phoneCode);
                return;
            }
            default: {
                BaseActivity activity = (EditPhoneActivity) this.target;
                ((EditPhoneBinding) activity.binding).tvPhoneCode.setText("+" + phoneCode);
                return;
            }
        }
    }

    /**
     * Maps the ordinal of the call-translation state to UI changes: 0 resets the recording UI, 1
     * shows the loading dialog, 2 switches to the recording layout, 3 posts CallTranslationTask 3,
     * and 5 stops and may prompt for a name. Any other ordinal is ignored.
     */
    @Override
    public void onChanged(Object value) {
        StateInfo stateInfo = (StateInfo) value;
        CallTranslationActivity callTranslationActivity = (CallTranslationActivity) this.target;
        int ordinal = stateInfo.getState().ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                // Visibility 4 is View.INVISIBLE and 0 is View.VISIBLE: the start icon and ready
                // panel are hidden while the end animation and the content list are shown.
                if (ordinal == 2) {
                    callTranslationActivity.runOnUiThread(new CallTranslationTask(callTranslationActivity, 3));
                    ((AiActivityCallTranslationBinding) callTranslationActivity.binding).ivRecordStart.setVisibility(4);
                    ((AiActivityCallTranslationBinding) callTranslationActivity.binding).lavRecordEnd.setVisibility(0);
                    ((AiActivityCallTranslationBinding) callTranslationActivity.binding).llRecordReady.setVisibility(4);
                    ((AiActivityCallTranslationBinding) callTranslationActivity.binding).rvContent.setVisibility(0);
                    ((AiActivityCallTranslationBinding) callTranslationActivity.binding).tvRecordMsg.setText(R.string.ysai_click_stop);
                    return;
                }
                if (ordinal == 3) {
                    callTranslationActivity.runOnUiThread(new CallTranslationTask(callTranslationActivity, 3));
                    return;
                }
                // On stop, posts CallTranslationTask 3, resets the recording UI and stops the
                // floating-window service before the save prompt, so the prompt appears with
                // recording already ended.
                if (ordinal == 5) {
                    callTranslationActivity.runOnUiThread(new CallTranslationTask(callTranslationActivity, 3));
                    CallTranslationActivity.resetRecordingUi(callTranslationActivity);
                    CallTransFloatWindowService callTransFloatWindowService = CallTransFloatWindowService.instance;
                    Logger2.info("CallTransFloatWindowService", "stopService");
                    callTranslationActivity.stopService(new Intent(callTranslationActivity, CallTransFloatWindowService.class));
                    // The name prompt appears only when there are items to save and editDialog.isAdded()
                    // is false.
                    if (!callTranslationActivity.viewModel.itemsById.isEmpty()) {
                        String tag = callTranslationActivity.tag;
                        EditDialog editDialog = callTranslationActivity.progressDialog;
                        if (!editDialog.isAdded()) {
                            editDialog.title = callTranslationActivity.getString(R.string.ysai_record_name);
                            editDialog.hint = callTranslationActivity.getString(R.string.ysai_please_input_record_name);
                            editDialog.callback = new ActivityCallback(0, callTranslationActivity);
                            // Any exception from showing the dialog is logged under the activity
                            // tag and swallowed, so a failed prompt does not crash the state
                            // observer.
                            try {
                                editDialog.show(callTranslationActivity.getSupportFragmentManager(), tag);
                                return;
                            } catch (Exception e) {
                                Logger2.error(tag, e.getMessage());
                                return;
                            }
                        }
                    }
                }
            } else {
                // Makes the loading dialog non-cancelable, then posts CallTranslationTask 2 to the
                // UI thread; nothing happens when the dialog is already added, which avoids adding
                // it twice.
                LoadingDialog loadingDialog = callTranslationActivity.mediaHelper;
                if (!loadingDialog.isAdded()) {
                    loadingDialog.setCancelable(false);
                    callTranslationActivity.runOnUiThread(new CallTranslationTask(callTranslationActivity, 2));
                    return;
                }
            }
            return;
        }
        CallTranslationActivity.resetRecordingUi(callTranslationActivity);
    }

    /**
     * Passes the constant ya.b_2.b to the target's e0 method.
     */
    @Override
    public void e() {
        ((na.e_2) this.target).e0(ya.b_2.b);
    }

    /**
     * Measures in both directions between the two points, pattern to other and other to pattern,
     * and averages them. Both valid: (70 + 84) / 14 = 11. One NaN: the other is divided by 7, so
     * 77 gives 11. Both NaN: the result is NaN.
     */
    public float calculateModuleSize(ResultPoint pattern, ResultPoint otherPattern) {
        int fromX = (int) pattern.getX();
        int fromY = (int) pattern.getY();
        int toX = (int) otherPattern.getX();
        int toY = (int) otherPattern.getY();
        float measureDimension = measureDimension(fromX, fromY, toX, toY);
        float measureDimension2 = measureDimension((int) otherPattern.getX(), toY, (int) pattern.getX(), fromY);
        if (Float.isNaN(measureDimension)) {
            return measureDimension2 / 7.0f;
        }
        if (Float.isNaN(measureDimension2)) {
            return measureDimension / 7.0f;
        }
        return (measureDimension + measureDimension2) / 14.0f;
    }

    // Scans the region around the estimated position row by row, from the middle outwards.
    public o9.a_2 detectAlignment(float moduleSize, float allowanceFactor, int estimatedX, int estimatedY) throws NotFoundException {
        // The search box is the estimate plus or minus allowance, clipped to the image. Example:
        // moduleSize 4, allowanceFactor 4 and estimatedX 10 give allowance 16, left 0 and
        // regionWidth 26, which passes the 12-pixel minimum of three module sizes.
        int allowance = (int) (allowanceFactor * moduleSize);
        int left = Math.max(0, estimatedX - allowance);
        BitMatrix image = (BitMatrix) this.target;
        int regionWidth = Math.min(image.getWidth() - 1, estimatedX + allowance) - left;
        float minSize = 3.0f * moduleSize;
        if (regionWidth < minSize) {
            throw NotFoundException.getNotFoundInstance();
        }
        int top = Math.max(0, estimatedY - allowance);
        int regionHeight = Math.min(image.getHeight() - 1, estimatedY + allowance) - top;
        if (regionHeight < minSize) {
            throw NotFoundException.getNotFoundInstance();
        }
        BitMatrix matrix = (BitMatrix) this.target;
        // The finder is built over the clipped region; its c, d, e and f fields supply the start
        // column, top row, width and height used by the scan.
        o9.b_2 finder = new o9.b_2(matrix, left, top, regionWidth, regionHeight, moduleSize);
        int startX = finder.c;
        int maxX = finder.e + startX;
        int height = finder.f;
        int middleY = height / 2 + finder.d;
        int[] stateCount = new int[3];
        for (int rowIndex = 0; rowIndex < height; rowIndex++) {
            // Visits rows alternately below and above the middle: rowIndex 0, 1, 2, 3 and 4 give
            // offsets 0, -1, +1, -2 and +2, so rows near the estimate are tried first.
            int y = ((rowIndex & 1) == 0 ? (rowIndex + 1) / 2 : -((rowIndex + 1) / 2)) + middleY;
            stateCount[0] = 0;
            stateCount[1] = 0;
            stateCount[2] = 0;
            int x;
            // Skips leading unset pixels so counting begins on a set pixel.
            for (x = startX; x < maxX && !matrix.get(x, y); x++) {
            }
            int currentState = 0;
            for (; x < maxX; x++) {
                // stateCount[0] holds the previous unset run, [1] the set run and [2] the
                // following unset run. When a set pixel arrives in state 2, the counts are tested
                // and then shifted left so the latest unset run becomes the first.
                if (matrix.get(x, y)) {
                    if (currentState == 1) {
                        stateCount[1]++;
                    } else if (currentState == 2) {
                        // When finder.a accepts the three counts, finder.b is asked for a result
                        // at this row and column, and a non-null result ends the search at once.
                        if (finder.a(stateCount)) {
                            o9.a_2 confirmed = finder.b(y, x, stateCount);
                            if (confirmed != null) {
                                return confirmed;
                            }
                        }
                        stateCount[0] = stateCount[2];
                        stateCount[1] = 1;
                        stateCount[2] = 0;
                        currentState = 1;
                    } else {
                        currentState++;
                        stateCount[currentState]++;
                    }
                } else {
                    if (currentState == 1) {
                        currentState++;
                    }
                    stateCount[currentState]++;
                }
            }
            // A run that reaches the region's right edge is still tested, with maxX as the end
            // column.
            if (finder.a(stateCount)) {
                o9.a_2 confirmed = finder.b(y, maxX, stateCount);
                if (confirmed != null) {
                    return confirmed;
                }
            }
        }
        // If no row produced a result, the first element of finder.b is returned;
        // NotFoundException is thrown only when that list is empty.
        ArrayList candidates = finder.b;
        if (candidates.isEmpty()) {
            throw NotFoundException.getNotFoundInstance();
        }
        return (o9.a_2) candidates.get(0);
    }

    /**
     * Passes the text straight to CallTransSummaryActivity.showErrorDialog.
     */
    public void showSummary(String summary) {
        CallTransSummaryActivity.showErrorDialog((CallTransSummaryActivity) this.target, summary);
    }

    /**
     * Prepares an image-capture intent with an output location and hands it to fragment.V with
     * request code 909. Nothing happens when the fragment's activity is destroyed or no app can
     * handle the capture intent.
     */
    @Override
    public void b() {
        na.e_2 fragment = (na.e_2) this.target;
        if (!com.luck.picture.lib.utils.ActivityCompatHelper.isDestroy(fragment.h())) {
            fragment.onPermissionExplainEvent(false, null);
            fragment.Z.getClass();
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            if (intent.resolveActivity(fragment.h().getPackageManager()) != null) {
                fragment.b0();
                fragment.Z.getClass();
                Context context = fragment.b0();
                oa.a_2 config = fragment.Z;
                // File name rule: empty config.z gives an empty name, config.b keeps config.z as
                // is, and otherwise the current millis and an underscore are prefixed, so
                // "photo.jpg" becomes "<millis>_photo.jpg".
                boolean isEmpty = TextUtils.isEmpty(config.z);
                String emptyPath = "";
                String fileName;
                if (isEmpty) {
                    fileName = "";
                } else if (config.b) {
                    fileName = config.z;
                } else {
                    fileName = System.currentTimeMillis() + "_" + config.z;
                }
                Uri uri;
                // When yf.l_2.g() holds and config.C is empty, the output goes through a
                // MediaStore insert; otherwise yf.d_2.e creates a file that is shared through
                // FileProvider.
                if (yf.l_2.g() && TextUtils.isEmpty(config.C)) {
                    String mimeType = config.e;
                    Context applicationContext = context.getApplicationContext();
                    Uri[] uris = {null};
                    String externalStorageState = Environment.getExternalStorageState();
                    String dateTaken = ad.e_2.E(System.currentTimeMillis());
                    ContentValues contentValues = new ContentValues(3);
                    // The display name drops the extension, so "photo.jpg" becomes "photo"; names
                    // without a dot get a generated name from cb.a_2.c("IMG_").
                    if (TextUtils.isEmpty(fileName)) {
                        contentValues.put("_display_name", cb.a_2.c("IMG_"));
                    } else if (fileName.lastIndexOf(".") == -1) {
                        contentValues.put("_display_name", cb.a_2.c("IMG_"));
                    } else {
                        contentValues.put("_display_name", fileName.replaceAll(fileName.substring(fileName.lastIndexOf(".")), ""));
                    }
                    // An empty MIME type or one starting with "video" falls back to image/jpeg,
                    // because this intent always captures a still image.
                    contentValues.put("mime_type", TextUtils.isEmpty(mimeType) || mimeType.startsWith("video") ? "image/jpeg" : mimeType);
                    if (yf.l_2.g()) {
                        contentValues.put("datetaken", dateTaken);
                        contentValues.put("relative_path", "DCIM/Camera");
                    }
                    // Inserts into external media only when external storage reports "mounted",
                    // and otherwise into internal media.
                    if (externalStorageState.equals("mounted")) {
                        uris[0] = applicationContext.getContentResolver()
                                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    } else {
                        uris[0] = applicationContext.getContentResolver()
                                .insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, contentValues);
                    }
                    uri = uris[0];
                    // config.F records the output location in both branches: the content URI
                    // string here, or an empty string when the insert returned null.
                    config.F = uri != null ? uri.toString() : emptyPath;
                } else {
                    File createOutputFile = yf.d_2.e(context, 1, fileName, config.c, config.C);
                    config.F = createOutputFile.getAbsolutePath();
                    // The authority is the package name plus ".luckProvider", so it must match a
                    // FileProvider declared in the manifest or getUriForFile throws.
                    uri = FileProvider.getUriForFile(context, context.getPackageName() + ".luckProvider", createOutputFile);
                }
                // "output" is the key the camera app reads as MediaStore.EXTRA_OUTPUT; without a
                // URI the intent is not sent.
                if (uri != null) {
                    fragment.Z.getClass();
                    intent.putExtra("output", uri);
                    fragment.V(intent, 909);
                }
            }
        }
    }

    /**
     * Kind 15 ignores volume; other kinds pass it to the RtasrModelImpl's rawListener when one is
     * set, and drop it otherwise.
     */
    public void onVolumeChanged(double volume) {
        switch (this.kind) {
            case 15:
                break;
            default:
                GenericResultCallback genericResultCallback = ((RtasrModelImpl) this.target).rawListener;
                if (genericResultCallback != null) {
                    genericResultCallback.onResult(volume);
                }
                break;
        }
    }

    /**
     * Used when target is an Image.Plane; these three getters expose its buffer, row stride and
     * pixel stride unchanged.
     */
    public ByteBuffer getBuffer2() {
        return ((Image.Plane) this.target).getBuffer();
    }

    public int getRowStride2() {
        return ((Image.Plane) this.target).getRowStride();
    }

    public int getPixelStride2() {
        return ((Image.Plane) this.target).getPixelStride();
    }

    /**
     * Kind 18 asks for storage permission, 22 finishes AuthPayActivity, 27 clears the conversation
     * history, and any other kind finishes EditPasswordActivity.
     */
    @Override
    public void onConfirm() {
        switch (this.kind) {
            // The explanation dialog and the permission request go out together. The dialog is
            // skipped when permissionDialog.isAdded() is already true.
            case 18: {
                AIDrawActivity aIDrawActivity = ((AIDrawTask) this.target).activity;
                String string = aIDrawActivity.getString(R.string.ysai_storage_permission_write_prompt);
                PermissionDialog permissionDialog = aIDrawActivity.permissionDialog;
                if (!permissionDialog.isAdded()) {
                    permissionDialog.title = aIDrawActivity.getString(R.string.ysai_permission_hint);
                    permissionDialog.message = string;
                    permissionDialog.show(aIDrawActivity.getSupportFragmentManager(), aIDrawActivity.tag);
                }
                // The request is sent even when the explanation dialog was not shown;
                // ResultHandler 0 receives the outcome with this router.
                new app.permission.PermissionRequest(aIDrawActivity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}).request(new ResultHandler(0, this));
                return;
            }
            case 22:
                ((AuthPayActivity) ((app.callback.CallbackAdapter) this.target).target).finish();
                return;
            case 27: {
                ConvTranslationActivity convTranslationActivity = (ConvTranslationActivity) this.target;
                ChatViewModel chatViewModel = convTranslationActivity.viewModel;
                chatViewModel.getClass();
                // The persisted cache is emptied before the in-memory map and the LiveData, so a
                // restart does not reload deleted items; postValue lets the list update be
                // delivered on the main thread.
                CallbackAdapter.getInstance().putString2("conv_trans_cache", "");
                chatViewModel.chatItemsById.clear();
                chatViewModel.chatListLiveData.postValue(new ArrayList<>());
                ToastUtil.show(convTranslationActivity, convTranslationActivity.getString(R.string.ysai_delete_success));
                return;
            }
            default:
                ((EditPasswordActivity) ((app.callback.CallbackAdapter) this.target).target).finish();
                return;
        }
    }

    /**
     * Both home screens map positions the same way: 0 opens conversation translation, 1
     * simultaneous interpretation and 2 machine translation; any other position does nothing.
     */
    @Override
    public void onItemClick(int position) {
        switch (this.kind) {
            case 19: {
                AIHomeActivity aIHomeActivity = (AIHomeActivity) this.target;
                if (position == 0) {
                    ActivityLauncher.start(aIHomeActivity, ConvTranslationActivity.class);
                } else if (position == 1) {
                    ActivityLauncher.start(aIHomeActivity, SimulInterpActivity.class);
                } else if (position == 2) {
                    ActivityLauncher.start(aIHomeActivity, MachineTranslationActivity.class);
                }
                return;
            }
            default: {
                AIHomeRecordCardActivity aIHomeRecordCardActivity = (AIHomeRecordCardActivity) this.target;
                if (position == 0) {
                    ActivityLauncher.start(aIHomeRecordCardActivity, ConvTranslationActivity.class);
                } else if (position == 1) {
                    ActivityLauncher.start(aIHomeRecordCardActivity, SimulInterpActivity.class);
                } else if (position == 2) {
                    ActivityLauncher.start(aIHomeRecordCardActivity, MachineTranslationActivity.class);
                }
                return;
            }
        }
    }

    /**
     * Kind 15 forwards every non-empty chunk to the AsrSession; other kinds feed the real-time
     * recognizer and, when it is open, the PCM file.
     */
    @Override
    public void onAudioData(int length, byte[] data) {
        switch (this.kind) {
            case 15:
                if (data.length != 0) {
                    ((AsrSession) this.target).asr.write(data);
                }
                return;
            default:
                // While paused, chunks are dropped entirely, reaching neither the recognizer nor
                // the file.
                if (data.length != 0 && !((RtasrModelImpl) this.target).paused) {
                    ((RtasrModelImpl) this.target).rtasr.write(data);
                    OutputStream outputStream = ((RtasrModelImpl) this.target).pcmStream;
                    if (outputStream != null) {
                        try {
                            // The file gets only the first length bytes, while the recognizer gets
                            // the whole array; a write failure is logged and recognition
                            // continues.
                            outputStream.write(data, 0, length);
                        } catch (IOException e) {
                            Logger2.error("RTASRModelImplIfOversea", "writePcmData error " + e.getMessage());
                        }
                    }
                }
                return;
        }
    }

    /**
     * Connects the image-understanding activity to its ViewModel and, for command launches, starts
     * the first question at once.
     */
    @Override
    public void onSuccess() {
        AIImageUnderstandingActivity aIImageUnderstandingActivity = (AIImageUnderstandingActivity) ((app.callback.CallbackAdapter) this.target).target;
        byte[] pendingBytes = AIImageUnderstandingActivity.pendingImageBytes;
        com.bumptech.glide.manager.s_2 manager = GlideManagerHolder.manager;
        // The analytics event is sent only when manager.b is true, with a count of 1.
        if (manager.b) {
            HashMap hashMap = new HashMap<>();
            hashMap.put("count", 1);
            Analytics.track((Context) manager.d, "ai_chat_enter", hashMap);
        }
        // ViewModelProvider returns the same instance while the activity's scope lives, so each
        // LiveData is created only when still null and is not replaced on re-entry.
        ImageUnderstandingViewModel imageUnderstandingViewModel = new ViewModelProvider(aIImageUnderstandingActivity).get(ImageUnderstandingViewModel.class);
        aIImageUnderstandingActivity.chatSession = imageUnderstandingViewModel;
        if (imageUnderstandingViewModel.itemsLiveData == null) {
            imageUnderstandingViewModel.itemsLiveData = new MutableLiveData<>();
        }
        imageUnderstandingViewModel.itemsLiveData.observe(aIImageUnderstandingActivity, new ImageListObserver(aIImageUnderstandingActivity));
        if (imageUnderstandingViewModel.statusLiveData == null) {
            imageUnderstandingViewModel.statusLiveData = new MutableLiveData<>();
        }
        imageUnderstandingViewModel.statusLiveData.observe(aIImageUnderstandingActivity, new AIImageUnderstandingCallback(aIImageUnderstandingActivity, 1));
        if (imageUnderstandingViewModel.playingLiveData == null) {
            imageUnderstandingViewModel.playingLiveData = new MutableLiveData<>();
        }
        imageUnderstandingViewModel.playingLiveData.observe(aIImageUnderstandingActivity, new AIImageUnderstandingCallback(aIImageUnderstandingActivity, 2));
        // The task runner's listener is set only on the call that first creates errorLiveData, so
        // later calls keep the existing listener.
        if (imageUnderstandingViewModel.errorLiveData == null) {
            imageUnderstandingViewModel.errorLiveData = new MutableLiveData<>();
            imageUnderstandingViewModel.taskRunner.listener = new ViewModelListener(11, imageUnderstandingViewModel);
        }
        imageUnderstandingViewModel.errorLiveData.observe(aIImageUnderstandingActivity, new AIImageUnderstandingCallback(aIImageUnderstandingActivity, 3));
        aIImageUnderstandingActivity.chatSession.getClass();
        // A fixed question is sent with the stored image only when the isByCmd extra is true and
        // pendingImageBytes is non-null and non-empty.
        if (aIImageUnderstandingActivity.getIntent().getBooleanExtra("isByCmd", false)) {
            byte[] imageBytes = AIImageUnderstandingActivity.pendingImageBytes;
            if (imageBytes != null && imageBytes.length > 0) {
                aIImageUnderstandingActivity.chatSession.startChat("图片的内容是什么？", true, true, imageBytes);
            }
        }
    }

    /**
     * Logs the task and passes it to the handler of whichever home screen this kind targets: kind
     * 19 uses AIHomeActivity and other kinds AIHomeRecordCardActivity.
     */
    @Override
    public void onTaskReady(VoiceAssistantTask voiceAssistantTask) {
        switch (this.kind) {
            case 19: {
                AIHomeActivity aIHomeActivity = (AIHomeActivity) this.target;
                Logger2.debug(aIHomeActivity.tag, "onListenEnd " + voiceAssistantTask);
                AIHomeActivity.handleTask(aIHomeActivity, voiceAssistantTask);
                return;
            }
            default: {
                AIHomeRecordCardActivity aIHomeRecordCardActivity = (AIHomeRecordCardActivity) this.target;
                Logger2.debug(aIHomeRecordCardActivity.tag, "onListenEnd " + voiceAssistantTask);
                AIHomeRecordCardActivity.executeVoiceTask(aIHomeRecordCardActivity, voiceAssistantTask);
                return;
            }
        }
    }

    @Override
    public void onInput(String text) {
        CardRecordSummaryActivity cardRecordSummaryActivity = (CardRecordSummaryActivity) this.target;
        // TextUtils.isEmpty treats null and "" alike, so neither changes the title or the stored
        // record.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        CardRecordSummaryViewModel cardRecordSummaryViewModel = cardRecordSummaryActivity.viewModel;
        cardRecordSummaryViewModel.getClass();
        if (!TextUtils.isEmpty(text)) {
            ExecutorService executorService = TranscriptRepository.executor;
            TranscriptRepository transcriptRepository = RepositoryHolder.repository;
            long recordId = cardRecordSummaryViewModel.recordId;
            transcriptRepository.getClass();
            // The stored record is looked up by the ViewModel's recordId, and DbResultCallback
            // receives the new text, so the update runs asynchronously while the title below
            // changes at once.
            transcriptRepository.queryRecordInfo(recordId, new DbResultCallback(transcriptRepository, text, 1));
        }
        ((CardRecordSummaryBinding) cardRecordSummaryActivity.binding).tvTitle.setText(text);
    }

    /**
     * Shows the voice-assistant tip on whichever home screen this kind targets, then resets the
     * audio route for every kind.
     */
    @Override
    public void onDismiss() {
        int code;
        switch (this.kind) {
            case 19:
                AIHomeActivity aIHomeActivity = (AIHomeActivity) this.target;
                ((AIHomeBinding) aIHomeActivity.binding).llVoiceAssistantTip.setVisibility(0);
                break;
            default:
                AIHomeRecordCardActivity aIHomeRecordCardActivity = (AIHomeRecordCardActivity) this.target;
                ((ActivityHomeAiCardRecordBinding) aIHomeRecordCardActivity.binding).llVoiceAssistantTip.setVisibility(0);
                break;
        }
        AudioRouteUtil.resetRoute(AppContext.context);
    }

    /**
     * Kinds 18, 26 and 27 do nothing; 22 finishes AuthPayActivity and any other kind finishes
     * EditPasswordActivity.
     */
    @Override
    public void onCancel() {
        switch (this.kind) {
            case 18:
                break;
            case 22:
                ((AuthPayActivity) ((app.callback.CallbackAdapter) this.target).target).finish();
                break;
            default:
                ((EditPasswordActivity) ((app.callback.CallbackAdapter) this.target).target).finish();
            case 26:
            case 27:
                return;
        }
    }
}
