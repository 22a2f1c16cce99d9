package com.selviro.ai.data.response;

import com.google.gson.annotations.SerializedName;

/** A summary task as the backend reports it: its status and, once done, its result. */
public class SummaryTaskData {
    @SerializedName("task_info")
    private TaskInfo taskInfo;

    @SerializedName("task_result")
    private TaskResult taskResult;

    public TaskInfo getTaskInfo() {
        return taskInfo;
    }

    public TaskResult getTaskResult() {
        return taskResult;
    }

    @Override
    public String toString() {
        return "SummaryTaskData{taskInfo=" + taskInfo + ", taskResult=" + taskResult + "}";
    }
}
