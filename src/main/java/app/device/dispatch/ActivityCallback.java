/*
 * One class fills several unrelated roles, and the constructor used picks the role. The int
 * constructor builds a main-looper Handler (1), a null target (2) or a SparseBooleanArray key
 * builder (any other value); the other constructors store the given object or an EventRouter. Each
 * method casts target to the type its role expects, so calling it on an instance built for another
 * role throws ClassCastException. flag is the only shared state, and what it means depends on the
 * role.
 */
package app.device.dispatch;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.WindowInsetsCompat;
import com.google.android.material.internal.ViewUtils;
import com.talvelia.audio.R;
import com.talvelia.audio.data.response.CustomResponse;
import com.talvelia.audio.data.response.ResponseCode;
import com.talvelia.audio.ui.DeviceOtaActivity;
import com.talvelia.audio.ui.SignRegisterActivity;

import app.bridge.ApiCall;
import app.bridge.ApiCallback;
import app.bridge.CallbackAdapter;
import app.dialog.CommonDialogListener;
import app.dispatch4.CameraComponent;
import app.events.EventRouter;
import app.events.HolderImpl;
import app.events.HolderRef;
import app.sheet.InsetSheetBehavior;
import app.util2.SerialExecutor;
import app.voice.HttpResponse;
import binding.SignRegisterBinding;
import graphics.InsetValues;
import resource.RecycleCallback;
import resource.ResourceReference;
import text.ChatViewModel;
import text.DeviceModel2;

public final class ActivityCallback implements CommonDialogListener, ApiCallback, ViewUtils.OnApplyWindowInsetsListener {
	/**
	 * Not final: build() and dispatch() change it after construction, while the other roles only
	 * read it.
	 */
	public boolean flag;
    /**
     * Final, so an instance keeps one role for its whole life; it is null only for constructor
     * code 2 or when null is passed in.
     */
    public final Object target;

	public ActivityCallback(int i) {
        switch (i) {
            case 1:
                // Pairs with dispatch(), which posts to this Handler; its messages go to
                // RecycleCallback(0) on the main looper.
                target = new Handler(Looper.getMainLooper(), new RecycleCallback(0));
                break;
            case 2:
				target = null;
                break;
            default:
                target = new SparseBooleanArray();
                break;
        }
    }

	/**
	 * Both arguments are ignored; only the EventRouter(8) target and a false flag are kept.
	 */
	public ActivityCallback(CameraComponent cameraComponent, SerialExecutor serialExecutor) {
        flag = false;
        target = new EventRouter(8);
    }

	public ActivityCallback(Object obj, boolean flag) {
        this.flag = flag;
        target = obj;
    }

	public ActivityCallback(DeviceModel2 deviceModel2, boolean flag) {
        this.target = deviceModel2;
        this.flag = flag;
    }

	/**
	 * Shows the exception's message in a failure popup with duration 1500; target must be a
	 * SignRegisterActivity.
	 */
	@Override
	public void onFailure(ApiCall apiCall, Throwable th) {
		((SignRegisterActivity) this.target).showPopup(R.drawable.icon_pop_fail, 1500, th.getMessage(), false);
	}

	/**
	 * There are three outcomes. An unsuccessful HTTP response shows its own message. A missing
	 * body or a nonzero error code shows ResponseCode's text, using the HTTP code when the body is
	 * null. Only error code 0 disables a send button, starts its timer and shows success.
	 */
	@Override
	public void onResponse(ApiCall apiCall, CallbackAdapter response) {
		SignRegisterActivity signRegisterActivity = (SignRegisterActivity) this.target;
		HttpResponse httpResponse = (HttpResponse) response.primary;
		if (!httpResponse.isSuccessful()) {
			signRegisterActivity.showPopup(R.drawable.icon_pop_fail, 1500, httpResponse.message, false);
		} else if (((CustomResponse) response.secondary) == null || ((CustomResponse) response.secondary).getErrorCode() != 0) {
			signRegisterActivity.showPopup(R.drawable.icon_pop_fail, 1500, ResponseCode.getCodeString(signRegisterActivity, response.secondary == null ? httpResponse.code : ((CustomResponse) response.secondary).getErrorCode()), false);
		} else {
			// flag picks the channel: true means the email sender and its timer, false means the
			// phone ones.
			if (this.flag) {
				((SignRegisterBinding) signRegisterActivity.binding).tvEmailCodeSend.setEnabled(false);
				signRegisterActivity.emailCodeTimer.start();
			} else {
				((SignRegisterBinding) signRegisterActivity.binding).tvTelCodeSend.setEnabled(false);
				signRegisterActivity.telCodeTimer.start();
			}
			signRegisterActivity.showPopup(R.drawable.icon_pop_success, 1500, signRegisterActivity.getString(R.string.pop_success_code_send), false);
		}
	}

	/**
	 * Builder step, valid only before build(), because checkState(!flag) rejects later calls. Each
	 * key is stored with the value true.
	 */
	public void addKey(int i) {
        Checks.checkState(!this.flag);
        ((SparseBooleanArray) this.target).append(i, true);
    }

	/**
	 * Marks the builder as used and wraps the same SparseBooleanArray, not a copy, so the set
	 * shares storage with this builder. A second build() or any later addKey fails the check.
	 */
	public SparseKeySet build() {
        Checks.checkState(!this.flag);
        this.flag = true;
        return new SparseKeySet((SparseBooleanArray) this.target);
    }

	public boolean isEnabled() {
        return this.flag;
    }

	@Override
	public void onCancel() {
	}

