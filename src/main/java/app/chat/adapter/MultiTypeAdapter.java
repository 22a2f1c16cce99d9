/*
 * Binds one of several unrelated lists to a RecyclerView, and the list is chosen once by the type
 * passed to the constructor. The lists are AI chat messages, audio and call records, device
 * authorization entries, card records, two translated-chat lists, three device lists, two language
 * pickers, files shown by name and modification time, and interpretation sessions. Any other type
 * value gives product questions. getItemViewType, onCreateViewHolder and onBindViewHolder each
 * switch on type and must agree, because the view type of a row decides which layout is inflated
 * and which holder class the bind step casts to. Type 12 also shows one footer row past the end of
 * the submitted list. Rows are wired to listener objects that receive this adapter, the row's item
 * and a small number.
 */
package app.chat.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.items.ChatItemBinding;
import app.binding.ItemDeviceBinding;
import app.items.ItemLogFileBinding;
import app.bridge.CallbackAdapter;
import app.click.ClickDispatcher;
import app.core.DeviceInfoDao;
import ec.TaggedHandler;
import app.dispatch2.RecordItemBinding;
import app.dispatch2.TaskDispatcher;
import app.bindings.ItemDeviceAuthBinding;
import app.util.StringUtils;
import app.ui.list.DeviceCardViewHolder;
import app.ui.list.DeviceLongClickListener;
import app.ui.list.ItemClickListener;
import app.ui.list.ListCardViewHolder;
import app.ui.list.ListItemViewHolder;
import app.ui.list.SwipeItemViewHolder;
import app.util.AppUtils;
import app.view.ViewInflater;
import app.holders.FenveToHolder;
import binding.DeviceItemBinding;
import binding.DeviceItemBindingImpl;
import binding.SwipeDeviceItemBinding;
import binding.SwipeDeviceItemBindingImpl;
import device.ItemAiChatImageBinding;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.talvelia.audio.R;
import com.talvelia.audio.data.response.QuestionData;
import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.data.AudioRecordListItem;
import com.selviro.ai.data.AuthDeviceInfoListItem;
import com.selviro.ai.data.CallTransInfoListItem;
import com.selviro.ai.data.CardRecordListItem;
import com.selviro.ai.data.ChatListItem;
import com.talvelia.audio.data.DeviceListItem;
import com.selviro.ai.data.LanguageListItem;
import com.selviro.ai.data.SimulInterpInfoListItem;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Raw ListAdapter, so getItem returns Object and every bind branch casts it to the item class its
 * list expects. A list whose items do not match type fails with a ClassCastException on the first
 * bind.
 */
