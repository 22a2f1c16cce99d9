/*
 * Serves RecordListActivity in four roles: it observes the record list, receives the storage
 * permission result, receives the picked audio file, and receives the chosen language. Importing
 * runs as a chain. The local-language choice stores activity.language and opens the audio picker,
 * either directly or after READ_EXTERNAL_STORAGE is granted, and the picked Uri is then uploaded
 * to the view model's AsrEngine in that language. The real-time choice (type 2) instead starts
 * RecordActivity with the language. Only onSelect reads type.
 */
package app.ui.handlers2;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.activity.result.ActivityResult;
import androidx.lifecycle.Observer;

import app.viewmodel.AudioRecordCallback;
import app.viewmodel.RecordSaveViewModel;
import app.voice.ActivityCallback;
import app.voiceassistant.LanguageSelectListener;
import app.speech2.AsrEngine;
import app.net.CallbackDispatcher;
import app.util2.AppUtils;
import com.selviro.ai.data.LanguageListItem;
import com.selviro.ai.ui.RecordActivity;
import com.selviro.ai.ui.RecordListActivity;
import util.Logger2;
import app.util.StringUtils;
import app.permission.PermissionCallback;
import app.databinding.RecordListBinding;

import java.util.List;

public final class RecordListCallback implements Observer, androidx.activity.result.ActivityResultCallback, LanguageSelectListener, PermissionCallback {
    public final int type;

    public final RecordListActivity activity;

    public RecordListCallback(RecordListActivity recordListActivity, int i) {
        this.type = i;
        this.activity = recordListActivity;
    }

    @Override
    public void onChanged(Object list) {
        List listData = (List) list;
        int i = RecordListActivity.DEFAULT_FLAG;
        RecordListActivity activity = this.activity;
        activity.getClass();
        // An empty list shows the no-record view and hides the list with INVISIBLE (4), which
        // keeps its layout space; a non-empty list does the reverse. The adapter receives the list
        // in both cases.
        if (listData.isEmpty()) {
            ((RecordListBinding) activity.binding).rvContent.setVisibility(4);
            ((RecordListBinding) activity.binding).llNoRecord.setVisibility(0);
        } else {
            ((RecordListBinding) activity.binding).rvContent.setVisibility(0);
            ((RecordListBinding) activity.binding).llNoRecord.setVisibility(4);
        }
        activity.recordAdapter.setData(listData);
    }

    @Override
    public void onPermissionResult(boolean isGranted) {
        int i = RecordListActivity.DEFAULT_FLAG;
        // A denied permission does nothing, so the picker opens only after a grant.
        if (isGranted) {
            Intent intent = new Intent("android.intent.action.GET_CONTENT");
            intent.setType("audio/*");
            activity.importLauncher.launch(intent);
        }
    }

    @Override
    public void onActivityResult(Object result) {
        ActivityResult activityResult = (ActivityResult) result;
        int i = RecordListActivity.DEFAULT_FLAG;
        // Any result other than RESULT_OK (-1), for example when the user backs out of the picker,
        // ends the import here.
        if (activityResult.getResultCode() != -1) {
            return;
        }
        Intent intent = activityResult.getData();
        if (intent != null) {
            Uri audioUri = intent.getData();
            String logTag = activity.tag;

            // activity.language is set in onSelect before the picker opens. If it is empty, the
            // picked file is dropped with a warning.
            if (StringUtils.isEmpty(activity.language)) {
                Logger2.warn(logTag, "importAudioFileLang is null");
                return;
            }
            Logger2.debug(logTag, "Selected audio URI: " + audioUri);
            RecordSaveViewModel recordSaveViewModel = activity.recordListViewModel;
            String language = activity.language;
            ActivityCallback importCallback = new ActivityCallback(26, activity);
            // The language is stored as the view model's remark, and rawData is cleared before the
            // recorder is set up for this file.
            recordSaveViewModel.remark = language;
            recordSaveViewModel.rawData = null;
            AsrEngine asrEngine = recordSaveViewModel.recorder;
            // Both callbacks on the shared recorder are replaced on every import, and then the
            // upload starts with the Uri and the language.
            asrEngine.setResultCallback(new AudioRecordCallback(recordSaveViewModel,1));
            asrEngine.setListener(new CallbackDispatcher(13, importCallback));
            asrEngine.upload(audioUri, language);
        }
    }

    @Override
    public void onSelect(LanguageListItem selectedLanguageItem) {
        int i = this.type;
        RecordListActivity recordListActivity = this.activity;
        switch (i) {
            // Type 2 is the real-time choice. A null item or an empty language is ignored;
            // otherwise RecordActivity receives the language as the "lang" extra.
            case 2:
                int i5 = RecordListActivity.DEFAULT_FLAG;
                recordListActivity.getClass();
                if (selectedLanguageItem != null) {
                    String selectedLanguage = selectedLanguageItem.getLang();
                    if (!StringUtils.isEmpty(selectedLanguage)) {
                        Intent realtimeRecordIntent = new Intent(recordListActivity, RecordActivity.class);
                        realtimeRecordIntent.putExtra("lang", selectedLanguage);
                        recordListActivity.startActivity(realtimeRecordIntent);
                    }
                }
                break;
            // Any other type handles the local-import choice. The language is stored first, so it
            // is in place when the picked file arrives.
            default:
                int i6 = RecordListActivity.DEFAULT_FLAG;
                if (selectedLanguageItem != null) {
                    recordListActivity.language = selectedLanguageItem.getLang();

                    // On API 32 (S_V2) and later, the picker opens with no permission request.
                    // Earlier versions request READ_EXTERNAL_STORAGE with a new callback, and that
                    // callback's onPermissionResult opens the picker.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
                        Intent selectAudioFileIntent = new Intent("android.intent.action.GET_CONTENT");
                        selectAudioFileIntent.setType("audio/*");
                        activity.importLauncher.launch(selectAudioFileIntent);
                    } else {
                        PermissionCallback callback = new RecordListCallback(recordListActivity,4);
                        AppUtils.createHolder(recordListActivity)
                                .permission("android.permission.READ_EXTERNAL_STORAGE")
                                .request(callback);
                    }
                }
                break;
        }
    }
}
