/*
 * Decides per item whether it matches, with the behaviour fixed by the constructor: the owner
 * constructor gives kind 0, which tests DeviceInfo entries, and the no-argument constructor gives
 * kind 1, which tests LanguageListItem entries. DeviceScanModelImpl passes a kind 0 instance to
 * removeIf, so a true result drops that device from the scan list.
 */
package app.device2;

import com.talvelia.audio.data.DeviceInfo;
import com.selviro.ai.data.LanguageListItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.function.Predicate;

import app.device.AppState;
import product.ProductType;
import app.util.StringUtils;

public final class DeviceFilter implements Predicate {

    public final int kind;

    public DeviceFilter() {
        this.kind = 1;
    }

    public DeviceFilter(DeviceScanModelImpl owner) {
        this.kind = 0;
    }

    @Override
    public boolean test(Object item) {
        switch (kind) {
        case 0: {
            DeviceInfo info = (DeviceInfo) item;
            if (info == null) {
                return false;
            }
    
            // Only products of category 2 can match; a null product type or any other category
            // yields false, which keeps the device.
            ProductType type = ProductType.fromProductId(info.getProductId());
            if (type == null || type.getCategory() != 2) {
                return false;
            }
    
            LinkedHashMap stateMap = AppState.stateMap;
            String mac = info.getMac();
            DeviceInfo found = AppState.findByMac(mac);
            // With no match on the EDR mac, a second lookup compares the BLE mac, ignoring case,
            // against every device in AppState's list.
            if (found == null) {
                String bleMac = info.getBleMac();
                if (StringUtils.isEmpty(bleMac)) {
                    return false;
                }
    
                ArrayList list = AppState.getDeviceList();
                boolean matched = false;
                for (Object obj : list) {
                    if (bleMac.equalsIgnoreCase(((DeviceInfo) obj).getBleMac())) {
                        matched = true;
                        break;
                    }
                }
    
                if (!matched) {
                    return false;
                }
            }
    
            return true;
        }
    
        default: {
            LanguageListItem lang = (LanguageListItem) item;
            boolean result;
            // A language of cn_cantonese or empty yields false; any other value, null included,
            // yields true.
            if ("cn_cantonese".equals(lang.getLang())
                    || "".equals(lang.getLang())) {
                result = false;
            } else {
                result = true;
            }
    
            return result;
        }
        }
    }
}
