package decode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;

import s8.a_2;
import s8.d_2;

/**
 *    desc   : 解码类型配置集合
 */
public abstract class DecodeHints {

    /**
     * Shared, mutable map holding only QR_CODE as the possible format. A put through this field is
     * seen by every other reader.
     */
    public static final EnumMap qrHints;
    /**
     * Shared, mutable map built at the end of the static block with four formats. Changes made
     * through this field reach every reader.
     */
    public static final EnumMap productHints;

    static {
        EnumMap allhints = new EnumMap<>(d_2.class);
        EnumMap code128Hints = new EnumMap<>(d_2.class);
        code128Hints.put(d_2.POSSIBLE_FORMATS, Collections.singletonList(a_2.CODE_128));
        code128Hints.put(d_2.TRY_HARDER, Boolean.TRUE);
        code128Hints.put(d_2.CHARACTER_SET, "UTF-8");

        // This uses the same three keys as putFormats, but the format list is a singletonList, so
        // the list cannot be changed in place.
        qrHints = new EnumMap<>(d_2.class);
        qrHints.put(d_2.POSSIBLE_FORMATS, Collections.singletonList(a_2.QR_CODE));
        qrHints.put(d_2.TRY_HARDER, Boolean.TRUE);
        qrHints.put(d_2.CHARACTER_SET, "UTF-8");

        EnumMap hints = new EnumMap<>(d_2.class);
        EnumMap productHints1 = new EnumMap<>(d_2.class);
        productHints = new EnumMap<>(d_2.class);

        List<a_2> productFormats = new ArrayList<>();
        productFormats.add(a_2.AZTEC);
        productFormats.add(a_2.CODABAR);
        productFormats.add(a_2.CODE_39);
        productFormats.add(a_2.CODE_93);
        productFormats.add(a_2.CODE_128);
        productFormats.add(a_2.DATA_MATRIX);
        productFormats.add(a_2.EAN_8);
        productFormats.add(a_2.EAN_13);
        productFormats.add(a_2.ITF);
        productFormats.add(a_2.MAXICODE);
        productFormats.add(a_2.PDF_417);
        productFormats.add(a_2.QR_CODE);
        productFormats.add(a_2.RSS_14);
        productFormats.add(a_2.RSS_EXPANDED);
        productFormats.add(a_2.UPC_A);
        productFormats.add(a_2.UPC_E);
        productFormats.add(a_2.UPC_EAN_EXTENSION);
        putFormats(allhints, productFormats);

        productFormats = new ArrayList<>();
        productFormats.add(a_2.CODABAR);
        productFormats.add(a_2.CODE_39);
        productFormats.add(a_2.CODE_93);
        productFormats.add(a_2.CODE_128);
        productFormats.add(a_2.EAN_8);
        productFormats.add(a_2.EAN_13);
        productFormats.add(a_2.ITF);
        productFormats.add(a_2.RSS_14);
        productFormats.add(a_2.RSS_EXPANDED);
        productFormats.add(a_2.UPC_A);
        productFormats.add(a_2.UPC_E);
        productFormats.add(a_2.UPC_EAN_EXTENSION);
        putFormats(hints, productFormats);

        productFormats = new ArrayList<>();
        productFormats.add(a_2.AZTEC);
        productFormats.add(a_2.DATA_MATRIX);
        productFormats.add(a_2.MAXICODE);
        productFormats.add(a_2.PDF_417);
        productFormats.add(a_2.QR_CODE);
        putFormats(productHints1, productFormats);

        // A fresh list is made for every map because putFormats stores the list itself. Reusing
        // one list would also change the formats of maps filled earlier.
        productFormats = new ArrayList<>();
        productFormats.add(a_2.QR_CODE);
        productFormats.add(a_2.UPC_A);
        productFormats.add(a_2.EAN_13);
        productFormats.add(a_2.CODE_128);
        putFormats(productHints, productFormats);
    }

    /**
     * Overwrites any existing values for these three keys. The list is stored by reference, so
     * later edits to formats show up in hints.
     */
    public static void putFormats(EnumMap hints, List formats) {
        hints.put(d_2.POSSIBLE_FORMATS, formats);
        hints.put(d_2.TRY_HARDER, Boolean.TRUE);
        hints.put(d_2.CHARACTER_SET, "UTF-8");
    }
}
