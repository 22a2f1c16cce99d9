/*
 * Shows a full-window picker of countries and dialing codes. The list comes from the
 * phoneCode.json asset, is parsed with Gson, is shown in a RecyclerView through
 * CountryCodeAdapter, and can be narrowed from the SearchView. countryCodes keeps the full parsed
 * list, and filterCountryCodes always searches that list, so narrowing and then widening the query
 * never loses entries. onCreateDialog first checks that the required views exist. It then builds
 * the binding and adapter, and only after that loads and submits the data.
 */
package app.voiceassistant;

import android.os.Bundle;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvelia.audio.R;
import com.talvelia.audio.data.CountryCodeAndPhoneCode;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.chat.adapter.CountryCodeAdapter;
import app.chat.adapter.DiffCallback;
import app.dispatch2.ChipBinding;
import callback.DismissCallback;
import app.click.ClickDispatcher;
import util.JsonUtils;
import app.util.StringUtils;
import app.util.AppUtils;

public class CountryCodeDialogFragment extends DialogFragment {
    /**
     * The adapter is created in onCreateDialog, and filterCountryCodes submits lists to it, so
     * filtering needs the dialog to have been created first.
     */
    public CountryCodeAdapter adapter;
    public ChipBinding binding;
    /**
     * This holds the complete parsed list from phoneCode.json. It is read by each filter pass and
     * is never replaced by the filtered results.
     */
    public List countryCodes;
    public OnPhoneCodeSelectedListener listener;

    /**
     * Builds a fresh list of matches from the full countryCodes list and submits it to the
     * adapter.
     */
    public static void filterCountryCodes(CountryCodeDialogFragment fragment, String query) {
        ArrayList matches = new ArrayList();
        // An empty query first submits the full list. The loop below still runs, and its matches
        // are submitted last.
        if (StringUtils.isEmpty(query)) {
            fragment.adapter.submitList(fragment.countryCodes);
        }
        for (CountryCodeAndPhoneCode entry : (List<CountryCodeAndPhoneCode>) fragment.countryCodes) {
            // The Chinese name and phone code are matched as case-sensitive substrings. The
            // English name is matched ignoring case, because both sides are lowered; for example,
            // the query "UNI" matches "United Kingdom".
            if (entry.getChineseName().contains(query) || entry.getEnglishName().toLowerCase().contains(query.toLowerCase()) || entry.getPhoneCode().contains(query)) {
                matches.add(entry);
            }
        }
        fragment.adapter.submitList(matches);
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(0));
                DisplayMetrics displayMetrics = new DisplayMetrics();
                requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                WindowManager.LayoutParams attributes = window.getAttributes();
                // Gravity 80 is Gravity.BOTTOM, and width and height -1 are MATCH_PARENT, so the
                // dialog fills the window.
                attributes.gravity = 80;
                attributes.width = -1;
                attributes.height = -1;
                window.setAttributes(attributes);
            }
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = requireActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View root = requireActivity().getLayoutInflater().inflate(R.layout.ai_dialog_country_code, null, false);
        // missingId tracks the id being looked up so the exception names the first missing view.
        int missingId = R.id.cl_title_bar;
        if (((ConstraintLayout) AppUtils.findChildViewById(root, R.id.cl_title_bar)) != null) {
            missingId = R.id.iv_back;
            ImageView imageView = (ImageView) AppUtils.findChildViewById(root, R.id.iv_back);
            if (imageView != null) {
                missingId = R.id.rv_code;
                RecyclerView recyclerView = (RecyclerView) AppUtils.findChildViewById(root, R.id.rv_code);
                if (recyclerView != null) {
                    missingId = R.id.sv_search;
                    SearchView searchView = (SearchView) AppUtils.findChildViewById(root, R.id.sv_search);
                    if (searchView != null) {
                        missingId = R.id.tv_title;
                        if (((TextView) AppUtils.findChildViewById(root, R.id.tv_title)) != null) {
                            FrameLayout frameLayout = (FrameLayout) root;
                            // The casts below rely on ChipBinding's first, second and third fields
                            // holding the ImageView, the RecyclerView and the SearchView passed
                            // here.
                            this.binding = new ChipBinding(frameLayout, imageView, recyclerView, searchView, 11);
                            ((SearchView) this.binding.third).onActionViewExpanded();
                            ((SearchView) this.binding.third).clearFocus();
                            requireContext();
                            ((RecyclerView) this.binding.second).setLayoutManager(new LinearLayoutManager(requireContext()));
                            RecyclerView recyclerView2 = (RecyclerView) this.binding.second;
                            boolean useChinese = com.bumptech.glide.d_2.p(requireContext());
                            DiffCallback diffCallback = new DiffCallback(10);
                            CountryCodeAdapter countryCodeAdapter = new CountryCodeAdapter(diffCallback);
                            countryCodeAdapter.useChinese = useChinese;
                            // The adapter is stored before the query listener is attached and
                            // before any list is submitted.
                            this.adapter = countryCodeAdapter;
                            recyclerView2.setAdapter(countryCodeAdapter);
                            ((SearchView) this.binding.third).setOnQueryTextListener(new DismissCallback(5, this));
                            this.adapter.itemCallback = new androidx.camera.lifecycle.d_2(4, this);
                            Context context = requireContext();
                            StringBuilder sb = new StringBuilder();
                            // The asset is read line by line and joined without separators. This
                            // is harmless for JSON, because line breaks there are only whitespace.
                            try (InputStream inputStream = context.getAssets().open("phoneCode.json");
                                 InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                                 BufferedReader bufferedReader = new BufferedReader(inputStreamReader)) {
                                while (true) {
                                    String line = bufferedReader.readLine();
                                    if (line == null) {
                                        break;
                                    }
                                    sb.append(line);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            String json = sb.toString();
                            // CountryCodeListToken supplies the generic
                            // ArrayList<CountryCodeAndPhoneCode> type, so Gson builds typed
                            // entries and not untyped maps.
                            Type type = new CountryCodeListToken().type;
                            // The same list object becomes both the full filter source and the
                            // adapter's first contents.
                            List list = this.countryCodes = (List) JsonUtils.gson.fromJson(json, type);
                            this.adapter.submitList(list);
                            ((ImageView) this.binding.first).setOnClickListener(new ClickDispatcher(6, this));
                            builder.setView(frameLayout);
                            AlertDialog dialog = builder.create();
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.getWindow().setDimAmount(0.4f);
                            return dialog;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    /** True while the dialog is added to its screen. */
    public boolean isShowing() {
        return isAdded();
    }
}
