package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import android.os.Bundle;

import app.net.CallbackDispatcher;
import app.util.AppUtils;

import com.hjq.shape.view.ShapeTextView;
import com.talvelia.audio.R;

import java.util.Objects;

/**
 * Consent dialog with clickable privacy and agreement links; its buttons report back through host,
 * which may be null.
 */
public class PolicyDialogFragment extends DialogFragment {
    public CallbackDispatcher host;
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        int layoutResId = R.layout.dialog_policy;
	    // Initialize an AlertDialog.Builder instance to build the dialog.
	    final AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());

	    // Inflate the layout of the current dialog.
	    final View view = requireActivity().getLayoutInflater().inflate(layoutResId, null, false);
        // Find children views in the inflated layout; a missing one is reported by its resource name.
        final ShapeTextView stvOk = AppUtils.findChildViewById(view, R.id.stv_ok);
        if (stvOk == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.stv_ok)));
        }
        final TextView tvNo = AppUtils.findChildViewById(view, R.id.tv_no);
        if (tvNo == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.tv_no)));
        }
        final TextView tvPolicyTips = AppUtils.findChildViewById(view, R.id.tv_policy_tips);
        if (tvPolicyTips == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.tv_policy_tips)));
        }
        final TextView tvTitle = AppUtils.findChildViewById(view, R.id.tv_title);
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.tv_title)));
        }
        final ConstraintLayout root = (ConstraintLayout)view;
	    // Load the link texts shown in the tips.
	    final String sTitle = getString(R.string.span_policy);
	    final String sName = getString(R.string.span_agreement);
	    // Define the tips of the dialog.
	    final String sTips = getString(R.string.terms_tips);
	    // Find the index of the title and name in the whole tips.
	    final int titleStart = sTips.indexOf(sTitle);
	    // End is exclusive: in "Read Privacy now", "Privacy" gives start 5 and end 12.
	    final int titleEnd = titleStart + sTitle.length();
	    final int nameStart = sTips.indexOf(sName);
	    final int nameEnd = nameStart + sName.length();
	    // Create a new SpannableString for the whole description content.
	    final SpannableString ssTips = new SpannableString(sTips);
	    // Make the title a clickable link in the tips.
        ClickableSpan titleSpan = new PolicyLinkSpan(this, 0);
	    // Text inserted at the start would join the span but not text at the end; the string is
	    // never edited here.
	    ssTips.setSpan(titleSpan, titleStart, titleEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
	    // Set the color of the title in the tips.
	    ssTips.setSpan(new ForegroundColorSpan(requireContext().getColor(R.color.color_gray_dark)),
			    titleStart, titleEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
	    // Make the title bold.
	    ssTips.setSpan(new StyleSpan(Typeface.BOLD), titleStart, titleEnd,
			    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
	    // Make the name a clickable link in the tips.
        ClickableSpan nameSpan = new PolicyLinkSpan(this, 1);
        ssTips.setSpan(nameSpan, nameStart, nameEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
	    // Set the color of the name in the tips.
	    ssTips.setSpan(new ForegroundColorSpan(requireContext().getColor(R.color.color_gray_dark)),
			    nameStart, nameEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
	    // Make the name bold.
	    ssTips.setSpan(new StyleSpan(Typeface.BOLD), nameStart, nameEnd,
			    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

	    // Set properties of the TeView for showing hte tips.
	    tvPolicyTips.setMovementMethod(LinkMovementMethod.getInstance());
	    // The movement method set above is what makes ClickableSpan clicks reach PolicyLinkSpan in
	    // a plain TextView.
	    tvPolicyTips.setText(ssTips);
	    // A transparent highlight hides the colour LinkMovementMethod paints over a pressed link.
	    tvPolicyTips.setHighlightColor(Color.TRANSPARENT);
	    builder.setView(root);
        // Set listeners for buttons on the dialog.
        stvOk.setOnClickListener(new PolicyButtonListener(this, 0));
        // Action 1 is the decline path; any value other than 0 declines.
        tvNo.setOnClickListener(new PolicyButtonListener(this, 1));
        // Create the dialog from the builder.
        AlertDialog dialog = builder.create();
	    // Make the dialog cannot be canceled by touching out side of it.
	    dialog.setCanceledOnTouchOutside(false);
	    // Make the background of the dialog's window transparent.
	    Objects.requireNonNull(dialog.getWindow())
			    .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Dim the background of the dialog.
        dialog.getWindow().setDimAmount(0.4f);
        setCancelable(false);
        return dialog;
    }
}
