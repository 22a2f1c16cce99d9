/*
 * Option picker dialog: it inflates a layout holding a wheel, a separator line and an OK label,
 * styles the wheel, and loads the options and default position set by the caller. OK gets an
 * ActionClickListener of kind 11, together with a holder for the views. The caller must set
 * options and defaultPosition before the dialog is created, because onCreateDialog is where they
 * are read. If any of the three child views is missing, creation fails with a NullPointerException
 * naming that view.
 */
package app.voiceassistant;

import android.os.Bundle;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;
import com.talvelia.audio.R;

import java.util.List;

import app.ui.handlers2.DeviceAuthResultCallback;
import androidx.viewbinding.ViewBindings;
import app.chat.adapter.ActionClickListener;
import picker.PickerDialogBinding;
import metrics.VersionUtils;

public class WheelPickerDialog extends DialogFragment {

    /**
     * Items for the wheel; when null, the wheel keeps whatever data it already has.
     */
    public List options;
    public int defaultPosition;
    public DeviceAuthResultCallback resultCallback;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        View root = inflater.inflate(R.layout.ai_dialog_picker, null, false);
        // id tracks the view being looked up, so the exception below can name the one that was
        // missing.
        int id;
        id = R.id.tv_ok;
        TextView okTv = (TextView) ViewBindings.findChildViewById(root, id);
        if (okTv != null) {
            id = R.id.view_height_line;
            View heightLine = ViewBindings.findChildViewById(root, id);
            if (heightLine != null) {
                id = R.id.wheel_option;
                OptionWheelLayout optionWheelLayout = (OptionWheelLayout) ViewBindings.findChildViewById(root, id);
                if (optionWheelLayout != null) {
                    ConstraintLayout rootLayout = (ConstraintLayout) root;
                    PickerDialogBinding dialogViewHolder = new PickerDialogBinding();
                    dialogViewHolder.root = rootLayout;
                    dialogViewHolder.heightLine = heightLine;
                    dialogViewHolder.wheelOption = optionWheelLayout;
                    builder.setView(rootLayout);


                    optionWheelLayout.setIndicatorEnabled(false);//指示器

                    //设置滚轮幕布
                    optionWheelLayout.setCurtainEnabled(true);
                    optionWheelLayout.setAtmosphericEnabled(true);//空气感
                    // The curtain marks the selected row with a colored background whose corner
                    // radius is 5 dp converted to pixels.
                    optionWheelLayout.setCurtainColor(getContext().getColor(R.color.ai_picker_selected_item_bg_color));
                    optionWheelLayout.setCurtainCorner(1);
                    optionWheelLayout.setCurtainRadius(VersionUtils.dp2px(getContext(), 5));
                    optionWheelLayout.setVisibleItemCount(3);

                    optionWheelLayout.setSelectedTextBold(false);//选中bold
                    optionWheelLayout.setSelectedTextColor(getContext().getColor(R.color.ai_text_color));
                    optionWheelLayout.setTextColor(getContext().getColor(R.color.ai_text_color));
                    // Sizes are sp converted to whole pixels with rounding: with scaledDensity
                    // 2.75, 17 sp gives 46.75 + 0.5 = 47.25, which is cast to 47 px.
                    optionWheelLayout.setSelectedTextSize((int) (17 * getContext().getResources().getDisplayMetrics().scaledDensity + 0.5f));
                    optionWheelLayout.setTextSize((int) (15 * getContext().getResources().getDisplayMetrics().scaledDensity + 0.5f));

                    if (options != null) {
                        optionWheelLayout.setData(options);
                    }
                    // Applied after setData so the position refers to the loaded items.
                    optionWheelLayout.setDefaultPosition(defaultPosition);
                    okTv.setOnClickListener(new ActionClickListener(this, 11, dialogViewHolder));
                    AlertDialog dialog = builder.create();
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.getWindow().setDimAmount(0.4f);
                    return dialog;
                }
            }
        }
        // Reached only when one of the three lookups returned null; getResourceName turns the id
        // into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    /** True while the dialog is added to its screen. */
    public boolean isShowing() {
        return isAdded();
    }
}
