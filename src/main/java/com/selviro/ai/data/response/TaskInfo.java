/*
 * Carries a task's id, a status string and a message, with plain accessors. Status is free text,
 * and nothing here limits it to a fixed set of values.
 */
package com.selviro.ai.data.response;

public class TaskInfo {
    private String message;
    private String taskId;
    private String status;

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    @Override
    public String toString() {
        // Prints all three fields in quotes; unset ones show as 'null'.
        return "TaskInfo{" +
                "message='" + message + '\'' +
                ", taskId='" + taskId + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
