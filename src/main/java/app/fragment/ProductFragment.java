/*
 * Builds the product page. initViews wires two Banners and two RecyclerViews to adapters that
 * start empty. onResume fills them through the fragment-scoped ImageUploadViewModel. When the
 * active network reports Wi-Fi or cellular transport, four requests are enqueued on the view
 * model's uploader: product banners, video banners, guides and problems. Each request gets its own
 * callback chain holding this fragment. Otherwise a network error message is posted after any
 * showing loadingDialog is dismissed. Every adapter gets a ProductItemCallback pointing back here.
 */
package app.fragment;

import androidx.viewbinding.ViewBindings;
import app.chat.adapter.ChatListAdapter;
import app.chat.adapter.DiffCallback;
import app.chat.adapter.MultiTypeAdapter;
import app.dispatch3.TaggedHandler;
import app.device.DispatchRunnable;
import app.events.EventRouter;
import app.bridge.DispatchHandler;
import app.core2.CallbackHost;
import app.dialog.ToastDialogFragment;
import app.ui.handlers2.DeleteAccountCallback;
import app.ui.list.HomeBannerAdapter;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseFragment;

import binding.ProductBinding;

import com.talvelia.audio.R;
import com.youth.banner.Banner;

import fenveto.ImageUploadViewModel;
import fenveto.UserRequestCallback;


import java.util.ArrayList;

// 产品展示页面。
// 展示产品图片、视频、使用指南等轮播内容，提供进入视频列表和指南列表的入口按钮。
public class ProductFragment extends BaseFragment<ProductBinding> {

    /**
     * Assigned in initViews and dereferenced in onResume, so initViews must have run before the
     * first resume.
     */
    public ImageUploadViewModel viewModel; // 产品页 ViewModel。
    public MultiTypeAdapter problemAdapter; // 常见问题列表适配器。
    public HomeBannerAdapter productBannerAdapter; // 产品展示 Banner 适配器。
    public HomeBannerAdapter videoBannerAdapter; // 视频展示 Banner 适配器。
    public ChatListAdapter guideAdapter; // 使用指南列表适配器。

    public final ToastDialogFragment loadingDialog = new ToastDialogFragment(); // 提示弹窗。

