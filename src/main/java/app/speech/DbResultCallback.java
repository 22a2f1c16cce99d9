/*
 * Writes one string into a loaded database entity and saves it. The action picks the entity type
 * and field, and value is the text to store. onResult receives the entity, sets the field and
 * passes it to the matching DAO's update.
 */
package app.speech;

import com.selviro.ai.database.entity.CallTransInfoEntity;
import com.selviro.ai.database.entity.RecordInfoEntity;

public final class DbResultCallback implements ResultCallback {
    /**
     * 0 sets record mindMapData, 1 record title, 2 call title, 3 call summaryData, 4 call
     * mindMapData; any other value sets record summaryData.
     */
    public final int action;
    public final TranscriptRepository repository;
    public final String value;

    public DbResultCallback(TranscriptRepository repository, String value, int action) {
        this.action = action;
        this.repository = repository;
        this.value = value;
    }

    @Override
    public final void onResult(Object result) {
        switch (action) {
            case 0:
                RecordInfoEntity recordInfoEntity = (RecordInfoEntity) result;
                TranscriptRepository transcriptRepository = repository;
                String str = value;
                recordInfoEntity.mindMapData = str;
                transcriptRepository.database.getRecordDao().update(recordInfoEntity);
                break;
            case 1:
                RecordInfoEntity recordInfoEntity2 = (RecordInfoEntity) result;
                TranscriptRepository transcriptRepository2 = repository;
                String str2 = value;
                recordInfoEntity2.title = str2;
                transcriptRepository2.database.getRecordDao().update(recordInfoEntity2);
                break;
            case 2:
                CallTransInfoEntity callTransInfoEntity = (CallTransInfoEntity) result;
                TranscriptRepository transcriptRepository3 = repository;
                String str3 = value;
                callTransInfoEntity.title = str3;
                transcriptRepository3.database.getCallTransDao().update(callTransInfoEntity);
                break;
            case 3:
                CallTransInfoEntity callTransInfoEntity2 = (CallTransInfoEntity) result;
                TranscriptRepository transcriptRepository4 = repository;
                String str4 = value;
                callTransInfoEntity2.summaryData = str4;
                transcriptRepository4.database.getCallTransDao().update(callTransInfoEntity2);
                break;
            case 4:
                CallTransInfoEntity callTransInfoEntity3 = (CallTransInfoEntity) result;
                TranscriptRepository transcriptRepository5 = repository;
                String str5 = value;
                callTransInfoEntity3.mindMapData = str5;
                transcriptRepository5.database.getCallTransDao().update(callTransInfoEntity3);
                break;
            // Every action outside 0 to 4, for example 5 or -1, lands here and writes summaryData
            // on a record.
            default:
                RecordInfoEntity recordInfoEntity3 = (RecordInfoEntity) result;
                TranscriptRepository transcriptRepository6 = repository;
                String str6 = value;
                recordInfoEntity3.summaryData = str6;
                transcriptRepository6.database.getRecordDao().update(recordInfoEntity3);
                break;
        }
    }
}
