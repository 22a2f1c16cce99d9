package app.enums;

/** The summary screens' tab indices, as their switches read them (0 transcript, 1 summary, 2 mind map). */
public final class EnumOrdinals {

    private EnumOrdinals() {
    }

    public static int ordinal(int tab) {
        return tab;
    }
}
