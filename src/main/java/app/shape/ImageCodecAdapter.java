package app.shape;

/** Handed to the Lottie network loader along with its owner; carries nothing the loader reads. */
public class ImageCodecAdapter {
}
