/*
 * Keeps one static, process-wide list of ViewParams and looks entries up by position.
 */
package app.magical;

import com.luck.picture.lib.magical.ViewParams;

import java.util.ArrayList;

// 用于保存和获取 ViewParams
public abstract class ViewParamsRegistry {


    // 保存动画模式需要的参数
    public static final ArrayList<ViewParams> params = new ArrayList<>();

    /**
     * Returns null when currentItem is at or past the end. For example, index 3 with 3 entries
     * gives null.
     */
    public static ViewParams getParams(int currentItem) {
        if (params.size() > currentItem) {
            return params.get(currentItem);
        } else {
            return null;
        }
    }

}
