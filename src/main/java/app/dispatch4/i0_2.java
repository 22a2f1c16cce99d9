package app.dispatch4;

/** A camera feature; released completes when the camera lets go of it. */
public class i0_2 {
    public m8.a_2 released;
}
