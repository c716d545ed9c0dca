/*
 * Screen of buttons that each jump straight to one part of the app: payment, identity, the
 * car-condition report screens, a return dialog, map navigation or logout. bindLayout supplies the
 * layout, and taps reach onViewClicked through TestActivity_ViewBinding.
 */
package com.meltavel.sharecar.home;

import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltavel.sharecar.R;
import com.meltavel.sharecar.dialog.RefundlDialog;
import com.meltavel.sharecar.identity.CarConditionReportStep1;
import com.meltavel.sharecar.identity.CarConditionReportStep2;
import com.meltavel.sharecar.identity.IdentityIdCardActivity;
import com.meltavel.sharecar.identity.PayDepositActivity;
import com.meltavel.sharecar.utils.NavgationUtil;
import com.valralix.basemodule.base.BaseActivity;
import com.valralix.basemodule.network.entitiy.responsebean.CarListResponse;
import com.valralix.basemodule.utils.UserManger;

public class TestActivity extends BaseActivity {

    @Override
    public void initView() {
        setTitle("测试入口");
    }

    /**
     * Each case performs a single action with fixed inputs. Only the report case also changes
     * shared state: it sets the BEFORE report type in UserManger before opening the first report
     * step.
     */
    @OnClick({R.id.bt_test_gotomao, R.id.bt_test_logout, R.id.bt_test_pay_dialog, R.id.bt_test_payactivity, R.id.bt_test_refund_activity, R.id.bt_test_refund_car_dialog, R.id.bt_test_report_car_activity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_test_payactivity:
                startActivity(PayDepositActivity.class);
                break;
            case R.id.bt_test_gotomao:
                // The coordinates and labels are fixed values handed to the map navigation helper
                // as they are.
                NavgationUtil.navToAddressByMapApp(mContext, 34.600018, 119.178821, "测试地址", "连云港", "花果山水帘洞");
                break;
            case R.id.bt_test_logout:
                UserManger.getInstance().logOut();
                break;
            case R.id.bt_test_refund_car_dialog:
                // Shows the return dialog for a newly created, empty parking info object. It sits
                // at the bottom of the screen with no background dimming.
                RefundlDialog.getInstance(new CarListResponse.DataParkingInfo()).setDimAmount(0).setMargin(15).setPosition(Gravity.BOTTOM).show(getSupportFragmentManager());
                break;
            case R.id.bt_test_pay_dialog:
                startActivity(CarConditionReportStep2.class);
                break;
            case R.id.bt_test_report_car_activity:
                UserManger.getInstance().setOrderType(UserManger.ReportType.BEFORE);
                startActivity(CarConditionReportStep1.class);
                break;
            case R.id.bt_test_refund_activity:
                startActivity(IdentityIdCardActivity.class);
                break;
        }
    }

    @BindView(R.id.bt_test_payactivity)
    Button btTestPayactivity;

    /**
     * Nothing is loaded; the screen only reacts to taps.
     */
    @Override
    public void initData() {

    }

    @BindView(R.id.bt_test_payactivity2)
    Button btTestPayactivity2;

    @Override
    public int bindLayout() {
        return R.layout.layout_activity_test;
    }
}
