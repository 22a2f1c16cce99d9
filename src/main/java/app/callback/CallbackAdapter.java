/*
 * Routes many unrelated callback interfaces through one class, with the constructor-set kind and
 * the runtime type of target deciding what each call does. Most methods simply cast target to the
 * type they expect: an ImageReader for the image-source methods, a keyframe list for the animation
 * methods, a GaloisField for decode, or one of several activities for the UI callbacks. A call
 * made on an instance whose target has another type fails with ClassCastException. Only
 * onFailure(ApiCall, Throwable), onResponse, onConfirm, onAudioData, equals, hashCode and toString
 * switch on kind. The dedicated constructors build their own targets and fix kind at 2, 4, 8 or 9.
 */
package app.callback;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.camera2.CameraDevice;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Size;
import android.view.Surface;
import android.widget.TextView;

import androidx.appcompat.widget.u_2;

import app.actions.PendingAction;

import analytics.Analytics;

import app.animatable.AnimatedValue;

import app.animationvalue.AnimationFrame;

import app.bridge.ApiCall;
import app.bridge.ApiCallback;
import app.bridge.ApiResponse;

import app.cameraconfig.ConfigBuilder;
import app.cameraconfig.ConfigOption;
import app.cameraconfig.ConfigReader;
import app.cameraconfig.ImageListener;
import app.cameraconfig.ImageSource;
import app.cameraconfig.OptionsStore;
import app.cameraconfig.WritableConfig;

import app.cameradevice.CameraHandler;
import app.cameradevice.LegacyCameraDevice;
import app.cameradevice.ModernCameraDevice;


import util.AudioRouteUtil;
import app.common.DataCallback;
import app.common.ErrorCallback;
import util.Logger2;

import app.core.AppContext;

import databinding.AIHomeBinding;
import app.databinding.SummaryLayout;
import app.databinding.RecordBinding;

import app.dialogactions.ConfirmAction;

import app.dispatch4.Job;
import app.dispatch4.StopCallback;

import app.errorcorrection.Polynomial;

import app.format.TimeFormat;

import app.futures.ResultCallback;

import app.keyframe.KeyframeAnimation;
import app.keyframe.PointAnimation;
import app.keyframe.SingleSequence;


import app.nav.ActivityLauncher;


import app.recording.AudioFileWriter;

import app.barcode.GaloisField;
import app.reedsolomon.ReedSolomonException;

import kotlin.reflect.KProperty;

import app.session.AuthSession;

import app.speech.AudioSourceHolder;
import app.speech.AuthCallback;
import app.speech.ConfigHolder;
import app.speech.GlideManagerHolder;
import app.speech.RepositoryHolder;
import app.speech.SdkInitManager;
import app.speech.TaskRunner;

import app.text.StringUtil;

import app.threads.NamedThreadFactory;

import app.toast.ToastUtil;

import app.voice.ActionHandler;
import app.ui.handlers2.MultiActionListener;

import app.usecase.CaptureUseCase;
import app.usecase.ImageFrame;
import app.usecase.ResolutionDetails;

import app.usecaseconfig.PreferenceKeys;

import app.viewmodel.CardRecordSummaryViewModel;
import app.viewmodel.CardSummaryHandler;
import app.viewmodel.RecordSaver;
import app.viewmodel.CardRecordViewModel;

import app.voice.HttpResponse;

import app.voiceassistant.CommonDialog;
import app.voiceassistant.EditCallback;
import app.voiceassistant.VoiceAssistantListener;

