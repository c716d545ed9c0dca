/*
 * Runs the deposit payment dialog. The user picks one of three methods, and the shared blue button
 * first asks the server to create an order. The returned id then goes to a channel-specific
 * request, whose parameters are handed to PayUtils together with one shared result callback. When
 * that callback reports success, the dialog queries the order's payment status and retries after
 * errors. Once the status is confirmed, it opens PaySuccessActivity, closes itself and finishes
 * the host activity. setBaseActivity must be called before the dialog is used, because every
 * request and observer depends on payDepositActivity.
 */
package com.meltavel.sharecar.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.meltavel.sharecar.R;
import com.meltavel.sharecar.identity.PayDepositActivity;
import com.meltavel.sharecar.identity.PaySuccessActivity;
import com.meltavel.sharecar.utils.pay.PayUtils;
import com.valralix.basemodule.base.dialog.BaseNiceDialog;
import com.valralix.basemodule.base.dialog.ViewHolder;
import com.valralix.basemodule.network.ApiException;
import com.valralix.basemodule.network.NetClient;
import com.valralix.basemodule.network.entitiy.base.BaseResponse;
import com.valralix.basemodule.network.entitiy.responsebean.AliPayResponse;
import com.valralix.basemodule.network.entitiy.responsebean.WePayResponse;
import com.valralix.basemodule.network.observer.ActivityProgressObserver;
import com.valralix.basemodule.utils.ComJsonUtils;
import com.valralix.basemodule.utils.ToastUtil;
import com.valralix.basemodule.utils.UserManger;

public class PayDialog extends BaseNiceDialog {
    @BindView(R.id.stv_pay_dialog_weixin) SuperTextView stvPayDialogWeixin;
    @BindView(R.id.stv_pay_dialog_zhifubao) SuperTextView stvPayDialogZhifubao;
    @BindView(R.id.stv_pay_dialog_yue) SuperTextView stvPayDialogYue;
    @BindView(R.id.bt_common_blue) Button btCommonBlue;
    /**
     * Holds the selected method as "weixin", "zhifubao" or "yue". It starts at "weixin", so paying
     * without tapping a method uses that channel.
     */
    private String pay = "weixin";
    /**
     * Set in requestChannelPay to the id returned by the order request, before any channel request
     * is made.
     */
    private String orderId = "";
    private PayDepositActivity payDepositActivity;

    /**
     * 支付状态查询次数
     */
    private int idenOrderIndex = 0;
    /**
     * One callback instance is passed to both channel calls, so success from either channel leads
     * into the same status query.
     */
    private PayUtils.PayInterface payResult;

    public void setBaseActivity(PayDepositActivity payDepositActivity) {
        this.payDepositActivity = payDepositActivity;
    }

    @Override
    public int intLayoutId() {
        // The callback is built when the layout id is requested, which is before the layout
        // exists, so it is ready before any button can start a payment.
        payResult = new PayUtils.PayInterface() {
            @Override
            public void paySuccess() {
                idenOrderIsSuccess();
            }

            @Override
            public void payFailed() {
                ToastUtil.show("支付失败，请重试~");
            }

            @Override
            public void payCancel() {
                ToastUtil.show("取消支付");
            }
        };
        return R.layout.layout_dialog_pay_depoist;
    }

