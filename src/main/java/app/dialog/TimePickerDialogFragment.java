/*
 * Shows a bottom sheet with an hour and minute wheel, a title, and confirm and cancel buttons.
 * onCreateDialog inflates the layout, checks that each required child exists and groups the views
 * in a TaskDispatcher. It then styles the wheel and applies the caller's title and defaultTime,
 * which must be set before the dialog is created. The confirm button gets an ActionClickListener
 * with code 28 and that grouping, and cancel gets a ClickDispatcher with code 22; what a tap does
 * is decided in those listeners.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import com.hjq.shape.view.ShapeTextView;
import com.talvelia.audio.R;

import app.chat.adapter.ActionClickListener;
import app.click.ClickDispatcher;
import app.dispatch2.TaskDispatcher;
import app.net.MultiCallback;
import app.util.AppUtils;

import app.time.TimeValue;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import display.DisplayUtils;

public class TimePickerDialogFragment extends BottomSheetDialogFragment {
    public String title = "";
    /**
     * Preset to TimeValue.of(0, 1, 0), the same value passed as the first of the two bounds below.
     */
    public TimeValue defaultTime = TimeValue.of(0, 1, 0);
    public MultiCallback callback;
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = new BottomSheetDialog(requireContext(),
                R.style.BottomSheetDialogStyle);
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_time_picker,
                null, false);
        // A missing child view is reported by its resource name.
        ShapeTextView stvCancel = AppUtils.findChildViewById(view, R.id.stv_cancel);
        if (stvCancel == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.stv_cancel)));
        }
        ShapeTextView stvConfirm = AppUtils.findChildViewById(view, R.id.stv_confirm);
        if (stvConfirm == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.stv_confirm)));
        }
        TimeWheelLayout wheelLayout = AppUtils.findChildViewById(view, R.id.time_picker);
        if (wheelLayout == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.time_picker)));
        }
        TextView tvTitle = AppUtils.findChildViewById(view, R.id.tv_title);
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.tv_title)));
        }
        // Grouping the views lets the confirm listener reach the wheel and title after this method
        // has returned.
        TaskDispatcher binding = new TaskDispatcher((ConstraintLayout) view, stvCancel,
                stvConfirm, wheelLayout, tvTitle);
        dialog.setContentView((ConstraintLayout) view);
        dialog.setCanceledOnTouchOutside(false);
        // Closing is blocked three ways: by outside touches, by the dialog's cancel flag, and by
        // the fragment's own cancelable flag, which DialogFragment applies to its dialog. Only the
        // button listeners can dismiss it.
        dialog.setCancelable(false);
        setCancelable(false);
        // The Material bottom sheet container is cleared to transparent so the layout's own
        // background shape shows through; the null check skips this if the container is absent.
        View behaviorView = dialog.findViewById(R.id.design_bottom_sheet);
        if (behaviorView != null) {
            behaviorView.setBackgroundResource(android.R.color.transparent);
        }
        String hourLabel = getString(R.string.device_shutdown_hour);
        String minuteLabel = getString(R.string.device_shutdown_minute);
        wheelLayout.e.setText(hourLabel);
        wheelLayout.f.setText(minuteLabel);
        wheelLayout.g.setText(null);
        // Converts 8 dp to pixels, rounded to nearest: at density 2.75, 8 × 2.75 + 0.5 = 22.5,
        // which truncates to 22.
        int paddingPx = (int) (8 *
                requireContext().getResources().getDisplayMetrics().density + 0.5f);
        wheelLayout.l(TimeValue.of(0, 1, 0),
                TimeValue.of(23, 59, 0), null);
        // A blank TimeValue is set here, and defaultTime is set again after all the styling calls.
        wheelLayout.setDefaultValue(new TimeValue());
        wheelLayout.getHourLabelView().setPadding(paddingPx, 0, paddingPx, 0);
        wheelLayout.getMinuteLabelView().setPadding(paddingPx, 0, 0, 0);
        wheelLayout.setIndicatorEnabled(false);
        wheelLayout.setCurtainEnabled(true);
        wheelLayout.setAtmosphericEnabled(true);
        wheelLayout.setCurtainColor(getContext().getColor(R.color.picker_selected_item_bg_color));
        // RoundedRadius
        int cornerRadiusPx = (int) (30.0f * getContext().getResources()
                .getDisplayMetrics().density + 0.5f);
        wheelLayout.setCurtainRadius(cornerRadiusPx);
        wheelLayout.setCurtainCorner(1);
        wheelLayout.setVisibleItemCount(3);
        wheelLayout.setSelectedTextBold(true);
        wheelLayout.setSelectedTextColor(
                getContext().getColor(R.color.text_color));
        wheelLayout.setTextColor(getContext().getColor(R.color.text_color));
        wheelLayout.setSelectedTextSize(DisplayUtils.spToPx(getContext(), 18f));
        wheelLayout.setTextSize(DisplayUtils.spToPx(getContext(), 15f));
        wheelLayout.setTimeMode(0);
        wheelLayout.setDefaultValue(defaultTime);
        // title starts as an empty string, so the heading stays blank unless the caller sets it.
        tvTitle.setText(title);
        stvConfirm.setOnClickListener(new ActionClickListener(this, 28, binding));
        stvCancel.setOnClickListener(new ClickDispatcher(22, this));
        return dialog;
    }
}
