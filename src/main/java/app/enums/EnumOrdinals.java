package app.enums;

/** The summary screens' tabs (1 transcript, 2 summary, 3 mind map, as selectTab takes them) as their switches read them (0, 1, 2). */
public final class EnumOrdinals {

    private EnumOrdinals() {
    }

    public static int ordinal(int tab) {
        return tab - 1;
    }
}
