/*
 * Shows the last step of a car-condition report. On the blue button it either starts the current
 * order over the network or opens a web page for returning the car. The order type from UserManger
 * picks the branch: 1 means starting use and any other value means returning, for both the label
 * text in initView and the click action. After a successful start it stores the id from the
 * response, posts a RefundlDialog event, opens HomeActivity and closes itself.
 */
package com.meltavel.sharecar.identity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltavel.sharecar.R;
import com.meltavel.sharecar.constant.H5Utils;
import com.meltavel.sharecar.dialog.RefundlDialog;
import com.meltavel.sharecar.home.HomeActivity;
import com.valralix.basemodule.base.BaseActivity;
import com.valralix.basemodule.network.ApiException;
import com.valralix.basemodule.network.NetClient;
import com.valralix.basemodule.network.entitiy.base.BaseResponse;
import com.valralix.basemodule.network.observer.ActivityProgressObserver;
import com.valralix.basemodule.utils.AppConstants;
import com.valralix.basemodule.utils.UserManger;

import org.greenrobot.eventbus.EventBus;

public class CarConditionReportStep3 extends BaseActivity {
    @BindView(R.id.ic_identity_step_idcard)
    ImageView icIdentityStepIdcard;//普通未输入时
    @BindView(R.id.tv_indentity_step_idcard_message)
    TextView tvIndentityStepIdcardMessage;//身份认证背景详情
    @BindView(R.id.v_line_iden_step1)
    View vLineIdenStep1;//第一条线
    @BindView(R.id.ic_identity_step_face)
    ImageView icIdentityStepFace;//人脸识别iamge
    @BindView(R.id.tv_indentity_step_2)
    TextView tvIndentityStep2;//人脸介绍
    @BindView(R.id.v_line_iden_step2)
    View vLineIdenStep2;//第二条线
    @BindView(R.id.ic_identity_step_jiashizheng)
    ImageView icIdentityStepJiashizheng;//驾驶证imageview
    @BindView(R.id.tv_indentity_step_3)
    TextView tvIndentityStep3;//驾驶证介绍
    @BindView(R.id.bt_common_blue)
    Button btCommonBlue;
    @BindView(R.id.tv_car_report_3)
    TextView tv_car_report_3;

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        icIdentityStepJiashizheng.setImageResource(R.mipmap.ic_identity_now_step_bg);
        setTitle("车况上报");

        // Any order type other than 1, including 0, falls to the return wording, matching the else
        // branch in onViewClicked.
        if(UserManger.getInstance().getOrderType() == 1){  //开始用车
            btCommonBlue.setText("开始用车");
            tv_car_report_3.setText("车况确认完成，是否开始行驶?");
        }else {  //确认还车
            btCommonBlue.setText("开始还车");
            tv_car_report_3.setText("车况确认完成，开始确认还车?");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and hooks bt_common_blue to onViewClicked; those fields are
        // null until this call.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.bt_common_blue)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_common_blue:
                Log.e(TAG, "onViewClicked: --- "+UserManger.getInstance().getOrderType() );
                if(UserManger.getInstance().getOrderType() == 1){//开始用车
                    requestBeginOrder();
                }else{//开始还车
                    // Builds the page address by appending the order and park ids; with order id
                    // 42 and park id 7 the appended tail is &id=42&parkingInfoByEndParking.id=7.
                    showWebActivity(H5Utils.getUrlWithToken(AppConstants.H5WebPage.H5_侧边栏_开始还车,"确认还车")
                            +"&id="+UserManger.getInstance().getOrderId()+"&parkingInfoByEndParking.id="+UserManger.getInstance().getParkId());

                }
                break;
        }
    }

    //开始用车
    private void requestBeginOrder() {
        // The order id is sent as text, since "" + turns it into its decimal string.
        NetClient.getInstance().requestOrderBegin("" + UserManger.getInstance().getOrderId(), this, new ActivityProgressObserver<BaseResponse>(this) {
            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                // Replaces the stored order id with the id from the response before leaving, so
                // later readers of UserManger see that value.
                UserManger.getInstance().setOrderId(response.getId());
                EventBus.getDefault().post(new RefundlDialog());
                startActivity(HomeActivity.class);
                // Finishing after startActivity takes this step off the back stack, so Back from
                // the home screen does not return to it.
                finish();

            }

            @Override
            public void onError(ApiException e) {
                // Only the base handling runs, and the activity stays open, so the user can tap
                // the button again.
                super.onError(e);
            }
        });

    }
    @Override
    public void onBackPressed() {
        // Back is intercepted: instead of closing the screen, it shows a confirm dialog with exit
        // and continue choices.
        showIfContinueAuthDialog("温馨提示", "确认返回上一步？", "退出","继续");
    }
    @Override
    public int bindLayout() {
        return R.layout.layout_activity_car_condition_report3;
    }
}
