package s3;

import java.util.List;

/** R8-merged app interface: a list of entries (L) and whether it counts as empty or single (M). */
public interface e_2 {
    List L();

    boolean M();
}
