package player;

/** A batch of playback changes sent from the playback thread. */
public final class PlaybackInfoUpdate {
    public PlaybackState playbackInfo;
    public int operationAcks;
    public boolean positionDiscontinuity;
    public int discontinuityReason;
    public boolean hasPlayWhenReadyChangeReason;
    public int playWhenReadyChangeReason;

    public PlaybackInfoUpdate(PlaybackState playbackInfo) {
        this.playbackInfo = playbackInfo;
    }
}
