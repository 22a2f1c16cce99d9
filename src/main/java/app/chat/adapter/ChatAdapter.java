/*
 * Fills one RecyclerView with one of five kinds of row, picked once by the list mode given to the
 * constructor: chat messages, call-translation messages, record parts, AI chat messages, or
 * SimulInterpListItem entries. onCreateViewHolder inflates a layout and wraps its binding in a
 * holder class chosen by mode. onBindViewHolder casts that holder and the list item back to the
 * matching types, so both switches must stay in step. Chat and AI chat modes also split rows into
 * two view types by the item's role. Row clicks go to ClickDispatcher with the adapter, the item
 * and a mode number.
 */
package app.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;

import com.talvelia.audio.R;
import com.selviro.ai.constant.Role;
import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.data.ChatListItem;
import com.selviro.ai.data.RecordPartListItem;
import com.selviro.ai.data.SimulInterpListItem;

import app.click.ClickDispatcher;
import app.databinding.CallTransBinding;
import app.items.ChatItemBinding;
import app.items.ItemLogFileBinding;
import app.dispatch2.MultiRoleHolder;
import app.util.AppUtils;
import app.util.StringUtils;
import app.view.ViewInflater;
import device.DeviceManager;

public final class ChatAdapter extends ListAdapter {

    /**
     * List mode, fixed for the adapter's life: 0 chat, 1 call translation, 2 record parts, 3 AI
     * chat, and any other value SimulInterpListItem rows, as the create and bind switches read it.
     */
    public final int viewType;

    /**
     * Lets the caller supply its own diff callback instead of the one chosen from the list mode.
     */
    public ChatAdapter(DiffUtil.ItemCallback config, int viewType) {
        super(config);
        this.viewType = viewType;
    }

    /**
     * For example, mode 2 builds DiffCallback(15), mode 4 builds DiffCallback(18), and modes 0, 1
     * and 3 build DiffCallback(5).
     */
    public ChatAdapter(int viewType) {
        // The diff callback mode depends on the list type
        super(new DiffCallback(viewType == 2 ? 15 : viewType == 4 ? 18 : 5));
        this.viewType = viewType;
    }

    /**
     * Only modes 0 and 3 split rows by role into view types 1 and 2. The other modes fall back to
     * the base adapter's single default type, so onCreateViewHolder ignores its viewType argument
     * for them.
     */
    @Override
    public int getItemViewType(int position) {
        switch (viewType) {
            case 0:
                return mapToChatViewType(position);
            case 3:
                return mapToAiChatViewType(position);
        }
        return super.getItemViewType(position);
    }

    // 2 for the other side, 1 for everything else
    private int mapToChatViewType(int position) {
        ChatListItem item = (ChatListItem) getItem(position);
        switch (item.getRole()) {
            case B:
                return 2;
        }
        return 1;
    }

    /**
     * Role value 1 gives view type 2 and any other value gives view type 1;
     * onCreateAIChatViewHolder uses this to pick the text colour.
     */
    private int mapToAiChatViewType(int position) {
        AIChatListItem item = (AIChatListItem) getItem(position);
        return item.getRole() == 1
                ? 2
                : 1;
    }

