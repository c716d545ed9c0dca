/*
 * Hosts a subclass layout inside a shared frame that also carries a loading, error and empty
 * overlay, and forwards title bar, status bar, navigation, web and dialog calls to its
 * BaseActivity host. The view is built in order: onAttach stores the host, onCreateView swaps in
 * bindLayout, and onViewCreated binds views and calls initView. initData runs whenever the
 * fragment is both resumed and visible. Visibility is judged from setUserVisibleHint for pager
 * pages and from onHiddenChanged otherwise. Overlay views are inflated lazily and cached until the
 * next onCreateView, and tapping the error or empty view shows the spinner and reloads.
 */
package com.valralix.basemodule.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.valralix.basemodule.R;
import com.valralix.basemodule.base.dialog.DialogActionListener;
import com.trello.rxlifecycle2.components.support.RxFragment;

public abstract class BaseFragment extends RxFragment {
    protected Unbinder unbinder;
    protected BaseActivity mActivity;
    protected String TAG = getClass().getSimpleName();
    protected View mContextView;
    private FrameLayout flContainer;
    private FrameLayout loadingAnchor;
    private View loadingView;
    private View errorView;
    private View emptyView;
    private TextView tv_content;
    private String emptyContent;
    private int errorLayout;
    private int emptyLayout = 0;

    /**
     * These four flags decide when initData runs: isResumed spans onResume to onStop, isVsibleHint
     * mirrors the last visibility hint, isViewpager turns true on the first hint and never back,
     * and isHidden mirrors the last onHiddenChanged value.
     */
    private boolean isResumed = false;
    private boolean isVsibleHint = false;
    private boolean isViewpager = false;
    private boolean isHidden = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public BaseActivity getHoldingActivity() {
        return mActivity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is not a BaseActivity; every forwarding method
        // below relies on this field.
        mActivity = (BaseActivity) context;
    }


    /**
     * The fragment-stack helpers below ignore a null fragment and cast the host to
     * BaseFragmentActivity, so they need that subclass as host.
     */
    public void addReplaceFragment(BaseFragment fragment) {
        if (fragment != null)
            ((BaseFragmentActivity) getHoldingActivity()).addReplaceFragment(fragment);
    }

    public void addReplaceFragment(BaseFragment fragment, boolean isBackStackManage) {
        if (fragment != null)
            ((BaseFragmentActivity) getHoldingActivity()).addReplaceFragment(fragment, isBackStackManage);
    }

    public void addReplaceFragment(BaseFragment fragment, BaseFragment currentFragment, int containerId, boolean isBackStackManage) {
        if (fragment != null)
            ((BaseFragmentActivity) getHoldingActivity()).addReplaceFragment(fragment, currentFragment, containerId, isBackStackManage);
    }

    public void addHiddenFragment(BaseFragment fragment, BaseFragment beHiddenFragment) {
        if (beHiddenFragment != null && fragment != null) {
            ((BaseFragmentActivity) getHoldingActivity()).addHiddenFragment(fragment, beHiddenFragment);
        }
    }

    public void addHiddenFragment(BaseFragment fragment, BaseFragment beHiddenFragment, int containerId) {
        if (fragment != null && beHiddenFragment != null)
            ((BaseFragmentActivity) getHoldingActivity()).addHiddenFragment(fragment, beHiddenFragment, containerId);
    }

    public void removeFragment() {
        ((BaseFragmentActivity) getHoldingActivity()).removeFragment();
    }

    public void removeAllFragment() {
        ((BaseFragmentActivity) getHoldingActivity()).removeAllFragment();
    }

    public void setTitle(String title) {
        getHoldingActivity().setTitle(title);
    }

    public void hideToolBar() {
        getHoldingActivity().hideToolBar();
    }

    public void showToolBar() {
        getHoldingActivity().showToolBar();
    }

    public void setNavigationIcon(@DrawableRes int res) {
        getHoldingActivity().setNavigationIcon(res);
    }

    /**
     * 设置状态栏背景色
     */
    protected void setStatusBarColor(int color) {
        getHoldingActivity().setStatusBarColor(color);
    }


    public void setTitle(@StringRes int resId) {
        getHoldingActivity().setTitle(resId);
    }

    /**
     * 设置右文本点击事件
     */
    public void setOnTitleRightTextClickListener(View.OnClickListener listener, String text) {
        getHoldingActivity().setOnTitleRightTextClickListener(listener, text);
    }

    public void setOnTitleRightTextClickListener(View.OnClickListener listener, @StringRes int resId) {
        getHoldingActivity().setOnTitleRightTextClickListener(listener, resId);
    }

    public void setOnTitleRightImageViewClickListener(View.OnClickListener listener, @DrawableRes int resId) {
        getHoldingActivity().setOnTitleRightImageViewClickListener(listener, resId);
    }

