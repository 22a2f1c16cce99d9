package cameracore;

/** A capture request to submit. */
public class CaptureRequestData {
}
