package app.binding;

public class AIHomeRecordCardBinding {
    public Object loadingLayout;
    public Object contentLayout;
}
