/*
 * Keeps a per-device cache of Auracast broadcast scan records, mirrored into SharedPreferences,
 * and tells registered listeners about each change. The singleton is built by init, which loads
 * the stored text, splits it on the separator and parses each piece with Gson into a map keyed by
 * MAC. Each mutation edits the cached list, rewrites the whole stored string through saveRecords,
 * then posts an op code with the affected record through AuracastRecordCallback. Reads return
 * sorted copies, newest update time first.
 */
package com.jieli.bluetooth.impl.rcsp.auracast;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.jieli.bluetooth.bean.auracast.AuracastBroadcast;
import com.jieli.bluetooth.bean.auracast.AuracastRecord;
import com.jieli.bluetooth.interfaces.rcsp.auracast.receiver.IAuracastRecorder;
import com.jieli.bluetooth.interfaces.rcsp.auracast.receiver.OnAuracastRecordListener;
import com.jieli.bluetooth.tool.callback.CbBasicHelper;
import com.jieli.bluetooth.utils.CommonUtil;
import com.jieli.bluetooth.utils.JL_Log;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * <p>
 * 广播扫描记录帮助类
 * </p>
 */
public class AuracastRecordHelper implements IAuracastRecorder {
    /**
     * Op codes handed to listeners with each change. OP_CLEAR is posted both when one device's
     * records are dropped and when everything is cleared.
     */
    public static final int OP_ADD = 1;
    public static final int OP_CLEAR = 4;
    public static final int OP_DELETE = 3;
    public static final int OP_MODIFY = 2;
    public static final String TAG = "AuracastRecordHelper";
    public static final String RECORD_SEPARATOR = "###";
    public static final String KEY_RECORD_LIST = "record_list";
    /**
     * Shared parser used by putRecordInCache. It is built to also write NaN and infinite
     * floating-point values when serializing.
     */
    public static final Gson gson;
    /**
     * volatile so the double-checked locking in init publishes a fully built instance. It is null
     * before init and again after destroy.
     */
    public static volatile AuracastRecordHelper INSTANCE;

    public final SharedPreferences preferences;
    /**
     * Maps a MAC to that device's records. Lists are changed in place and stored back with put,
     * and their order is the order saveRecords writes.
     */
    public final Map<String, List<AuracastRecord>> recordsByMac;
    public final AuracastRecordCallback callbacks;

    static {
        GsonBuilder builder = new GsonBuilder();
        builder.serializeSpecialFloatingPointValues();
        gson = builder.create();
    }

    public AuracastRecordHelper(Context context) {
        preferences = context.getSharedPreferences("auracast_record.sp", Context.MODE_PRIVATE);
        recordsByMac = new HashMap<>();

        callbacks = new AuracastRecordCallback();
        String json = preferences.getString(KEY_RECORD_LIST, "");
        json = json.trim().replace("\\n", "");
        if (!json.isEmpty()) {
            // Stored text joins records with the separator, so a string without it holds a single
            // record. For example "A\n###\nB" splits into "A\n" and "\nB", each parsed on its own,
            // and empty pieces are skipped.
            if (json.contains(RECORD_SEPARATOR)) {
                String[] records = json.split(RECORD_SEPARATOR);
                for (String record : records) {
                    if (record == null || record.isEmpty()) continue;
                    putRecordInCache(record);
                }
            } else {
                putRecordInCache(json);
            }
        }
        JL_Log.d(TAG, "init", CommonUtil.formatString("json : %s, \nsize : %d, clazz : %s", json, recordsByMac.size(), this));
    }

