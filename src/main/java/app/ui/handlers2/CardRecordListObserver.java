/*
 * Observes LiveData for CardRecordListActivity. Mode 0 shows the recordings list or an empty-state
 * view, and any other mode swaps a loading view with the content view.
 */
package app.ui.handlers2;

import android.view.View;

import com.selviro.ai.ui.CardRecordListActivity;

import java.util.List;

import androidx.lifecycle.Observer;

public final class CardRecordListObserver implements Observer
{

    public final int mode;
    public final CardRecordListActivity activity;
    public CardRecordListObserver(CardRecordListActivity activity,int mode) {
        this.mode=mode;
        this.activity= activity;
    }

    @Override
    public final void onChanged(Object messages) {
        switch (mode){
            case 0:
                List list = (List) messages;
                CardRecordListActivity onRecordingsLoaded = activity;

                // A null or empty list shows the no-record view and does not submit anything, so
                // the adapter keeps its previous list. INVISIBLE rather than GONE keeps the layout
                // space of both views.
                if ((list != null) && !list.isEmpty()) {
                    onRecordingsLoaded.binding.rvContent.setVisibility(View.VISIBLE);
                    onRecordingsLoaded.binding.llNoRecord.setVisibility(View.INVISIBLE);
                    onRecordingsLoaded.adapter.submitList(list);
                } else {
                    onRecordingsLoaded.binding.rvContent.setVisibility(View.INVISIBLE);
                    onRecordingsLoaded.binding.llNoRecord.setVisibility(View.VISIBLE);
                }
                break;
            default:
                Boolean loading = (Boolean) messages;
                CardRecordListActivity state = activity;

                // Loading and content views are shown one at a time, and the hidden one is set to
                // GONE.
                if (loading) {
                    state.binding.loadingView.setVisibility(View.VISIBLE);
                    state.binding.contentView.setVisibility(View.GONE);
                } else {
                    state.binding.contentView.setVisibility(View.VISIBLE);
                    state.binding.loadingView.setVisibility(View.GONE);
                }
        }
    }
}
