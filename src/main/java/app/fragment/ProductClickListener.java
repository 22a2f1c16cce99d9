/*
 * Opens one of two product list screens from ProductFragment's entry buttons. Action 0 starts
 * ProductVideoListActivity, and any other action starts ProductGuideListActivity.
 */
package app.fragment;

import android.content.Intent;
import android.view.View;

import com.talvelia.audio.ui.ProductGuideListActivity;
import com.talvelia.audio.ui.ProductVideoListActivity;

public final class ProductClickListener implements View.OnClickListener {

    public final int action; // 分支行为编号，决定 onClick 执行哪段逻辑。
    public final ProductFragment fragment; // ProductFragment 实例，在 onClick 中调用外部成员。

    public ProductClickListener(ProductFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0 -> fragment.startActivity(new Intent(fragment.getActivity(), ProductVideoListActivity.class));
            // ProductFragment binds action 1 here, but any non-zero value opens the guide list.
            default -> fragment.startActivity(new Intent(fragment.getActivity(), ProductGuideListActivity.class));
        }
    }
}
