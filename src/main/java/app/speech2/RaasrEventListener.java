/*
 * Turns RAASR file-transcription callbacks into state changes on a RaasrSession and into calls on
 * its listener and result callback. Each result first stores its order id on the transcriber, and
 * a negative code ends the run. Task status 4 causes the lattice JSON to be parsed into RAASRData.
 * Each ending path in this class clears running, reports once to the listener and cancels
 * pollFuture, in that order.
 */
package app.speech2;

import com.iflytek.sparkchain.core.raasr.RAASR;
import com.iflytek.sparkchain.core.raasr.RAASRCallbacks;
import com.selviro.ai.data.RAASRData;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import app.task.DeferredTask;
import util.Logger2;

/**
 * Callbacks for either file transcriber (RaasrSession). The UPLOAD result schedules a delayed task. FETCH results
 * keep one fixed-delay poll going until task status 4 delivers the parsed transcript.
 */
public final class RaasrEventListener implements RAASRCallbacks {
    /**
     * Null for the no-argument instance; onResult and onError use it without a check, so only a
     * bound instance can take callbacks.
     */
    public final RaasrSession transcriber;
    /**
     * Copied onto the RAASRData delivered when the transcription completes.
     */
    public final String audioPath;

    /** Unbound instance (ExtrasBase type 3); it has no transcriber to report to. */
    public RaasrEventListener() {
        this(null, null);
    }

    public RaasrEventListener(RaasrSession transcriber, String audioPath) {
        this.transcriber = transcriber;
        this.audioPath = audioPath;
    }