    /**
     * Dispatches on the list mode, not on the row's view type. Each branch casts the holder to the
     * class its matching create method built, so the create and bind mappings must agree for every
     * mode.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (viewType) {
            case 3:
                onBindAiChatViewHolder(viewHolder, position);
                break;
            case 0:
                onBindChatViewHolder(viewHolder, position);
                break;
            case 1:
                onBindCallTransViewHolder(viewHolder, position);
                break;
            case 2:
                onBindRecordPartListItemViewHolder(viewHolder, position);
                break;
            default:
                onBindSimulInterpListItemViewHolder(viewHolder, position);
                break;

        }
    }

    private void onBindAiChatViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Both view types share ProductVideoViewHolder and the same MultiRoleHolder layout. The
        // role-dependent text colour was set once at creation, so binding only sets the message
        // text.
        int itemViewType = this.getItemViewType(position);
        if (itemViewType == 2) {
            ProductVideoViewHolder holder = (ProductVideoViewHolder) viewHolder;
            MultiRoleHolder binding = holder.binding;
            AIChatListItem item = (AIChatListItem) getItem(position);
            ((TextView) binding.second).setText(item.getMsg());
        } else {
            ProductVideoViewHolder holder = (ProductVideoViewHolder) viewHolder;
            MultiRoleHolder binding = holder.binding;
            AIChatListItem item = (AIChatListItem) getItem(position);
            ((TextView) binding.second).setText(item.getMsg());
        }
    }

    private void onBindSimulInterpListItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Shows the duration formatted by AppUtils.formatDuration, the source text and the
        // translation. A fresh mode-5 ClickDispatcher is set on each bind so a recycled row's
        // click reaches the item bound now, not an earlier one.
        SimulInterpListItem item = (SimulInterpListItem) getItem(position);
        ProductImageViewHolder holder = (ProductImageViewHolder) viewHolder;
        ItemLogFileBinding binding = holder.binding;
        binding.tvTime.setText(AppUtils.formatDuration(item.getDuration()));
        binding.tvSrc.setText(item.getSrc());
        binding.tvTrans.setText(item.getTran());
        ClickDispatcher listener = new ClickDispatcher(this, item, 5);
        binding.root.setOnClickListener(listener);
    }

    private void onBindChatViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The view type picks between the received and sent holders built in
        // onCreateChatViewHolder; both branches otherwise bind alike.
        int itemViewType = this.getItemViewType(position);
        ChatListItem item = (ChatListItem) getItem(position);
        if (itemViewType == 2) {
            ReceivedViewHolder holder = (ReceivedViewHolder) viewHolder;
            ChatItemBinding binding = holder.binding;
            TextView tvOrigin = binding.tvOrigin;
            ImageView ivPlayAction = binding.ivPlayAction;
            tvOrigin.setText(item.getSrc());
            binding.tvTrans.setText(item.getTrans());
            View pvAudioViewer = binding.pvAudioViewer;
            // While the item plays, the audio viewer shows and the play icon hides, and the
            // reverse when it does not. INVISIBLE keeps each view's space, so the row keeps its
            // size when playback toggles.
            pvAudioViewer.setVisibility(item.isPlaying() ? View.VISIBLE : View.INVISIBLE);
            ivPlayAction.setVisibility(item.isPlaying() ? View.INVISIBLE : View.VISIBLE);
            // Both views send mode-3 clicks for the same item, so tapping either the play icon or
            // the running viewer reaches the same handler.
            ivPlayAction.setOnClickListener(new ClickDispatcher(this, item, 3));
            pvAudioViewer.setOnClickListener(new ClickDispatcher(this, item, 3));
        } else {
            DeviceViewHolder deviceViewHolder = (DeviceViewHolder) viewHolder;
            ChatItemBinding binding = deviceViewHolder.binding;
            TextView tvOrigin = binding.tvOrigin;
            ImageView ivPlayAction = binding.ivPlayAction;
            tvOrigin.setText(item.getSrc());
            binding.tvTrans.setText(item.getTrans());
            View pvAudioViewer = binding.pvAudioViewer;
            pvAudioViewer.setVisibility(item.isPlaying() ? View.VISIBLE : View.INVISIBLE);
            ivPlayAction.setVisibility(item.isPlaying() ? View.INVISIBLE : View.VISIBLE);
            ivPlayAction.setOnClickListener(new ClickDispatcher(this, item, 3));
            pvAudioViewer.setOnClickListener(new ClickDispatcher(this, item, 3));
        }
    }

    private void onBindCallTransViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ChatListItem item = (ChatListItem) getItem(position);
        CallTransHolder holder = (CallTransHolder) viewHolder;
        CallTransBinding binding = holder.binding;
        View root = binding.root;
        TextView tvMsg = binding.tvMsg;
        Context context = root.getContext();
        // Clears the text first because holders are recycled: when the chosen string is empty, the
        // row shows nothing rather than a previous item's message.
        tvMsg.setText("");
        // Role A shows the our-side label with the source text, and any other role shows the
        // other-side label with the translation. For example, role A with source "Hi" shows the
        // ysai_our_side string followed by ": Hi".
        if (item.getRole() == Role.A) {
            String src = item.getSrc();
            if (!StringUtils.isEmpty(src)) {
                tvMsg.setText(context.getString(R.string.ysai_our_side) + ": " + src);
            }
        } else {
            String trans = item.getTrans();
            if (!StringUtils.isEmpty(trans)) {
                tvMsg.setText(context.getString(R.string.ysai_other_side) + ": " + trans);
            }
        }
    }

    private void onBindRecordPartListItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The binding is the DeviceManager built in onCreateRecordPartListItemViewHolder. Its
        // extra, helper and payload fields are cast back to the TextView and LinearLayout classes
        // that method passed in.
        RecordPartListItem item = (RecordPartListItem) getItem(position);
        ChatTextViewHolder2 holder = (ChatTextViewHolder2) viewHolder;
        DeviceManager binding = holder.binding;
        ((TextView) binding.extra).setText(AppUtils.formatDuration(item.getTime()));
        ((TextView) binding.helper).setText(item.getData());
        // The mode-4 listener covers the whole row and is made on each bind so it carries the
        // current item.
        ClickDispatcher listener = new ClickDispatcher(this, item, 4);
        ((LinearLayout) binding.payload).setOnClickListener(listener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (this.viewType) {
            case 3:
                holder = onCreateAIChatViewHolder(parent, viewType);
                break;
            case 0:
                holder = onCreateChatViewHolder(parent, viewType);
                break;
            case 1:
                holder = onCreateCallTransViewHolder(parent);
                break;
            case 2:
                holder = onCreateRecordPartListItemViewHolder(parent);
                break;
            default:
                holder = onCreateSimulInterpListItemViewHolder(parent);
                break;
        }
        return holder;
    }

    private RecyclerView.ViewHolder onCreateAIChatViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Row type 2 gets ai_primary_color and other rows get ai_text_color. Setting the colour
        // once here is enough because RecyclerView reuses a holder only for rows of the same view
        // type.
        if (viewType == 2) {
            MultiRoleHolder binding = MultiRoleHolder.inflateAiChatMsgItem(LayoutInflater.from(parent.getContext()), parent);
            ((TextView) binding.second).setTextColor(parent.getContext().getColor(R.color.ai_primary_color));
            ProductVideoViewHolder holder1 = new ProductVideoViewHolder((ConstraintLayout) binding.first);
            holder1.binding = binding;
            holder = holder1;
        } else {
            MultiRoleHolder binding = MultiRoleHolder.inflateAiChatMsgItem(LayoutInflater.from(parent.getContext()), parent);
            ((TextView) binding.second).setTextColor(parent.getContext().getColor(R.color.ai_text_color));
            ProductVideoViewHolder holder1 = new ProductVideoViewHolder((ConstraintLayout) binding.first);
            holder1.binding = binding;
            holder = holder1;
        }
        return holder;
    }

    private RecyclerView.ViewHolder onCreateSimulInterpListItemViewHolder(ViewGroup parent) {
        View view = ViewInflater.inflate(parent, R.layout.ai_item_simul_interp, parent, false);
        // missingId always holds the ID currently being looked up, so the exception below names
        // the first view absent from the layout. For example, if tv_src is found but tv_time is
        // absent, the message names tv_time.
        int missingId = R.id.tv_src;
        TextView tvSrc = (TextView) AppUtils.findChildViewById(view, R.id.tv_src);
        if (tvSrc != null) {
            missingId = R.id.tv_time;
            TextView tvTime = (TextView) AppUtils.findChildViewById(view, R.id.tv_time);
            if (tvTime != null) {
                missingId = R.id.tv_trans;
                TextView tvTrans = (TextView) AppUtils.findChildViewById(view, R.id.tv_trans);
                if (tvTrans != null) {
                    LinearLayout layout = (LinearLayout) view;
                    ItemLogFileBinding binding = new ItemLogFileBinding(layout, tvSrc, tvTime, tvTrans, 0);
                    ProductImageViewHolder holder = new ProductImageViewHolder(layout);
                    holder.binding = binding;
                    return holder;
                }
            }
        }
        // Reached only when a lookup failed, since the binding needs all three views.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    private RecyclerView.ViewHolder onCreateRecordPartListItemViewHolder(ViewGroup parent) {
        View view = ViewInflater.inflate(parent, R.layout.ai_item_record_part, parent, false);
        // This runs the same check as the SimulInterpListItem holder, but for two views, tv_src
        // first and then tv_time.
        int missingId = R.id.tv_src;
        TextView tvSrc = (TextView) AppUtils.findChildViewById(view, R.id.tv_src);
        if (tvSrc != null) {
            missingId = R.id.tv_time;
            TextView tvTime = (TextView) AppUtils.findChildViewById(view, R.id.tv_time);
            if (tvTime != null) {
                LinearLayout layout = (LinearLayout) view;
                DeviceManager binding = new DeviceManager(layout, tvSrc, tvTime);
                ChatTextViewHolder2 holder = new ChatTextViewHolder2(layout);
                holder.binding = binding;
                return holder;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    private RecyclerView.ViewHolder onCreateCallTransViewHolder(ViewGroup parent) {
        // Fails at creation with the resource name if the layout lacks tv_msg, since every bind
        // writes to that view.
        View view = ViewInflater.inflate(parent, R.layout.item_call_tarns_msg_float, parent, false);
        TextView tvMsg = (TextView) AppUtils.findChildViewById(view, R.id.tv_msg);
        if (tvMsg == null) {
            String resourceName = view.getResources().getResourceName(R.id.tv_msg);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        ConstraintLayout layout = (ConstraintLayout) view;
        CallTransBinding binding = new CallTransBinding(layout, tvMsg, 1);
        CallTransHolder holder = new CallTransHolder(layout);
        holder.binding = binding;
        return holder;
    }

    private RecyclerView.ViewHolder onCreateChatViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Row type 2 inflates the received layout into a ReceivedViewHolder, and any other type
        // inflates the sent layout into a DeviceViewHolder, the same split onBindChatViewHolder
        // casts back. optionalView is hidden in both.
        if (viewType == 2) {
            ChatItemBinding binding = ChatItemBinding.inflateReceived(LayoutInflater.from(parent.getContext()), parent);
            binding.optionalView.setVisibility(View.GONE);
            ReceivedViewHolder holder1 = new ReceivedViewHolder(binding.root);
            holder1.binding = binding;
            holder = holder1;
        } else {
            ChatItemBinding binding = ChatItemBinding.inflateSent(LayoutInflater.from(parent.getContext()), parent);
            binding.optionalView.setVisibility(View.GONE);
            DeviceViewHolder holder1 = new DeviceViewHolder(binding.root);
            holder1.binding = binding;
            holder = holder1;
        }
        return holder;
    }

    /** Shows data as the new list (a copy, so the list differ always compares it with the shown one). */
    public void setData(java.util.List data) {
        // A null list is passed on as null, which ListAdapter treats as an empty list.
        submitList(data == null ? null : new java.util.ArrayList(data));
    }
}
