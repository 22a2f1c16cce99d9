/*
 * Bridges observed data and an activity result into AIImageUnderstandingActivity, with mode
 * choosing the observer branch. Mode 1 speaks incoming text when auto-broadcast is on. Mode 2
 * redraws the chat row whose sid matches a changed item. Any other mode mirrors speech recognition
 * into the input box and sends the final text. As an activity-result callback it takes an
 * authorization token and asks the user, through the activity's spare dialog, to confirm binding
 * it to the stored device.
 */
package app.ui.handlers2;

import android.text.TextUtils;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;

import app.dispatch2.BindCallback;
import app.chat.adapter.ChatListAdapter;
import util.Logger2;
import app.voiceassistant.CommonDialog;
import app.device.EarphoneUtil;
import app.speech.ConfigHolder;
import app.speech.DatabaseProvider;
import app.speech.UserInfoHolder;
import app.util.StringUtils;

import com.talvelia.audio.R;
import com.selviro.ai.data.AIChatImageUnderstandingListItem;
import com.selviro.ai.data.ASRData;
import com.talvelia.audio.data.DeviceInfo;
import com.selviro.ai.ui.AIImageUnderstandingActivity;

import java.util.HashMap;
import java.util.List;

public final class AIImageUnderstandingCallback implements ActivityResultCallback, Observer 
{


    public final AIImageUnderstandingActivity activity;
    /**
     * Chooses the onChanged branch; onActivityResult does not read it.
     */
    public final int mode ;
    public AIImageUnderstandingCallback(AIImageUnderstandingActivity activity,int mode) {
        this.mode=mode;
        this.activity = activity;
    }
    @Override
    public void onChanged(Object token) {
        switch (mode){
            case 1:
                String token1=(String)token;
                AIImageUnderstandingActivity onMsg = activity;
                if (ConfigHolder.instance.autoBroadcast) {
                    onMsg.startPlayTts(token1);
                }
                break;
            case 2:
                AIChatImageUnderstandingListItem token2=(AIChatImageUnderstandingListItem)token;
                onMsg = activity;
                AIChatImageUnderstandingListItem item = token2;
                ChatListAdapter adapter = onMsg.chatAdapter;
                // A null item or an empty sid skips the refresh entirely.
                String targetSid = item == null ? null : item.getSid();
                if (!TextUtils.isEmpty(targetSid)) {
                    List<AIChatImageUnderstandingListItem> currentList = adapter.getCurrentList();
                    if (currentList != null && !currentList.isEmpty()) {
                        // The adapter's context field is read as a sid-to-position map. A missing,
                        // negative or out-of-range entry falls back to scanning the list, for
                        // example a sid mapped to 5 while the list holds 3 rows.
                        Integer pos = (Integer) ((HashMap) adapter.context).get(targetSid);
                        if (pos == null || pos < 0 || pos >= currentList.size()) {
                            Logger2.info("j", "updateItemPlayState ----->哈希表没有找到，降级使用线性查找");
                            for (int i = 0; i < currentList.size(); i++) {
                                if (TextUtils.equals(currentList.get(i).getSid(), targetSid)) {
                                    pos = i;
                                    break;
                                }
                            }
                        }
                        // Checked again because the scan may find nothing. That leaves pos null or
                        // still out of range, and then no row is redrawn.
                        if (pos != null && pos >= 0 && pos < currentList.size()) {
                            adapter.notifyItemChanged(pos);
                        }
                    }
                }
                break;
            default:
                ASRData token3=(ASRData)token;
                onMsg = activity;

                // Every recognition update, partial or final, overwrites the input box, so text
                // appears as it arrives.
                onMsg.binding.etInput.setText(token3.getText());
                // State 2 carries the final recognition result
                if (token3.getState() == 2) {
                    // Only this final state ends the session and sends; earlier states just update
                    // the box.
                    onMsg.stopAsrUi();
                    onMsg.chatSession.stopSession();
                    onMsg.sendMessage(token3.getText());
                }
        }

    }
    @Override
    public void onActivityResult(Object token) {
        String token4=(String)token;
        AIImageUnderstandingActivity onAuthLayoutHtml = activity;
        // With an empty token a failure tip is shown and no binding dialog is built.
        if (StringUtils.isEmpty(token4)) {
            onAuthLayoutHtml.showTipDialog(onAuthLayoutHtml.getString(R.string.ysai_auth_fail));
            return;
        }

        BindCallback callback = new BindCallback(onAuthLayoutHtml, 28, token4);
        DeviceInfo deviceInfo = (DeviceInfo) DatabaseProvider.database.payload;

        String mac = "";
        String deviceName = "";
        if (deviceInfo != null) {
            mac = deviceInfo.getMac();
            deviceName = deviceInfo.getDeviceName();
        }
        CommonDialog dialog = onAuthLayoutHtml.spareDialog;

        // Returning when the dialog is already attached keeps a second result from showing it
        // twice.
        if (dialog.isAdded()) {
            return;
        }

        dialog.title = onAuthLayoutHtml.getString(R.string.ysai_tip);
        // If the stored device lacks either a MAC or a name, the message falls back to the user
        // id, passed once through EarphoneUtil.formatMac and once as is.
        if (StringUtils.isEmpty(mac) || StringUtils.isEmpty(deviceName)) {
            String logInfo = (String) UserInfoHolder.userInfo.userId;
            dialog.message = onAuthLayoutHtml.getString(R.string.ysai_auth_device_confirm_tip, EarphoneUtil.formatMac(logInfo), logInfo);
        } else {
            dialog.message = onAuthLayoutHtml.getString(R.string.ysai_auth_device_confirm_tip, deviceName, mac);
        }
        // The callback is set before show, so the dialog on screen holds the BindCallback that
        // carries the token.
        dialog.callback = callback;
        dialog.show(onAuthLayoutHtml.getSupportFragmentManager(), onAuthLayoutHtml.TAG);

    }
}
