/*
 * Handles taps on a card record row by either opening the record's summary screen or asking to
 * delete it, depending on the type fixed at construction. Both paths reach the hosting
 * CardRecordListActivity through the adapter's payload, which must be an ActivityCallback. While
 * that payload is null, a tap does nothing.
 */
package app.chat.adapter;

import android.content.Intent;
import android.view.View;

import com.talvelia.audio.R;
import com.selviro.ai.data.CardRecordListItem;
import com.selviro.ai.ui.CardRecordListActivity;
import com.selviro.ai.ui.CardRecordSummaryActivity;

import app.voice.ActivityCallback;
import app.voiceassistant.CommonDialog;

public final class CardRecordClickListener implements View.OnClickListener {

    public final MultiTypeAdapter holder;
    public final CardRecordListItem item;
    //进入类型 0 跳转到卡录界面
    //1 删除
    public final int type;

    public CardRecordClickListener(MultiTypeAdapter holder, CardRecordListItem item, int type) {
        this.type = type;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Only type 0 opens the entry; every other value deletes, not just 1.
        switch (type) {
            case TYPE_ENTRY:
                onEntry();
                break;
            default:
                onDelete();
                break;
        }
    }

    private void onDelete() {
        ActivityCallback acb = (ActivityCallback) holder.payload;
        if (null != acb) {
            CardRecordListActivity activity = (CardRecordListActivity) acb.target;
            CardRecordListItem item = this.item;
            long id = item.getId();
            CommonDialog dialog = activity.loadingDialog;
            // The activity's dialog is shared, so it is filled in and shown only when it is not
            // already added, and a second tap while it is up does nothing. Its callback passes
            // this row's id to activity.del.
            if (!dialog.isAdded()) {
                dialog.title = activity.getString(R.string.ysai_tip);
                dialog.message = activity.getString(R.string.ysai_delete_confirm_tip);
                dialog.callback = () -> activity.del(id);
                dialog.show(activity.getSupportFragmentManager(), "CardRecordListActivity");
            }
        }
    }

    private void onEntry() {
        ActivityCallback acb = (ActivityCallback) holder.payload;
        if (null != acb) {
            CardRecordListActivity activity = (CardRecordListActivity) acb.target;
            CardRecordListItem item = this.item;
            long id = item.getId();
            // The summary screen receives the record id as a long extra named "id".
            Intent intent = new Intent(activity, CardRecordSummaryActivity.class);
            intent.putExtra("id", id);
            activity.startActivity(intent);
        }
    }

    private static final int TYPE_ENTRY = 0;
}
