/*
 * Exposes one shared TranscriptRepository under two names, repository and instance, which refer to
 * the same object.
 */
package app.speech;

public abstract class RepositoryHolder {
    public static final TranscriptRepository repository = new TranscriptRepository();
    public static final TranscriptRepository instance = repository;
}
