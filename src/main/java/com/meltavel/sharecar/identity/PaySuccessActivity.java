/*
 * Shows the result after the deposit is paid: the amount in color followed by a success text, and
 * a status line chosen from the user's identity verification state. The only action is the blue
 * button, which closes the screen.
 */
package com.meltavel.sharecar.identity;

import android.text.SpannableString;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltavel.sharecar.R;
import com.valralix.basemodule.base.BaseActivity;
import com.valralix.basemodule.network.entitiy.responsebean.CarPriceResponse;
import com.valralix.basemodule.utils.TextStyleUtil;
import com.valralix.basemodule.utils.UserManger;

/**
 * 支付完成
 */

public class PaySuccessActivity extends BaseActivity {

    @BindView(R.id.bt_common_blue)
    Button btCommonBlue;
    @BindView(R.id.tv_pay_success_result)
    TextView tv_pay_success_result;
    @BindView(R.id.tv_iden_message)
    TextView tv_iden_message;


    @Override
    public int bindLayout() {
        return R.layout.layout_activity_pay_success;
    }

    @Override
    public void initView() {
        setTitle("支付完成");
        btCommonBlue.setText("完成");

        // Tapping the right title icon only shows a toast.
        setOnTitleRightImageViewClickListenerFirst(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToast("三个点点点 ... ");
            }
        }, R.drawable.shape_three_black_point);


        try {

            final String depositText = CarPriceResponse.getInstance().getBasicMap().getBaozhengjin();

            String resultText = depositText + "元  支付成功";
            // For an amount of "500" the text is "500元  支付成功", and the span 0 to 3 colors just the
            // digits.
            final SpannableString styledText =
                    TextStyleUtil.getColorSpan(resultText, R.color.color_ff5555, 0, depositText.length());
            tv_pay_success_result.setText(styledText);
        } catch (Exception e) {
            // If building the text fails, a toast is shown instead and the result view keeps its
            // layout content.
            showToast("保证金缴纳成功~");
        }


        // Checked in order: verified first, then under review; anything else asks the user to
        // verify again.
        if (UserManger.getInstance().isRenzheng()) {
            tv_iden_message.setText("您已完成身份认证，可以申请租车服务");
        } else if (UserManger.getInstance().isRenzhengIng()) {
            tv_iden_message.setText("您的身份正在审核中，通过后可申请用车");
        } else {
            tv_iden_message.setText("保证金缴纳完成，请重新进行身份认证,方可申请租车服务");

        }
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.bt_common_blue)
    public void onViewClicked() {
        finish();
    }
}
