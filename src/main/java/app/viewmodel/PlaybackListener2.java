/*
 * Reacts to text-to-speech start and end events by marking the matching chat item as playing or
 * not playing. The kind fixed at construction decides what target is and how the item is found.
 * Kind 0 holds a FreeTalkViewModel and uses the event tag as the item id. Kinds 1, 2 and the
 * default hold a ChatItemTask, take the id from its item and reach the view model through the
 * activity behind its callback. Kind 3 holds a MachineTranslationTask and swaps a speaker icon on
 * the UI thread. On end, kind 0 drops its tag-map entry and every other kind calls removeListener
 * on itself.
 */
package app.viewmodel;

import app.chat.ChatItemTask;
import app.speech.TtsManager;
import app.speech.TtsManagerHolder;
import app.speech.TtsTagListener;
import app.ui.handlers2.CallbackRouter;
import app.ui.handlers2.MachineTranslationTask;
import app.ui.handlers2.MultiActionListener;
import app.ui.handlers2.SpeakerIconTask;
import util.Logger2;
import app.voice.ActivityCallback;
import com.selviro.ai.data.ChatListItem;
import com.selviro.ai.ui.ConvTranslationActivity;
import com.selviro.ai.ui.FreeTalkActivity;
import com.selviro.ai.ui.VoiceTranslationActivity;

public final class PlaybackListener2 implements TtsTagListener{
    /**
     * Kind 0 pairs with FreeTalkViewModel, 1 with ConvTranslationActivity via CallbackRouter, 2
     * with FreeTalkActivity via ActivityCallback, 3 with MachineTranslationTask, and any other
     * value with VoiceTranslationActivity via MultiActionListener. The casts in both methods
     * assume target matches kind.
     */
    public final int kind ;
    public final Object target ;

    public PlaybackListener2(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onPlayStart(String tag) {
        FreeTalkViewModel ftViewModel;
        switch (this. kind) {
            case 0: {
                Logger2.debug("FreeTalkViewModel", "onPlayStart tag = " + tag);
                ftViewModel = (FreeTalkViewModel) this.target;
                // The tag is the sid that ChatStreamConsumer used both as the tag-map key and as
                // the speech tag, so it doubles as the item id.
                ftViewModel.setItemPlaying(tag, true);
                break;
            }
            case 1: {
                ChatItemTask task = (ChatItemTask) this.target;
                ConvTranslationActivity activity = (ConvTranslationActivity) ((CallbackRouter) task.callback).target;
                activity.viewModel.setItemPlaying(((ChatListItem) task.item)
                        .getId(), true);
                break;
            }
            case 2: {
                ChatItemTask task = (ChatItemTask) this.target;
                FreeTalkActivity activity = (FreeTalkActivity) ((ActivityCallback) task.callback).target;
                activity.viewModel.setItemPlaying(((ChatListItem) task.item)
                        .getId(), true);
                break;
            }
            case 3: {
                MachineTranslationTask e = (MachineTranslationTask) this.target;
                // A destroyed activity is skipped so no UI work is posted to it. SpeakerIconTask
                // receives 1 on start and 0 on end.
                if (e.activity.isDestroyed()) return;
                e.activity.runOnUiThread(new SpeakerIconTask(this, 1));
                break;
            }
            default: {
                ChatItemTask task = (ChatItemTask) this.target;
                VoiceTranslationActivity activity = (VoiceTranslationActivity) ((MultiActionListener) task.callback).target;
                activity.viewModel.setPlaying(((ChatListItem) task.item)
                        .getId(), true);
                break;
            }
        }
    }

    @Override
    public final void onPlayEnd(String tag) {
        FreeTalkViewModel ftViewModel;
        switch (this.kind) {
            case 0: {
                Logger2.debug("FreeTalkViewModel", "onPlayEnd tag = " + tag);
                ftViewModel = (FreeTalkViewModel) this.target;
                ftViewModel.setItemPlaying(tag, false);
                TtsManager manager = TtsManagerHolder.manager;
                // Removal takes the manager's lock, the same lock ChatStreamConsumer holds when
                // adding. A null tag leaves the map untouched.
                synchronized (manager) {
                    if (tag != null) {
                        manager.tagListeners.remove(tag);
                    }
                }
                return;
            }
            case 1: {
                // The listener is removed from the manager before the item's playing flag is
                // cleared.
                TtsManagerHolder.manager.removeListener(this);
                ChatItemTask task = (ChatItemTask) this.target;
                ConvTranslationActivity activity = (ConvTranslationActivity) ((CallbackRouter) task.callback).target;
                activity.viewModel.setItemPlaying(((ChatListItem) task.item).getId(), false);
                return;
            }
            case 2: {

                TtsManagerHolder.manager.removeListener(this);
                ChatItemTask task = (ChatItemTask) this.target;
                FreeTalkActivity activity = (FreeTalkActivity) ((ActivityCallback) task.callback).target;
                activity.viewModel.setItemPlaying(((ChatListItem) task.item).getId(), false);
                return;
            }
            case 3: {

                TtsManagerHolder.manager.removeListener(this);
                MachineTranslationTask e = (MachineTranslationTask) this.target;
                // The listener is already removed, so a destroyed activity only skips the icon
                // update.
                if (e.activity.isDestroyed()) {
                    return;
                }
                e.activity.runOnUiThread(new SpeakerIconTask(this, 0));
                return;
            }
            default: {

                // This view model exposes setPlaying rather than setItemPlaying.
                TtsManagerHolder.manager.removeListener(this);
                ChatItemTask task = (ChatItemTask) this.target;
                VoiceTranslationActivity activity = (VoiceTranslationActivity) ((MultiActionListener) task.callback).target;
                activity.viewModel.setPlaying(((ChatListItem) task.item).getId(), false);
            }

        }
    }
}
