/*
 * Holds two Banner views from the com.youth.banner library, two RecyclerViews and two ImageViews
 * under a ConstraintLayout root. All are final, set once by the constructor, and the root is
 * exposed through getRoot.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.youth.banner.Banner;

/** View binding of the views its screen finds by id (fields named after the ids); rootView is the root. */
public final class ProductBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivGotoGuideList;
    public final ImageView ivGotoVideoList;
    public final RecyclerView rvListGuide;
    public final RecyclerView rvListProblem;
    public final Banner viewBannerProduct;
    public final Banner viewBannerVideo;

    /**
     * Arguments come in same-typed pairs (ImageViews, then RecyclerViews, then Banners), so
     * swapping the two of a pair compiles but puts each view in the other's field.
     */
    public ProductBinding(ConstraintLayout rootView, ImageView ivGotoGuideList, ImageView ivGotoVideoList, RecyclerView rvListGuide, RecyclerView rvListProblem, Banner viewBannerProduct, Banner viewBannerVideo) {
        this.rootView = rootView;
        this.ivGotoGuideList = ivGotoGuideList;
        this.ivGotoVideoList = ivGotoVideoList;
        this.rvListGuide = rvListGuide;
        this.rvListProblem = rvListProblem;
        this.viewBannerProduct = viewBannerProduct;
        this.viewBannerVideo = viewBannerVideo;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