	/**
	 * The OTA repository is stopped in every case; the activity is finished only when flag was
	 * true at construction.
	 */
	@Override
	public void onConfirm() {
		DeviceOtaActivity deviceOtaActivity = (DeviceOtaActivity) this.target;
		deviceOtaActivity.viewModel.otaRepository.onStop();
		if (this.flag) {
			deviceOtaActivity.finish();
		}
	}

	/**
	 * Wraps the raw insets in a HolderRef, lets i() adjust the view and the behavior, and returns
	 * those same insets.
	 */
	@Override
	public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets, ViewUtils.RelativePadding padding) {
		return i(view, new HolderRef(insets), padding).insets;
	}

	/**
	 * Padding is rebuilt from the initial relative padding plus the inset, not from the view's
	 * current padding, so repeated passes do not add up. For example, padding.bottom 16 with a
	 * bottom inset of 48 gives 64 on every pass. A margin changes only when its switch is on and
	 * its value differs.
	 */
	public HolderRef i(View view, HolderRef holderRef, ViewUtils.RelativePadding padding) {
		boolean z;
		HolderImpl holderImpl = holderRef.impl;
		InsetValues f = holderImpl.getInsets(7);
		InsetValues f2 = holderImpl.getInsets(32);
		InsetSheetBehavior bottomSheetBehavior = (InsetSheetBehavior) this.target;
		int i = f.top;
		int i2 = f.right;
		int i3 = f.left;
		bottomSheetBehavior.w = i;
		boolean g = ViewUtils.isLayoutRtl(view);
		int paddingBottom = view.getPaddingBottom();
		int paddingLeft = view.getPaddingLeft();
		int paddingRight = view.getPaddingRight();
		boolean z2 = bottomSheetBehavior.o;
		int i4 = padding.bottom;
		if (z2) {
			bottomSheetBehavior.v = holderRef.bottomInset();
			paddingBottom = i4 + bottomSheetBehavior.v;
		}
		if (bottomSheetBehavior.p) {
			// Base left padding is padding.end when g is true and padding.start otherwise. The right
			// side takes the other value.
			paddingLeft = (g ? padding.end : padding.start) + i3;
		}
		if (bottomSheetBehavior.q) {
			paddingRight = (g ? padding.start : padding.end) + i2;
		}
		ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
		boolean z3 = bottomSheetBehavior.s;
		boolean z4 = false;
		// z records whether any margin changed, and setLayoutParams, which triggers a new layout,
		// is called only then.
		if (!z3 || marginLayoutParams.leftMargin == i3) {
			z = false;
		} else {
			marginLayoutParams.leftMargin = i3;
			z = true;
		}
		if (bottomSheetBehavior.t && marginLayoutParams.rightMargin != i2) {
			marginLayoutParams.rightMargin = i2;
			z = true;
		}
		if (bottomSheetBehavior.u && marginLayoutParams.topMargin != i) {
			marginLayoutParams.topMargin = i;
			z = true;
		}
		if (z) {
			view.setLayoutParams(marginLayoutParams);
		}
		// Top padding is left as it is; only left, right and bottom take insets.
		view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
		// With flag set, f2's bottom inset is copied too and S() runs even when o is off.
		if (this.flag) {
			bottomSheetBehavior.m = f2.bottom;
			z4 = true;
		}
		if (z2 || z4) {
			bottomSheetBehavior.S();
		}
		return holderRef;
	}

	/**
	 * Reads the direction of the first i characters and stops at the first character that settles
	 * it. If none does, or target is null, it returns the flag. i outside 0 to length throws
	 * IllegalArgumentException. For example, "ab" with i=2 gets directionality 0 at the first
	 * character, which sets state 1 and returns false.
	 */
	public boolean isRtl(CharSequence charSequence, int i) {
		if (charSequence == null || i < 0 || charSequence.length() - i < 0) {
			throw new IllegalArgumentException();
		}
		DeviceModel2 deviceModel2 = (DeviceModel2) this.target;
		if (deviceModel2 == null) {
			return isEnabled();
		}
		// 0: right-to-left found, 1: left-to-right found, 2: not yet decided
		int i3 = 2;
		for (int i4 = 0; i4 < i && i3 == 2; i4++) {
			byte directionality = Character.getDirectionality(charSequence.charAt(i4));
			ActivityCallback activityCallback = ChatViewModel.DEFAULT;
			// Directionality 1, 2, 16 or 17 sets state 0; 0, 14 and 15 fall through to state 1;
			// any other value keeps state 2 and the scan goes on.
			if (directionality != 0) {
				if (directionality == 1 || directionality == 2) {
					i3 = 0;
					continue;
				}
				switch (directionality) {
					case 14:
					case 15:
						break;
					case 16:
					case 17:
						i3 = 0;
						continue;
					default:
						i3 = 2;
						continue;
				}
			}
			i3 = 1;
		}
		if (i3 != 0) {
			if (i3 != 1) {
				return isEnabled();
			}
			return false;
		}
		return true;
	}

	/**
	 * Recycles inline unless a recycle is already running or z forces deferral; in those cases the
	 * reference goes to the main-looper Handler as message 1. flag is raised around recycle() so
	 * that a nested dispatch on the same thread, which the reentrant lock lets in, is queued
	 * instead of recursing. This needs an instance built with code 1.
	 */
	public synchronized void dispatch(ResourceReference resourceReference, boolean z) {
		if (!this.flag && !z) {
			this.flag = true;
			resourceReference.recycle();
			this.flag = false;
		} else {
			((Handler) this.target).obtainMessage(1, resourceReference).sendToTarget();
		}
	}
}
