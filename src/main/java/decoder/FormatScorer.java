package decoder;

/** Scores a decoder for a format: 1 supported, 0 not, -1 unknown. */
public interface FormatScorer {
    int score(Object decoder);
}
