package app.usecase;

/** The image-capture use case. */
public class CaptureUseCase {
}
