package blocks;

/** Fetches numbered blocks; answers with a description of what it fetched. */
public interface BlockDownloader {
    String downloadBlocks(Integer count);
}
