package com.valralix.basemodule.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.NetworkUtils;
import com.trello.rxlifecycle2.components.support.RxFragmentActivity;
import com.valralix.basemodule.R;
import com.valralix.basemodule.base.dialog.ConfirmOrCancelDialogListener;
import com.valralix.basemodule.base.dialog.DialogActionListener;
import com.valralix.basemodule.base.dialog.MessageDialog;
import com.valralix.basemodule.base.dialog.MessageDialogShareCar;
import com.valralix.basemodule.utils.AppManager;
import com.valralix.basemodule.web.WebPageActivity;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Base activity. Its own title bar sits above the subclass layout (bindLayout()), with an overlay
 * for the loading view. onCreate binds ButterKnife and calls initView(); onResume calls initData().
 */
public abstract class BaseActivity extends RxFragmentActivity {

    protected Context mContext;
    /**
     * The concrete subclass name, not BaseActivity.
     */
    protected String TAG = getClass().getSimpleName();

    private Unbinder unbinder;
    private View rlTitleBar;
    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvRight;
    private ImageView ivRight;
    private ImageView ivRightFirst;
    private FrameLayout flLoading;
    private View loadingView;
    private MessageDialog continueDialog;
    /**
     * 0 means no press yet, so the first press always only shows the tip.
     */
    private long exitTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        AppManager.getAppManager().addActivity(this);

        // The base layout must be set before the lookups below; the subclass layout goes inside
        // it.
        setContentView(R.layout.layout_base_activity);
        rlTitleBar = findViewById(R.id.rl_base_title_bar);
        ivBack = findViewById(R.id.iv_base_title_back);
        tvTitle = findViewById(R.id.tv_base_title);
        tvRight = findViewById(R.id.tv_base_title_right);
        ivRight = findViewById(R.id.iv_base_title_right);
        ivRightFirst = findViewById(R.id.iv_base_title_right_first);
        flLoading = findViewById(R.id.fl_base_loading);
        // Attached to fl_base_content, so the subclass content sits under the title bar and the
        // loading overlay.
        LayoutInflater.from(this).inflate(bindLayout(), findViewById(R.id.fl_base_content), true);

        // The back arrow goes through onBackPressed, so a subclass that confirms leaving is asked too.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // White by default; a subclass may change it in initView, which runs later.
        setStatusBarDarkMode();

