/*
 * Exposes one interface for a State, for pointing a MediaExtractor or MediaMetadataRetriever at a
 * source given as a plain Object, and for a long set of int codes read through getters. The
 * interface fixes no values; implementers decide what each code returns and which source types
 * they accept.
 */
package j5;

import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.audiocuration.State;
import java.io.IOException;

/** R8-merged app interface (only ConfigProvider implements it): a state, media sources, fixed codes. */
public interface StateSource {
    State getState();

    /**
     * Can fail with IOException, as MediaExtractor's own setDataSource calls do, so callers must
     * handle it.
     */
    void setExtractorSource(MediaExtractor extractor, Object source) throws IOException;

    void setRetrieverSource(MediaMetadataRetriever retriever, Object source);

    int getCodeB();
    int getCodeB0();
    int getCodeBb();
    int getCodeC0();
    int getCodeD();
    int getCodeD0();
    int getCodeD00();
    int getCodeDd();
    int getCodeF();
    int getCodeF0();
    int getCodeF1();
    int getCodeG();
    int getCodeH();
    int getCodeH0();
    int getCodeI();
    int getCodeI0();
    int getCodeJ0();
    int getCodeK();
    int getCodeK0();
    int getCodeK1();
    int getCodeL();
    int getCodeL0();
    int getCodeM();
    int getCodeM0();
    int getCodeN();
    int getCodeO();
    int getCodeO0();
    int getCodeO1();
    int getCodeP();
    int getCodeQ();
    int getCodeQ0();
    int getCodeQ1();
    int getCodeR0();
    int getCodeS();
    int getCodeS1();
    int getCodeU();
    int getCodeU0();
    int getCodeU1();
    int getCodeW();
    int getCodeW0();
    int getCodeX();
    int getCodeX1();
    int getCodeY();
    int getCodeY0();
    int getCodeY1();
    int getCodeZ();
}
