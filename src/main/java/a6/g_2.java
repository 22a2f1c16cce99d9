package a6;

import java.util.List;

/** The ID3 / DVB subtitle elementary-stream reader (with the subtitle infos when given). */
public class g_2 {
    public final List infos;

    public g_2() {
        this(null);
    }

    public g_2(List infos) {
        this.infos = infos;
    }
}
