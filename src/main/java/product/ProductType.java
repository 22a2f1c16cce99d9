/*
 * Enumerates the supported earphone models with their fixed attributes, a lookup by product id,
 * and capability queries derived from those attributes. Several getters return the same field
 * under different names, and most capability checks depend only on whether type is 2. The gesture
 * list is the same for every model, while the function list depends on type.
 */
package product;

import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.UiAction;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.UiFunction;
import com.talvelia.audio.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The earphone models the app supports. The product id is the pid the earbuds advertise; type 2
 * is a Qualcomm (SPP) product, the others talk RCSP. The battery layout is an enum value as the
 * callers keep it (ordinal + 1): 1 none, 2 left, right and case, 3 earbuds only, 4 case only.
 */
public enum ProductType {
    /**
     * Id 13, type 1, battery layout 2, with AI, key settings and dual pairing all enabled.
     */
    TALVELIA_S5_01(13, "S5-01", "S5_01", 1, R.drawable.product_s5_01, 2, true, true, true),
    /**
     * Type 2 makes this the only model here for which the anti-leak, auto-shutdown and prompt
     * checks return false, and whose function list leaves out CALLBACK and AMBIENT_SOUND.
     */
    TALVELIA_Y2603_01(14, "Y2603-01", "Y2603_01", 2, R.drawable.product_y2603_01, 2, false, true, false);

    private final int productId;
    private final String name;
    private final String model;
    private final int type;
    private final int imageRes;
    private final int batteryLayout;
    private final boolean ai;
    private final boolean keyset;
    private final boolean dualPair;

    ProductType(int productId, String name, String model, int type, int imageRes, int batteryLayout,
                boolean ai, boolean keyset, boolean dualPair) {
        this.productId = productId;
        this.name = name;
        this.model = model;
        this.type = type;
        this.imageRes = imageRes;
        this.batteryLayout = batteryLayout;
        this.ai = ai;
        this.keyset = keyset;
        this.dualPair = dualPair;
    }

    /** The product with this id, or null. */
    public static ProductType fromId(int productId) {
        // A linear scan over values() where the first match wins; an unknown id such as 99 returns
        // null, so callers must check the result.
        for (ProductType type : values()) {
            if (type.productId == productId) {
                return type;
            }
        }
        return null;
    }

    /**
     * An alias of fromId, so it returns the same null for unknown ids.
     */
    public static ProductType fromProductId(int productId) {
        return fromId(productId);
    }

    /**
     * getId, getProductId and getPid all return the same productId.
     */
    public int getId() {
        return productId;
    }

    public int getProductId() {
        return productId;
    }

    public int getPid() {
        return productId;
    }

    public String getName() {
        return name;
    }

    public String getModel() {
        return model;
    }

    /**
     * getType, getCategory and getProtocol all return the same type field.
     */
    public int getType() {
        return type;
    }

    public int getCategory() {
        return type;
    }

    public int getProtocol() {
        return type;
    }

    public int getImageRes() {
        return imageRes;
    }

    /**
     * Boxes the same resource id that getImageRes returns.
     */
    public Integer getIconRes() {
        return imageRes;
    }

    public int getBatteryLayout() {
        return batteryLayout;
    }

    public boolean hasAi() {
        return ai;
    }

    public boolean hasKeyset() {
        return keyset;
    }

    public boolean supportsDualPair() {
        return dualPair;
    }

    /**
     * True for every model whose type is not 2; with the current constants that is TALVELIA_S5_01
     * only.
     */
    public boolean supportsAntiLeak() {
        return type != 2;
    }

    public boolean supportsAutoShutdown() {
        return type != 2;
    }

    public boolean supportsFind() {
        return true;
    }

    public boolean supportsPromptVolume() {
        return type != 2;
    }

    public boolean supportsPromptLanguage() {
        return type != 2;
    }

    public boolean supportsOta() {
        return true;
    }

    /** The gestures whose function the user can set. */
    public List<UiAction> getSupportedActions() {
        return getUiActionList();
    }

    public List<UiAction> getUiActionList() {
        // Built fresh on each call and wrapped read-only, so callers cannot modify it; every model
        // gets the same four gestures.
        return Collections.unmodifiableList(Arrays.asList(UiAction.CLICK, UiAction.DOUBLE_CLICK, UiAction.TRIPLE_CLICK, UiAction.LONG_CLICK));
    }

    public List<UiFunction> getUiFunctionList() {
        // Type 2 gets eight functions, while other types get ten, adding CALLBACK and
        // AMBIENT_SOUND.
        if (type == 2) {
            return Collections.unmodifiableList(Arrays.asList(UiFunction.PREVIOUS, UiFunction.NEXT, UiFunction.PLAY,
                    UiFunction.VOLUME_INCREASE, UiFunction.VOLUME_DECREASE, UiFunction.VOICE_ASSISTANT, UiFunction.GAME_MODE, UiFunction.NONE));
        }
        return Collections.unmodifiableList(Arrays.asList(UiFunction.PREVIOUS, UiFunction.NEXT, UiFunction.PLAY, UiFunction.CALLBACK,
                UiFunction.VOLUME_INCREASE, UiFunction.VOLUME_DECREASE, UiFunction.VOICE_ASSISTANT, UiFunction.GAME_MODE,
                UiFunction.AMBIENT_SOUND, UiFunction.NONE));
    }
}