    /**
     * 初始化广播扫描记录管理
     *
     * @param context 上下文
     */
    public static void init(Context context) {
        // The unlocked read skips locking once the instance exists, and the second check inside
        // the lock stops two threads from both constructing it. Later calls with another Context
        // are ignored.
        if (INSTANCE == null) {
            synchronized (AuracastRecordHelper.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AuracastRecordHelper(context);
                }
            }
        }
    }

    /**
     * 获取广播扫描记录实例
     *
     * @return AuracastRecordHelper
     */
    public static AuracastRecordHelper getInstance() {
        // Returns null before init and after destroy, so callers can check isInit first.
        return INSTANCE;
    }

    /**
     * 是否初始化
     *
     * @return true 已初始化, false 未初始化
     */
    public static boolean isInit() {
        return INSTANCE != null;
    }

    @Override
    public void addOnAuracastRecordListener(OnAuracastRecordListener listener) {
        callbacks.addCallback(listener);
    }

    @Override
    public void removeOnAuracastRecordListener(OnAuracastRecordListener listener) {
        callbacks.removeCallback(listener);
    }

    /**
     * 添加广播扫描记录
     *
     * @param record 广播扫描记录
     */
    @Override
    public void addAuracstRecord(AuracastRecord record) {
        if (null == record) return;
        String mac = record.getMac();
        List<AuracastRecord> records = getRecordList(mac);
        // indexOf relies on AuracastRecord.equals, so a record equal to a stored one replaces it
        // at the same position instead of being added twice.
        int position = records.indexOf(record);
        boolean add = (position == -1);
        if (add) {
            records.add(record);
        } else {
            AuracastRecord oldRecord = records.remove(position);
            if (oldRecord != null) {
                AuracastBroadcast broadcast = record.getBroadcast();
                AuracastBroadcast oldBroadcast = oldRecord.getBroadcast();
                if (broadcast != null && oldBroadcast != null) {
                    if (broadcast.isEncrypted() && oldBroadcast.isEncrypted()) {
                        // 新记录缺少完整的广播密钥时，沿用旧记录的密钥
                        byte[] code = broadcast.getBroadcastCode();
                        // Only a 16-byte old code is carried over. For example, if the new record
                        // is encrypted with a null code (length 0) and the old one holds 16 bytes,
                        // the old code is set on the new broadcast and the record is rebuilt with
                        // the new update time. A new 16-byte code is kept as it is.
                        int codeLen = code == null ? 0 : code.length;
                        byte[] oldCode = oldBroadcast.getBroadcastCode();
                        int oldCodeLen = oldCode == null ? 0 : oldCode.length;
                        if (codeLen != 16 && oldCodeLen == 16) {
                            broadcast.setBroadcastCode(oldCode);
                            record = AuracastRecord.buildRecord(mac, broadcast, record.getUpdateTime());
                        }
                    }
                }
            }
            // Reinserting at the same index keeps the list order, so a modify does not move the
            // record in the saved text.
            records.add(position, record);
        }
        // The put matters when getRecordList returned a fresh list for an unknown MAC; for an
        // existing key it stores the same list again.
        recordsByMac.put(mac, records);
        saveRecords();
        // Listeners receive the record actually stored, which may be the rebuilt one carrying the
        // old code.
        callbacks.onRecordChange(add ? OP_ADD : OP_MODIFY, record);
    }

    /**
     * 删除广播扫记录
     *
     * @param record 广播扫描记录
     */
    @Override
    public void removeAuracastRecord(AuracastRecord record) {
        if (record == null) return;
        String mac = record.getMac();
        List<AuracastRecord> records = getRecordList(mac);
        // remove uses equals; when no equal record is stored, nothing is saved or posted.
        if (records.remove(record)) {
            recordsByMac.put(mac, records);
            saveRecords();
            callbacks.onRecordChange(OP_DELETE, record);
        }
    }

    /**
     * 删除记录
     *
     * @param mac 设备macAddress
     * @return true 删除成功, false 删除失败
     */
    @Override
    public boolean removeAuracastRecords(String mac) {
        if (mac == null) return false;
        // Returns false for an unknown MAC. A MAC mapped to an empty list still returns true and
        // saves, but posts nothing.
        if (!recordsByMac.containsKey(mac)) return false;
        List<AuracastRecord> records = recordsByMac.remove(mac);
        if (records == null) return false;
        saveRecords();
        if (!records.isEmpty()) {
            // The first removed record stands for the cleared device so listeners can read its
            // MAC, whereas clearRecords posts OP_CLEAR with null for all devices.
            callbacks.onRecordChange(OP_CLEAR, records.get(0));
        }
        return true;
    }

    /**
     * 清空广播扫描记录
     */
    @Override
    public void clearRecords() {
        recordsByMac.clear();
        saveRecords();
        callbacks.onRecordChange(OP_CLEAR, null);
    }

    /**
     * 销毁广播扫描记录管理
     */
    public void destroy() {
        JL_Log.i(TAG, "destroy", "clazz : " + this);
        // Only memory is cleared and nothing is saved, so the stored preferences remain and a
        // later init reloads them. Listeners are released and INSTANCE is nulled.
        recordsByMac.clear();
        callbacks.release();
        INSTANCE = null;
    }

    @Override
    public AuracastRecord findAuracastRecord(String mac, AuracastBroadcast broadcast) {
        if (mac == null || broadcast == null) return null;
        // The search runs over the sorted copy, so when several records match the broadcast, the
        // most recently updated one is returned.
        List<AuracastRecord> records = getAuracastRecords(mac);
        if (records.isEmpty()) return null;
        for (AuracastRecord record : records) {
            if (broadcast.equals(record.getBroadcast())) {
                return record;
            }
        }
        return null;
    }

    /**
     * 获取广播扫描记录
     *
     * @param mac 设备macAddress
     * @return 广播扫描记录列表
     */
    @Override
    public List<AuracastRecord> getAuracastRecords(String mac) {
        List<AuracastRecord> records = new ArrayList<>();
        if (mac == null || mac.isEmpty()) return records;
        List<AuracastRecord> recordList = getRecordList(mac);
        if (recordList.isEmpty()) return records;
        records.addAll(recordList);
        // Sorting a copy leaves the cached list order, which saveRecords uses, untouched, and
        // callers may change the result freely.
        Collections.sort(records, new MergeRecordComparator());
        return records;
    }

    public static int compareByUpdateTime(AuracastRecord record1, AuracastRecord record2) {
        // The arguments are swapped to sort newest first. Update times 100 and 200 give
        // Long.compare(200, 100) = 1, so the record with 100 sorts after the one with 200.
        return Long.compare(record2.getUpdateTime(), record1.getUpdateTime());
    }

    // 按更新时间倒序排列
    private static class MergeRecordComparator implements Comparator<AuracastRecord> {
        @Override
        public int compare(AuracastRecord record1, AuracastRecord record2) {
            return compareByUpdateTime(record1, record2);
        }
    }

    /**
     * Returns the live cached list when present, otherwise a new empty list not held in the map.
     * Callers must put that list back for additions to stick.
     */
    public final List<AuracastRecord> getRecordList(String mac) {
        if (mac == null) return new ArrayList<>();
        List<AuracastRecord> records = recordsByMac.get(mac);
        return records != null ? records : new ArrayList<>();
    }

    /**
     * Rewrites every record on each change, joined by newline, separator and newline, in HashMap
     * key order; apply writes to disk asynchronously. The text from each record's toString is what
     * putRecordInCache later parses.
     */
    public final void saveRecords() {
        StringBuilder builder = new StringBuilder();
        Set<String> keys = recordsByMac.keySet();
        for (String key : keys) {
            List<AuracastRecord> records = recordsByMac.get(key);
            if (records == null) continue;
            for (int i = 0; i < records.size(); i++) {
                AuracastRecord record = records.get(i);
                if (builder.length() > 0) {
                    builder.append("\n").append(RECORD_SEPARATOR).append("\n");
                }
                builder.append(record.toString());
            }
        }
        String jsonStr = builder.toString();
        JL_Log.d(TAG, "saveData", jsonStr);
        preferences.edit().putString(KEY_RECORD_LIST, jsonStr).apply();
    }

    public final void putRecordInCache(String json) {
        try {
            JL_Log.d(TAG, "putRecordInCache", json);
            if (json == null) {
                return;
            }
            if (json.isEmpty()) {
                return;
            }

            AuracastRecord record = gson.fromJson(json, AuracastRecord.class);
            if (record == null) return;
            // Works on a sorted copy, checks it for an equal record, appends, then stores the copy
            // in place of the cached list. Duplicates in the stored text are therefore dropped by
            // equals.
            List<AuracastRecord> records = getAuracastRecords(record.getMac());
            if (records.contains(record)) return;
            records.add(record);
            recordsByMac.put(record.getMac(), records);
        } catch (JsonSyntaxException exception) {
            exception.printStackTrace();
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface RecordOp {
    }

    public static class AuracastRecordCallback extends CbBasicHelper<OnAuracastRecordListener>
            implements OnAuracastRecordListener {

        private AuracastRecordCallback() {
        }

        @Override
        public void onRecordChange(int record_op, AuracastRecord record) {
            // Posts an AuracastRecordCallbackHandler built with 1; dispatchRecordChange below
            // delivers one change to one listener.
            postCbEvent(new AuracastRecordCallbackHandler(record_op, record, 1));
        }

        public static void dispatchRecordChange(int record_op, AuracastRecord record, OnAuracastRecordListener cb) {
            cb.onRecordChange(record_op, record);
        }
    }
}
