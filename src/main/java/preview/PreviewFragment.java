package preview;

import android.view.View;

import com.luck.picture.lib.widget.TitleBar;

import config.SelectorState;

import java.util.ArrayList;

/** The media preview page: its bars, position and the ways it can close. */
public abstract class PreviewFragment {
    /** Plays the shrink-back animation when the preview closes. */
    public interface ExitAnimator {
        void startExitAnimation();
    }

    /** The bottom bar; its editor button is disabled while the bars are hidden. */
    public interface EditorBar {
        View getEditor();
    }

    public TitleBar titleBar;
    public int currentPosition;
    public int totalNum;
    public SelectorState config;
    public boolean externalPreview;
    public boolean stateRestored;
    public boolean barsAnimating;
    public final ArrayList<View> barViews = new ArrayList<>();
    public EditorBar bottomNavBar;
    public ExitAnimator magicalView;

    public abstract void onBarsShown();

    public abstract void exitPreview();

    public abstract void closeFragment();
}
