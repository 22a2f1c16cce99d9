/*
 * Tells a RecyclerView ListAdapter how to compare old and new items when its list is replaced, for
 * many item types picked by a number given at construction. areItemsTheSame decides whether two
 * entries are the same element, mostly by an id, sid, language, phone code or MAC.
 * areContentsTheSame decides whether a matched element's shown data changed, and only a false
 * result makes DiffUtil rebind it. Each case casts both arguments to one class, so viewType must
 * match the items of the list in use, or the cast throws ClassCastException.
 */
package app.chat.adapter;

import android.text.TextUtils;

import com.talvelia.audio.data.response.ProductInfo;
import com.talvelia.audio.data.response.QuestionData;
import com.talvelia.audio.data.response.VideoData;
import com.selviro.ai.data.AIChatImageUnderstandingListItem;
import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.data.AudioRecordListItem;
import com.selviro.ai.data.AuthDeviceInfoListItem;
import com.selviro.ai.data.CallTransInfoListItem;
import com.selviro.ai.data.CardRecordListItem;
import com.selviro.ai.data.ChatListItem;
import com.talvelia.audio.data.CountryCodeAndPhoneCode;
import com.talvelia.audio.data.DeviceListItem;
import com.selviro.ai.data.LanguageListItem;
import com.selviro.ai.data.RecordPartListItem;
import com.selviro.ai.data.SimulInterpInfoListItem;
import com.selviro.ai.data.SimulInterpListItem;

import java.io.File;

import product.ProductType;

public final class DiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback {
    /**
     * Values 0 to 25 have their own cases; every other value, negatives included, uses the
     * VideoData branch.
     */
    public final int viewType;

    public DiffCallback(int viewType) {
        this.viewType = viewType;
    }

