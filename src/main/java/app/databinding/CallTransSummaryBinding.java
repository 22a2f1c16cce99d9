package app.databinding;

import android.widget.TextView;

public class CallTransSummaryBinding {
    public Object playButton;
    public Object currentTimeText;
    public Object progressBar;
    public TextView durationText;
}
