/*
 * Receives image generation callbacks for an AIDrawModel and turns them into history items. Each
 * result's bytes are written to a file named after the result sid under the app's files directory.
 * The file path is then stored in the owner under the request tag, which comes back as usrContext.
 * An error becomes a text item under that tag. The owner's chatting flag is cleared on an error or
 * on a result with status 2, which lets the next chat call through.
 */
package app.speech2;

import android.content.Context;
import android.util.Log;

import com.iflytek.sparkchain.core.LLMCallbacks;
import com.iflytek.sparkchain.core.LLMError;
import com.iflytek.sparkchain.core.LLMEvent;
import com.iflytek.sparkchain.core.LLMResult;
import com.talvelia.audio.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import util.Logger2;
import app.core.AppContext;

public final class AIDrawCallbacks implements LLMCallbacks {


    public final AIDrawModel owner;

    public AIDrawCallbacks(AIDrawModel owner) {
        this.owner = owner;

    }

    @Override
    public final void onLLMError(LLMError error, Object usrContext) {


        Logger2.a("AIDrawModelImplIf", "onLLMError\n");
        Logger2.a("AIDrawModelImplIf", "onLLMError sid:" + error.getSid());
        Logger2.b("AIDrawModelImplIf", "errCode:" + error.getErrCode() + "errDesc:" + error.getErrMsg());
        // usrContext carries the tag that AIDrawModel.chat passed to arun, so it must be a String.
        String str = (String) usrContext;
        String errMsg ="code = " + error.getErrCode() + "\n" + AppContext.context.getString(R.string.ysai_generate_error_content);
        // addMessage stores the text with an empty file path, so upsertItem gives this item type 0
        // even though 1 is passed here.
        owner.addMessage(1, str, errMsg);

        owner.chatting = false;

    }

    @Override
    public void onLLMEvent(LLMEvent event, Object usrContext) {
        Logger2.a("AIDrawModelImplIf", "onLLMEvent\n");
        Log.w("AIDrawModelImplIf", "onLLMEvent: " + event.getEventID() + " " + event.getEventMsg());

    }

    @Override
    public final void onLLMResult(LLMResult result, Object usrContext) {

        String sid = result.getSid();
        Logger2.a("AIDrawModelImplIf", "onLLMResult sid:" + sid);
        Logger2.a("AIDrawModelImplIf", "onLLMResult Status:" + result.getStatus());
        byte[] imageByte = result.getImage();
        int status = result.getStatus();
        Context context = AppContext.context;
        // 将图片以 sid 为文件名保存到应用私有目录 images/ai/ 下，失败时路径为空
        Logger2.a("FileUtil", "Ready to save bytes to file");
        String dirPath = context.getFilesDir() + "/images/ai/";
        Logger2.a("FileUtil", "Save Path=" + dirPath);
        File dir = new File(dirPath);
        // dirReady stays true when the directory already exists. Otherwise it takes the result of
        // mkdirs.
        boolean dirReady = dir.exists();
        if (!dir.exists()) {
            dirReady = dir.mkdirs();
        }
        String path;
        // When the directory can't be created, no file is written and an empty path is stored.
        if (!dirReady) {
            Logger2.a("FileUtil", "TargetPath isn't exist");
            path = "";
        } else {
            File file = new File(dirPath, sid);
            // try-with-resources closes the stream in every case. An IOException yields an empty
            // path instead of propagating out of the callback.
            try (FileOutputStream stream = new FileOutputStream(file)) {
                stream.write(imageByte);
                stream.flush();
                Logger2.a("FileUtil", "The file is save to your phone!");
                path = file.getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
                path = "";
            }
        }
        String str = (String) usrContext;
        // This runs for every result, not only the final one. With an empty path, upsertItem
        // stores type 0 with empty text; with a path, it stores type 1 plus the path.
        owner.upsertItem(1, str, "", path);
        // Only the final result logs token usage and releases chatting.
        if (status == 2) {
            int completionTokens = result.getCompletionTokens();
            int promptTokens = result.getPromptTokens();
            int totalTokens = result.getTotalTokens();
            Logger2.b("AIDrawModelImplIf", "completionTokens:" + completionTokens + "promptTokens:" + promptTokens + "totalTokens:" + totalTokens);

            AIDrawModel cc = owner;
            cc.chatting = false;
        }

    }

}
