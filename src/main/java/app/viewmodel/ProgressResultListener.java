/*
 * Forwards recognizer values into the card view model's live data: kind 0 posts Long values to
 * longLiveData, and any other kind posts Double values to doubleLiveData.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import app.speech2.GenericResultCallback;

public final class ProgressResultListener implements GenericResultCallback {
    public final int kind;
    public final CardRecordViewModel owner;

    public ProgressResultListener(CardRecordViewModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onResult(Object result) {
        switch (kind) {
            case 0: {
                Long longValue = (Long) result;
                CardRecordViewModel outer = owner;
                // The first value creates the live data and registers a kind-0 instance as the
                // recognizer's completion listener; later values only post.
                if (outer.longLiveData == null) {
                    outer.longLiveData = new MutableLiveData();
                    outer.recognizer.setCompletionListener(new ProgressResultListener(outer, 0));
                }
                outer.longLiveData.postValue(longValue);
                break;
            }
            default: {
                Double doubleValue = (Double) result;
                CardRecordViewModel outer2 = owner;
                // Follows the same pattern for Double values, registering a kind-1 instance as the
                // error listener.
                if (outer2.doubleLiveData == null) {
                    outer2.doubleLiveData = new MutableLiveData();
                    outer2.recognizer.setErrorListener(new ProgressResultListener(outer2, 1));
                }
                outer2.doubleLiveData.postValue(doubleValue);
                break;
            }
        }
    }
}
