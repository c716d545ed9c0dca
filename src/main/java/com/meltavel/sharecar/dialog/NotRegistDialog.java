/*
 * Tells the user which step still blocks car use, chosen from UserManger's identity and deposit
 * flags, and hands the main button to HomeActivity.gotoIdenActivity. Every listed click closes the
 * dialog. setHomeActivity must be called before the button is tapped.
 */
package com.meltavel.sharecar.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.OnClick;

import com.meltavel.sharecar.R;
import com.meltavel.sharecar.home.HomeActivity;
import com.valralix.basemodule.base.dialog.BaseNiceDialog;
import com.valralix.basemodule.base.dialog.ViewHolder;
import com.valralix.basemodule.utils.UserManger;

/**
 * 未完成认证/保证金提示弹框：告诉用户还差哪一步，按钮交给 HomeActivity 继续认证流程
 */
public class NotRegistDialog extends BaseNiceDialog {

    /**
     * Set by the host; a tap on the main button calls into it.
     */
    private HomeActivity homeActivity;

    public void setHomeActivity(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public int intLayoutId() {
        return R.layout.layout_dialog_not_regist;
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        TextView message = view.findViewById(R.id.tv_not_regist_message);
        Button button = view.findViewById(R.id.bt_common_blue);
        // The same order as Router.startJuestForDriveCar: identity first, then the deposit.
        if (!UserManger.getInstance().isRenzheng() && !UserManger.getInstance().isRenzhengIng()) {
            message.setText("您尚未进行用车认证，完成身份认证后即可用车");
            button.setText("去认证");
        } else if (!UserManger.getInstance().isBaozhengjin()) {
            message.setText("只差1步，缴纳履约保证金后即可用车");
            button.setText("缴纳保证金");
        } else {
            message.setText("您的身份认证正在审核中，请您耐心等待");
            button.setText("我知道了");
        }
    }

    @OnClick({R.id.bt_common_blue, R.id.tv_not_regist_close, R.id.v_not_regist_close})
    public void onViewClicked(View view) {
        // Only the main button continues the flow; the close text and close view just dismiss.
        if (view.getId() == R.id.bt_common_blue) {
            homeActivity.gotoIdenActivity();
        }
        dismissAllowingStateLoss();
    }
}
