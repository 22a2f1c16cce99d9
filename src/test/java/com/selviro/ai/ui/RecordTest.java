package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.talvelia.audio.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecordTest {
    @Rule
    public final Ai ai = new Ai();

    @Test
    public void liveRecording() {
        RecordListActivity list = Robolectric.buildActivity(RecordListActivity.class).setup().get();
        list.findViewById(R.id.tv_start_record).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("dialog items " + list.recordHelper.isShowing());
        Intent next = shadowOf(list).getNextStartedActivity();
        System.out.println("next " + next);
        RecordActivity rec = Robolectric.buildActivity(RecordActivity.class, new Intent(RuntimeEnvironment.getApplication(), RecordActivity.class).putExtra("lang", "en")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        rec.findViewById(R.id.iv_control).performClick();
        ai.mic.say("hello there from the sea");
        Ai.await(() -> rec.levelAdapter.getItemCount() > 0);
        System.out.println("items " + rec.levelAdapter.getItemCount());
        rec.findViewById(R.id.ll_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) rec.recordHelper.getDialog().findViewById(R.id.tv_msg)).setText("Sea talk");
        rec.recordHelper.getDialog().findViewById(R.id.tv_ok).performClick();
        Ai.await(() -> shadowOf(rec).peekNextStartedActivity() != null);
        System.out.println("next " + shadowOf(rec).getNextStartedActivity().getExtras());
    }
}
