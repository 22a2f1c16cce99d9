/*
 * Drives several RecyclerView lists from one ListAdapter, with the constructor's viewType choosing
 * the item class, the row layouts, the holder classes and what the context field must hold. For
 * the two chat lists (viewType 0 and 1), getItemViewType splits rows by role into two row types,
 * onCreateViewHolder builds a holder for each, and onBindViewHolder casts back to that same
 * holder, so these three switches must stay in step. Those two lists also keep a sid-to-position
 * HashMap in context, which onCurrentListChanged rebuilds whenever the item count changes. The
 * other lists bind a name and a Glide image and attach an ActionClickListener with a fixed action
 * code per list.
 */
package app.chat.adapter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.bindings.ItemDeviceAuthBinding;
import app.click.ClickDispatcher;
import app.dispatch2.ChipBinding;
import app.dispatch2.TaskDispatcher;
import app.holders.FenveToHolder;
import app.view.ViewInflater;
import util.Logger2;
import product.ProductType;
import app.ui.list.CardViewHolder;
import app.ui.list.ChipViewHolder;
import app.ui.list.GridViewHolder;
import app.ui.list.HeaderViewHolder;
import app.util.AppUtils;
import device.CallTransDao;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.bumptech.glide.Glide;
import com.talvelia.audio.R;
import com.talvelia.audio.data.response.ProductInfo;
import com.talvelia.audio.data.response.VideoData;
import com.talvelia.audio.ui.DeviceScanSelectActivity;
import com.talvelia.audio.ui.ProductGuideListActivity;
import com.talvelia.audio.ui.ProductVideoListActivity;
import com.selviro.ai.data.AIChatImageUnderstandingListItem;
import com.selviro.ai.data.AIChatListItem;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class ChatListAdapter extends androidx.recyclerview.widget.ListAdapter {
    /**
     * Its type depends on viewType: a HashMap for 0 and 1, a FragmentActivity for 2,
     * ProductGuideListActivity for 3, DeviceScanSelectActivity for 4 and ProductVideoListActivity
     * otherwise. It must be set before it is read, and for 0 and 1 the HashMap must exist before
     * the first list of a new size is committed.
     */
    public Object context;
    public Object extra;
    // Selects which list this adapter serves.
    public final int viewType;

    /**
     * config is the DiffUtil callback the ListAdapter uses to compare old and new items; viewType
     * cannot change after construction.
     */
    public ChatListAdapter(androidx.recyclerview.widget.DiffUtil.ItemCallback config, int viewType) {
        super(config);
        this.viewType = viewType;
    }

    /**
     * Runs after each submitted list is committed. The map is rebuilt only when the item count
     * changes: going from 3 to 4 items clears it and stores the four sids at 0, 1, 2 and 3, while
     * replacing 3 items with 3 different ones keeps the old entries.
     */
    @Override
    public void onCurrentListChanged(List previousList, List currentList) {
        int previousSize;
        int currentSize;
        int index = 0;
        switch (this.viewType) {
            case 0:
                // A null list counts as zero items, so submitting null after a non-empty list
                // clears the map and leaves it empty.
                if (previousList == null) {
                    previousSize = 0;
                } else {
                    previousSize = previousList.size();
                }
                if (currentList == null) {
                    currentSize = 0;
                } else {
                    currentSize = currentList.size();
                }
                Logger2.log("j", "onCurrentListChanged ----->previousSize:" + previousSize + "currentSize:" + currentSize);
                if (previousSize != currentSize) {
                    // The map is cleared before refilling so sids from removed items do not keep
                    // stale positions.
                    HashMap map = (HashMap) this.context;
                    map.clear();
                    if (currentList != null && !currentList.isEmpty()) {
                        while (index < currentList.size()) {
                            // Each sid maps to its index; if two items share a sid, the later
                            // index wins because put overwrites.
                            map.put(((AIChatImageUnderstandingListItem) currentList.get(index)).getSid(), Integer.valueOf(index));
                            index++;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 1:
                if (previousList == null) {
                    previousSize = 0;
                } else {
                    previousSize = previousList.size();
                }
                if (currentList == null) {
                    currentSize = 0;
                } else {
                    currentSize = currentList.size();
                }
                Logger2.log("j", "onCurrentListChanged ----->previousSize:" + previousSize + "currentSize:" + currentSize);
                // Same rebuild as viewType 0, with AIChatListItem items instead.
                if (previousSize != currentSize) {
                    HashMap map = (HashMap) this.context;
                    map.clear();
                    if (currentList != null && !currentList.isEmpty()) {
                        while (index < currentList.size()) {
                            map.put(((AIChatListItem) currentList.get(index)).getSid(), Integer.valueOf(index));
                            index++;
                        }
                        return;
                    }
                    return;
                }
                return;
            // The product lists keep no position map.
            default:
                return;
        }
    }

    // Messages with role 1 use view type 2, all others view type 1.
    @Override
    public int getItemViewType(int position) {
        // For 0 and 1 the result is 2 or 1, matching the itemType == 2 test in onCreateViewHolder;
        // the other lists fall back to RecyclerView's default of 0 for every row.
        switch (this.viewType) {
            case 0:
                // An item whose getRole() is 1 gets row type 2; role 0 or any other value gets 1.
                return ((AIChatImageUnderstandingListItem) getItem(position)).getRole() == 1 ? 2 : 1;
            case 1:
                return ((AIChatListItem) getItem(position)).getRole() == 1 ? 2 : 1;
            default:
                return super.getItemViewType(position);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Starts as INVISIBLE (4) on every call; only the checks below can switch the play button
        // to VISIBLE (0).
        int playVisibility = 4;
        switch (this.viewType) {
            case 0:
                // Recomputing the row type picks the same branch onCreateViewHolder used, so the
                // holder cast below matches.
                int itemViewType = getItemViewType(position);
                AIChatImageUnderstandingListItem imageItem = (AIChatImageUnderstandingListItem) getItem(position);
                if (itemViewType == 2) {
                    ImageUnderstandingSentViewHolder sentHolder = (ImageUnderstandingSentViewHolder) holder;
                    String msg = imageItem.getMsg();
                    // String concatenation turns a null path into the text "null" instead of
                    // throwing.
                    String filePath = "" + imageItem.getFilePath();
                    ItemDeviceAuthBinding sentBinding = sentHolder.binding;
                    // Type 0 shows only the text and hides the image with GONE (8); any other type
                    // shows only the image, loaded from the local file. Both views are set in each
                    // branch because a recycled holder keeps the previous row's visibility.
                    if (imageItem.getType() == 0) {
                        ((TextView) sentBinding.text).setVisibility(0);
                        ((ImageView) sentBinding.image).setVisibility(8);
                        ((TextView) sentBinding.text).setText(msg);
                    } else {
                        ((TextView) sentBinding.text).setVisibility(8);
                        ((ImageView) sentBinding.image).setVisibility(0);
                        ((ImageView) sentBinding.image).setImageURI(Uri.fromFile(new File(filePath)));
                    }
                    // The play button and the animation are never visible together: the animation
                    // shows while playing, and the button shows only when not playing and
                    // getStatus() is 0. With playing false and status 1, both stay hidden.
                    ImageView imageView = (ImageView) sentBinding.playButton;
                    LottieAnimationView lottieAnimationView = (LottieAnimationView) sentBinding.playingAnimation;
                    lottieAnimationView.setVisibility(imageItem.isPlaying() ? 0 : 4);
                    if (!imageItem.isPlaying() && imageItem.getStatus() == 0) {
                        playVisibility = 0;
                    }
                    imageView.setVisibility(playVisibility);
                    // Three tap targets each get a listener holding this adapter, the item and an
                    // action code: 0 for the play button, 1 on ClickDispatcher for the animation
                    // and 1 on ImageUnderstandingClickListener for the whole row.
                    imageView.setOnClickListener(new ImageUnderstandingClickListener(this, imageItem, 0));
                    ((LottieAnimationView) sentBinding.playingAnimation).setOnClickListener(new ClickDispatcher(this, imageItem, 1));
                    ((ConstraintLayout) sentBinding.root).setOnClickListener(new ImageUnderstandingClickListener(this, imageItem, 1));
                    return;
                }
                // Other rows use the same text-or-image switch without play controls; only the row
                // root is clickable, with action 2.
                ChatTextViewHolder chatTextViewHolder = (ChatTextViewHolder) holder;
                String receivedImageMsg = imageItem.getMsg();
                String receivedFilePath = "" + imageItem.getFilePath();
                CallTransDao callTransDao = chatTextViewHolder.binding;
                // Visibility is again set on both views so a recycled holder does not show the
                // previous row's content.
                if (imageItem.getType() == 0) {
                    ((TextView) callTransDao.text).setVisibility(0);
                    ((ImageView) callTransDao.image).setVisibility(8);
                    ((TextView) callTransDao.text).setText(receivedImageMsg);
                } else {
                    ((TextView) callTransDao.text).setVisibility(8);
                    ((ImageView) callTransDao.image).setVisibility(0);
                    ((ImageView) callTransDao.image).setImageURI(Uri.fromFile(new File(receivedFilePath)));
                }
                ((ConstraintLayout) chatTextViewHolder.binding.root).setOnClickListener(new ImageUnderstandingClickListener(this, imageItem, 2));
                return;
            case 1:
                // Role-1 rows get text plus play controls; all other rows get text only.
                int chatViewType = getItemViewType(position);
                AIChatListItem chatItem = (AIChatListItem) getItem(position);
                if (chatViewType == 2) {
                    // In this binding the field named image is the play button, and actionView is
                    // the Lottie animation.
                    FenveToHolder fenveToHolder = ((ChatSentViewHolder) holder).binding;
                    String chatMsg = chatItem.getMsg();
                    ImageView playButton = (ImageView) fenveToHolder.image;
                    ((TextView) fenveToHolder.text).setText(chatMsg);
                    LottieAnimationView playingAnimation = (LottieAnimationView) fenveToHolder.actionView;
                    playingAnimation.setVisibility(chatItem.isPlaying() ? 0 : 4);
                    // Unlike the image list there is no status check: the play button shows
                    // whenever the item is not playing.
                    if (!chatItem.isPlaying()) {
                        playVisibility = 0;
                    }
                    playButton.setVisibility(playVisibility);
                    // The play button uses ActionClickListener with action 0 and the animation
                    // uses ClickDispatcher with action 2.
                    playButton.setOnClickListener(new ActionClickListener(this, 0, chatItem));
                    ((LottieAnimationView) fenveToHolder.actionView).setOnClickListener(new ClickDispatcher(this, chatItem, 2));
                    return;
                }
                // These rows only get their message set and have no click listeners.
                String receivedMsg = chatItem.getMsg();
                Object receivedText = ((ChatReceiveViewHolder) holder).binding.secondary;
                ((TextView) receivedText).setText(receivedMsg);
                return;
            case 2:
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                // Only the first entry of getImage() is loaded, so each product needs at least one
                // image.
                ProductInfo productInfo = (ProductInfo) getItem(position);
                ((TextView) headerViewHolder.header.text).setText(productInfo.getName());
                // Glide is tied to the activity held in context, so context must be that
                // FragmentActivity; taps on the header's action view carry action code 18.
                Glide.with((FragmentActivity) this.context).load((String) productInfo.getImage().get(0)).into((ImageView) headerViewHolder.header.image);
                ((ShapeLinearLayout) headerViewHolder.header.actionView).setOnClickListener(new ActionClickListener(this, 18, productInfo));
                return;
            case 3:
                CardViewHolder cardViewHolder = (CardViewHolder) holder;
                ProductInfo guideProductInfo = (ProductInfo) getItem(position);
                ((TextView) cardViewHolder.binding.text).setText(guideProductInfo.getName());
                // Guide cards cast context to ProductGuideListActivity and tag taps with action
                // code 19.
                Glide.with((ProductGuideListActivity) this.context).load((String) guideProductInfo.getImage().get(0)).into((ImageView) cardViewHolder.binding.image);
                ((ShapeConstraintLayout) cardViewHolder.binding.itemLayout).setOnClickListener(new ActionClickListener(this, 19, guideProductInfo));
                return;
            case 4:
                GridViewHolder gridViewHolder = (GridViewHolder) holder;
                ProductType productType = (ProductType) getItem(position);
                ChipBinding gridBinding = gridViewHolder.binding;
                ((TextView) gridBinding.text).setText(productType.getName());
                // Device types load a resource from getIconRes() rather than a URL string; taps
                // use action code 20.
                Glide.with((DeviceScanSelectActivity) this.context).load(productType.getIconRes()).into((ImageView) gridBinding.image);
                ((ShapeConstraintLayout) gridBinding.itemLayout).setOnClickListener(new ActionClickListener(this, 20, productType));
                return;
            default:
                // Any viewType other than 0 to 4 lands here and expects VideoData items and
                // ChipViewHolder rows; taps use action code 24.
                ChipViewHolder chipViewHolder = (ChipViewHolder) holder;
                VideoData videoData = (VideoData) getItem(position);
                ((TextView) chipViewHolder.binding.text).setText(videoData.getName());
                Glide.with((ProductVideoListActivity) this.context).load(videoData.getImage()).into((ShapeableImageView) chipViewHolder.binding.image);
                ((ShapeConstraintLayout) chipViewHolder.binding.itemLayout).setOnClickListener(new ActionClickListener(this, 24, videoData));
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
        // Each branch must return the holder class that the same branch of onBindViewHolder casts
        // to; a mismatch shows up only as a ClassCastException at bind time.
        switch (this.viewType) {
            case 0:
                if (itemType == 2) {
                    // Child views are looked up in a fixed order, and before each lookup its id is
                    // stored in sentMissingId, so the first null is the view named in the
                    // exception below. fl_play, iv_role and linearLayout are only checked for
                    // presence and are not kept in the binding.
                    View sentView = ViewInflater.inflate(parent, R.layout.item_ai_chat_image_understanding_b, parent, false);
                    int sentMissingId = R.id.fl_play;
                    if (((FrameLayout) AppUtils.findChildViewById(sentView, R.id.fl_play)) != null) {
                        sentMissingId = R.id.iv_play;
                        ImageView playButton = (ImageView) AppUtils.findChildViewById(sentView, R.id.iv_play);
                        if (playButton != null) {
                            sentMissingId = R.id.iv_playing;
                            LottieAnimationView playingAnimation = (LottieAnimationView) AppUtils.findChildViewById(sentView, R.id.iv_playing);
                            if (playingAnimation != null) {
                                sentMissingId = R.id.iv_role;
                                if (((ImageView) AppUtils.findChildViewById(sentView, R.id.iv_role)) != null) {
                                    sentMissingId = R.id.iv_src;
                                    ImageView srcImage = (ImageView) AppUtils.findChildViewById(sentView, R.id.iv_src);
                                    if (srcImage != null) {
                                        sentMissingId = R.id.linearLayout;
                                        if (((ConstraintLayout) AppUtils.findChildViewById(sentView, R.id.linearLayout)) != null) {
                                            sentMissingId = R.id.tv_src;
                                            TextView srcText = (TextView) AppUtils.findChildViewById(sentView, R.id.tv_src);
                                            if (srcText != null) {
                                                // The holder is created and its binding assigned
                                                // before returning, so binding is set by the time
                                                // onBindViewHolder reads it.
                                                ItemDeviceAuthBinding sentBinding = new ItemDeviceAuthBinding((ConstraintLayout) sentView, playButton, playingAnimation, srcImage, srcText, 11);
                                                ImageUnderstandingSentViewHolder sentHolder = new ImageUnderstandingSentViewHolder((ConstraintLayout) sentView);
                                                sentHolder.binding = sentBinding;
                                                return sentHolder;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Reached only when a lookup returned null; for example, a layout without
                    // iv_play leaves sentMissingId at R.id.iv_play, and the message ends with that
                    // view's resource name.
                    String sentResourceName = sentView.getResources().getResourceName(sentMissingId);
                    throw new NullPointerException("Missing required view with ID: ".concat(sentResourceName));
                }
                View receivedView = ViewInflater.inflate(parent, R.layout.item_ai_chat_image_understanding_a, parent, false);
                // Here the id is written only on the branch that fails: a missing iv_role reports
                // iv_role, a missing iv_src keeps this starting value, and later failures report
                // ll_content or tv_src.
                int receivedMissingId = R.id.iv_src;
                if (((ImageView) AppUtils.findChildViewById(receivedView, R.id.iv_role)) != null) {
                    ImageView srcImage = (ImageView) AppUtils.findChildViewById(receivedView, R.id.iv_src);
                    if (srcImage != null) {
                        if (((LinearLayout) AppUtils.findChildViewById(receivedView, R.id.ll_content)) != null) {
                            TextView srcText = (TextView) AppUtils.findChildViewById(receivedView, R.id.tv_src);
                            if (srcText != null) {
                                CallTransDao callTransDao = new CallTransDao((ConstraintLayout) receivedView, srcImage, srcText, 7);
                                ChatTextViewHolder chatTextViewHolder = new ChatTextViewHolder((ConstraintLayout) receivedView);
                                chatTextViewHolder.binding = callTransDao;
                                return chatTextViewHolder;
                            }
                            receivedMissingId = R.id.tv_src;
                        } else {
                            receivedMissingId = R.id.ll_content;
                        }
                    }
                } else {
                    receivedMissingId = R.id.iv_role;
                }
                String receivedResourceName = receivedView.getResources().getResourceName(receivedMissingId);
                throw new NullPointerException("Missing required view with ID: ".concat(receivedResourceName));
            case 1:
                // The role-1 text layout needs the same play controls as the image list but no
                // image view, and it reports missing views the same way.
                if (itemType == 2) {
                    View chatView = ViewInflater.inflate(parent, R.layout.item_ai_chat_b, parent, false);
                    int chatMissingId = R.id.fl_play;
                    if (((FrameLayout) AppUtils.findChildViewById(chatView, R.id.fl_play)) != null) {
                        chatMissingId = R.id.iv_play;
                        ImageView playButton = (ImageView) AppUtils.findChildViewById(chatView, R.id.iv_play);
                        if (playButton != null) {
                            chatMissingId = R.id.iv_playing;
                            LottieAnimationView playingAnimation = (LottieAnimationView) AppUtils.findChildViewById(chatView, R.id.iv_playing);
                            if (playingAnimation != null) {
                                chatMissingId = R.id.iv_role;
                                if (((ImageView) AppUtils.findChildViewById(chatView, R.id.iv_role)) != null) {
                                    chatMissingId = R.id.linearLayout;
                                    if (((LinearLayout) AppUtils.findChildViewById(chatView, R.id.linearLayout)) != null) {
                                        chatMissingId = R.id.tv_src;
                                        TextView srcText = (TextView) AppUtils.findChildViewById(chatView, R.id.tv_src);
                                        if (srcText != null) {
                                            FenveToHolder chatBinding = new FenveToHolder((ConstraintLayout) chatView, playButton, playingAnimation, srcText, 13);
                                            ChatSentViewHolder chatSentViewHolder = new ChatSentViewHolder((ConstraintLayout) chatView);
                                            chatSentViewHolder.binding = chatBinding;
                                            return chatSentViewHolder;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    String chatResourceName = chatView.getResources().getResourceName(chatMissingId);
                    throw new NullPointerException("Missing required view with ID: ".concat(chatResourceName));
                }
                // Other text rows come from TaskDispatcher.inflateItem, whose primary view becomes
                // the holder's item view.
                TaskDispatcher itemBinding = TaskDispatcher.inflateItem(LayoutInflater.from(parent.getContext()), parent);
                ChatReceiveViewHolder chatReceiveViewHolder = new ChatReceiveViewHolder((ConstraintLayout) itemBinding.primary);
                chatReceiveViewHolder.binding = itemBinding;
                return chatReceiveViewHolder;
            case 2:
                // Guide header rows require iv_device, scl_item and tv_device_name, and all three
                // go into the binding.
                View guideView = ViewInflater.inflate(parent, R.layout.item_product_guide, parent, false);
                int guideMissingId = R.id.iv_device;
                ImageView deviceImage = (ImageView) AppUtils.findChildViewById(guideView, R.id.iv_device);
                if (deviceImage != null) {
                    guideMissingId = R.id.scl_item;
                    ShapeLinearLayout shapeLinearLayout = (ShapeLinearLayout) AppUtils.findChildViewById(guideView, R.id.scl_item);
                    if (shapeLinearLayout != null) {
                        guideMissingId = R.id.tv_device_name;
                        TextView deviceName = (TextView) AppUtils.findChildViewById(guideView, R.id.tv_device_name);
                        if (deviceName != null) {
                            FenveToHolder guideBinding = new FenveToHolder((LinearLayout) guideView, deviceImage, shapeLinearLayout, deviceName, 3);
                            HeaderViewHolder headerViewHolder = new HeaderViewHolder((LinearLayout) guideView);
                            headerViewHolder.header = guideBinding;
                            return headerViewHolder;
                        }
                    }
                }
                String guideResourceName = guideView.getResources().getResourceName(guideMissingId);
                throw new NullPointerException("Missing required view with ID: ".concat(guideResourceName));
            case 3:
                // Lists 3 and 4 share ChipBinding.inflate and differ only in holder class, which
                // must match the casts in onBindViewHolder.
                ChipBinding cardBinding = ChipBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
                CardViewHolder cardViewHolder = new CardViewHolder((ConstraintLayout) cardBinding.root);
                cardViewHolder.binding = cardBinding;
                return cardViewHolder;
            case 4:
                ChipBinding gridBinding = ChipBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
                GridViewHolder gridViewHolder = new GridViewHolder((ConstraintLayout) gridBinding.root);
                gridViewHolder.binding = gridBinding;
                return gridViewHolder;
            default:
                // Video rows build a ChipBinding by hand from item_product__video_list, with a
                // ShapeableImageView for the cover.
                View videoView = ViewInflater.inflate(parent, R.layout.item_product__video_list, parent, false);
                int videoMissingId = R.id.iv_image;
                ShapeableImageView videoImage = (ShapeableImageView) AppUtils.findChildViewById(videoView, R.id.iv_image);
                if (videoImage != null) {
                    videoMissingId = R.id.scl_item;
                    ShapeConstraintLayout shapeConstraintLayout = (ShapeConstraintLayout) AppUtils.findChildViewById(videoView, R.id.scl_item);
                    if (shapeConstraintLayout != null) {
                        videoMissingId = R.id.tv_device_name;
                        TextView videoName = (TextView) AppUtils.findChildViewById(videoView, R.id.tv_device_name);
                        if (videoName != null) {
                            ChipBinding chipBinding = new ChipBinding((ConstraintLayout) videoView, videoImage, shapeConstraintLayout, videoName, 5);
                            ChipViewHolder chipViewHolder = new ChipViewHolder((ConstraintLayout) videoView);
                            chipViewHolder.binding = chipBinding;
                            return chipViewHolder;
                        }
                    }
                }
                // Same missing-view report as above, naming iv_image, scl_item or tv_device_name.
                String videoResourceName = videoView.getResources().getResourceName(videoMissingId);
                throw new NullPointerException("Missing required view with ID: ".concat(videoResourceName));
        }
    }

    /** Shows data as the new list (a copy, so the list differ always compares it with the shown one). */
    public void setData(java.util.List data) {
        // Passing null empties the list, and for the chat lists it also clears the sid map once
        // the size change is committed.
        submitList(data == null ? null : new java.util.ArrayList(data));
    }
}
