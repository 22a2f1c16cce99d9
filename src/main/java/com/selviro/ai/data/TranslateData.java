/*
 * Built empty and filled through setters; only outText can be read back, and the other fields show
 * only through toString.
 */
package com.selviro.ai.data;

/** One text translation: source text and language, translated text and language. */
public class TranslateData {
    private String tag;
    private String srcText;
    private String srcLang;
    private String outText;
    private String outLang;

    /**
     * Every field starts null and stays null unless its setter is called; toString then prints
     * null for it.
     */
    public void setTag(String tag) { this.tag = tag; }

    public void setSrcText(String srcText) { this.srcText = srcText; }

    public void setSrcLang(String srcLang) { this.srcLang = srcLang; }

    public String getOutText() { return outText; }

    public void setOutText(String outText) { this.outText = outText; }

    public void setOutLang(String outLang) { this.outLang = outLang; }

    @Override
    public String toString() {
        return "TranslateData(tag=" + tag + ", srcText=" + srcText + ", srcLang=" + srcLang + ", outText=" + outText + ", outLang=" + outLang + ")";
    }
}