public final class MultiTypeAdapter
        extends ListAdapter {

    /** Selects which kind of list this adapter binds. */
    public final int type;
    public Object payload;

    /**
     * Uses the caller's diff callback instead of the built-in one. type still alone picks layouts,
     * view types and binding for every row.
     */
    public MultiTypeAdapter(DiffUtil.ItemCallback callback, int type) {
        super(callback);
        this.type = type;
    }

    /**
     * The number handed to DiffCallback is not the list type. For example, type 8 passes 13 and
     * type 3 passes 9.
     */
    public MultiTypeAdapter(int type) {
        // type 8 uses its own diff callback, all others share one
        super(new DiffCallback(type == 8 ? 13 : 9));
        this.type = type;
    }

    /**
     * Only types 0, 5, 11 and 12 return more than one view type. The value is used again in
     * onCreateViewHolder and onBindViewHolder to pick the layout and holder class, so the three
     * places must use the same numbers.
     */
    @Override
    public int getItemViewType(int position) {
        switch (type) {
            case 0: {
                AIChatListItem item = (AIChatListItem) getItem(position);
                // Role 1 gives view type 2, the image-or-text layout. Any other role gives 1, the
                // plain text layout.
                return item.getRole() == 1 ? 2 : 1;
            }
            // Types 5 and 11 map roles the same way: role B gives view type 2 and every other role
            // gives 1.
            case 5: {
                ChatListItem item = (ChatListItem) getItem(position);
                switch (item.getRole()) {
                    case B:
                        return 2;
                    default:
                        return 1;
                }
            }
            case 11: {
                ChatListItem item = (ChatListItem) getItem(position);
                switch (item.getRole()) {
                    case B:
                        return 2;
                    default:
                        return 1;
                }
            }
            // Device rows fill positions 0 to size-1 with view type 0, and the extra footer sits
            // at position size with view type 1. For example, with 3 devices getItemCount is 4 and
            // position 3 is the footer.
            case 12:
                return position == getCurrentList().size() ? 1 : 0;
            // RecyclerView's default view type is 0, so every other list uses a single layout.
            default:
                return super.getItemViewType(position);
        }
    }

    /**
     * Must stay in step with the footer check in getItemViewType. If the +1 is removed, the footer
     * row is never shown.
     */
    @Override
    public int getItemCount() {
        switch (type) {
            // An empty device list still returns 1, so only the footer row is shown.
            case 12:
                return super.getItemCount() + 1;
            default:
                return super.getItemCount();
        }
    }

    /**
     * Most branches inflate a layout and look up each child view by id. The variable i always
     * holds the id of the last lookup, so when a view is missing the exception names it. For
     * example, if tv_time is absent in type 1, i holds R.id.tv_time when the exception is thrown.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (type) {
            case 0: {
                // View type 2 (role 1) inflates the image layout. Every other row uses the
                // TaskDispatcher-inflated layout below.
                if (viewType == 2) {
                    View view = ViewInflater.inflate(parent, R.layout.item_ai_chat_image_b, parent, false);
                    // iv_role is only checked for presence and is not passed to the binding.
                    int i = R.id.iv_role;
                    if ((ImageView) AppUtils.findChildViewById(view, i) != null) {
                        i = R.id.iv_src;
                        ImageView ivSrc = (ImageView) AppUtils.findChildViewById(view, i);
                        if (ivSrc != null) {
                            i = R.id.tv_src;
                            TextView tvSrc = (TextView) AppUtils.findChildViewById(view, i);
                            if (tvSrc != null) {
                                ConstraintLayout layout = (ConstraintLayout) view;
                                ItemAiChatImageBinding binding = new ItemAiChatImageBinding(layout, ivSrc, tvSrc);
                                AudioItemViewHolder holder = new AudioItemViewHolder(layout);
                                holder.binding = binding;
                                return holder;
                            }
                        }
                    }
                    // Reached when any required child is absent. It reports the resource name of
                    // i, the view that failed.
                    throw new NullPointerException(
                            "Missing required view with ID: ".concat(
                                    view.getResources().getResourceName(i)));
                }
                // Text-only chat row. Its click wiring in onBindViewHolder reads the binding's
                // primary and secondary views.
                TaskDispatcher binding = TaskDispatcher.inflateItem(
                        LayoutInflater.from(parent.getContext()), parent);
                ItemViewHolder holder = new ItemViewHolder((ConstraintLayout) binding.primary);
                holder.binding = binding;
                return holder;
            }
            case 1: {
                // Three text views are required, for duration, time and title. Any of them missing
                // throws below.
                View view = ViewInflater.inflate(parent, R.layout.ai_item_audio_record, parent, false);
                int i = R.id.tv_duration;
                TextView tvDuration = (TextView) AppUtils.findChildViewById(view, i);
                if (tvDuration != null) {
                    i = R.id.tv_time;
                    TextView tvTime = (TextView) AppUtils.findChildViewById(view, i);
                    if (tvTime != null) {
                        i = R.id.tv_title;
                        TextView tvTitle = (TextView) AppUtils.findChildViewById(view, i);
                        if (tvTitle != null) {
                            ConstraintLayout layout = (ConstraintLayout) view;
                            FenveToHolder binding = new FenveToHolder(
                                    layout, tvDuration, tvTime, tvTitle, 11);
                            ChatSentTextViewHolder holder = new ChatSentTextViewHolder(layout);
                            holder.binding = binding;
                            return holder;
                        }
                    }
                }
                throw new NullPointerException(
                        "Missing required view with ID: ".concat(
                                view.getResources().getResourceName(i)));
            }
            // Needs six children. cl_device_activation and iv_vip_bg are only checked for
            // presence, while the four text views are kept in the binding.
            case 2: {
                View view = ViewInflater.inflate(parent, R.layout.ai_item_device_auth_info, parent, false);
                int i = R.id.cl_device_activation;
                if ((ConstraintLayout) AppUtils.findChildViewById(view, i) != null) {
                    i = R.id.iv_vip_bg;
                    if ((ImageView) AppUtils.findChildViewById(view, i) != null) {
                        i = R.id.tv_activation_status;
                        TextView tvActivationStatus = (TextView) AppUtils.findChildViewById(view, i);
                        if (tvActivationStatus != null) {
                            i = R.id.tv_device_mac;
                            TextView tvDeviceMac = (TextView) AppUtils.findChildViewById(view, i);
                            if (tvDeviceMac != null) {
                                i = R.id.tv_device_name;
                                TextView tvDeviceName = (TextView) AppUtils.findChildViewById(view, i);
                                if (tvDeviceName != null) {
                                    i = R.id.tv_validity;
                                    TextView tvValidity = (TextView) AppUtils.findChildViewById(view, i);
                                    if (tvValidity != null) {
                                        ConstraintLayout layout = (ConstraintLayout) view;
                                        ItemDeviceAuthBinding binding = new ItemDeviceAuthBinding(layout,
                                                tvActivationStatus, tvDeviceMac, tvDeviceName, tvValidity, 10);
                                        ImageUnderstandingReceivedViewHolder holder =
                                                new ImageUnderstandingReceivedViewHolder(layout);
                                        holder.binding = binding;
                                        return holder;
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException(
                        "Missing required view with ID: ".concat(
                                view.getResources().getResourceName(i)));
            }
            // Same three-view shape as type 1, but bound with RecordItemBinding and a
            // BindingHolder.
            case 3: {
                View view = ViewInflater.inflate(parent, R.layout.ai_item_call_trans_record, parent, false);
                int i = R.id.tv_duration;
                TextView tvDuration = (TextView) AppUtils.findChildViewById(view, i);
                if (tvDuration != null) {
                    i = R.id.tv_time;
                    TextView tvTime = (TextView) AppUtils.findChildViewById(view, i);
                    if (tvTime != null) {
                        i = R.id.tv_title;
                        TextView tvTitle = (TextView) AppUtils.findChildViewById(view, i);
                        if (tvTitle != null) {
                            ConstraintLayout layout = (ConstraintLayout) view;
                            RecordItemBinding binding = new RecordItemBinding(
                                    layout, tvDuration, tvTime, tvTitle, 12);
                            BindingHolder holder = new BindingHolder(layout);
                            holder.binding = binding;
                            return holder;
                        }
                    }
                }
                throw new NullPointerException(
                        "Missing required view with ID: ".concat(
                                view.getResources().getResourceName(i)));
            }
            // iv_delete is kept so it can get its own click listener. iv_tag_icon is only checked
            // for presence.
            case 4: {
                View view = ViewInflater.inflate(parent, R.layout.ai_item_card_record, parent, false);
                int i = R.id.iv_delete;
                ImageView ivDelete = (ImageView) AppUtils.findChildViewById(view, i);
                if (ivDelete != null) {
                    i = R.id.iv_tag_icon;
                    if ((ImageView) AppUtils.findChildViewById(view, i) != null) {
                        i = R.id.tv_date_time;
                        TextView tvDateTime = (TextView) AppUtils.findChildViewById(view, i);
                        if (tvDateTime != null) {
                            i = R.id.tv_tag;
                            TextView tvTag = (TextView) AppUtils.findChildViewById(view, i);
                            if (tvTag != null) {
                                i = R.id.tv_title;
                                TextView tvTitle = (TextView) AppUtils.findChildViewById(view, i);
                                if (tvTitle != null) {
                                    ConstraintLayout layout = (ConstraintLayout) view;
                                    ItemDeviceAuthBinding binding = new ItemDeviceAuthBinding(layout,
                                            ivDelete, tvDateTime, tvTag, tvTitle, 9);
                                    TextHolder holder = new TextHolder(layout);
                                    holder.binding = binding;
                                    return holder;
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException(
                        "Missing required view with ID: ".concat(
                                view.getResources().getResourceName(i)));
            }
            // View type 2 inflates the sent-side chat layout and any other view type the received
            // side. The holder classes differ so onBindViewHolder can cast to the matching one.
            case 5: {
                if (viewType == 2) {
                    ChatItemBinding binding = ChatItemBinding.inflateSent(
                            LayoutInflater.from(parent.getContext()), parent);
                    AiChatImageViewHolder holder = new AiChatImageViewHolder(binding.rootView);
                    holder.binding = binding;
                    return holder;
                } else {
                    ChatItemBinding binding = ChatItemBinding.inflateReceived(
                            LayoutInflater.from(parent.getContext()), parent);
                    AiChatViewHolder holder = new AiChatViewHolder(binding.rootView);
                    holder.binding = binding;
                    return holder;
                }
            }
            // Device row built through ItemDeviceBinding.inflate. The holder wraps the binding's e
            // view.
            case 6: {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                ItemDeviceBinding binding = ItemDeviceBinding.inflate(inflater, parent);
                VideoItemViewHolder holder = new VideoItemViewHolder(binding.e);
                holder.binding = binding;
                return holder;
            }
            // Language row with an area image, a selection mark and a name, so that type 7 can
            // show which language is selected.
            case 7: {
                View view = ViewInflater.inflate(parent, R.layout.ai_item_lang, parent, false);
                int i = R.id.iv_area;
                ImageView ivArea = (ImageView) AppUtils.findChildViewById(view, i);
                if (ivArea != null) {
                    i = R.id.iv_selected;
                    ImageView ivSelected = (ImageView) AppUtils.findChildViewById(view, i);
                    if (ivSelected != null) {
                        i = R.id.tv_language;
                        TextView tvLanguage = (TextView) AppUtils.findChildViewById(view, i);
                        if (tvLanguage != null) {
                            LinearLayout layout = (LinearLayout) view;
                            FenveToHolder binding = new FenveToHolder(
                                    layout, ivArea, ivSelected, tvLanguage, 12);
                            ChatVoiceViewHolder holder = new ChatVoiceViewHolder(layout);
                            holder.binding = binding;
                            return holder;
                        }
                    }
                }
                throw new NullPointerException(
                        "Missing required view with ID: ".concat(
                                view.getResources().getResourceName(i)));
            }
            // Language row without a selection mark. Selection is shown only through text colour
            // when bound.
            case 8: {
                View view = ViewInflater.inflate(parent, R.layout.item_language, parent, false);
                int i = R.id.iv_area;
                ImageView ivArea = (ImageView) AppUtils.findChildViewById(view, i);
                if (ivArea != null) {
                    i = R.id.tv_language;
                    TextView tvLanguage = (TextView) AppUtils.findChildViewById(view, i);
                    if (tvLanguage != null) {
                        LinearLayout layout = (LinearLayout) view;
                        DeviceInfoDao binding = new DeviceInfoDao(
                                layout, ivArea, tvLanguage);
                        ProductGuideViewHolder holder = new ProductGuideViewHolder(layout);
                        holder.binding = binding;
                        return holder;
                    }
                }
                throw new NullPointerException(
                        "Missing required view with ID: ".concat(
                                view.getResources().getResourceName(i)));
            }
            // File row with name, a badge view and time. All three must exist.
            case 9: {
                View view = ViewInflater.inflate(parent, R.layout.item_log_file, parent, false);
                int i = R.id.tv_file;
                TextView tvFile = (TextView) AppUtils.findChildViewById(view, i);
                if (tvFile != null) {
                    i = R.id.tv_new;
                    TextView tvNew = (TextView) AppUtils.findChildViewById(view, i);
                    if (tvNew != null) {
                        i = R.id.tv_time;
                        TextView tvTime = (TextView) AppUtils.findChildViewById(view, i);
                        if (tvTime != null) {
                            LinearLayout layout = (LinearLayout) view;
                            ItemLogFileBinding binding = new ItemLogFileBinding(
                                    layout, tvFile, tvNew, tvTime, 1);
                            ChatVideoViewHolder holder = new ChatVideoViewHolder(layout);
                            holder.binding = binding;
                            return holder;
                        }
                    }
                }
                throw new NullPointerException(
                        "Missing required view with ID: ".concat(
                                view.getResources().getResourceName(i)));
            }
            // Only tv_time is looked up. The binding also receives the root layout and the number
            // 24.
            case 10: {
                View view = ViewInflater.inflate(parent, R.layout.ai_item_simul_interp_info, parent, false);
                int i = R.id.tv_time;
                TextView tvTime = (TextView) AppUtils.findChildViewById(view, i);
                if (tvTime != null) {
                    LinearLayout layout = (LinearLayout) view;
                    TaggedHandler binding = new TaggedHandler(
                            layout, 24, tvTime);
                    ChatImageViewHolder holder = new ChatImageViewHolder(layout);
                    holder.binding = binding;
                    return holder;
                }
                throw new NullPointerException(
                        "Missing required view with ID: ".concat(
                                view.getResources().getResourceName(i)));
            }
            // Same sent/received split as type 5, with different holder classes that
            // onBindViewHolder casts to.
            case 11: {
                if (viewType == 2) {
                    ChatItemBinding binding = ChatItemBinding.inflateSent(
                            LayoutInflater.from(parent.getContext()), parent);
                    PlaybackViewHolder holder = new PlaybackViewHolder(binding.rootView);
                    holder.binding = binding;
                    return holder;
                } else {
                    ChatItemBinding binding = ChatItemBinding.inflateReceived(
                            LayoutInflater.from(parent.getContext()), parent);
                    VideoViewHolder holder = new VideoViewHolder(binding.rootView);
                    holder.binding = binding;
                    return holder;
                }
            }
            case 12: {
                // View type 1 is the footer appended by getItemCount. Its rl_item view later gets
                // the click listener.
                if (viewType == 1) {
                    View view = ViewInflater.inflate(parent, R.layout.item_foot_add_device, parent, false);
                    int i = R.id.iv_no_device;
                    ImageView ivNoDevice = (ImageView) AppUtils.findChildViewById(view, i);
                    if (ivNoDevice != null) {
                        i = R.id.rl_item;
                        ShapeRelativeLayout rlItem = (ShapeRelativeLayout) AppUtils.findChildViewById(view, i);
                        if (rlItem != null) {
                            ConstraintLayout layout = (ConstraintLayout) view;
                            CallbackAdapter binding =
                                    new CallbackAdapter(layout, 7, rlItem);
                            ListItemViewHolder holder = new ListItemViewHolder(layout);
                            holder.binding = binding;
                            return holder;
                        }
                    }
                    throw new NullPointerException(
                            "Missing required view with ID: ".concat(
                                    view.getResources().getResourceName(i)));
                } else {
                    // Device rows come from data binding on item_device. The holder is built from
                    // the binding's e view.
                    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                    SwipeDeviceItemBinding binding = (SwipeDeviceItemBinding) androidx.databinding.g_2.L(
                            R.layout.item_device, inflater, parent);
                    SwipeItemViewHolder holder = new SwipeItemViewHolder(binding.e);
                    holder.binding = binding;
                    return holder;
                }
            }
            case 13: {
                // Scanned-device card built through data binding on item_device_scanned.
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                DeviceItemBinding binding = (DeviceItemBinding) androidx.databinding.g_2.L(
                        R.layout.item_device_scanned, inflater, parent);
                DeviceCardViewHolder holder = new DeviceCardViewHolder(binding.e);
                holder.binding = binding;
                return holder;
            }
            // Reached for every type value not listed above, including negatives and values over
            // 13. Note that this holder stores its binding in header, not binding.
            default: {
                View view = ViewInflater.inflate(parent, R.layout.item_product_question, parent, false);
                int i = R.id.cl_item;
                ConstraintLayout clItem = (ConstraintLayout) AppUtils.findChildViewById(view, i);
                if (clItem != null) {
                    i = R.id.iv_right;
                    ImageView ivRight = (ImageView) AppUtils.findChildViewById(view, i);
                    if (ivRight != null) {
                        i = R.id.tv_content;
                        TextView tvContent = (TextView) AppUtils.findChildViewById(view, i);
                        if (tvContent != null) {
                            i = R.id.v_split;
                            View vSplit = AppUtils.findChildViewById(view, i);
                            if (vSplit != null) {
                                LinearLayout layout = (LinearLayout) view;
                                FenveToHolder binding = new FenveToHolder(
                                        layout, clItem, tvContent, vSplit, 4);
                                ListCardViewHolder holder = new ListCardViewHolder(layout);
                                holder.header = binding;
                                return holder;
                            }
                        }
                    }
                }
                throw new NullPointerException(
                        "Missing required view with ID: ".concat(
                                view.getResources().getResourceName(i)));
            }
        }
    }

    /**
     * Each branch casts the holder to the class that onCreateViewHolder made for the same type and
     * view type, and casts the item to that list's item class. Every branch sets all the views it
     * uses, so a recycled holder does not keep state from its previous row.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (type) {
            case 0: {
                // The view type is computed again from the item's role so the cast below matches
                // the holder that was created.
                int viewType = getItemViewType(position);
                AIChatListItem item = (AIChatListItem) getItem(position);
                String msg = item.getMsg();
                if (viewType == 2) {
                    AudioItemViewHolder viewHolder = (AudioItemViewHolder) holder;
                    String recordPath = item.getFilePath();
                    // An empty file path shows the message text and hides the image. Otherwise the
                    // image is loaded from the local file as a file URI. Both branches set both
                    // visibilities because holders are reused.
                    if (StringUtils.isEmpty(recordPath)) {
                        ((TextView) viewHolder.binding.textView).setVisibility(View.VISIBLE);
                        ((ImageView) viewHolder.binding.imageView).setVisibility(View.GONE);
                        ((TextView) viewHolder.binding.textView).setText(msg);
                    } else {
                        ((TextView) viewHolder.binding.textView).setVisibility(View.GONE);
                        ((ImageView) viewHolder.binding.imageView).setVisibility(View.VISIBLE);
                        ((ImageView) viewHolder.binding.imageView).setImageURI(Uri.fromFile(new File(recordPath)));
                    }
                    ((ConstraintLayout) viewHolder.binding.rootLayout).setOnClickListener(
                            new ChatItemClickListener(this, item, 0));
                    ((ConstraintLayout) viewHolder.binding.rootLayout).setOnLongClickListener(
                            new ItemLongClickListener(this, item, 0));
                } else {
                    // Text rows get only a click listener, with 1 in place of the 0 used by image
                    // rows. Unlike image rows, they get no long-click listener.
                    ItemViewHolder viewHolder = (ItemViewHolder) holder;
                    ((TextView) viewHolder.binding.secondary).setText(msg);
                    ((ConstraintLayout) viewHolder.binding.primary).setOnClickListener(
                            new ChatItemClickListener(this, item, 1));
                }
                break;
            }
            case 1: {
                ChatSentTextViewHolder viewHolder = (ChatSentTextViewHolder) holder;
                AudioRecordListItem item = (AudioRecordListItem) getItem(position);
                ((TextView) viewHolder.binding.lastView).setText(item.getTitle());
                ((TextView) viewHolder.binding.firstView).setText(AppUtils.formatDuration(item.getDuration()));
                ((TextView) viewHolder.binding.secondView).setText(AppUtils.formatDate(item.getAddTime(), "yyyy-MM-dd"));
                // Click passes 1 to ActionClickListener, and long-click passes 1 to
                // ItemLongClickListener. Type 3 uses 3 and 2 for the same two listeners.
                View root = (ConstraintLayout) viewHolder.binding.rootView;
                root.setOnClickListener(new ActionClickListener(this, 1, item));
                root.setOnLongClickListener(new ItemLongClickListener(this, item, 1));
                break;
            }
            case 2: {
                ImageUnderstandingReceivedViewHolder viewHolder =
                        (ImageUnderstandingReceivedViewHolder) holder;
                AuthDeviceInfoListItem item = (AuthDeviceInfoListItem) getItem(position);
                ItemDeviceAuthBinding binding = viewHolder.binding;
                // The context comes from the row's root so the format strings and colours below
                // are resolved for that view.
                Context context = ((ConstraintLayout) binding.rootLayout).getContext();
                ((TextView) binding.thirdView).setText(item.getName());
                ((TextView) binding.secondView).setText(String.format(context.getString(R.string.ysai_mac_format), item.getMac()));
                // 激活状态文案
                String formatActivation = String.format(context.getString(R.string.ysai_activation_format), item.isActivation() ? context.getString(R.string.ysai_activated) : context.getString(R.string.ysai_expired));
                // 需要着色的状态关键词
                String triggerKeyword = item.isActivation() ? context.getString(R.string.ysai_activated) : context.getString(R.string.ysai_expired);
                // 关键词颜色
                int keywordColor = context.getColor(item.isActivation() ? R.color.ai_color_activated : R.color.ai_color_expired);
                // 创建可变的 SpannableStringBuilder
                SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(formatActivation);
                // 设置颜色的 ForegroundColorSpan
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(keywordColor);
                // 找到并设置状态关键词的颜色
                Pattern pattern = Pattern.compile(triggerKeyword, Pattern.CASE_INSENSITIVE);
                // The keyword is compiled as a regular expression and matched case-insensitively
                // against the formatted status text. The span is set from each match's start to
                // its end.
                Matcher matcher = pattern.matcher(formatActivation);
                while (matcher.find()) {
                    spannableBuilder.setSpan(colorSpan, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // 设置到 TextView
                ((TextView) binding.firstView).setText(spannableBuilder);
                ((TextView) binding.fourthView).setText(String.format(context.getString(R.string.ysai_validity_format), item.isPermanent() ? context.getString(R.string.ysai_permanent) : item.getValidity()));
                ((ConstraintLayout) binding.rootLayout).setOnClickListener(new ActionClickListener(this, 2, item));
                // Only a click listener is attached. This list has no long-press action.
                break;
            }
            // Same layout shape as type 1, but the date is read from CallTransInfoListItem and the
            // long-click passes 2.
            case 3: {
                BindingHolder viewHolder = (BindingHolder) holder;
                CallTransInfoListItem item = (CallTransInfoListItem) getItem(position);
                ((TextView) viewHolder.binding.thirdView).setText(item.getTitle());
                ((TextView) viewHolder.binding.durationView).setText(AppUtils.formatDuration(item.getDuration()));
                ((TextView) viewHolder.binding.dateView).setText(AppUtils.formatDate(item.getAddTime(), "yyyy-MM-dd"));
                View root = (ConstraintLayout) viewHolder.binding.rootLayout;
                root.setOnClickListener(new ActionClickListener(this, 3, item));
                root.setOnLongClickListener(new ItemLongClickListener(this, item, 2));
                break;
            }
            case 4: {
                TextHolder viewHolder = (TextHolder) holder;
                CardRecordListItem item = (CardRecordListItem) getItem(position);
                ((TextView) viewHolder.binding.fourthView).setText(item.getTitle());
                TextView tvDateTime = (TextView) viewHolder.binding.secondView;
                TextView tvTag = (TextView) viewHolder.binding.thirdView;
                // Full timestamp to the second, unlike the date-only format of types 1 and 3.
                tvDateTime.setText(AppUtils.formatDate(item.getAddTime(), "yyyy-MM-dd HH:mm:ss"));
                String tag = item.getTag();
                // An empty tag shows a fixed placeholder label, so a recycled row never keeps the
                // previous row's tag.
                if (StringUtils.isEmpty(tag)) {
                    tvTag.setText("无标签");
                } else {
                    tvTag.setText(tag);
                }
                ((ConstraintLayout) viewHolder.binding.rootLayout).setOnClickListener(new CardRecordClickListener(this, item, 0));
                ((ImageView) viewHolder.binding.firstView).setOnClickListener(new CardRecordClickListener(this, item, 1));
                break;
            }
            // Sent and received rows bind the same fields. They differ only in holder class and in
            // the 0 or 1 passed to both listeners.
            case 5: {
                int viewType = getItemViewType(position);
                ChatListItem item = (ChatListItem) getItem(position);
                if (viewType == 2) {
                    AiChatImageViewHolder viewHolder = (AiChatImageViewHolder) holder;
                    TextView tvSrc = viewHolder.binding.srcText;
                    ImageView ivPlay = viewHolder.binding.actionIcon;
                    tvSrc.setText(item.getSrc());
                    viewHolder.binding.transText.setText(item.getTrans());
                    // While playing, the play container is shown and the play icon hidden, and the
                    // reverse when not playing. INVISIBLE keeps the space of the hidden view, so
                    // the row does not change height when playback toggles.
                    viewHolder.binding.playContainer.setVisibility(item.isPlaying() ? View.VISIBLE : View.INVISIBLE);
                    ivPlay.setVisibility(item.isPlaying() ? View.INVISIBLE : View.VISIBLE);
                    ivPlay.setOnClickListener(new ChatItemClickListener3(this, item, 0));
                    viewHolder.binding.playContainer.setOnClickListener(new PlayStopClickListener(this, item, 0));
                } else {
                    AiChatViewHolder viewHolder = (AiChatViewHolder) holder;
                    TextView tvSrc = viewHolder.binding.srcText;
                    ImageView ivPlay = viewHolder.binding.actionIcon;
                    tvSrc.setText(item.getSrc());
                    viewHolder.binding.transText.setText(item.getTrans());
                    viewHolder.binding.playContainer.setVisibility(item.isPlaying() ? View.VISIBLE : View.INVISIBLE);
                    ivPlay.setVisibility(item.isPlaying() ? View.INVISIBLE : View.VISIBLE);
                    ivPlay.setOnClickListener(new ChatItemClickListener3(this, item, 1));
                    viewHolder.binding.playContainer.setOnClickListener(new PlayStopClickListener(this, item, 1));
                }
                break;
            }
            // The item is given to the data-binding object, which reads it when N() runs. The
            // long-click goes on the binding's e view rather than on actionView.
            case 6: {
                VideoItemViewHolder viewHolder = (VideoItemViewHolder) holder;
                DeviceListItem item = (DeviceListItem) getItem(position);
                ItemDeviceBinding deviceBinding = viewHolder.binding;
                // The item is set and flag 1 is raised before N() is called, in that order.
                deviceBinding.item = (DeviceListItem) getItem(position);
                synchronized (deviceBinding) {
                    deviceBinding.dirtyFlags |= 1L;
                }
                synchronized (deviceBinding) {}
                deviceBinding.N();
                deviceBinding.actionView.setOnClickListener(new ActionClickListener(this, 5, item));
                viewHolder.binding.e.setOnLongClickListener(new ActionLongClickListener(this, item));
                break;
            }
            // A selected language gets the primary colour and a visible selection mark. Otherwise
            // it gets the normal text colour and an INVISIBLE mark that keeps its space.
            case 7: {
                ChatVoiceViewHolder viewHolder = (ChatVoiceViewHolder) holder;
                LanguageListItem item = (LanguageListItem) getItem(position);
                ((ImageView) viewHolder.binding.firstView).setImageResource(item.getAreaImageResId());
                Context ctx = ((TextView) viewHolder.binding.lastView).getContext();
                TextView tvLanguage = (TextView) viewHolder.binding.lastView;
                tvLanguage.setText(item.getLangNameResId());
                tvLanguage.setTextColor(ctx.getColor(item.getIsSelect() ? R.color.ai_primary_color : R.color.ai_text_color));
                ((ImageView) viewHolder.binding.secondView).setVisibility(item.getIsSelect() ? View.VISIBLE : View.INVISIBLE);
                ((LinearLayout) viewHolder.binding.rootView).setOnClickListener(new ActionClickListener(this, 6, item));
                break;
            }
            // Same as type 7, but without the selection mark, and the click passes 7 instead of 6.
            case 8: {
                ProductGuideViewHolder viewHolder = (ProductGuideViewHolder) holder;
                LanguageListItem item = (LanguageListItem) getItem(position);
                ((ImageView) viewHolder.binding.imageView).setImageResource(item.getAreaImageResId());
                Context ctx = ((TextView) viewHolder.binding.textView).getContext();
                TextView tvLanguage = (TextView) viewHolder.binding.textView;
                tvLanguage.setText(item.getLangNameResId());
                tvLanguage.setTextColor(ctx.getColor(item.getIsSelect() ? R.color.ai_primary_color : R.color.ai_text_color));
                ((LinearLayout) viewHolder.binding.rootLayout).setOnClickListener(new ActionClickListener(this, 7, item));
                break;
            }
            // Items are plain File objects. Name and last-modified time come straight from the
            // file, with the time shown to milliseconds.
            case 9: {
                ChatVideoViewHolder viewHolder = (ChatVideoViewHolder) holder;
                File file = (File) getItem(position);
                viewHolder.binding.fileName.setText(file.getName());
                viewHolder.binding.timeText.setText(AppUtils.formatDate(file.lastModified(), "yyyy-MM-dd HH:mm:ss.SSS"));
                // The badge shows only on the first two rows, whatever the file. For example,
                // positions 0 and 1 show it and position 2 does not.
                viewHolder.binding.newBadge.setVisibility(position < 2 ? View.VISIBLE : View.GONE);
                viewHolder.binding.rootLayout.setOnClickListener(new ActionClickListener(this, 8, file));
                break;
            }
            // Only the end time is shown. The click listener goes on the binding's payload view
            // with the number 9.
            case 10: {
                SimulInterpInfoListItem item = (SimulInterpInfoListItem) getItem(position);
                ChatImageViewHolder viewHolder = (ChatImageViewHolder) holder;
                ((TextView) viewHolder.binding.extra).setText(AppUtils.formatDate(item.getEndTime(), "yyyy-MM-dd HH:mm:ss"));
                ((LinearLayout) viewHolder.binding.payload).setOnClickListener(new ActionClickListener(this, 9, item));
                break;
            }
            // Same layout as type 5, but the listener classes differ, and the sent side passes 1
            // while the received side passes 0, the reverse of type 5.
            case 11: {
                int viewType = getItemViewType(position);
                ChatListItem item = (ChatListItem) getItem(position);
                if (viewType == 2) {
                    PlaybackViewHolder viewHolder = (PlaybackViewHolder) holder;
                    ImageView ivAnime = viewHolder.binding.animeIcon;
                    ImageView ivPlay = viewHolder.binding.actionIcon;
                    // The animation image is set again on every bind so a reused holder always
                    // shows it.
                    ivAnime.setImageResource(R.drawable.image_ai_anime);
                    viewHolder.binding.srcText.setText(item.getSrc());
                    viewHolder.binding.transText.setText(item.getTrans());
                    viewHolder.binding.playContainer.setVisibility(item.isPlaying() ? View.VISIBLE : View.INVISIBLE);
                    ivPlay.setVisibility(item.isPlaying() ? View.INVISIBLE : View.VISIBLE);
                    ivPlay.setOnClickListener(new ChatItemClickListener2(this, item, 1));
                    viewHolder.binding.playContainer.setOnClickListener(new ChatRoleClickListener(this, item, 1));
                } else {
                    VideoViewHolder viewHolder = (VideoViewHolder) holder;
                    ImageView ivAnime = viewHolder.binding.animeIcon;
                    ImageView ivPlay = viewHolder.binding.actionIcon;
                    ivAnime.setImageResource(R.drawable.image_ai_anime);
                    viewHolder.binding.srcText.setText(item.getSrc());
                    viewHolder.binding.transText.setText(item.getTrans());
                    viewHolder.binding.playContainer.setVisibility(item.isPlaying() ? View.VISIBLE : View.INVISIBLE);
                    ivPlay.setVisibility(item.isPlaying() ? View.INVISIBLE : View.VISIBLE);
                    ivPlay.setOnClickListener(new ChatItemClickListener2(this, item, 0));
                    viewHolder.binding.playContainer.setOnClickListener(new ChatRoleClickListener(this, item, 0));
                }
                break;
            }
            case 12: {
                // The class check decides between a device row and the footer. It must come before
                // getItem, because the footer position equals the list size and getItem would be
                // out of range there.
                if (holder instanceof SwipeItemViewHolder) {
                    SwipeItemViewHolder viewHolder = (SwipeItemViewHolder) holder;
                    // Types 12 and 13 bind com.talvelia.audio.data.DeviceListItem, not the
                    // com.selviro DeviceListItem used by type 6. A list of the other class fails
                    // the cast.
                    com.talvelia.audio.data.DeviceListItem item = (com.talvelia.audio.data.DeviceListItem) getItem(position);
                    SwipeRevealLayout swipeLayout = viewHolder.binding.swipeLayout;
                    // close a row left open by swiping
                    if (swipeLayout.l == 2) {
                        swipeLayout.e(false);
                    }
                    // This is the same item as above. It is given to the binding, flag 1 is
                    // raised, and N() is called, the same order as type 6.
                    com.talvelia.audio.data.DeviceListItem boundItem = (com.talvelia.audio.data.DeviceListItem) getItem(position);
                    SwipeDeviceItemBindingImpl impl = (SwipeDeviceItemBindingImpl) viewHolder.binding;
                    impl.item = boundItem;
                    synchronized (impl) {
                        impl.dirtyFlags |= 1L;
                    }
                    synchronized (impl) {}
                    impl.N();
                    // The context from the row's root resolves the colours for both connection
                    // states.
                    Context context = viewHolder.binding.e.getContext();
                    // 设置设备图片
                    if (item.getProductImageResId() != 0) {
                        viewHolder.binding.deviceImage.setImageResource(item.getProductImageResId());
                    } else {
                        // Resource id 0 means no product image. The drawable is cleared so a
                        // recycled row does not show another device's picture.
                        viewHolder.binding.deviceImage.setImageDrawable(null);
                    }
                    // 设置连接状态
                    if (item.isConnected()) {
                        // 已连接状态
                        viewHolder.binding.nameText.setTextColor(context.getColor(R.color.color_gray_dark));
                        viewHolder.binding.macText.setTextColor(context.getColor(R.color.color_gray_dark));
                        // Both branches set name colour, MAC colour and icon selection, so nothing
                        // carries over between reused rows.
                        viewHolder.binding.statusIcon.setSelected(true);
                    } else {
                        // 未连接状态
                        viewHolder.binding.nameText.setTextColor(context.getColor(R.color.color_gray_hint));
                        viewHolder.binding.macText.setTextColor(context.getColor(R.color.color_gray_hint));
                        viewHolder.binding.statusIcon.setSelected(false);
                    }
                    // The root click passes 14. Long-press and the delete icon get listeners that
                    // also receive the binding, not only the item.
                    viewHolder.binding.rootLayout.setOnClickListener(
                            new ActionClickListener(this, 14, item));
                    viewHolder.binding.rootLayout.setOnLongClickListener(
                            new DeviceLongClickListener(this, viewHolder.binding, item));
                    viewHolder.binding.deleteIcon.setOnClickListener(
                            new ItemClickListener(this, viewHolder.binding, item, 0));
                } else {
                    // Footer row. It has no item, so only the add button's click is wired, through
                    // ClickDispatcher with 18.
                    ListItemViewHolder viewHolder = (ListItemViewHolder) holder;
                    ((ShapeRelativeLayout) viewHolder.binding.secondary).setOnClickListener(new ClickDispatcher(18, this));
                }
                break;
            }
            // Same binding order as the type 12 device rows, without swipe handling or connection
            // colours.
            case 13: {
                DeviceCardViewHolder viewHolder = (DeviceCardViewHolder) holder;
                com.talvelia.audio.data.DeviceListItem item = (com.talvelia.audio.data.DeviceListItem) getItem(position);
                com.talvelia.audio.data.DeviceListItem boundItem = (com.talvelia.audio.data.DeviceListItem) getItem(position);
                DeviceItemBindingImpl impl = (DeviceItemBindingImpl) viewHolder.binding;
                impl.item = boundItem;
                synchronized (impl) {
                    impl.dirtyFlags |= 1L;
                }
                synchronized (impl) {}
                impl.N();
                // A zero resource id clears the icon, for the same recycling reason as in type 12.
                if (item.getProductImageResId() != 0) {
                    viewHolder.binding.icon.setImageResource(item.getProductImageResId());
                } else {
                    viewHolder.binding.icon.setImageDrawable(null);
                }
                viewHolder.binding.rootLayout.setOnClickListener(
                        new ActionClickListener(this, 15, item));
                break;
            }
            // Product questions for any other type value. The holder's binding is read from
            // header.
            default: {
                ListCardViewHolder viewHolder = (ListCardViewHolder) holder;
                QuestionData item = (QuestionData) getItem(position);
                FenveToHolder header = viewHolder.header;
                ((TextView) header.secondView).setText(item.getQuestion());
                // The split view is hidden above the first row and shown on every other row.
                if (position == 0) {
                    ((View) header.lastView).setVisibility(View.GONE);
                } else {
                    ((View) header.lastView).setVisibility(View.VISIBLE);
                }
                ((ConstraintLayout) header.firstView).setOnClickListener(new ActionClickListener(this, 21, item));
                break;
            }
        }
    }


    /** Shows data as the new list (a copy, so the list differ always compares it with the shown one). */
    public void setData(java.util.List data) {
        // A null list is passed on as null, which ListAdapter treats as an empty list.
        submitList(data == null ? null : new java.util.ArrayList(data));
    }

    /**
     * Alias of setData, with the same copy and null handling. setList below is another.
     */
    public void setItems(java.util.List data) { setData(data); }

    public void setList(java.util.List data) { setData(data); }
}
