package app.constant;

import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.UiFunction;

/**
 * What a gesture does, with the number the earbuds use for it in key-setting commands, and the
 * function the key-setting screen shows for it. The constants stand in the order of the screen's
 * functions (UiFunction), the order QcKeySettingModel.setKeySettings reads them in: answering
 * calls and noise control have no number in the SPP earbuds' table, which sends 0 for them.
 */
public enum UiFunction2 {
    NONE(0, UiFunction.NONE),
    PREVIOUS_SONG(1, UiFunction.PREVIOUS),
    NEXT_SONG(2, UiFunction.NEXT),
    PLAY_OR_PAUSE(3, UiFunction.PLAY),
    ANSWER_OR_HANG_UP(8, UiFunction.CALLBACK),
    INCREASE_VOLUME(5, UiFunction.VOLUME_INCREASE),
    DECREASE_VOLUME(6, UiFunction.VOLUME_DECREASE),
    VOICE_ASSISTANT(4, UiFunction.VOICE_ASSISTANT),
    WORK_MODE(7, UiFunction.GAME_MODE),
    NOISE_CONTROL(9, UiFunction.AMBIENT_SOUND);

    public final int code;
    public final UiFunction uiFunction;

    UiFunction2(int code, UiFunction uiFunction) {
        this.code = code;
        this.uiFunction = uiFunction;
    }
}
