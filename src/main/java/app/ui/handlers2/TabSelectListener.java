package app.ui.handlers2;

import android.view.View;

import com.selviro.ai.ui.CardRecordSummaryActivity;

import java.util.List;

/** A language cell of the record-card summary sheet: tapping it selects it alone and makes it the summary language. */
public final class TabSelectListener implements View.OnClickListener {

    public final CardRecordSummaryActivity activity;
    public final List<? extends View> views;
    public final View view;
    public final String lang;

    public TabSelectListener(CardRecordSummaryActivity activity, List<? extends View> views, View view, String lang) {
        this.activity = activity;
        this.views = views;
        this.view = view;
        this.lang = lang;
    }

    @Override
    public void onClick(View v) {
        for (View other : views) {
            other.setSelected(other == view);
        }
        activity.language = lang;
    }
}
