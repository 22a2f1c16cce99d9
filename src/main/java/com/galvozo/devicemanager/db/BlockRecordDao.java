/*
 * Declares the block_record operations, by row object or by address, plus a single-row lookup and
 * a block-time update for one address.
 */
package com.galvozo.devicemanager.db;

/** Access to table block_record (BlockRecordDao_Impl). */
public interface BlockRecordDao {
    void insertBlockRecord(BlockRecord blockRecord);

    void deleteBlockRecord(BlockRecord blockRecord);

    void updateBlockRecord(BlockRecord blockRecord);

    int updateBlockTime(String address, long blockTime);

    void deleteAll();

    void deleteBlockRecord(String address);

    BlockRecord getBlockRecord(String address);
}