    public void setOnTitleRightImageViewClickListenerFirst(View.OnClickListener listener, @DrawableRes int resId) {
        getHoldingActivity().setOnTitleRightImageViewClickListenerFirst(listener, resId);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContextView = inflater.inflate(R.layout.layout_base_fragment, container, false);

        flContainer = mContextView.findViewById(R.id.fl_container);
        // Loading, error and empty overlays are placed in this anchor, separate from the content
        // container.
        loadingAnchor = mContextView.findViewById(R.id.rl_anchor);
        // The overlay views of an earlier view still belong to its old anchor, so they are made
        // again for this one.
        loadingView = null;
        errorView = null;
        emptyView = null;
        // A bindLayout of -1 leaves the container as the base layout defines it; otherwise its
        // children are replaced by the inflated subclass layout.
        if (bindLayout() != -1) {
            View view = LayoutInflater.from(getContext()).inflate(bindLayout(), flContainer, false);
            flContainer.removeAllViews();
            flContainer.addView(view);
        }

        return mContextView;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens here, after onCreateView has returned the full layout, so ButterKnife
        // fields are ready when initView runs.
        unbinder = ButterKnife.bind(this, mContextView);
        initView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            isVsibleHint = true;
        } else {
            isVsibleHint = false;
        }

        // Loads only when the fragment is both resumed and shown; a hint that arrives before
        // onResume is kept in isVsibleHint and replayed there.
        if (isResumed && isVisibleToUser) {
            checkNetWorkAndInitData();
        }

