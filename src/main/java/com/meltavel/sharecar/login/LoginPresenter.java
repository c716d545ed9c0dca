/*
 * Sends a verification-code request through the shared network client. When a response arrives it
 * shows the server's message as a toast, then tells the view that the request succeeded for that
 * number.
 */
package com.meltavel.sharecar.login;

import com.valralix.basemodule.base.BaseActivity;
import com.valralix.basemodule.network.NetClient;
import com.valralix.basemodule.network.entitiy.base.BaseResponse;
import com.valralix.basemodule.network.observer.ActivityProgressObserver;

public class LoginPresenter implements LoginContact.Presenter {

    protected BaseActivity baseActivity;
    protected LoginContact.View view;

    public LoginPresenter(LoginContact.View view, BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
        this.view = view;
    }


    @Override
    public void requestCode(final String number, String codeType) {
        // Only onNext is overridden, so failures are left to the activity-bound progress
        // observer's own handlers.
        NetClient.getInstance().requestCode(number, codeType, baseActivity, new ActivityProgressObserver<BaseResponse>(baseActivity) {
            @Override
            public void onNext(BaseResponse responses) {
                // The base observer handles the response first, before the toast and the view
                // callback run.
                super.onNext(responses);
                baseActivity.showToast(responses.getMessage());
                view.requestCodeSuccess(number);
            }
        });
    }
}