    @Override
    public final void onResult(RAASR.RaAsrResult result, Object usrTag) {

        int code = result.getCode();
        String orderResult = result.getOrderResult();
        String status = result.getOstTaskStatus();
        String orderId = result.getOstTaskId();
        String sid = result.getOstSid();
        String taskType = result.getOstTaskType();
        // The tag is the string passed to uploadAsync or getResultOnceAsync, so it tells which
        // request this result answers.
        String tag = (String) usrTag;
        long originalDuration = result.getOriginalDuration();
        long realDuration = result.getRealDuration();
        // Estimated wait in milliseconds; it is the delay for both the UPLOAD follow-up and the
        // first FETCH poll.
        int waitTime = result.getTaskEstimateTime();


        Logger2.debug("RAASRModelImplIf", "code:" + code);
        Logger2.debug("RAASRModelImplIf", "OrderId:" + orderId);
        Logger2.debug("RAASRModelImplIf", "orderResult:" + orderResult);
        Logger2.debug("RAASRModelImplIf", "status:" + status);
        Logger2.debug("RAASRModelImplIf", "sid:" + sid);
        Logger2.debug("RAASRModelImplIf", "taskType:" + taskType);
        Logger2.debug("RAASRModelImplIf", "tag:" + tag);
        Logger2.debug("RAASRModelImplIf", "originalDuration:" + originalDuration);
        Logger2.debug("RAASRModelImplIf", "realDuration:" + realDuration);
        Logger2.debug("RAASRModelImplIf", "taskEstimateTime:" + waitTime);


        // Stored before the error check, so the order id is kept even from a failed result;
        // RaasrPollTask reads this field each time it runs.
        transcriber.orderId = orderId;
        int taskStatus;
        try {
            // A null or non-numeric status falls back to 0, which never equals 4, so polling
            // simply goes on.
            taskStatus = Integer.parseInt(status);

        } catch (NumberFormatException e) {
            taskStatus = 0;
        }

        // Any negative code ends the run, whatever the tag.
        if (code < 0) {
            transcriber.running = false;

            if (transcriber.listener != null) {

                int errorCode = result.getCode();
                transcriber.listener.onError(String.valueOf(errorCode));
            }


            //出错时取消所有轮询
            if (transcriber.pollFuture != null) {
                transcriber.pollFuture.cancel(true);
                transcriber.pollFuture = null;
            }

            return;
        }

        // After the order id is stored, results with other tags cause no further action.
        switch (tag) {
            case "UPLOAD": {
                // The delay is in milliseconds; for example, a waitTime of 3000 runs the
                // DeferredTask of kind 20 three seconds after the upload result.
                transcriber.scheduler.schedule(new DeferredTask(20,this), waitTime, TimeUnit.MILLISECONDS);
                break;
            }
            case "FETCH": {

                //开始轮询
                if (transcriber.pollFuture == null || transcriber.pollFuture.isCancelled() || transcriber.pollFuture.isDone()) {
                    // A live future is kept, so later FETCH results do not stack more schedules.
                    // With waitTime 3000, the first poll runs at 3 s, then each next one 10 s
                    // after the previous poll finishes.
                    transcriber.pollFuture = transcriber.scheduler.scheduleWithFixedDelay(new RaasrPollTask(this), waitTime, 10 * 1000, TimeUnit.MILLISECONDS);
                }

                // 任务完成，解析结果
                if (taskStatus == 4) {
                    // Read back from the field set above, so it equals this result's order id.
                    String destOrderId = transcriber.orderId;


                    final String audioFilePath = this.audioPath;

                    String latticeResultContent = result.getOrderResult();
                    String parseError = null;

                    try {

                        // Expected shape: lattice is an array whose items hold json_1best as a
                        // JSON string, containing st.bg, st.ed and words in st.rt[].ws[].cw[].w.
                        JSONObject root = new JSONObject(latticeResultContent);
                        JSONArray jsonArray = root.getJSONArray("lattice");

                        ArrayList<RAASRData.RAASRPartData> parts = new ArrayList<>();


                        StringBuilder contentBuilder = new StringBuilder();

                        // Holds the ed of the last segment processed, not a running maximum. An
                        // empty lattice leaves it at 0, and segment ends of 1200 then 3400 leave
                        // 3400.
                        long maxEd = 0;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            // json_1best is stored as text, so it is parsed again into its own
                            // object.
                            JSONObject json_1best_obj = new JSONObject(jsonObject.getString("json_1best"));
                            JSONObject st_obj = json_1best_obj.getJSONObject("st");
                            JSONArray rt = st_obj.getJSONArray("rt");
                            long bg = st_obj.getLong("bg");
                            long ed = st_obj.getLong("ed");
                            maxEd = ed;

                            ArrayList<String> partWord = new ArrayList<>();
                            for (int j = 0; j < rt.length(); j++) {
                                JSONObject rt_obj = rt.getJSONObject(j);
                                JSONArray ws = rt_obj.getJSONArray("ws");

                                for (int x = 0; x < ws.length(); x++) {
                                    JSONObject ws_obj = ws.getJSONObject(x);
                                    JSONArray cw = ws_obj.getJSONArray("cw");
                                    for (int y = 0; y < cw.length(); y++) {
                                        JSONObject cw_obj = cw.getJSONObject(y);

                                        String w = cw_obj.getString("w");

                                        partWord.add(w);
                                    }
                                }
                            }


                            StringBuilder partBuilder = new StringBuilder();
                            for (String word : partWord) {
                                partBuilder.append(word);
                            }

                            // Words are joined with no separator, so the words a and bc give
                            // segment text abc; bg and ed are kept per segment.
                            parts.add(new RAASRData.RAASRPartData(partBuilder.toString(), bg, ed));

                            // The full content is every segment's text in lattice order, again
                            // with no separator.
                            contentBuilder.append(partBuilder.toString());

                        }
                        RAASRData data = new RAASRData(destOrderId, maxEd, contentBuilder.toString(), parts);
                        data.setAudioFilePath(audioFilePath);

                        // Without a result callback the parsed data is dropped, yet the listener
                        // below still receives onSuccess.
                        if (transcriber.resultCallback != null) {
                            Logger2.debug("RAASRModelImplIf", "notifyRAASRData:" + data);
                            transcriber.resultCallback.onResult2(data);
                        }

                    } catch (Exception e) {
                        // A parse error is logged and no data is delivered; the run is reported as
                        // an error below.
                        String msg = e.getMessage();
                        // An exception thrown inside resultCallback.onResult2 also lands here and
                        // is reported as an error.
                        Logger2.debug("RAASRModelImplIf", "dealRAASRResult:" + msg);
                        parseError = String.valueOf(msg);
                    }

                    // Cleared before the listener runs, so a start() made from onSuccess or
                    // onError is not ignored.
                    transcriber.running = false;
                    //成功
                    if (transcriber.listener != null) {
                        if (parseError == null) {
                            transcriber.listener.onSuccess();
                        } else {
                            transcriber.listener.onError(parseError);
                        }
                    }

                    //成功后,再取消所有轮询
                    if (transcriber.pollFuture != null) {
                        // Polling is cancelled only after the outcome has been reported.
                        transcriber.pollFuture.cancel(true);
                        transcriber.pollFuture = null;
                    }


                }
                break;
            }
        }
    }

    @Override
    public final void onProcess(double uploadProgress, double uploadMegaBytesSpeed, double downloadProgress, double downloadMegaBytesSpeed, Object usrTag) {
    }

    /**
     * Clears running, reports the fail type as text and cancels the poll schedule.
     */
    @Override
    public final void onError(RAASR.RaAsrError error, Object usrTag) {
        Logger2.debug("RAASRModelImplIf", "errorcode:" + error.getCode());
        Logger2.debug("RAASRModelImplIf", "orderId:" + error.getOrderId());
        Logger2.debug("RAASRModelImplIf", "errortag:" + (String) usrTag);

        // The failed order's id replaces any id stored earlier.
        transcriber.orderId = error.getOrderId();
        // Only the fail type reaches the listener; the error code is logged but not passed on.
        int failType = error.getFailType();

        transcriber.running = false;
        //失败
        if (transcriber.listener != null) {
            transcriber.listener.onError(String.valueOf(failType));
        }

        if (transcriber.pollFuture != null) {
            transcriber.pollFuture.cancel(true);
            transcriber.pollFuture = null;
        }

    }
}
