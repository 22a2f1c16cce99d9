package oa;

/** The photo picker's camera settings (PictureSelector's SelectorConfig under its R8 name). */
public final class a_2 {
    /** File name for the taken picture ("" for a generated one). */
    public String z = "";
    /** Use z as given, without the time prefix. */
    public boolean b;
    /** Image suffix of the taken picture, e.g. ".jpg". */
    public String c = ".jpg";
    /** MIME type of the taken picture. */
    public String e = "image/jpeg";
    /** Output folder of the taken picture ("" for the public DCIM/Camera). */
    public String C = "";
    /** Where the last taken picture went (a content uri or a file path). */
    public String F = "";
}
