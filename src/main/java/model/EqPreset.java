package model;

/** EQ presets: six built-in ones (index and earphone mode 0-5) and three custom slots (6-8). */
public enum EqPreset {
    POP(0),
    JAZZ(1),
    CLASSICAL(2),
    VILLAGE(3),
    HIGH(4),
    MOVIE(5),
    CUSTOM_01(6),
    CUSTOM_02(7),
    CUSTOM_03(8);

    private final int index;

    EqPreset(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    /** An unknown index is POP. */
    public static EqPreset fromIndex(int index) {
        for (EqPreset preset : values()) {
            if (preset.index == index) return preset;
        }
        return POP;
    }

    /** The earphone's EQ mode numbers the built-in presets like their index. */
    public static EqPreset fromMode(int mode) {
        return fromIndex(mode);
    }
}
