/*
 * A mutable holder for barcode decode settings: a hint map, a multi-code flag and an area ratio.
 * All three are public and stay null, false and 0.0 until assigned.
 */
package decode;

import java.util.Map;

/**
 *    desc   : 解码配置
 */
public final class DecodeConfig {

    /**
     * 解析类型
     */
    public Map hints;

    /**
     * 是否多码扫描
     */
    public boolean isMultiDecode;

    /**
     * 分析区域
     */
    public float areaRectRatio;

    @Override
    public String toString() {
        return "DecodeConfig{" +
                "hints=" + hints +
                ", isMultiDecode=" + isMultiDecode +
                ", isSupportLuminanceInvert=false" +
                ", isSupportLuminanceInvertMultiDecode=false" +
                ", isSupportVerticalCode=false" +
                ", isSupportVerticalCodeMultiDecode=false" +
                ", analyzeAreaRect=null" +
                ", isFullAreaScan=false" +
                ", areaRectRatio=" + areaRectRatio +
                ", areaRectVerticalOffset=0" +
                ", areaRectHorizontalOffset=0" +
                '}';
    }
}
