/*
 * Draws a picture from a typed prompt and checks it end to end. picture() finds the adapter row
 * that carries a file path. The test checks that the file sits under files/images/ai and decodes
 * it to check its width and two pixel colours. It then long-presses the reply row to save the
 * picture and checks the success toast. Finally it reopens the screen to check that both rows were
 * kept with the same path. NATIVE graphics mode lets BitmapFactory decode real pixel data under
 * Robolectric.
 */
package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.selviro.ai.data.AIChatListItem;
import com.talvelia.audio.R;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Drawing (behind the licence check, so the screen is opened directly): a prompt gives a picture that is saved and kept. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AIDrawTest {
    @Rule
    public final Ai ai = new Ai();

    /**
     * Returns the first row whose file path is non-null and non-empty, or null while only text
     * rows exist; the null check comes first so text rows without a path cannot throw.
     */
    private static AIChatListItem picture(AIDrawActivity screen) {
        for (Object item : screen.adapter.getCurrentList()) {
            if (((AIChatListItem) item).getFilePath() != null && !((AIChatListItem) item).getFilePath().isEmpty()) {
                return (AIChatListItem) item;
            }
        }
        return null;
    }

    @Test
    public void promptGivesSavedPictureThatIsKeptAndGoesToTheGallery() {
        ActivityController<AIDrawActivity> controller = Robolectric.buildActivity(AIDrawActivity.class).setup();
        AIDrawActivity screen = controller.get();
        ((EditText) screen.findViewById(R.id.et_input)).setText("A blue sky with a yellow sun");
        screen.findViewById(R.id.iv_send).performClick();
        Ai.await(() -> picture(screen) != null);
        File file = new File(picture(screen).getFilePath());
        // Comparing parent directories checks where the file was saved without depending on the
        // generated file name.
        assertEquals(new File(screen.getFilesDir(), "images/ai"), file.getParentFile());
        Bitmap drawn = BitmapFactory.decodeFile(file.getPath());
        assertEquals(1024, drawn.getWidth());
        // A corner pixel and the centre pixel are checked against fixed ARGB colours with full
        // alpha, so a blank or wrongly drawn bitmap fails here.
        assertEquals(0xFF1E88E5, drawn.getPixel(10, 10));
        assertEquals(0xFFFDD835, drawn.getPixel(512, 512));

        RecyclerView list = screen.findViewById(R.id.rv_conv);
        // The reply's row takes a long press once it shows the picture.
        Ai.await(() -> list.getChildCount() == 2 && list.getChildAt(1).isLongClickable());
        // The long press on the reply row triggers the save, and the toast text is compared with
        // the app's success string.
        list.getChildAt(1).performLongClick();
        assertEquals(screen.getString(R.string.ysai_image_save_success_tip), ShadowToast.getTextOfLatestToast());
        controller.pause().stop().destroy();

        AIDrawActivity again = Robolectric.buildActivity(AIDrawActivity.class).setup().get();
        // Waits for both the prompt row and the picture row to load before looking up the path, so
        // picture() cannot return null too early.
        Ai.await(() -> again.adapter.getCurrentList().size() == 2);
        assertEquals(file.getPath(), picture(again).getFilePath());
    }
}