        // Any hint call marks this as a pager page, switching onResume from the hidden-state path
        // to the hint path for the rest of its life.
        if (!isViewpager)
            isViewpager = true;

    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        // Example: a fragment added directly gets no hint, so onResume takes the else branch,
        // calls onHiddenChanged(false) and initData runs; a pager page resumed while off screen
        // has isVsibleHint false and loads only when its hint turns true. Either way initData runs
        // again on every visible resume.
        if (isViewpager) {
            if (isVsibleHint) {
                setUserVisibleHint(true);
            }
        } else {
            if (!isHidden) {
                onHiddenChanged(false);
            }
        }
    }

    public void onPageStart() {
    }

    public void onPageEnd() {
    }


    @Override
    public void onStop() {
        super.onStop();
        // Cleared in onStop rather than onPause, so a hint or show that arrives between the two
        // still loads data.
        isResumed = false;
    }

    private void checkNetWorkAndInitData() {

        // With no connection the activity is only asked to check the network; initData still runs
        // right after.
        if (!NetworkUtils.isConnected() && getHoldingActivity() != null) {
            getHoldingActivity().checkNetWork();
        }
        initData();

    }

    @Override
    public void onHiddenChanged(boolean isHidden) {
        super.onHiddenChanged(isHidden);

        if (!isHidden) {
            this.isHidden = false;
        } else {
            this.isHidden = true;
        }

        // Showing a resumed fragment reloads; hiding it, or showing it while stopped, only records
        // the state.
        if (isResumed && !isHidden) {
            checkNetWorkAndInitData();
        }
    }

    abstract public int bindLayout();

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(getHoldingActivity(), cls);
        // Extras are copied only from a non-null bundle; the intent is built on and started by the
        // holding activity.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        getHoldingActivity().startActivity(intent);
    }

    abstract public void initView();

    abstract public void initData();

    @Override
    public void onPause() {
        super.onPause();
    }

    public void startActivity(Class<?> clazz) {
        this.startActivity(new Intent(getHoldingActivity(), clazz));
    }

    @Override
    public void onDestroy() {
        // Unbound only here, so a view recreated while the fragment lives is bound again in
        // onViewCreated, which replaces this unbinder.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    public void showToast(String text) {
        Toast.makeText(getHoldingActivity(), text, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int resourceId) {
        // The string is read from the fragment's resources, so the resource-id overloads need the
        // fragment attached.
        showToast(getResources().getString(resourceId));
    }

    public void showLongToast(int resourceId) {
        showLongToast(getResources().getString(resourceId));
    }

    public void showLongToast(String message) {
        Toast.makeText(getHoldingActivity(), message, Toast.LENGTH_LONG).show();
    }


    /**
     * Both the error and the empty view call this when tapped, so a retry shows the spinner and
     * reruns initData.
     */
    protected void refreshLoading() {
        showLoading();
        initData();
    }

    public void showLoading() {
        if (loadingAnchor != null) {
            try {
                // Takes out a loading view already in the anchor so addView below does not fail on
                // a child that still has a parent; other overlays are left in place.
                loadingAnchor.removeViewInLayout(loadingView);
            } catch (Exception e) {
                Log.e(TAG, "showLoading: ---- " + e.getMessage());
            }
        }
        if (loadingAnchor != null) {
            loadingAnchor.setVisibility(View.VISIBLE);
            if (loadingView == null) {
                loadingView = LayoutInflater.from(getHoldingActivity()).inflate(R.layout.loading_loading_view, loadingAnchor, false);
                // Clickable so the overlay consumes taps instead of passing them through.
                loadingView.setClickable(true);
            }
            try {
                loadingAnchor.addView(loadingView);
            } catch (Exception ignore) {

            }
        }
    }

    public void showErrorView() {
        if (loadingAnchor != null) {
            // Clearing first removes any loading or empty view so only the error view shows; the
            // cached error view is reused until onCreateView clears it, so setErrorLayout after
            // the first display has no effect until then.
            finishLoading();
            loadingAnchor.setVisibility(View.VISIBLE);
            if (errorView == null) {
                // An errorLayout of 0 selects the module's default error layout.
                errorView = LayoutInflater.from(getHoldingActivity()).inflate(errorLayout == 0 ? R.layout.loading_error_view : errorLayout, loadingAnchor, false);
                errorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        refreshLoading();
                    }
                });
            }
            try {
                loadingAnchor.addView(errorView);
            } catch (Exception e) {
            }
        }
    }

    protected void setErrorLayout(int layoutId) {
        this.errorLayout = layoutId;
    }

    protected void setEmptyLayout(int layoutId) {
        this.emptyLayout = layoutId;
    }

    public void showEmptyView() {
        finishLoading();
        if (loadingAnchor != null) {
            loadingAnchor.setVisibility(View.VISIBLE);
            if (emptyView == null) {
                // A custom empty layout must contain tv_loading_empty_content, since that view is
                // looked up and, when empty text is set, written without a null check.
                emptyView = LayoutInflater.from(getHoldingActivity()).inflate(emptyLayout == 0 ? R.layout.loading_empty_view : emptyLayout, loadingAnchor, false);
                tv_content = emptyView.findViewById(R.id.tv_loading_empty_content);
                if (!TextUtils.isEmpty(emptyContent)) {
                    tv_content.setText(emptyContent);
                }
                emptyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        refreshLoading();
                    }
                });
            }
            try {
                loadingAnchor.addView(emptyView);
            } catch (Exception ignore) {

            }
        }
    }

    protected void setEmptyContent(String emptyText) {
        this.emptyContent = emptyText;
        // Text given before the empty view exists is stored and applied when it is inflated; an
        // empty or null string leaves the shown text unchanged.
        if (tv_content != null&&!TextUtils.isEmpty(this.emptyContent))
            tv_content.setText(emptyText);
    }

    /**
     * Removes every overlay, not just the spinner, and hides the anchor.
     */
    public void finishLoading() {
        if (loadingAnchor != null) {
            loadingAnchor.removeAllViews();
            loadingAnchor.setVisibility(View.GONE);
        }
    }

    protected void setHomeMainColorStatusBar() {
        getHoldingActivity().setMainColorStatusBarDarkMode();
    }

    protected void setWhiteStatusBarAfterBuildM() {
        getHoldingActivity().setStatusBarDarkMode();
    }

    /**
     * 设置loading上下左右偏移
     */
    protected void setLoadingMargin(int top, int bottom, int left, int right) {
        // The anchor's parent must be a RelativeLayout and onCreateView must have run; arguments
        // are in dp, so on a screen with density 2 a top of 10 becomes a 20 px margin.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) loadingAnchor.getLayoutParams();
        layoutParams.topMargin = ConvertUtils.dp2px(top);
        layoutParams.leftMargin = ConvertUtils.dp2px(left);
        layoutParams.bottomMargin = ConvertUtils.dp2px(bottom);
        layoutParams.rightMargin = ConvertUtils.dp2px(right);
        loadingAnchor.setLayoutParams(layoutParams);
    }

    protected int getToolBarHeight() {
        return getHoldingActivity().getToolBarHeight();
    }

    public void showWebActivity(String url, String title, String rightImgUrl) {
        getHoldingActivity().showWebActivity(url, title, rightImgUrl);
    }

    public void showWebActivity(String url) {
        // Passes the string "0" for both the title and the right image URL.
        showWebActivity(url, "0", "0");
    }

    /**
     * 展示简单tips
     */
    public void showToastDialog(String message, String buttonText, DialogActionListener listener) {
        getHoldingActivity().showToastDialog(message, buttonText, listener);
    }

    /**
     * 展示标准提示框
     */
    public void showToastDialog(String message) {
        // Uses "确定" as the button text and, through the two-argument form, a null listener.
        showToastDialog(message, "确定");
    }

    public void showToastDialog(String message, DialogActionListener listener) {
        showToastDialog(message, "确定", listener);
    }


    public void showToastDialog(int resId) {
        showToastDialog(getResources().getString(resId));
    }

    /**
     * 展示简单tips
     */
    public void showToastDialog(String message, String buttonText) {
        showToastDialog(message, buttonText, null);
    }


}