    // Contents comparison
    @Override // DiffUtil.ItemCallback
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        // Many cases return false outright, so DiffUtil rebinds every matched item of those types
        // even when nothing changed; only the cases that compare fields skip rebinding.
        switch (this.viewType) {
            case 0:
                // Case 0 never reports equal contents, so a chat item matched by sid is always
                // rebound.
                AIChatListItem aIChatListItem = (AIChatListItem) oldItem;
                AIChatListItem aIChatListItem2 = (AIChatListItem) newItem;
                return false;
            case 1:
                // Both the message text and the playing state must match; TextUtils.equals counts
                // two null messages as equal and one null as different. For example, an item whose
                // text stays the same but whose isPlaying flips from false to true returns false
                // and is redrawn.
                return TextUtils.equals(((AIChatImageUnderstandingListItem) oldItem).getMsg(), ((AIChatImageUnderstandingListItem) newItem).getMsg()) && ((AIChatImageUnderstandingListItem) oldItem).isPlaying() == ((AIChatImageUnderstandingListItem) newItem).isPlaying();
            case 2:
                // Same text-and-playing rule as case 1, applied to AIChatListItem; case 16 repeats
                // it.
                return TextUtils.equals(((AIChatListItem) oldItem).getMsg(), ((AIChatListItem) newItem).getMsg()) && ((AIChatListItem) oldItem).isPlaying() == ((AIChatListItem) newItem).isPlaying();
            case 3:
                AudioRecordListItem audioRecordListItem = (AudioRecordListItem) oldItem;
                AudioRecordListItem audioRecordListItem2 = (AudioRecordListItem) newItem;
                return false;
            case 4:
                AuthDeviceInfoListItem authDeviceInfoListItem = (AuthDeviceInfoListItem) oldItem;
                AuthDeviceInfoListItem authDeviceInfoListItem2 = (AuthDeviceInfoListItem) newItem;
                return false;
            case 5:
                ChatListItem chatListItem = (ChatListItem) oldItem;
                ChatListItem chatListItem2 = (ChatListItem) newItem;
                return false;
            case 6:
                CallTransInfoListItem callTransInfoListItem = (CallTransInfoListItem) oldItem;
                CallTransInfoListItem callTransInfoListItem2 = (CallTransInfoListItem) newItem;
                return false;
            case 7:
                ChatListItem chatListItem3 = (ChatListItem) oldItem;
                ChatListItem chatListItem4 = (ChatListItem) newItem;
                return false;
            case 8:
                CardRecordListItem cardRecordListItem = (CardRecordListItem) oldItem;
                CardRecordListItem cardRecordListItem2 = (CardRecordListItem) newItem;
                return false;
            case 9:
                ChatListItem chatListItem5 = (ChatListItem) oldItem;
                ChatListItem chatListItem6 = (ChatListItem) newItem;
                return false;
            case 10:
                CountryCodeAndPhoneCode countryCodeAndPhoneCode = (CountryCodeAndPhoneCode) oldItem;
                CountryCodeAndPhoneCode countryCodeAndPhoneCode2 = (CountryCodeAndPhoneCode) newItem;
                // Country codes always count as unchanged, so once entries match by phone code the
                // row is never rebound, even if a name differs.
                return true;
            case 11:
                DeviceListItem ySDeviceListItem = (DeviceListItem) oldItem;
                DeviceListItem ySDeviceListItem2 = (DeviceListItem) newItem;
                // A device is unchanged only if both its connection state and its name match;
                // getDeviceName is called on the old item, so a null name there throws
                // NullPointerException.
                return ySDeviceListItem.isConnected() == ySDeviceListItem2.isConnected() && ySDeviceListItem.getDeviceName().equals(ySDeviceListItem2.getDeviceName());
            case 12:
                LanguageListItem languageListItem = (LanguageListItem) oldItem;
                LanguageListItem languageListItem2 = (LanguageListItem) newItem;
                return false;
            case 13:
                LanguageListItem languageListItem3 = (LanguageListItem) oldItem;
                LanguageListItem languageListItem4 = (LanguageListItem) newItem;
                return false;
            case 14:
                File file = (File) oldItem;
                File file2 = (File) newItem;
                // Files never match on contents, and case 14 never matches on identity either.
                return false;
            case 15:
                RecordPartListItem recordPartListItem = (RecordPartListItem) oldItem;
                RecordPartListItem recordPartListItem2 = (RecordPartListItem) newItem;
                return false;
            case 16:
                return TextUtils.equals(((AIChatListItem) oldItem).getMsg(), ((AIChatListItem) newItem).getMsg()) && ((AIChatListItem) oldItem).isPlaying() == ((AIChatListItem) newItem).isPlaying();
            case 17:
                SimulInterpInfoListItem simulInterpInfoListItem = (SimulInterpInfoListItem) oldItem;
                SimulInterpInfoListItem simulInterpInfoListItem2 = (SimulInterpInfoListItem) newItem;
                return false;
            case 18:
                SimulInterpListItem simulInterpListItem = (SimulInterpListItem) oldItem;
                SimulInterpListItem simulInterpListItem2 = (SimulInterpListItem) newItem;
                return false;
            case 19:
                ChatListItem chatListItem7 = (ChatListItem) oldItem;
                ChatListItem chatListItem8 = (ChatListItem) newItem;
                return false;
            case 20:
                com.talvelia.audio.data.DeviceListItem deviceListItem = (com.talvelia.audio.data.DeviceListItem) oldItem;
                com.talvelia.audio.data.DeviceListItem deviceListItem2 = (com.talvelia.audio.data.DeviceListItem) newItem;
                return deviceListItem.isConnected() == deviceListItem2.isConnected() && deviceListItem.getDeviceName().equals(deviceListItem2.getDeviceName());
            case 21:
                com.talvelia.audio.data.DeviceListItem deviceListItem3 = (com.talvelia.audio.data.DeviceListItem) oldItem;
                com.talvelia.audio.data.DeviceListItem deviceListItem4 = (com.talvelia.audio.data.DeviceListItem) newItem;
                return deviceListItem3.isConnected() == deviceListItem4.isConnected() && deviceListItem3.getDeviceName().equals(deviceListItem4.getDeviceName());
            case 22:
                ProductInfo productInfo = (ProductInfo) oldItem;
                ProductInfo productInfo2 = (ProductInfo) newItem;
                // Products count as unchanged when their names match; no other field is compared,
                // so a change elsewhere alone does not rebind the row. Case 23 does the same.
                return productInfo.getName().equals(productInfo2.getName());
            case 23:
                ProductInfo productInfo3 = (ProductInfo) oldItem;
                ProductInfo productInfo4 = (ProductInfo) newItem;
                return productInfo3.getName().equals(productInfo4.getName());
            case 24:
                // ProductType likewise compares only getName.
                return ((ProductType) oldItem).getName().equals(((ProductType) newItem).getName());
            case 25:
                QuestionData questionData = (QuestionData) oldItem;
                QuestionData questionData2 = (QuestionData) newItem;
                // A question is unchanged when its content text is equal.
                return questionData.getContent().equals(questionData2.getContent());
            default:
                VideoData videoData = (VideoData) oldItem;
                VideoData videoData2 = (VideoData) newItem;
                // Video items are unchanged when their file paths are equal.
                return videoData.getFilePath().equals(videoData2.getFilePath());
        }
    }

    // Identity comparison
    @Override // DiffUtil.ItemCallback
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        // Cases 3, 6, 8, 17, 18 and 24 compare getId with ==, and the rest compare keys with
        // equals called on the old item. A null key on the old item therefore throws, while a null
        // key on the new item just gives false.
        switch (this.viewType) {
            case 0:
                AIChatListItem aIChatListItem = (AIChatListItem) oldItem;
                AIChatListItem aIChatListItem2 = (AIChatListItem) newItem;
                // Chat items are matched by sid, so an item whose text changes keeps its row and
                // is then checked by areContentsTheSame.
                return aIChatListItem.getSid().equals(aIChatListItem2.getSid());
            case 1:
                AIChatImageUnderstandingListItem aIChatImageUnderstandingListItem = (AIChatImageUnderstandingListItem) oldItem;
                AIChatImageUnderstandingListItem aIChatImageUnderstandingListItem2 = (AIChatImageUnderstandingListItem) newItem;
                return aIChatImageUnderstandingListItem.getSid().equals(aIChatImageUnderstandingListItem2.getSid());
            case 2:
                AIChatListItem aIChatListItem3 = (AIChatListItem) oldItem;
                AIChatListItem aIChatListItem4 = (AIChatListItem) newItem;
                return aIChatListItem3.getSid().equals(aIChatListItem4.getSid());
            case 3:
                AudioRecordListItem audioRecordListItem = (AudioRecordListItem) oldItem;
                AudioRecordListItem audioRecordListItem2 = (AudioRecordListItem) newItem;
                return audioRecordListItem.getId() == audioRecordListItem2.getId();
            case 4:
                AuthDeviceInfoListItem authDeviceInfoListItem = (AuthDeviceInfoListItem) oldItem;
                AuthDeviceInfoListItem authDeviceInfoListItem2 = (AuthDeviceInfoListItem) newItem;
                // Never the same item, so DiffUtil treats every element of this type as removed
                // and reinserted, and never calls areContentsTheSame for it; cases 13 and 14
                // behave the same way.
                return false;
            case 5:
                ChatListItem chatListItem = (ChatListItem) oldItem;
                ChatListItem chatListItem2 = (ChatListItem) newItem;
                return chatListItem.getId().equals(chatListItem2.getId());
            case 6:
                CallTransInfoListItem callTransInfoListItem = (CallTransInfoListItem) oldItem;
                CallTransInfoListItem callTransInfoListItem2 = (CallTransInfoListItem) newItem;
                return callTransInfoListItem.getId() == callTransInfoListItem2.getId();
            case 7:
                ChatListItem chatListItem3 = (ChatListItem) oldItem;
                ChatListItem chatListItem4 = (ChatListItem) newItem;
                return chatListItem3.getId().equals(chatListItem4.getId());
            case 8:
                CardRecordListItem cardRecordListItem = (CardRecordListItem) oldItem;
                CardRecordListItem cardRecordListItem2 = (CardRecordListItem) newItem;
                return cardRecordListItem.getId() == cardRecordListItem2.getId();
            case 9:
                ChatListItem chatListItem5 = (ChatListItem) oldItem;
                ChatListItem chatListItem6 = (ChatListItem) newItem;
                return chatListItem5.getId().equals(chatListItem6.getId());
            case 10:
                CountryCodeAndPhoneCode countryCodeAndPhoneCode = (CountryCodeAndPhoneCode) oldItem;
                CountryCodeAndPhoneCode countryCodeAndPhoneCode2 = (CountryCodeAndPhoneCode) newItem;
                // Entries are identified by phone code alone, so two countries sharing a code
                // count as the same item.
                return countryCodeAndPhoneCode.getPhoneCode().equals(countryCodeAndPhoneCode2.getPhoneCode());
            case 11:
                DeviceListItem ySDeviceListItem = (DeviceListItem) oldItem;
                DeviceListItem ySDeviceListItem2 = (DeviceListItem) newItem;
                // Only the old MAC is checked for null here; a device without a MAC never matches,
                // and a null new MAC fails through equals.
                if (ySDeviceListItem.getMac() == null) {
                    return false;
                }
                return ySDeviceListItem.getMac().equals(ySDeviceListItem2.getMac());
            case 12:
                LanguageListItem languageListItem = (LanguageListItem) oldItem;
                LanguageListItem languageListItem2 = (LanguageListItem) newItem;
                // Languages are matched by their lang value.
                return languageListItem.getLang().equals(languageListItem2.getLang());
            case 13:
                LanguageListItem languageListItem3 = (LanguageListItem) oldItem;
                LanguageListItem languageListItem4 = (LanguageListItem) newItem;
                return false;
            case 14:
                File file = (File) oldItem;
                File file2 = (File) newItem;
                return false;
            case 15:
                RecordPartListItem recordPartListItem = (RecordPartListItem) oldItem;
                RecordPartListItem recordPartListItem2 = (RecordPartListItem) newItem;
                // Record parts are matched by id through equals.
                return recordPartListItem.getId().equals(recordPartListItem2.getId());
            case 16:
                AIChatListItem aIChatListItem5 = (AIChatListItem) oldItem;
                AIChatListItem aIChatListItem6 = (AIChatListItem) newItem;
                return aIChatListItem5.getSid().equals(aIChatListItem6.getSid());
            case 17:
                SimulInterpInfoListItem simulInterpInfoListItem = (SimulInterpInfoListItem) oldItem;
                SimulInterpInfoListItem simulInterpInfoListItem2 = (SimulInterpInfoListItem) newItem;
                return simulInterpInfoListItem.getId() == simulInterpInfoListItem2.getId();
            case 18:
                SimulInterpListItem simulInterpListItem = (SimulInterpListItem) oldItem;
                SimulInterpListItem simulInterpListItem2 = (SimulInterpListItem) newItem;
                return simulInterpListItem.getId() == simulInterpListItem2.getId();
            case 19:
                ChatListItem chatListItem7 = (ChatListItem) oldItem;
                ChatListItem chatListItem8 = (ChatListItem) newItem;
                return chatListItem7.getId().equals(chatListItem8.getId());
            case 20:
                com.talvelia.audio.data.DeviceListItem deviceListItem = (com.talvelia.audio.data.DeviceListItem) oldItem;
                com.talvelia.audio.data.DeviceListItem deviceListItem2 = (com.talvelia.audio.data.DeviceListItem) newItem;
                // Cases 20 and 21 need both MACs present; if either is null the devices never
                // match.
                if (deviceListItem.getMac() == null || deviceListItem2.getMac() == null) {
                    return false;
                }
                return deviceListItem.getMac().equals(deviceListItem2.getMac());
            case 21:
                com.talvelia.audio.data.DeviceListItem deviceListItem3 = (com.talvelia.audio.data.DeviceListItem) oldItem;
                com.talvelia.audio.data.DeviceListItem deviceListItem4 = (com.talvelia.audio.data.DeviceListItem) newItem;
                if (deviceListItem3.getMac() == null || deviceListItem4.getMac() == null) {
                    return false;
                }
                return deviceListItem3.getMac().equals(deviceListItem4.getMac());
            case 22:
                ProductInfo productInfo = (ProductInfo) oldItem;
                ProductInfo productInfo2 = (ProductInfo) newItem;
                // Products are identified by id but compared for contents by name, so a renamed
                // product keeps its row and is rebound.
                return productInfo.getId().equals(productInfo2.getId());
            case 23:
                ProductInfo productInfo3 = (ProductInfo) oldItem;
                ProductInfo productInfo4 = (ProductInfo) newItem;
                return productInfo3.getId().equals(productInfo4.getId());
            case 24:
                return ((ProductType) oldItem).getId() == ((ProductType) newItem).getId();
            case 25:
                QuestionData questionData = (QuestionData) oldItem;
                QuestionData questionData2 = (QuestionData) newItem;
                return questionData.getId().equals(questionData2.getId());
            default:
                VideoData videoData = (VideoData) oldItem;
                VideoData videoData2 = (VideoData) newItem;
                // Video items are identified by id, while their contents are compared by file
                // path.
                return videoData.getId().equals(videoData2.getId());
        }
    }
}
