/*
 * Pairs the login screen's callbacks for verification-code requests with the presenter call that
 * triggers them.
 */
package com.meltavel.sharecar.login;

public class LoginContact {
    public interface View {
        void requestCodeSuccess(String number);
        void requestCodeFailed();
    }

    public interface Presenter {
        void requestCode(String number, String codeType);
    }
}
