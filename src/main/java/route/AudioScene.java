package route;

/** What the audio route is set up for (AudioRouteUtil.setRoute): the voice assistant talks through the earphone. */
public enum AudioScene {
    ASSISTANT
}
