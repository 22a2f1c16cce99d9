/*
 * Shows country calling codes in a RecyclerView, one row per entry, with the phone code and the
 * country name in Chinese or English. onCreateViewHolder inflates the row layout and checks that
 * both text views exist before wrapping them in a ViewTriple. onBindViewHolder fills those views
 * from the ListAdapter's current list and attaches a click listener that carries the row's entry.
 * The language flag is read on each bind, so changing it only affects rows bound afterwards.
 */
package app.chat.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.holder.ViewTriple;
import app.util.AppUtils;
import app.view.ViewInflater;

import com.talvelia.audio.R;
import com.talvelia.audio.data.CountryCodeAndPhoneCode;

public final class CountryCodeAdapter extends androidx.recyclerview.widget.ListAdapter {
    public androidx.camera.lifecycle.d_2 itemCallback;
    /**
     * Defaults to false, so English names show until a caller sets it.
     */
    public boolean useChinese;

    public CountryCodeAdapter(androidx.recyclerview.widget.DiffUtil.ItemCallback diffCallback) {
        super(diffCallback);
    }

    @Override // androidx.recyclerview.widget.ListAdapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CountryCodeAndPhoneCode code = (CountryCodeAndPhoneCode) getItem(position);

        ViewTriple binding = ((CountryCodeViewHolder) viewHolder).binding;

        ((TextView) binding.third).setText("+" + code.getPhoneCode());

        if (useChinese) {
            ((TextView) binding.second).setText(code.getChineseName());
        } else {
            ((TextView) binding.second).setText(code.getEnglishName());
        }

        ((ConstraintLayout) binding.first).setOnClickListener(new ActionClickListener(this, 4, code));
    }

    @Override // androidx.recyclerview.widget.ListAdapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = ViewInflater.inflate(viewGroup, R.layout.ai_item_country_code, viewGroup, false);

        // missingId holds whichever view is being looked up, so if a lookup fails the exception
        // names the view that was absent.
        int missingId = R.id.tv_country_name;
        TextView textView = (TextView) AppUtils.findChildViewById(inflate, missingId);
        if (textView != null) {
            missingId = R.id.tv_phone_code;
            TextView textView2 = (TextView) AppUtils.findChildViewById(inflate, missingId);
            if (textView2 != null) {
                CountryCodeViewHolder cardRecordViewHolder = new CountryCodeViewHolder((ConstraintLayout) inflate);
                cardRecordViewHolder.binding = new ViewTriple((ConstraintLayout) inflate, textView, textView2);
                return cardRecordViewHolder;
            }
        }
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
