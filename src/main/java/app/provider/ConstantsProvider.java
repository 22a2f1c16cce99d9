/*
 * A contract of 57 argument-free methods, each returning an int named by what it is for. None has
 * a default body, so every implementation must define all 57. With no arguments, each value can
 * depend only on the implementing object. Nothing in the interface says whether a value stays
 * fixed between calls.
 */
package app.provider;

/** R8-merged app interface: fixed integer values by name (app.login.LoginManager). */
public interface ConstantsProvider {
    /**
     * Like every method here, it returns a bare int; what counts as a valid value is left to the
     * implementation.
     */
    int getAlphaRes();

    int getAnchorRes();

    int getAreaRes();

    int getAttributeRes();

    int getBadgeRes();

    int getBoundsRes();

    int getBufferRes();

    int getChannelRes();

    int getCodeRes();

    int getColorRes();

    int getConfigRes();

    int getCountRes();

    int getCursorRes();

    int getDefaultRes();

    int getDurationRes();

    int getElevationRes();

    int getErrorRes();

    int getEventRes();

    int getFlagsRes();

    int getFormatRes();

    int getGravityRes();

    int getGroupRes();

    int getHeightRes();

    int getHintRes();

    int getIconRes();

    int getIndexRes();

    int getIntegerRes();

    int getKeyRes();

    int getLayerRes();

    int getLimitRes();

    int getLoopRes();

    int getMarginRes();

    int getMaskRes();

    int getMaxRes();

    int getMinRes();

    int getModeRes();

    int getOrderRes();

    int getPaddingRes();

    int getPolicyRes();

    int getPriorityRes();

    int getRadiusRes();

    int getRetryRes();

    int getSizeRes();

    int getSlotRes();

    int getSourceRes();

    int getSpacingRes();

    int getStateRes();

    int getStyleRes();

    int getSubtitleRes();

    int getTagRes();

    int getTimeoutRes();

    int getTitleRes();

    int getTrackRes();

    int getTypeRes();

    int getValueRes();

    int getVisibilityRes();

    int getWidthRes();
}