    /**
     * The counter rises before every query, and onError keeps retrying while it is at most 3. The
     * first query runs at 1, and errors at 1, 2 and 3 each schedule another query. An error at 4
     * shows the message and closes the dialog, so there are at most four queries, about three
     * seconds apart.
     */
    private void idenOrderIsSuccess() {
        idenOrderIndex++;
        NetClient.getInstance().getOrderPayStatus(UserManger.getInstance().getUserToken(), payDepositActivity,
                new ActivityProgressObserver<BaseResponse>(payDepositActivity) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        // The success screen is started before the dialog closes and the deposit
                        // activity finishes, so the app always moves on to a new screen.
                        payDepositActivity.startActivity(PaySuccessActivity.class);
                        dismissAllowingStateLoss();
                        payDepositActivity.finish();
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (idenOrderIndex <= 3) {
                            //线程延迟3s后重新查询支付状态
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Thread.sleep(3000);
                                        idenOrderIsSuccess();

                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                        } else {
                            payDepositActivity.showToast(e.getMessage());
                            dismissAllowingStateLoss();
                        }
                    }
                });
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        // Only the shared button's label is set here, because the binding class has already
        // assigned the view fields.
        btCommonBlue.setText("支付");
    }

    @OnClick({R.id.stv_pay_dialog_weixin, R.id.stv_pay_dialog_zhifubao, R.id.stv_pay_dialog_yue, R.id.bt_common_blue,
            R.id.v_pay_dialog_close}) public void onViewClicked(View view) {
        // A method tap updates pay and the check icons. Their order within a case has no effect,
        // because changeSelectType reads only the tapped id.
        switch (view.getId()) {
            case R.id.stv_pay_dialog_weixin:
                pay = "weixin";
                changeSelectType(view.getId());
                break;
            case R.id.stv_pay_dialog_zhifubao:
                changeSelectType(view.getId());
                pay = "zhifubao";
                break;
            case R.id.stv_pay_dialog_yue:
                changeSelectType(view.getId());
                pay = "yue";
                break;
            case R.id.bt_common_blue:
                requestPay();
                break;
            case R.id.v_pay_dialog_close:
                dismissAllowingStateLoss();
                break;
        }
    }

    /**
     * Resets all three icons to unselected, then marks the view with id resid, which it looks up
     * through the dialog's root view.
     */
    private void changeSelectType(int resid) {
        stvPayDialogWeixin.setRightIcon(R.drawable.ic_pay_unselect);
        stvPayDialogZhifubao.setRightIcon(R.drawable.ic_pay_unselect);
        stvPayDialogYue.setRightIcon(R.drawable.ic_pay_unselect);
        try {
            SuperTextView view = this.view.findViewById(resid);
            view.setRightIcon(R.drawable.ic_pay_select);
        } catch (Exception e) {

        }
    }

    /**
     * Payment takes two steps: this request creates the order, and only its id moves on to
     * requestChannelPay. The progress dialog is dismissed on both success and error.
     */
    private void requestPay() {
        showProgressDialog();
        NetClient.getInstance()
                .requestPayBaozhengjin(payDepositActivity, new ActivityProgressObserver<BaseResponse>(payDepositActivity) {

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        dismissProgressDialog();
                        requestChannelPay(baseResponse.getId());
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * Picks the channel by comparing pay with TextUtils.equals; the "yue" branch sends no request
     * here.
     */
    private void requestChannelPay(String id) {
        orderId = id;
        if (TextUtils.equals(pay, "weixin")) {
            requestWeixinPay(id);
        } else if (TextUtils.equals(pay, "zhifubao")) {
            requestZhifuBaoPay(id);
        } else if (TextUtils.equals(pay, "yue")) {

        }
    }

    /**
     * The server returns a payment string, which goes to PayUtils.alipay together with the shared
     * payResult.
     */
    private void requestZhifuBaoPay(String id) {
        NetClient.getInstance().requestALipayPay(id,payDepositActivity,
                new ActivityProgressObserver<AliPayResponse>(payDepositActivity) {
                    @Override
                    public void onNext(AliPayResponse aliPayResponse) {
                        super.onNext(aliPayResponse);
                        PayUtils.alipay(payDepositActivity, aliPayResponse.getAliPay(), payResult);
                    }
                });
    }

    /**
     * The getWxPay JSON text is parsed into WxPayParkingInfo before it is handed to
     * PayUtils.weiPay.
     */
    private void requestWeixinPay(String id) {
        NetClient.getInstance().requestWePay(id, payDepositActivity,
                new ActivityProgressObserver<WePayResponse>(payDepositActivity) {
                    @Override
                    public void onNext(WePayResponse wePayResponse) {
                        super.onNext(wePayResponse);
                        PayUtils.weiPay(payDepositActivity,
                                ComJsonUtils.parseJsonToBean(wePayResponse.getWxPay(), WePayResponse.WxPayParkingInfo.class),
                                payResult);
                    }
                });
    }
}
