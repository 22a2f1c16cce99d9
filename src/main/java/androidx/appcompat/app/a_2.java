package androidx.appcompat.app;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.selviro.ai.ui.CallTransSummaryActivity;
import com.selviro.ai.ui.CardRecordSummaryActivity;
import com.selviro.ai.ui.RecordSummaryActivity;

/**
 * App class (R8-merged into this package): click listeners. Kind 6 is the picker grid's camera
 * cell: it opens the camera. Kinds 10, 11 and 12 are the "original text" tab of the call
 * translation, card recording and recording summary screens: they show that tab.
 */
public final class a_2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public a_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 6: {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (intent.resolveActivity(view.getContext().getPackageManager()) != null) {
                    view.getContext().startActivity(intent);
                }
                return;
            }
            case 10:
                ((CallTransSummaryActivity) target).selectTab(1);
                return;
            case 11:
                ((CardRecordSummaryActivity) target).selectTab(1);
                return;
            default:
                ((RecordSummaryActivity) target).selectTab(1);
        }
    }
}
