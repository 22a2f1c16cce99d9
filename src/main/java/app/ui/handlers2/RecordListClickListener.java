/*
 * Handles clicks in RecordListActivity by type: 0 closes it, 1 starts a summary of a local file,
 * and any other value starts a real-time recording summary. Both summary paths send a count event
 * when flag b of the shared s_2 instance is set. They then fill the activity's recordHelper
 * language dialog with a language list and a RecordListCallback. Callback type 3 leads to audio
 * import and type 2 to RecordActivity, so each language list must stay paired with its callback
 * type.
 */
package app.ui.handlers2;

import android.content.Context;
import android.view.View;

import app.speech.GlideManagerHolder;
import app.voiceassistant.LanguageSelectDialog;
import app.voiceassistant.LanguageSelectListener;
import com.bumptech.glide.manager.s_2;
import com.selviro.ai.ui.RecordListActivity;
import app.language.LanguageRepository;
import analytics.Analytics;

import java.util.ArrayList;
import java.util.HashMap;

public final class RecordListClickListener implements View.OnClickListener {
    public final int type;

    public final RecordListActivity activity;

    public RecordListClickListener(RecordListActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        RecordListActivity recordListActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = RecordListActivity.DEFAULT_FLAG;
                recordListActivity.finish();
                break;
            case 1:
                int i3 = RecordListActivity.DEFAULT_FLAG;
                s_2 userInfoState2 = GlideManagerHolder.networkMonitor;
                // The analytics event is sent before the showing check, so it is counted even when
                // the dialog is already up.
                if (userInfoState2.b){
                    HashMap<String, Object> analyticsData = new HashMap();
                    analyticsData.put("count",1);
                    Analytics.track((Context) userInfoState2.d, "recording_summary_use_local", analyticsData);
                }

                ArrayList localList = LanguageRepository.getLocalLanguages();
                LanguageSelectListener languageSelectListener =
                        new RecordListCallback(recordListActivity, 3);
                LanguageSelectDialog languageSelectDialog = recordListActivity.recordHelper;
                if (!languageSelectDialog.isShowing()) {
                    // Items and listener are set before show and replace those of any earlier
                    // opening, because both summary paths share one dialog.
                    languageSelectDialog.setItems(localList);
                    languageSelectDialog.listener = languageSelectListener;
                    languageSelectDialog.show(recordListActivity.getSupportFragmentManager(), recordListActivity.tag);
                }
                break;
            default:
                int i4 = RecordListActivity.DEFAULT_FLAG;
                s_2 userInfoState3 = GlideManagerHolder.networkMonitor;
                if (userInfoState3.b){
                    HashMap<String, Object> analyticsData = new HashMap();
                    analyticsData.put("count",1);
                    Analytics.track((Context) userInfoState3.d, "recording_summary_use_realtime", analyticsData);
                }

                ArrayList realtimeList = LanguageRepository.getRealtimeLanguages();
                LanguageSelectListener languageSelectListener2 =
                        new RecordListCallback(recordListActivity, 2);
                LanguageSelectDialog languageSelectDialog2 = recordListActivity.recordHelper;
                if (!languageSelectDialog2.isShowing()) {
                    languageSelectDialog2.setItems(realtimeList);
                    languageSelectDialog2.listener = languageSelectListener2;
                    languageSelectDialog2.show(recordListActivity.getSupportFragmentManager(), recordListActivity.tag);
                }
                break;
        }
    }
}
