/*
 * Shows a bottom-anchored, full-width sheet offering three map applications and a cancel choice,
 * each wired to a MapChooserClickListener with its own action code. onCreateDialog inflates the
 * layout and checks six required views, including two divider views that must be present. onStart
 * then makes the window transparent and pins it to the bottom edge. The class holds no state, so
 * every showing behaves the same.
 */
package app.dialog;

import androidx.viewbinding.ViewBindings;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.talvelia.audio.R;


public class MapChooserDialog extends DialogFragment {
    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // ColorDrawable(0) is fully transparent, so only the layout's own background
                // shows.
                window.setBackgroundDrawable(new ColorDrawable(0));
                DisplayMetrics displayMetrics = new DisplayMetrics();
                requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                WindowManager.LayoutParams attributes = window.getAttributes();
                // 80 is Gravity.BOTTOM, -1 is MATCH_PARENT and -2 is WRAP_CONTENT: the sheet sits
                // on the bottom edge at full width and content height.
                attributes.gravity = 80;
                attributes.width = -1;
                attributes.height = -2;
                window.setAttributes(attributes);
            }
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_choose_map, null, false);
        // Look up the required child views; the id of the first missing one is reported
        int id = R.id.tv_amap;
        TextView tvAmap = (TextView) ViewBindings.findChildViewById(view, R.id.tv_amap);
        if (tvAmap != null) {
            id = R.id.tv_baidu_map;
            TextView tvBaiduMap = (TextView) ViewBindings.findChildViewById(view, R.id.tv_baidu_map);
            if (tvBaiduMap != null) {
                id = R.id.tv_cancel;
                TextView tvCancel = (TextView) ViewBindings.findChildViewById(view, R.id.tv_cancel);
                if (tvCancel != null) {
                    id = R.id.tv_tencent_map;
                    TextView tvTencentMap = (TextView) ViewBindings.findChildViewById(view, R.id.tv_tencent_map);
                    if (tvTencentMap != null) {
                        id = R.id.view_line1;
                        // The divider views only need to exist; a layout without them fails
                        // creation with the NullPointerException below.
                        if (ViewBindings.findChildViewById(view, R.id.view_line1) != null) {
                            id = R.id.view_line2;
                            if (ViewBindings.findChildViewById(view, R.id.view_line2) != null) {
                                ConstraintLayout rootView = (ConstraintLayout) view;
                                // 0 is cancel, and 1, 2 and 3 each choose the map application that
                                // MapChooserClickListener ties to that code.
                                tvCancel.setOnClickListener(new MapChooserClickListener(this, 0));
                                tvAmap.setOnClickListener(new MapChooserClickListener(this, 1));
                                tvBaiduMap.setOnClickListener(new MapChooserClickListener(this, 2));
                                tvTencentMap.setOnClickListener(new MapChooserClickListener(this, 3));
                                builder.setView(rootView);
                                Dialog create = builder.create();
                                // Outside taps close the sheet, just like a cancel tap.
                                create.setCanceledOnTouchOutside(true);
                                create.getWindow().setDimAmount(0.4f);
                                return create;
                            }
                        }
                    }
                }
            }
        }
        // id holds the first view that was not found, reported by resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
