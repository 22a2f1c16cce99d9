package com.google.android.material.textfield;

import android.view.MotionEvent;
import android.view.View;

import com.selviro.ai.ui.VoiceTranslationActivity;

import app.speech.AudioSourceHolder;

/**
 * App class (R8-merged into this package, not Material's): the hold-to-talk button of the voice
 * translation screen (kind 1). While it is held the speech is recognised and the other controls
 * rest; letting go ends the turn (VoiceTranslationActivity.resetTalkButtons).
 */
public final class h implements View.OnTouchListener {
    public final int kind;
    public final VoiceTranslationActivity activity;

    public h(int kind, VoiceTranslationActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.talking = true;
                activity.binding.ivVoiceLevel.setVisibility(View.VISIBLE);
                activity.binding.llLanguageSelect.setAlpha(0.5f);
                activity.binding.llLanguageIn.setEnabled(false);
                activity.binding.llLanguageOut.setEnabled(false);
                activity.binding.ivChange.setEnabled(false);
                activity.binding.ivClear.setAlpha(0.5f);
                activity.binding.ivClear.setEnabled(false);
                activity.binding.ivBack.setAlpha(0.5f);
                activity.binding.ivBack.setEnabled(false);
                // The turn is a session of the held role from the input to the output language.
                AudioSourceHolder.instance.prepareRecording();
                activity.viewModel.asrEngine.translate(activity.role.name(), activity.langIn, true, activity.langOut);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activity.resetTalkButtons();
                return true;
            default:
                return true;
        }
    }
}