        // Bound after the subclass layout is inflated, so the fields it binds there are found.
        unbinder = ButterKnife.bind(this);
        // EventBus refuses a subscriber without @Subscribe methods, so only such subclasses register.
        if (hasSubscribeMethod()) {
            EventBus.getDefault().register(this);
        }
        // Runs once per creation, after binding and EventBus registration.
        initView();
    }

    private boolean hasSubscribeMethod() {
        // getMethods lists public methods only, inherited ones included.
        for (Method method : getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so it must be safe to repeat.
        initData();
    }

    @Override
    protected void onDestroy() {
        // Only subclasses with @Subscribe methods registered, so the check comes before
        // unregistering.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    abstract public int bindLayout();

    abstract public void initView();

    abstract public void initData();

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * Passes "0" for the title and the right-image URL, as BaseFragment does.
     */
    public void showWebActivity(String url) {
        showWebActivity(url, "0", "0");
    }

    /**
     * Opens the page in WebPageActivity; a title of "0" shows the title carried in the URL. No
     * caller passes a right image ("0"), so none is shown.
     */
    public void showWebActivity(String url, String title, String rightImgUrl) {
        Intent intent = new Intent(this, WebPageActivity.class);
        intent.putExtra(WebPageActivity.WEB_URL, url);
        intent.putExtra(WebPageActivity.WEB_TITLE, title);
        startActivity(intent);
    }

    /**
     * 展示简单tips
     */
    public void showToastDialog(String message) {
        showToastDialog(message, "确定");
    }

    public void showToastDialog(String message, String buttonText) {
        showToastDialog(message, buttonText, null);
    }

    /**
     * The button closes the tip first, then calls the listener when there is one.
     */
    public void showToastDialog(String message, String buttonText, final DialogActionListener listener) {
        final MessageDialogShareCar dialog = MessageDialogShareCar.newInstance();
        dialog.setTitle("温馨提示")
                .setContent(message)
                .setActionText(buttonText)
                .setDialogActionListener(new DialogActionListener() {
                    @Override
                    public void onDialogActionPressed() {
                        dialog.dismissAllowingStateLoss();
                        if (listener != null) {
                            listener.onDialogActionPressed();
                        }
                    }
                });
        dialog.setMargin(40).setOutCancel(false).show(getSupportFragmentManager());
    }

    /**
     * The negative button leaves the screen, the positive one only closes the dialog.
     */
    public void showIfContinueAuthDialog(String title, String content, String negText, String posText) {
        showIfContinueAuthDialog(title, content, negText, posText, 40, new ConfirmOrCancelDialogListener() {
            @Override
            public void onConfirmButtonPressed() {
                dismissContinueDialog();
            }

            @Override
            public void onCancelButtonPressed() {
                dismissContinueDialog();
                finish();
            }
        });
    }

    /**
     * The negative button calls onCancelButtonPressed, the positive one onConfirmButtonPressed;
     * the listener closes the dialog through dismissContinueDialog.
     */
    public void showIfContinueAuthDialog(String title, String content, String negText, String posText, int margin,
                                         ConfirmOrCancelDialogListener listener) {
        // An open dialog is closed first, so only one is shown and continueDialog always holds the
        // latest.
        dismissContinueDialog();
        continueDialog = MessageDialog.newInstance()
                .setTitle(title)
                .setContent(content)
                .setNegText(negText)
                .setPosText(posText)
                .setConfirmOrCancelDialogListener(listener);
        continueDialog.setMargin(margin).setOutCancel(false).show(getSupportFragmentManager());
    }

    public void dismissContinueDialog() {
        if (continueDialog != null) {
            continueDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * Covers the content (not the title bar) with the loading view; callable from any thread.
     */
    public void showloading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingView == null) {
                    // Inflated once and reused; later calls only show the frame.
                    loadingView = LayoutInflater.from(BaseActivity.this).inflate(R.layout.loading_loading_view, flLoading, false);
                    // Touches stop at the overlay while loading.
                    loadingView.setClickable(true);
                    flLoading.addView(loadingView);
                }
                flLoading.setVisibility(View.VISIBLE);
            }
        });
    }

    public void finishLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The loading view stays in the frame and is only hidden.
                flLoading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * setTitle(CharSequence) and setTitle(int) both end here, so the title bar shows the title.
     */
    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // tvTitle is null until onCreate has found it.
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    public void hideToolBar() {
        rlTitleBar.setVisibility(View.GONE);
    }

    public void showToolBar() {
        rlTitleBar.setVisibility(View.VISIBLE);
    }

    public void setNavigationIcon(@DrawableRes int res) {
        ivBack.setImageResource(res);
    }

    public int getToolBarHeight() {
        return getResources().getDimensionPixelSize(R.dimen.base_title_bar_height);
    }

    /**
     * 设置右文本点击事件
     */
    public void setOnTitleRightTextClickListener(View.OnClickListener listener, String text) {
        tvRight.setText(text);
        tvRight.setOnClickListener(listener);
        tvRight.setVisibility(View.VISIBLE);
    }

    public void setOnTitleRightTextClickListener(View.OnClickListener listener, @StringRes int resId) {
        setOnTitleRightTextClickListener(listener, getString(resId));
    }

    /**
     * The right image sits left of the first (rightmost) one.
     */
    public void setOnTitleRightImageViewClickListener(View.OnClickListener listener, @DrawableRes int resId) {
        ivRight.setImageResource(resId);
        ivRight.setOnClickListener(listener);
        ivRight.setVisibility(View.VISIBLE);
    }

    public void setOnTitleRightImageViewClickListenerFirst(View.OnClickListener listener, @DrawableRes int resId) {
        ivRightFirst.setImageResource(resId);
        ivRightFirst.setOnClickListener(listener);
        ivRightFirst.setVisibility(View.VISIBLE);
    }

    /**
     * 设置状态栏背景色 (a colour value, not a resource id)
     */
    public void setStatusBarColor(int color) {
        setStatusBar(color, false);
    }

    /**
     * Translucent status bar; the layout reaches under it.
     */
    public void setStatusBarAlph() {
        // Only adds the translucent flag; any setStatusBar call clears it again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /**
     * White status bar, with dark icons unless isStatusBarDark() says otherwise.
     */
    public void setStatusBarDarkMode() {
        setStatusBar(Color.WHITE, false);
    }

    public void setMainColorStatusBarDarkMode() {
        setStatusBar(getResources().getColor(R.color.main_color), false);
    }

    /**
     * Transparent status bar with the layout drawn under it.
     */
    public void setStatusBarDarkModeAndStatusBarGone() {
        setStatusBar(Color.TRANSPARENT, true);
    }

    /**
     * Whether the status bar icons are dark; a screen with a dark background returns false.
     */
    public boolean isStatusBarDark() {
        return true;
    }

    private void setStatusBar(int color, boolean layoutUnder) {
        // Below Lollipop the status bar keeps its default and no colour here applies.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = getWindow();
        // With the translucent flag still on, the colour set below would not show.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        // STABLE keeps the insets fixed while the content is laid out under the bar.
        int flags = layoutUnder ? View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE : 0;
        // The light-bar flag exists only from M; below it the icons keep the system default.
        if (isStatusBarDark() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        // This replaces all system UI flags, so any set elsewhere are cleared.
        window.getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * Tells the user when there is no connection.
     */
    public void checkNetWork() {
        if (!NetworkUtils.isConnected()) {
            showToast(getString(R.string.base_net_error));
        }
    }

    /**
     * A second back press within 2 s exits the app.
     */
    public void exitBy2Click() {
        // A press at 10 000 ms sets the mark; one at 11 500 exits, one at 12 500 only shows the
        // tip again. A press exactly 2000 ms later still exits.
        if (System.currentTimeMillis() - exitTime > 2000) {
            exitTime = System.currentTimeMillis();
            showToast(getString(R.string.base_exit_tip));
        } else {
            AppManager.getAppManager().AppExit(this);
        }
    }
}