import com.bumptech.glide.manager.s_2;
import com.iflytek.aikit.core.AiAudio;
import com.iflytek.aikit.core.AiHandle;
import com.iflytek.aikit.core.AiHelper;
import com.iflytek.aikit.core.AiRequest;
import com.iflytek.aikit.core.AiStatus;
import com.talvelia.audio.R;
import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.data.VoiceAssistantTask;
import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.data.response.ResponseCode;
import com.selviro.ai.ui.AIDrawActivity;
import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.ai.ui.AIImageUnderstandingActivity;
import com.selviro.ai.ui.CallTransSummaryActivity;
import com.selviro.ai.ui.CardRecordActivity;
import com.selviro.ai.ui.CardRecordSummaryActivity;
import com.selviro.ai.ui.ConvTranslationActivity;
import com.selviro.ai.ui.EditPasswordActivity;
import com.selviro.ai.ui.FeedbackActivity;
import com.selviro.ai.ui.ImageBrowseActivity;
import com.selviro.ai.ui.MachineTranslationActivity;
import com.selviro.ai.ui.RecordActivity;
import com.selviro.ai.ui.RecordSummaryActivity;
import com.selviro.ai.ui.RegisterActivity;
import com.selviro.ai.ui.SimulInterpActivity;
import com.selviro.ai.ui.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** Shared callback whose behaviour is chosen by {@link #kind}; {@link #target} holds the object it acts on. */
public class CallbackAdapter implements ResultCallback, AnimatedValue, ImageSource, DataCallback, ConfigBuilder,
        VoiceAssistantListener, AuthCallback, ErrorCallback, app.common.LogCallback, ApiCallback, EditCallback, app.voiceassistant.ConfirmCallback {

    /**
     * Selects the switch branch in the kind-aware methods. In the API callbacks 24 means password
     * editing and any other value means registration. onConfirm uses 21, 22, 23 and 25,
     * onAudioData uses 7, and equals, hashCode and toString use 9.
     */
    public final int kind;
    /**
     * Object every method casts and acts on; it must match the type the called method expects,
     * because nothing checks it beforehand.
     */
    public final Object target;

    /**
     * General constructor; the caller is responsible for pairing kind with a target of the type
     * that kind's methods cast to.
     */
    public CallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onRelease() {
    }

    /**
     * Finishes this Job, then every Job that comes before it in the shared set, and finally
     * removes only this one. Example: if the set holds A, B, C and the session is B, the loop
     * finishes A, stops at B, leaves C alone and removes B; A stays in the set.
     */
    @Override
    public void onFailure(Throwable throwable) {
        Job session = (Job) this.target;
        session.finish();
        u_2 repository = session.repository;
        // Copies the set into an indexed list in its iteration order; the loop walks this copy
        // rather than the live set.
        ArrayList list = new ArrayList((LinkedHashSet) repository.f);
        int size = list.size();
        int index = 0;
        // Finish every session created before this one.
        while (index < size) {
            Object item = list.get(index);
            index++;
            Job other = (Job) item;
            // If the session is not in the copy, the loop never breaks and finishes every entry.
            if (other == session) {
                break;
            }
            other.finish();
        }
        // The removal is done while holding repository.c as the lock, and it removes only this
        // session.
        synchronized (repository.c) {
            ((LinkedHashSet) repository.f).remove(session);
            return;
        }
    }

    /**
     * This and the other image-source methods require target to be an android.media.ImageReader
     * and delegate to it.
     */
    @Override
    public int getHeight() {
        return ((android.media.ImageReader) target).getHeight();
    }

    /**
     * The kind of animation depends only on the first keyframe: a static first frame gives
     * PointAnimation(1, list), otherwise SingleSequence. An empty list throws at get(0).
     */
    @Override
    public KeyframeAnimation createAnimation() {
        ArrayList keyframes = (ArrayList) this.target;
        if (((AnimationFrame) keyframes.get(0)).isStatic()) {
            return new PointAnimation(1, keyframes);
        }
        return new SingleSequence(keyframes);
    }

    /**
     * Handles transport failure. Kind 24 shows the password-change failure tip and any other kind
     * shows the registration failure tip, in both cases with no dialog action.
     */
    @Override
    public void onFailure(ApiCall call, Throwable throwable) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 24:
                {
                    EditPasswordActivity activity = (EditPasswordActivity) target;
                    String string = activity.getString(R.string.ysai_modification_failed);
                    activity.showTipDialog(string, null);
                    return;
                }
            default:
                {
                    RegisterActivity activity = (RegisterActivity) target;
                    String string = activity.getString(R.string.ysai_register_fail);
                    activity.showTipDialog(string, null);
                    return;
                }
        }
    }

    /**
     * The platform callback ignores its reader argument and runs the listener on the given
     * executor, passing this adapter as the source. The null handler makes the platform deliver on
     * the calling thread's looper.
     */
    @Override
    public void setOnImageAvailableListener(ImageListener listener, Executor executor) {
        ((android.media.ImageReader) target).setOnImageAvailableListener(reader -> executor.execute(() -> listener.onImageAvailable(this)), null);
    }

    /**
     * Returns null when the reader has no image ready; otherwise it wraps the image in an
     * ImageFrame.
     */
    @Override
    public ImageFrame acquireLatestImage() {
        android.media.Image image = ((android.media.ImageReader) target).acquireLatestImage();
        return image != null ? new ImageFrame(image) : null;
    }

    @Override
    public void onResume() {
    }

    @Override
    public List getKeyframes() {
        // Returns the target list itself, so changes made through the result also change this
        // adapter's keyframes.
        return (ArrayList) target;
    }

    /**
     * True only for a single static keyframe; for an empty list the size test fails first, so
     * get(0) is never reached.
     */
    @Override
    public boolean isStatic() {
        ArrayList keyframes = (ArrayList) this.target;
        return keyframes.size() == 1 && ((AnimationFrame) keyframes.get(0)).isStatic();
    }

    /** Reed-Solomon decoding of {@code received} in place; returns the number of corrected errors. */
    public int decode(int[] received, int twoS) throws ReedSolomonException {
        // coefficients starts as an alias of received. Only the leading-zero trim makes a copy,
        // and the corrections at the end are always written into received itself.
        int[] coefficients = received;
        GaloisField field = (GaloisField) this.target;
        // An empty codeword cannot form a polynomial, so it is rejected.
        if (received.length == 0) {
            throw new IllegalArgumentException();
        }
        int length = received.length;
        // Strips leading zeros so that coefficients[0] is the highest-degree non-zero term; arrays
        // are ordered from highest degree down. Example: [0,0,5,3] becomes [5,3], and an all-zero
        // array becomes [0].
        if (length > 1 && received[0] == 0) {
            int firstNonZero;
            for (firstNonZero = 1; firstNonZero < length && received[firstNonZero] == 0; firstNonZero++) {}
            if (firstNonZero == length) {
                coefficients = new int[]{0};
            } else {
                int trimmedLength = length - firstNonZero;
                coefficients = new int[trimmedLength];
                System.arraycopy(received, firstNonZero, coefficients, 0, trimmedLength);
            }
        }
        // Computes syndromes by evaluating the codeword at expTable[generatorBase + i] for i from
        // 0 to twoS - 1. Each one is stored at twoS - 1 - i, so S0 becomes the constant term. For
        // twoS = 4, S0 goes to index 3 and S3 to index 0.
        int[] syndromeCoefficients = new int[twoS];
        // The flag stays 1 only while every syndrome evaluates to zero.
        int noError = 1;
        for (int i = 0; i < twoS; i++) {
            int expIndex = field.generatorBase + i;
            int point = field.expTable[expIndex];
            int evaluation;
            // At point 0 only the constant term survives. At point 1 every power is 1, so the
            // value is the XOR (field sum) of all coefficients. Any other point uses Horner's
            // rule.
            if (point == 0) {
                evaluation = coefficients[coefficients.length - 1];
            } else if (point == 1) {
                int count = coefficients.length;
                evaluation = 0;
                for (int j = 0; j < count; j++) {
                    int coefficient = coefficients[j];
                    evaluation ^= coefficient;
                }
            } else {
                evaluation = coefficients[0];
                int count = coefficients.length;
                for (int j = 1; j < count; j++) {
                    evaluation = field.multiply(point, evaluation) ^ coefficients[j];
                }
            }
            syndromeCoefficients[twoS - 1 - i] = evaluation;
            if (evaluation != 0) {
                noError = 0;
            }
        }
        // All syndromes are zero, so the codeword is treated as correct: it returns 0 and leaves
        // received unchanged.
        if (noError != 0) {
            return 0;
        }
        Polynomial previousRemainder = new Polynomial(field, syndromeCoefficients);
        Polynomial zero = (Polynomial) field.zero;
        if (twoS < 0) {
            throw new IllegalArgumentException();
        }
        // Builds x^twoS as [1, 0, ..., 0] of length twoS + 1; it is the other starting operand of
        // the Euclidean algorithm besides the syndrome polynomial.
        int[] monomialCoefficients = new int[twoS + 1];
        monomialCoefficients[0] = 1;
        Polynomial remainder = new Polynomial(field, monomialCoefficients);
        // Orders the pair so that previousRemainder is the dividend with the higher degree and
        // remainder is the divisor.
        if (remainder.degree() >= previousRemainder.degree()) {
            Polynomial swap = remainder;
            remainder = previousRemainder;
            previousRemainder = swap;
        }
        // lastT and lastLastT carry the Bezout coefficient t, starting from 1 and 0; the final
        // lastT becomes the error locator.
        Polynomial lastT = (Polynomial) field.one;
        Polynomial lastLastT = zero;
        // Euclidean algorithm until the remainder degree drops below twoS / 2.
        while (remainder.degree() * 2 >= twoS) {
            // A zero divisor before the degree target is reached means the syndromes cannot be
            // reduced to a locator, so decoding fails.
            if (remainder.isZero()) {
                throw new ReedSolomonException("r_{i-1} was zero");
            }
            // The inverse of the divisor's leading coefficient is computed once and reused for
            // every quotient term in this division.
            int leadingInverse = field.inverse(remainder.getCoefficient(remainder.degree()));
            Polynomial quotient = zero;
            Polynomial subtrahend;
            // Long division. Each pass subtracts scale·x^degreeDiff·remainder, which cancels the
            // dividend's leading term and adds the same monomial to the quotient. When the loop
            // ends, previousRemainder holds the division remainder.
            for (; previousRemainder.degree() >= remainder.degree() && !previousRemainder.isZero();
                    previousRemainder = previousRemainder.addOrSubtract(subtrahend)) {
                int degreeDiff = previousRemainder.degree() - remainder.degree();
                int scale = field.multiply(previousRemainder.getCoefficient(previousRemainder.degree()), leadingInverse);
                if (degreeDiff < 0) {
                    throw new IllegalArgumentException();
                }
                Polynomial term;
                if (scale == 0) {
                    term = zero;
                } else {
                    // The monomial scale·x^degreeDiff has scale first, followed by degreeDiff
                    // zeros.
                    int[] termCoefficients = new int[degreeDiff + 1];
                    termCoefficients[0] = scale;
                    term = new Polynomial(field, termCoefficients);
                }
                quotient = quotient.addOrSubtract(term);
                int[] remainderCoefficients = (int[]) remainder.coefficients;
                GaloisField remainderField = (GaloisField) remainder.field;
                if (degreeDiff < 0) {
                    throw new IllegalArgumentException();
                }
                if (scale == 0) {
                    subtrahend = (Polynomial) remainderField.zero;
                } else {
                    int count = remainderCoefficients.length;
                    // Multiplying by the monomial scales each coefficient and appends degreeDiff
                    // zeros, which shifts the divisor up. Example: divisor [a,b] with degreeDiff 2
                    // gives [a·s, b·s, 0, 0].
                    int[] product = new int[degreeDiff + count];
                    for (int i = 0; i < count; i++) {
                        product[i] = remainderField.multiply(remainderCoefficients[i], scale);
                    }
                    subtrahend = new Polynomial(remainderField, product);
                }
            }
            // Next t = quotient·lastT + lastLastT. Subtraction equals addition in this field, so
            // addOrSubtract covers both, and both operands must share one field.
            GaloisField quotientField = (GaloisField) quotient.field;
            if (!quotientField.equals((GaloisField) lastT.field)) {
                throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
            }
            Polynomial product;
            if (!quotient.isZero() && !lastT.isZero()) {
                int[] quotientCoefficients = (int[]) quotient.coefficients;
                int quotientLength = quotientCoefficients.length;
                int[] lastTCoefficients = (int[]) lastT.coefficients;
                int lastTLength = lastTCoefficients.length;
                // Schoolbook product: n + m - 1 coefficients, with the partial products
                // XOR-accumulated at index i + j.
                int[] productCoefficients = new int[quotientLength + lastTLength - 1];
                for (int i = 0; i < quotientLength; i++) {
                    int coefficient = quotientCoefficients[i];
                    for (int j = 0; j < lastTLength; j++) {
                        productCoefficients[i + j] ^= quotientField.multiply(coefficient, lastTCoefficients[j]);
                    }
                }
                product = new Polynomial(quotientField, productCoefficients);
            } else {
                product = (Polynomial) quotientField.zero;
            }
            Polynomial t = product.addOrSubtract(lastLastT);
            // A correct division always leaves a remainder of lower degree than the divisor;
            // anything else is reported as an internal state error.
            if (previousRemainder.degree() >= remainder.degree()) {
                throw new IllegalStateException("Division algorithm failed to reduce polynomial? r: " + previousRemainder + ", rLast: "
                        + remainder);
            }
            // Shifts the window: the divisor becomes the next dividend, the new remainder becomes
            // the divisor, and the t history moves along by one.
            Polynomial swap = previousRemainder;
            previousRemainder = remainder;
            remainder = swap;
            lastLastT = lastT;
            lastT = t;
        }
        // σ(0) must be non-zero to normalise. Scaling both polynomials by its inverse gives the
        // locator a constant term of 1, and the evaluator is the last remainder scaled the same
        // way.
        int sigmaTildeAtZero = lastT.getCoefficient(0);
        if (sigmaTildeAtZero == 0) {
            throw new ReedSolomonException("sigmaTilde(0) was zero");
        }
        Polynomial[] sigmaOmega = new Polynomial[2];
        int inverse = field.inverse(sigmaTildeAtZero);
        sigmaOmega[0] = lastT.multiply(inverse);
        sigmaOmega[1] = remainder.multiply(inverse);
        Polynomial errorLocator = sigmaOmega[0];
        Polynomial errorEvaluator = sigmaOmega[1];
        // The locator's degree is the number of errors. For one error σ(x) = 1 + X·x, so the
        // location X is read directly from the x coefficient.
        int numErrors = errorLocator.degree();
        int[] errorLocations;
        if (numErrors == 1) {
            errorLocations = new int[]{errorLocator.getCoefficient(1)};
        } else {
            errorLocations = new int[numErrors];
            int found = 0;
            // Searches for roots by trying each non-zero field element i, stopping once numErrors
            // roots are found; each root i gives the location inverse(i). Finding fewer roots than
            // the degree means the locator is invalid.
            for (int i = 1; i < field.size && found < numErrors; i++) {
                if (errorLocator.evaluateAt(i) == 0) {
                    errorLocations[found] = field.inverse(i);
                    found++;
                }
            }
            if (found != numErrors) {
                throw new ReedSolomonException("Error locator degree does not match number of roots");
            }
        }
        // Forney's formula: for each location Xi the denominator is the product over j ≠ i of (1 -
        // Xj·Xi⁻¹). In this field 1 - t equals t XOR 1, which the ternary computes by flipping the
        // lowest bit.
        int locationCount = errorLocations.length;
        int[] errorMagnitudes = new int[locationCount];
        for (int i = 0; i < locationCount; i++) {
            int locationInverse = field.inverse(errorLocations[i]);
            int denominator = 1;
            for (int j = 0; j < locationCount; j++) {
                if (i != j) {
                    int term = field.multiply(errorLocations[j], locationInverse);
                    denominator = field.multiply(denominator, (term & 1) == 0 ? term | 1 : term & ~1);
                }
            }
            // The magnitude is Ω(Xi⁻¹) divided by the denominator; when generatorBase is non-zero
            // it is then multiplied by Xi⁻¹ as well.
            int magnitude = errorMagnitudes[i] = field.multiply(errorEvaluator.evaluateAt(locationInverse), field.inverse(denominator));
            if (field.generatorBase != 0) {
                errorMagnitudes[i] = field.multiply(magnitude, locationInverse);
            }
        }
        for (int i = 0; i < errorLocations.length; i++) {
            // Positions are counted back from the end because the arrays run from highest degree
            // down, so trimmed leading zeros do not shift them. Example: length 10 and a location
            // whose log is 3 give position 6.
            int lastIndex = received.length - 1;
            int location = errorLocations[i];
            // Location 0 has no logarithm, so it cannot be mapped to a position.
            if (location == 0) {
                throw new IllegalArgumentException();
            }
            int position = lastIndex - field.logTable[location];
            if (position < 0) {
                throw new ReedSolomonException("Bad error location");
            }
            // XOR applies the correction, since adding the error magnitude cancels the error in
            // this field.
            received[position] ^= errorMagnitudes[i];
        }
        // The result is the number of corrected symbols, which matches the locator's degree.
        return errorLocations.length;
    }

    /**
     * Property-delegate read: looks up the boolean stored under the property's name in the
     * target's preferences, defaulting to false, and returns it boxed.
     */
    public Object getValue(Object thisRef, KProperty property) {
        return app.extras.ExtrasBase.getPreferences((app.callback.PreferenceStore) target).getBoolean(property.getName(), false);
    }

    /**
     * Success needs both an HTTP-level success and a non-null body with error code 0. A non-zero
     * code is shown through ResponseCode's text for that code, while a null body or an HTTP
     * failure falls back to the generic failure message.
     */
    @Override
    public void onResponse(ApiCall call, app.bridge.CallbackAdapter response) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 24:
                {
                    EditPasswordActivity activity = (EditPasswordActivity) target;
                    if (((HttpResponse) response.primary).isSuccessful()) {
                        CommonResponse body = (CommonResponse) response.secondary;
                        if (body != null && body.getErrorCode() == 0) {
                            String string = activity.getString(R.string.ysai_modification_successful);
                            // Only the success tip carries an action, PendingAction(28, this),
                            // which runs from the dialog; the failure tips pass null.
                            PendingAction action = new PendingAction(28, this);
                            activity.showTipDialog(string, action);
                        } else {
                            String codeString = body != null
                                    ? ResponseCode.getCodeString(activity, body.getErrorCode())
                                    : activity.getString(R.string.ysai_modification_failed);
                            activity.showTipDialog(codeString, null);
                        }
                    } else {
                        String string = activity.getString(R.string.ysai_modification_failed);
                        activity.showTipDialog(string, null);
                    }
                    return;
                }
            default:
                {
                    RegisterActivity activity = (RegisterActivity) target;
                    if (((HttpResponse) response.primary).isSuccessful()) {
                        CommonResponse body = (CommonResponse) response.secondary;
                        // The registration branch logs the parsed body before deciding, and
                        // attaches MultiActionListener(3, this) only to the success tip.
                        Logger2.debug(activity.tag, "registerUser commonResponse = " + body);
                        if (body != null && body.getErrorCode() == 0) {
                            activity.showTipDialog(activity.getString(R.string.ysai_register_success), new MultiActionListener(3, this));
                        } else {
                            activity.showTipDialog(body != null
                                    ? ResponseCode.getCodeString(activity, body.getErrorCode())
                                    : activity.getString(R.string.ysai_register_fail), null);
                        }
                    } else {
                        String string = activity.getString(R.string.ysai_register_fail);
                        activity.showTipDialog(string, null);
                    }
                    return;
                }
        }
    }

    /** AuthCallback's success is the auth-success notice. */
    @Override
    public void onComplete() {
        onAuthSuccess();
    }

    /** The chat adapters' name for onChatItemClick. */
    public void openImageItem(AIChatListItem item) {
        onChatItemClick(item);
    }

    /** The record screen's save of the entered name (RecordActionTask's name for onInput). */
    public void onEditDone(String name) {
        onInput(name);
    }

    public void onChatItemClick(AIChatListItem item) {
        // Only items of type 1 with a non-empty file path open the image browser, which receives
        // the file URI under the extra "uri"; any other item is ignored.
        Context context = (AIDrawActivity) this.target;
        if (item.getType() == 1) {
            String filePath = item.getFilePath();
            if (!StringUtil.isEmpty(filePath)) {
                Uri uri = Uri.fromFile(new File(filePath));
                Intent intent = new Intent(context, ImageBrowseActivity.class);
                intent.putExtra("uri", uri);
                context.startActivity(intent);
            }
        }
    }

    @Override
    public int getWidth() {
        return ((android.media.ImageReader) target).getWidth();
    }

    @Override
    public void close() {
        ((android.media.ImageReader) target).close();
    }

    @Override
    public void onTaskReady(VoiceAssistantTask task) {
        AIHomeActivity activity = (AIHomeActivity) this.target;
        Logger2.debug(activity.tag, "onListenEnd " + task);
        // Logs the task, then hands it to the activity's static handleTask.
        AIHomeActivity.handleTask(activity, task);
    }

    public void startImageUnderstanding() {
        // Three gates run in order. If e_2.p(activity) returns false, a non-cancelable tip with no
        // cancel button is shown, unless one is already up. Next, when notifications are enabled
        // but A2DP is not connected, an earphone toast is shown. Otherwise the loading dialog is
        // shown and ApiResponse(27, …) runs on TaskRunner with PendingAction(21, this).
        AIImageUnderstandingActivity activity = (AIImageUnderstandingActivity) this.target;
        String tag = activity.tag;
        if (!com.bumptech.glide.e_2.p(activity)) {
            CommonDialog dialog = activity.messageDialog;
            // Returns early so that a dialog already on screen is not shown a second time.
            if (dialog.isShowing()) {
                return;
            }
            dialog.iconRes = 0;
            dialog.setCancelable(false);
            dialog.showCancel = false;
            dialog.title = activity.getString(R.string.ysai_tip);
            dialog.message = activity.getString(R.string.ysai_connect_tip);
            dialog.show(activity.getSupportFragmentManager(), tag);
            return;
        }
        if (ConfigHolder.config.notifyEnabled && !AudioSourceHolder.manager.isA2dpConnected()) {
            ToastUtil.show(activity, activity.getString(R.string.ysai_use_earphone_tip));
            return;
        }
        PendingAction action = new PendingAction(21, this);
        try {
            activity.loadingDialog.show(activity.getSupportFragmentManager(), tag);
        } catch (IllegalStateException e) {
            Logger2.error(tag, "showLoadingDialog error");
        }
        TaskRunner.INSTANCE.execute(new ApiResponse(27, activity, action, false));
    }

    @Override
    public boolean equals(Object other) {
        // For kind 9, equality is that of ResolutionDetails, so two kind-9 adapters wrapping equal
        // details are equal. Any other kind uses identity.
        switch (kind) {
            case 9:
                if (other instanceof CallbackAdapter && ((CallbackAdapter) other).kind == 9) {
                    other = ((CallbackAdapter) other).target;
                }
                return ((ResolutionDetails) target).equals(other);
            default:
                return super.equals(other);
        }
    }

    @Override
    public Surface getSurface() {
        return ((android.media.ImageReader) target).getSurface();
    }

    @Override
    public int getImageFormat() {
        return ((android.media.ImageReader) target).getImageFormat();
    }

    @Override
    public int hashCode() {
        // Stays consistent with equals: kind 9 hashes the wrapped ResolutionDetails and any other
        // kind uses the identity hash.
        switch (kind) {
            case 9:
                return ((ResolutionDetails) target).hashCode();
            default:
                return super.hashCode();
        }
    }

    @Override
    public void onConfirm() {
        // Confirm-button dispatch. Kinds 21, 23 and 25 only finish their activity. Kind 22 starts
        // a record-info query with CardSummaryHandler(viewModel, 2) before finishing. Any other
        // kind starts the summary on a RecordSummaryActivity.
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 21:
                ((CardRecordActivity) target).finish();
                return;
            case 22:
                {
                    CardRecordSummaryActivity activity = (CardRecordSummaryActivity) target;
                    CardRecordSummaryViewModel viewModel = activity.viewModel;
                    RepositoryHolder.repository.queryRecordInfo(viewModel.recordId, new CardSummaryHandler(viewModel, 2));
                    activity.finish();
                    return;
                }
            case 23:
                ((ConvTranslationActivity) target).finish();
                return;
            case 25:
                ((FeedbackActivity) target).finish();
                return;
            default:
                RecordSummaryActivity.startSummary((RecordSummaryActivity) target);
                return;
        }
    }

    @Override
    public void onInput(String name) {
        // Saves the recording under the entered name, reports its length, then returns the record
        // screen to its idle layout.
        RecordActivity activity = (RecordActivity) this.target;
        CardRecordViewModel viewModel = activity.recordViewModel;
        app.ui.handlers2.ResultHandler handler = new app.ui.handlers2.ResultHandler(5, this);
        if (StringUtil.isEmpty(name)) {
            // Fall back to a timestamp when no name was entered.
            name = TimeFormat.formatDate(System.currentTimeMillis());
        }
        // The saver gets the final name and ResultHandler(5, this) as the recognizer's state
        // listener before the recognizer is reset below.
        viewModel.recognizer.setStateListener(new RecordSaver(viewModel, name, handler, 2));
        s_2 manager = GlideManagerHolder.manager;
        // Elapsed time is read in whole seconds before the reset below; for example 65400 ms
        // reports 65. It is reported only while manager.b is true.
        long duration = viewModel.recognizer.getElapsedTime() / 1000L;
        if (manager.b) {
            HashMap map = new HashMap<>();
            map.put("duration", duration);
            Analytics.report((Context) manager.d, "recording_summary_duration", map);
        }
        // Idle layout: 8 is View.GONE and 0 is View.VISIBLE, so the save bar hides and the
        // empty-record panel shows.
        activity.recordViewModel.recognizer.reset();
        ((RecordBinding) activity.binding).tvRecordMsg.setText(R.string.ysai_click_start_record);
        ((RecordBinding) activity.binding).llSave.setVisibility(8);
        ((RecordBinding) activity.binding).llNoRecord.setVisibility(0);
        ((RecordBinding) activity.binding).ivControl.setImageResource(R.drawable.ai_ic_resume);
        ((RecordBinding) activity.binding).tvControl.setText(R.string.ysai_start);
    }

    @Override
    public ImageFrame acquireNextImage() {
        // Returns null when no image is queued; otherwise it wraps the image in an ImageFrame.
        android.media.Image image = ((android.media.ImageReader) target).acquireNextImage();
        return image != null ? new ImageFrame(image) : null;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onDismiss() {
        // On dismissal the voice-assistant tip becomes visible again and the audio route is
        // restored through AudioRouteUtil.
        BaseActivity activity = (AIHomeActivity) this.target;
        ((AIHomeBinding) activity.binding).llVoiceAssistantTip.setVisibility(0);
        AudioRouteUtil.restore(AppContext.context);
    }

    @Override
    public void onFail(int code, String message) {
        // target must be an AuthSession whose owner is the image-understanding screen. The loading
        // dialog is hidden before the result code and message are shown.
        AuthSession session = (AuthSession) this.target;
        AIImageUnderstandingActivity activity = (AIImageUnderstandingActivity) session.owner;
        activity.hideLoadingDialog();
        AIImageUnderstandingActivity.showAuthResult((AIImageUnderstandingActivity) session.owner, code, message);
    }

    @Override
    public void onItemClick(int position) {
        AIHomeActivity activity = (AIHomeActivity) this.target;
        // Positions 0, 1 and 2 open the three translation screens; any other position does
        // nothing.
        if (position == 0) {
            ActivityLauncher.start(activity, ConvTranslationActivity.class);
            return;
        }
        if (position == 1) {
            ActivityLauncher.start(activity, SimulInterpActivity.class);
            return;
        }
        if (position == 2) {
            ActivityLauncher.start(activity, MachineTranslationActivity.class);
        }
    }

    @Override
    public void onPause() {
        // The play button's selected state tracks playback: onPause and onCompletion clear it, and
        // onStart sets it and resets the elapsed-time text to 0.
        Logger2.info("CallTransSummaryActivity", "onPause");
        BaseActivity activity = (CallTransSummaryActivity) this.target;
        ((SummaryLayout) activity.binding).ivPlayOrPause.setSelected(false);
    }

    @Override
    public void onStart() {
        Logger2.info("CallTransSummaryActivity", "onStart");
        BaseActivity activity = (CallTransSummaryActivity) this.target;
        ((SummaryLayout) activity.binding).ivPlayOrPause.setSelected(true);
        ((SummaryLayout) activity.binding).tvNowDuration.setText(TimeFormat.formatDuration(0L));
    }

    @Override
    public void onStop() {
        Logger2.info("CallTransSummaryActivity", "onStop");
    }

    @Override
    public void onSuccess(Object result) {
    }

    @Override
    public int getMaxImages() {
        return ((android.media.ImageReader) target).getMaxImages();
    }

    @Override
    public WritableConfig getMutableConfig() {
        return (WritableConfig) target;
    }

    @Override
    public void onSeekComplete() {
        // Playback resumes as soon as a seek completes.
        Logger2.info("CallTransSummaryActivity", "onSeekComplete");
        ((CallTransSummaryActivity) target).audioPlayer.play();
    }

    @Override
    public void clearOnImageAvailableListener() {
        ((android.media.ImageReader) target).setOnImageAvailableListener(null, null);
    }

    @Override
    public String toString() {
        // Kind 9 delegates to the wrapped ResolutionDetails; any other kind uses the default
        // Object text.
        switch (kind) {
            case 9:
                return ((ResolutionDetails) target).toString();
            default:
                return super.toString();
        }
    }

    @Override
    public void onAudioData(int type, byte[] data) {
        // Kind 7 streams to the engine handle. It does nothing when data is empty or the handle is
        // null, and the type argument does not affect either branch.
        switch (kind) {
            case 7:
                if (data.length != 0) {
                    AiHandle handle = ((SdkInitManager) target).aiHandle;
                    if (data.length != 0 && handle != null) {
                        int remaining = data.length;
                        int chunkIndex = 0;
                        // Feed the engine in chunks of at most 320 bytes.
                        while (remaining > 0) {
                            // Cuts data into chunks of at most 320 bytes. Example: 700 bytes gives
                            // 320 with BEGIN, 320 with CONTINUE, then 60 with END, because
                            // remaining reaches 0 only on the last chunk.
                            int chunkSize = 320;
                            if (remaining <= 320) {
                                chunkSize = remaining;
                            }
                            remaining -= chunkSize;
                            // The offset can be derived from chunkIndex because every earlier
                            // chunk was a full 320 bytes.
                            int offset = chunkIndex * 320;
                            byte[] chunk = Arrays.copyOfRange(data, offset, chunkSize + offset);
                            AiRequest.Builder builder = AiRequest.builder();
                            builder.payload(((AiAudio.Holder) AiAudio.get("wav").data(chunk)
                                    .status(chunkIndex == 0 ? AiStatus.BEGIN : remaining == 0 ? AiStatus.END : AiStatus.CONTINUE))
                                    .valid());
                            int write = AiHelper.getInst().write(builder.build(), handle);
                            // Each chunk is written and then read. A non-zero code from either
                            // call is logged and stops the loop, so the remaining chunks are not
                            // sent.
                            if (write != 0) {
                                Logger2.error("SDKInitManager", "write\u5931\u8d25\uff1a" + write);
                                return;
                            }
                            int read = AiHelper.getInst().read("e867a88f2", handle);
                            if (read != 0) {
                                Logger2.error("SDKInitManager", "read\u5931\u8d25\uff1a" + read);
                                return;
                            }
                            chunkIndex++;
                        }
                        return;
                    }
                }
                return;
            default:
                // Any kind other than 7 appends non-empty data to the AudioFileWriter's output.
                if (data.length != 0) {
                    ((AudioFileWriter) target).output.write(data);
                }
                return;
        }
    }

    @Override
    public void onAuthSuccess() {
        // The loading dialog is always hidden. If no message dialog is already showing, a
        // cancelable auth-success tip without a cancel button is shown, with ConfirmAction(15,
        // activity) as its callback.
        AIImageUnderstandingActivity activity = (AIImageUnderstandingActivity) ((AuthSession) target).owner;
        activity.hideLoadingDialog();
        CommonDialog dialog = activity.messageDialog;
        if (dialog.isShowing()) {
            return;
        }
        dialog.iconRes = 0;
        dialog.setCancelable(true);
        dialog.showCancel = false;
        dialog.title = activity.getString(R.string.ysai_tip);
        dialog.message = activity.getString(R.string.ysai_auth_success);
        dialog.callback = new ConfirmAction(15, activity);
        dialog.show(activity.getSupportFragmentManager(), activity.tag);
    }

    @Override
    public void onCompletion() {
        Logger2.info("CallTransSummaryActivity", "onCompletion");
        BaseActivity activity = (CallTransSummaryActivity) this.target;
        ((SummaryLayout) activity.binding).ivPlayOrPause.setSelected(false);
    }

    @Override
    public void onProgressUpdate(int progress) {
        com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins.v3.a_2.q(progress, "onProgressUpdate ", "CallTransSummaryActivity");
        CallTransSummaryActivity activity = (CallTransSummaryActivity) this.target;
        ((SummaryLayout) activity.binding).sbProgress.setProgress(progress);
        TextView currentTimeText = ((SummaryLayout) activity.binding).tvNowDuration;
        MediaPlayer mediaPlayer = (MediaPlayer) activity.audioPlayer.mediaPlayer;
        currentTimeText.setText(TimeFormat.formatDuration(mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0));
    }

    @Override
    public void onVolumeChanged(double volume) {
    }

    @Override
    public void onPrepared() {
        Logger2.info("CallTransSummaryActivity", "onPrepared");
        CallTransSummaryActivity activity = (CallTransSummaryActivity) this.target;
        // Shows the total duration once the player is prepared, or 0 when no MediaPlayer exists.
        TextView durationText = ((SummaryLayout) activity.binding).tvDuration;
        MediaPlayer mediaPlayer = (MediaPlayer) activity.audioPlayer.mediaPlayer;
        durationText.setText(TimeFormat.formatDuration(mediaPlayer != null ? mediaPlayer.getDuration() : 0));
    }

    public CallbackAdapter(CameraDevice cameraDevice, Handler handler) {
        // Kind 2 wraps the camera device. API 28 and above use ModernCameraDevice and reject a
        // null device with NullPointerException; older levels use LegacyCameraDevice with the
        // handler wrapped in CameraHandler.
        this.kind = 2;
        if (Build.VERSION.SDK_INT >= 28) {
            this.target = new ModernCameraDevice(Objects.requireNonNull(cameraDevice), null);
        } else {
            this.target = new LegacyCameraDevice(cameraDevice, new CameraHandler(handler));
        }
    }

    public CallbackAdapter(Size size, Rect cropRect, int rotation) {
        // Kind 9 wraps size, crop rectangle and rotation, and these alone drive equals, hashCode
        // and toString.
        this.kind = 9;
        this.target = new ResolutionDetails(size, cropRect, rotation);
    }

    public CallbackAdapter() {
        // Kind 8 builds a capture configuration. An IllegalArgumentException from retrieveOption
        // is treated as "absent". A target class that is set but is not CaptureUseCase is
        // rejected, and the class is then always set to CaptureUseCase.
        this.kind = 8;
        OptionsStore store = OptionsStore.create();
        this.target = store;
        ConfigOption targetClassOption = PreferenceKeys.TARGET_CLASS;
        Object targetName = null;
        Object targetClass = null;
        try {
            targetClass = ((ConfigReader) this.target).retrieveOption(targetClassOption);
        } catch (IllegalArgumentException e) {}
        Class configuredClass = (Class) targetClass;
        if (configuredClass != null && !configuredClass.equals(CaptureUseCase.class)) {
            throw new IllegalArgumentException("Invalid target class configuration for " + this + ": " + configuredClass);
        }
        OptionsStore options = (OptionsStore) this.target;
        options.insertOption(PreferenceKeys.TARGET_CLASS, CaptureUseCase.class);
        ConfigOption targetNameOption = PreferenceKeys.TARGET_NAME;
        try {
            targetName = options.retrieveOption(targetNameOption);
        } catch (IllegalArgumentException e) {}
        // A missing name gets the CaptureUseCase canonical name plus "-" and a random UUID, so
        // each new configuration has a distinct name.
        if (targetName == null) {
            String name = CaptureUseCase.class.getCanonicalName() + "-" + UUID.randomUUID();
            options.insertOption(PreferenceKeys.TARGET_NAME, name);
        }
    }

    public CallbackAdapter(NamedThreadFactory threadFactory) {
        // Kind 4 wraps an on-demand pool: no core threads, no upper bound, and idle threads end
        // after 60 seconds. The SynchronousQueue hands each task straight to an idle thread, or a
        // new thread is created for it.
        this.kind = 4;
        this.target = new ThreadPoolExecutor(
                0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS,
                new SynchronousQueue(), threadFactory);
    }
}
