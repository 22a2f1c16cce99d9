// Stand-in for king zxing-lite's code analyzer (R8 name ga.a_2): decodes a luminance image with
// zxing for the formats of its decode config.
package ga;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import decode.DecodeConfig;

import java.util.Map;

public class a_2 {
    public final DecodeConfig config;

    public a_2(DecodeConfig config) {
        this.config = config;
    }

    /** The code in the image, or null when there is none. */
    public Result analyze(LuminanceSource source) {
        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints((Map<DecodeHintType, ?>) config.hints);
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (NotFoundException e) {
            return null;
        }
    }
}
