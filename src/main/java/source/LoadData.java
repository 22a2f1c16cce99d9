package source;

/** What a media load fetched. */
public class LoadData {
}
