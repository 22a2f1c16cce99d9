package app.viewmodel;

public class RecordViewModel {
    public Object worker;
}