    @Override
    public final void onResume() {
        super.onResume();
        // 若未连接网络则提示；否则通过 ViewModel 发起数据请求。
        ConnectivityManager connectivityManager = (ConnectivityManager) requireContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Stays null when no ConnectivityManager is available, and the null is then treated as
        // offline.
        NetworkCapabilities networkCapabilities = null;
        if (connectivityManager != null) {
            Network activeNetwork = connectivityManager.getActiveNetwork();
            networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
        }
        // Only Wi-Fi and cellular count as online; a network reporting neither transport, such as
        // Ethernet only, takes the error branch.
        if (networkCapabilities != null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))) {
            // 网络可用（Wi-Fi 或蜂窝）时发起各项数据请求。
            ImageUploadViewModel imageUploadViewModel = viewModel;
            // New callback chains are built on every resume, so each resume issues all four
            // requests again.
            TaggedHandler taggedHandler = new TaggedHandler(3, this);
            imageUploadViewModel.uploader.requestProductBanners().enqueue(new EventRouter(6, taggedHandler));
            CallbackHost callbackHost = new CallbackHost(25, this);
            imageUploadViewModel.uploader.requestVideoBanners().enqueue(new UserRequestCallback(callbackHost, 0));
            DeleteAccountCallback deleteAccountCallback = new DeleteAccountCallback(this);
            imageUploadViewModel.uploader.requestGuides().enqueue(new DispatchHandler(9, deleteAccountCallback));
            EventRouter eventRouter = new EventRouter(2, this);
            imageUploadViewModel.uploader.requestProblems().enqueue(new CallbackHost(28, eventRouter));
        } else {
            // 无网络：显示网络错误提示弹窗。
            String message = getString(R.string.product_web_error);
            ToastDialogFragment toastDialogFragment = loadingDialog;
            // If the dialog is showing, it is dismissed and the error waits 200 ms; otherwise it
            // is posted with no delay.
            long delayMillis = 0L;
            if (toastDialogFragment.isAdded()) {
                toastDialogFragment.dismiss();
                delayMillis = 200L;
            }
            // A DispatchRunnable tagged 26 carries this fragment and the error text to the main
            // thread.
            new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable(this, 26, message), delayMillis);
        }
    }

    @Override
    public final void initViews() {
        // Scoped to this fragment, unlike the activity-scoped model in DeviceListFragment, so its
        // state lasts only as long as this fragment.
        viewModel = (ImageUploadViewModel) new androidx.lifecycle.ViewModelProvider(this).get(ImageUploadViewModel.class);

        // 初始化产品展示 Banner。
        FragmentActivity activity = getActivity();
        ArrayList<Object> productList = new ArrayList<>();
        // Starts with an empty list; the first argument is 0 here and 1 for the video banner.
        productBannerAdapter = new HomeBannerAdapter(0, productList);
        productBannerAdapter.activity=activity;
        binding.viewBannerProduct.setAdapter(productBannerAdapter);
        productBannerAdapter.tag = new ProductItemCallback(this);

        // 初始化视频轮播 Banner，关闭自动轮播。
        FragmentActivity activity2 = getActivity();
        ArrayList<Object> videoList = new ArrayList<>();
        videoBannerAdapter = new HomeBannerAdapter(1, videoList);
        videoBannerAdapter.activity=activity2;
        binding.viewBannerVideo.setAdapter(videoBannerAdapter);
        videoBannerAdapter.tag = new ProductItemCallback(this);
        // Auto-loop is turned off only for the video banner; the product banner keeps the Banner
        // default.
        binding.viewBannerVideo.isAutoLoop(false);

        // 初始化使用指南列表，横向线性布局。
        FragmentActivity activity3 = getActivity();
        ChatListAdapter chatListAdapter = new ChatListAdapter(new DiffCallback(22), 2);
        chatListAdapter.context=activity3;
        guideAdapter =chatListAdapter;
        binding.rvListGuide.setAdapter(chatListAdapter);
        RecyclerView recyclerView = binding.rvListGuide;

        // Guides scroll horizontally, while the problem list below scrolls vertically.
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));

        guideAdapter.extra=new ProductItemCallback(this);

        // 初始化常见问题列表，垂直线性布局。
        MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter(new DiffCallback(25), 14);
        problemAdapter = multiTypeAdapter;
        binding.rvListProblem.setAdapter(multiTypeAdapter);
        RecyclerView recyclerView2 = binding.rvListProblem;
        recyclerView2.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        problemAdapter.payload = new ProductItemCallback(this);
    }

    @Override
    public final void initViewModel() {
    }

    @Override
    public final void bindListeners() {
        // 绑定视频入口和指南入口的点击监听器。
        binding.ivGotoVideoList.setOnClickListener(new ProductClickListener(this, 0));
        binding.ivGotoGuideList.setOnClickListener(new ProductClickListener(this, 1));
    }

    @Override
    public final androidx.viewbinding.ViewBinding onCreateView(LayoutInflater inflater, ViewGroup container) {
        // 创建产品页 ViewBinding。
        View view = inflater.inflate(R.layout.fragment_product, container, false);
        // id tracks the view being looked up, so the exception names the first missing one; if
        // only view_banner_video is absent, the message names it.
        int id = R.id.iv_goto_guide_list;
        ImageView guideEntryView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_goto_guide_list);
        if (guideEntryView != null) {
            id = R.id.iv_goto_video_list;
            ImageView videoEntryView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_goto_video_list);
            if (videoEntryView != null) {
                id = R.id.rv_list_guide;
                RecyclerView guideListView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_list_guide);
                if (guideListView != null) {
                    id = R.id.rv_list_problem;
                    RecyclerView problemListView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_list_problem);
                    if (problemListView != null) {
                        id = R.id.view_banner_product;
                        Banner productBanner = (Banner) ViewBindings.findChildViewById(view, R.id.view_banner_product);
                        if (productBanner != null) {
                            id = R.id.view_banner_video;
                            Banner videoBanner = (Banner) ViewBindings.findChildViewById(view, R.id.view_banner_video);
                            if (videoBanner != null) {
                                return new ProductBinding((ConstraintLayout) view, guideEntryView, videoEntryView,
                                        guideListView, problemListView, productBanner, videoBanner);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
