/*
 * Builds ZXing decode hint maps once, when the class loads, and exposes two of them. qrHints is
 * limited to QR codes, and productHints to QR, UPC-A, EAN-13 and Code 128. Every map gets its
 * format list under POSSIBLE_FORMATS, plus TRY_HARDER set to true and CHARACTER_SET set to UTF-8,
 * either by hand or through putFormats. The class is abstract and has only static members, so it
 * is used without an instance.
 */
package decode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

/**
 *    desc   : 解码类型配置集合
 */
public abstract class DecodeHints {

    /**
     * The reference is final but the map itself is mutable, so any change made through it affects
     * every user of this shared instance.
     */
    public static final EnumMap qrHints;
    public static final EnumMap productHints;

    static {
        EnumMap allhints = new EnumMap<>(DecodeHintType.class);
        EnumMap code128Hints = new EnumMap<>(DecodeHintType.class);
        code128Hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.CODE_128));
        code128Hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        code128Hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");

        qrHints = new EnumMap<>(DecodeHintType.class);
        // Collections.singletonList gives an immutable one-element list, unlike the ArrayList that
        // is used for productHints.
        qrHints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        qrHints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        qrHints.put(DecodeHintType.CHARACTER_SET, "UTF-8");

        EnumMap hints = new EnumMap<>(DecodeHintType.class);
        EnumMap productHints1 = new EnumMap<>(DecodeHintType.class);
        productHints = new EnumMap<>(DecodeHintType.class);

        List<BarcodeFormat> productFormats = new ArrayList<>();
        productFormats.add(BarcodeFormat.AZTEC);
        productFormats.add(BarcodeFormat.CODABAR);
        productFormats.add(BarcodeFormat.CODE_39);
        productFormats.add(BarcodeFormat.CODE_93);
        productFormats.add(BarcodeFormat.CODE_128);
        productFormats.add(BarcodeFormat.DATA_MATRIX);
        productFormats.add(BarcodeFormat.EAN_8);
        productFormats.add(BarcodeFormat.EAN_13);
        productFormats.add(BarcodeFormat.ITF);
        productFormats.add(BarcodeFormat.MAXICODE);
        productFormats.add(BarcodeFormat.PDF_417);
        productFormats.add(BarcodeFormat.QR_CODE);
        productFormats.add(BarcodeFormat.RSS_14);
        productFormats.add(BarcodeFormat.RSS_EXPANDED);
        productFormats.add(BarcodeFormat.UPC_A);
        productFormats.add(BarcodeFormat.UPC_E);
        productFormats.add(BarcodeFormat.UPC_EAN_EXTENSION);
        putFormats(allhints, productFormats);

        productFormats = new ArrayList<>();
        productFormats.add(BarcodeFormat.CODABAR);
        productFormats.add(BarcodeFormat.CODE_39);
        productFormats.add(BarcodeFormat.CODE_93);
        productFormats.add(BarcodeFormat.CODE_128);
        productFormats.add(BarcodeFormat.EAN_8);
        productFormats.add(BarcodeFormat.EAN_13);
        productFormats.add(BarcodeFormat.ITF);
        productFormats.add(BarcodeFormat.RSS_14);
        productFormats.add(BarcodeFormat.RSS_EXPANDED);
        productFormats.add(BarcodeFormat.UPC_A);
        productFormats.add(BarcodeFormat.UPC_E);
        productFormats.add(BarcodeFormat.UPC_EAN_EXTENSION);
        putFormats(hints, productFormats);

        productFormats = new ArrayList<>();
        productFormats.add(BarcodeFormat.AZTEC);
        productFormats.add(BarcodeFormat.DATA_MATRIX);
        productFormats.add(BarcodeFormat.MAXICODE);
        productFormats.add(BarcodeFormat.PDF_417);
        productFormats.add(BarcodeFormat.QR_CODE);
        putFormats(productHints1, productFormats);

        // A fresh list is created instead of clearing the old one. putFormats stores the list
        // object itself in the map, so clearing it would also empty the format list already placed
        // in hints.
        productFormats = new ArrayList<>();
        productFormats.add(BarcodeFormat.QR_CODE);
        productFormats.add(BarcodeFormat.UPC_A);
        productFormats.add(BarcodeFormat.EAN_13);
        productFormats.add(BarcodeFormat.CODE_128);
        putFormats(productHints, productFormats);
    }

    /**
     * Writes three entries into the given map, replacing any earlier values for those keys. The
     * list is stored by reference, so later changes to it show through the map. A null map throws
     * NullPointerException.
     */
    public static void putFormats(EnumMap hints, List formats) {
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
    }
}
