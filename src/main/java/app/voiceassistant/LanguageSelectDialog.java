/*
 * Bottom-anchored picker that lists languages and reports the one chosen. The caller passes the
 * list through setItems before showing, which marks the first item as selected. onCreateDialog
 * wires OK and cancel to LanguageDialogListener and submits items to a MultiTypeAdapter whose d_2
 * payload holds this dialog. onStart pins the window to the bottom at full width and, if nothing
 * is selected yet, picks the "cn" entry from LanguageRepository. OK hands selected to listener.
 */
package app.voiceassistant;

import android.os.Bundle;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.camera.lifecycle.d_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selviro.ai.data.LanguageListItem;

import java.util.ArrayList;
import java.util.List;

import app.chat.adapter.DiffCallback;
import app.chat.adapter.MultiTypeAdapter;
import app.language.LanguageRepository;
import app.util.AppUtils;

public class LanguageSelectDialog extends DialogFragment {

    /**
     * Set by setItems to the item it flags as selected; when still unset, filled in G() from the
     * repository lookup.
     */
    public LanguageListItem selected;

    /**
     * Receives onSelect when OK is pressed; when it is null, OK only dismisses the dialog.
     */
    public LanguageSelectListener listener;

    /**
     * Starts empty; setItems replaces it with the caller's own list object, not a copy.
     */
    public List items = new ArrayList();

    public MultiTypeAdapter adapter;

    public LinearLayoutManager layoutManager;

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                DisplayMetrics metrics = new DisplayMetrics();
                requireActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
                WindowManager.LayoutParams attributes = window.getAttributes();
                // 80 is Gravity.BOTTOM, width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT, so
                // the dialog spans the screen width along the bottom edge.
                attributes.gravity = 80;
                attributes.width = -1;
                attributes.height = -2;
                window.setAttributes(attributes);

                // Preselect "cn", looking in the preferred list before the full one
                LanguageListItem match = null;
                // The first match wins; when neither list has "cn", match stays null.
                for (Object o : LanguageRepository.preferredLanguages) {
                    LanguageListItem candidate = (LanguageListItem) o;
                    if ("cn".equals(candidate.getLang())) {
                        match = candidate;
                        break;
                    }
                }
                if (match == null) {
                    for (Object o : LanguageRepository.languages) {
                        LanguageListItem candidate = (LanguageListItem) o;
                        if ("cn".equals(candidate.getLang())) {
                            match = candidate;
                            break;
                        }
                    }
                }
                // Fills only an empty selection, so the first item chosen by setItems wins. This
                // runs on every start but changes nothing once selected is set.
                if (selected == null) {
                    selected = match;
                }
            }
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        View root = requireActivity().getLayoutInflater().inflate(com.talvelia.audio.R.layout.ai_dialog_lang_select, null, false);

        // Every required child must be present, otherwise the missing id is reported
        int missingId = com.talvelia.audio.R.id.rv_content;
        // missingId names the first absent view in the exception below.
        RecyclerView rvContent = (RecyclerView) AppUtils.findChildViewById(root, missingId);
        if (rvContent != null) {
            missingId = com.talvelia.audio.R.id.tv_cancel;
            TextView tvCancel = (TextView) AppUtils.findChildViewById(root, missingId);
            if (tvCancel != null) {
                missingId = com.talvelia.audio.R.id.tv_ok;
                TextView tvOk = (TextView) AppUtils.findChildViewById(root, missingId);
                if (tvOk != null) {
                    missingId = com.talvelia.audio.R.id.tv_title;
                    if ((TextView) AppUtils.findChildViewById(root, missingId) != null) {
                        builder.setView((ConstraintLayout) root);

                        tvOk.setOnClickListener(new LanguageDialogListener(this, 0));

                        tvCancel.setOnClickListener(new LanguageDialogListener(this, 1));
                        requireContext();
                        layoutManager = new LinearLayoutManager(requireContext());

                        DiffCallback diffCallback = new DiffCallback(12);
                        adapter = new MultiTypeAdapter(diffCallback, 7);

                        rvContent.setLayoutManager(layoutManager);
                        rvContent.setAdapter(adapter);
                        List list = items;
                        // A null or empty items list is never submitted, so the adapter holds no
                        // list. items is read only here, so a list passed to setItems after this
                        // point is not shown.
                        boolean empty = ((list == null) || list.isEmpty());
                        if (!empty) {
                            adapter.submitList(items);
                        }

                        adapter.payload = new d_2(6, this);

                        Dialog dialog = builder.create();
                        // Unlike the other dialogs here, a touch outside closes this one. Its
                        // transparent background is set in onStart instead.
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.getWindow().setDimAmount(0.4f);

                        return dialog;
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    /**
     * Null or empty data is ignored and the previous items and selection stay. Otherwise every
     * flag is cleared and only the first item is marked. For example, [en, fr, de] ends with en
     * flagged and selected == en, and the list object itself becomes items.
     */
    public final void setItems(List<LanguageListItem> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        for (LanguageListItem languageBean : data) {
            languageBean.setIsSelect(false);
        }
        data.get(0).setIsSelect(true);
        selected = data.get(0);
        items = data;
    }

    /** True while the dialog is added to its screen. */
    public boolean isShowing() {
        return isAdded();
    }
}
