/*
 * Shows a bottom sheet with a three-row option wheel, a title and cancel and confirm buttons, all
 * driven by public fields set before show(). onCreateDialog builds a styled BottomSheetDialog,
 * inflates and checks the layout, styles the wheel, and loads the options and default position. It
 * then gives the views, bundled in a CallbackAdapter, to the confirm handler. Outside taps and
 * back do not dismiss the sheet, so closing it is left to the button handlers.
 */
package app.dialog;

import androidx.viewbinding.ViewBindings;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;
import com.hjq.shape.view.ShapeTextView;
import com.talvelia.audio.R;

import java.util.List;

import app.bridge.CallbackAdapter;
import app.chat.adapter.ActionClickListener;
import app.click.ClickDispatcher;
import display.DisplayUtils;

public class OptionPickerDialog extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {
    /**
     * Not read within this class; the confirm handler gets the dialog instance.
     */
    public ResultListener listener;
    public int defaultPosition;
    /**
     * Raw list passed to the wheel as is; when null, setData is skipped and the wheel keeps
     * whatever data it already had.
     */
    public List options;
    public String title;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        com.google.android.material.bottomsheet.BottomSheetDialog dialog = new com.google.android.material.bottomsheet.BottomSheetDialog(requireContext(),
                R.style.BottomSheetDialogStyle);
        LayoutInflater inflater = LayoutInflater.from(requireContext());
        View view = inflater.inflate(R.layout.dialog_bottom_picker, null, false);
        // Look up the required child views; the id of the first missing one is reported
        int id = R.id.stv_cancel;
        ShapeTextView stvCancel = (ShapeTextView) ViewBindings.findChildViewById(view, R.id.stv_cancel);
        if (stvCancel != null) {
            id = R.id.stv_confirm;
            ShapeTextView stvConfirm = (ShapeTextView) ViewBindings.findChildViewById(view, R.id.stv_confirm);
            if (stvConfirm != null) {
                id = R.id.tv_title;
                TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
                if (tvTitle != null) {
                    id = R.id.wheel_option;
                    OptionWheelLayout wheelOption = (OptionWheelLayout) ViewBindings.findChildViewById(view, R.id.wheel_option);
                    if (wheelOption != null) {
                        ConstraintLayout rootView;
                        CallbackAdapter binding = new CallbackAdapter(
                                rootView = (ConstraintLayout) view, stvCancel, stvConfirm, tvTitle, wheelOption);
                        dialog.setContentView(rootView);
                        dialog.setCanceledOnTouchOutside(false);
                        // setCancelable(false) on the fragment also blocks dismissal by back
                        // press, beyond the outside-tap setting on the dialog.
                        setCancelable(false);
                        // design_bottom_sheet is the Material container that hosts the content; it
                        // exists once setContentView has run, and clearing its background lets the
                        // layout's shape show.
                        View bottomSheetView = dialog.findViewById(R.id.design_bottom_sheet);
                        if (bottomSheetView != null) {
                            bottomSheetView.setBackgroundResource(android.R.color.transparent);
                        }

                        wheelOption.setIndicatorEnabled(false);
                        // The curtain marks the selected row with a rounded background in the
                        // picker colour.
                        wheelOption.setCurtainEnabled(true);
                        wheelOption.setAtmosphericEnabled(true);
                        wheelOption.setCurtainColor(getContext().getColor(R.color.picker_selected_item_bg_color));
                        wheelOption.setCurtainCorner(1);
                        // 9dp converted to pixels
                        wheelOption.setCurtainRadius((int) (9.0f * getContext()
                                .getResources()
                                .getDisplayMetrics().density + 0.5f));

                        wheelOption.setVisibleItemCount(3);
                        wheelOption.setSelectedTextBold(false);
                        wheelOption.setSelectedTextColor(getContext().getColor(R.color.text_color));
                        wheelOption.setTextColor(getContext().getColor(R.color.text_color));
                        // The selected row uses 17sp and the others 15sp, each turned into pixels
                        // for the wheel.
                        wheelOption.setSelectedTextSize(DisplayUtils.spToPx(getContext(), 17.0f));
                        wheelOption.setTextSize(DisplayUtils.spToPx(getContext(), 15.0f));

                        tvTitle.setText(title);
                        if (options != null) {
                            wheelOption.setData(options);
                        }
                        // Applied after setData so the index refers to the options just loaded.
                        wheelOption.setDefaultPosition(defaultPosition);

                        // Codes 19 and 25 pick behaviours defined inside ClickDispatcher and
                        // ActionClickListener.
                        stvCancel.setOnClickListener(new ClickDispatcher(19, this));

                        stvConfirm.setOnClickListener(new ActionClickListener(this, 25, binding));
                        return dialog;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
