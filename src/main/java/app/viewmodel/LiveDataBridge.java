/*
 * Forwards values into a VoiceRecordViewModel's LiveData, and the kind fixed at construction picks
 * the target. Kind 0 posts a Boolean to the recognized-data LiveData and kind 1 posts one to the
 * translated-data LiveData. Any other kind posts a Long to errorLiveData.
 */
package app.viewmodel;

public final class LiveDataBridge {
    public final int kind;
    public final VoiceRecordViewModel owner;

    public LiveDataBridge(VoiceRecordViewModel viewModel, int kind) {
        this.kind = kind;
        this.owner = viewModel;
    }

    public final void accept(Object o) {
        VoiceRecordViewModel viewModel;
        switch (this.kind) {
            case 0: {
                viewModel = this.owner;
                Boolean v = (Boolean) o;
                viewModel.getRecognizedData().postValue(v);
                return;
            }
            case 1: {
                viewModel = this.owner;
                Boolean v = (Boolean) o;
                viewModel.getTranslatedData().postValue(v);
                return;
            }
            default:
                viewModel = this.owner;
                Long v = (Long) o;
                // On first use this creates errorLiveData and sets a kind 2 bridge as the
                // recognizer's sessionState; that bridge lands in this same default branch.
                if (viewModel.errorLiveData == null) {
                    viewModel.errorLiveData = new androidx.lifecycle.MutableLiveData();
                    viewModel.recognizer.sessionState = new LiveDataBridge(owner, 2);
                }
                viewModel.errorLiveData.postValue(v);
        }
    }
}
