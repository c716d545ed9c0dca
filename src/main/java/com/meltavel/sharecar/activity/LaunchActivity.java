/*
 * Splash screen that hides the toolbar, shows a countdown of remaining seconds, then opens
 * HomeActivity and finishes itself. initView creates and starts a MyCountDownTimer. Its tick
 * callback updates the label on the UI thread, and its finish callback calls launchMain. onDestroy
 * cancels the timer.
 */
package com.meltavel.sharecar.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.meltavel.sharecar.R;
import com.meltavel.sharecar.home.HomeActivity;
import com.valralix.basemodule.base.BaseActivity;
import com.valralix.basemodule.utils.MyCountDownTimer;

public class LaunchActivity extends BaseActivity {

    @BindView(R.id.tv_counter_down)
    TextView tvCounterDown;

    private MyCountDownTimer myCountDownTimer;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initView() {
        hideToolBar();
        // 3000 ms in total with a tick every 1000 ms.
        myCountDownTimer = new MyCountDownTimer(3000L, 1000L);
        myCountDownTimer.setTickCallback(new MyCountDownTimer.CountDownCallback() {
            @Override
            public void onFinished() {
                launchMain();
            }

            @Override
            public void onTickCallback(final String[] timers) {
                // Views may only be touched on the main thread, so the label update is posted
                // there whatever thread the tick arrives on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The bound field can be null once view bindings have been cleared, so the
                        // update is skipped in that case.
                        if (tvCounterDown != null) {
                            // The third element of the array the timer passes is shown as the
                            // seconds value.
                            tvCounterDown.setText(timers[2] + " 秒");
                        }
                    }
                });
            }
        });
        myCountDownTimer.start();
    }

    @Override
    public void initData() {

    }

    private void launchMain() {
        startActivity(HomeActivity.class);
        // Finishing takes the splash off the back stack, so Back from the home screen does not
        // return here.
        this.finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown when the screen is destroyed, for example when the user leaves
        // before it ends.
        myCountDownTimer.cancel();
        super.onDestroy();
    }


    @Override
    public int bindLayout() {
        return R.layout.activity_launch;
    }
}
