/*
 * Inflates either the sent or the received chat row layout and looks up its views once by id, so
 * adapters can reach each view through either of two field names pointing at the same object.
 */
package app.items;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.talvelia.audio.R;

/**
 * View binding of a conversation translation row (layouts item_chat_sent / item_chat_received):
 * source text, translation, play icon, the playing container with its animation, and the role
 * icon (optionalView). The views are reachable under both names the adapters use.
 */
public final class ChatItemBinding implements ViewBinding {
    public final View root;
    public final View rootView;
    public final TextView tvOrigin;
    public final TextView srcText;
    public final TextView tvTrans;
    public final TextView transText;
    public final ImageView ivPlayAction;
    public final ImageView actionIcon;
    public final View pvAudioViewer;
    public final View playContainer;
    public final ImageView animeIcon;
    public final View optionalView;

    /**
     * Both layouts need these ids; any id missing from the inflated view makes findViewById return
     * null, leaving that field and its alias null.
     */
    private ChatItemBinding(View root) {
        this.root = root;
        this.rootView = root;
        this.tvOrigin = root.findViewById(R.id.tv_src);
        // Each alias is assigned after its source field so it holds the looked-up view; changing a
        // view through one name changes it under the other too.
        this.srcText = tvOrigin;
        this.tvTrans = root.findViewById(R.id.tv_trans);
        this.transText = tvTrans;
        this.ivPlayAction = root.findViewById(R.id.iv_play);
        this.actionIcon = ivPlayAction;
        this.pvAudioViewer = root.findViewById(R.id.fl_play);
        this.playContainer = pvAudioViewer;
        this.animeIcon = root.findViewById(R.id.iv_anime);
        this.optionalView = root.findViewById(R.id.iv_role);
    }

    /**
     * attachToRoot is false: the parent only supplies layout parameters, and the caller adds the
     * row to a parent itself.
     */
    public static ChatItemBinding inflateSent(LayoutInflater inflater, ViewGroup parent) {
        return new ChatItemBinding(inflater.inflate(R.layout.item_chat_sent, parent, false));
    }

    public static ChatItemBinding inflateReceived(LayoutInflater inflater, ViewGroup parent) {
        return new ChatItemBinding(inflater.inflate(R.layout.item_chat_received, parent, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
