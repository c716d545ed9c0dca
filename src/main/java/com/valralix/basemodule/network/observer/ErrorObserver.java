package com.valralix.basemodule.network.observer;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.JsonParseException;
import com.valralix.basemodule.base.BaseApplication;
import com.valralix.basemodule.network.ApiException;
import com.valralix.basemodule.network.entitiy.requestbean.LoginRequestBean;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.text.ParseException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

import retrofit2.HttpException;

/**
 * Base RxJava observer that turns any stream failure into an ApiException with a code and a user
 * message. It then hands that exception to an overridable onError(ApiException), which shows a
 * toast. Subclasses supply onNext, while onSubscribe and onComplete do nothing. Token and
 * login-kick codes also post a login event on the default EventBus.
 */
public abstract class ErrorObserver<T> implements Observer<T> {
    private final Context context;
    public static final int TOKEN_TIME_OUT = -99;
    public static final int LOGIN_KICK_OFF = 5013;
    //HTTP请求常见错误码
    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;



    public ErrorObserver(Context context) {
        this.context = context;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
    }

    @Override
    public void onError(@NonNull Throwable e) {
        // For a chain A caused by B caused by C, the loop ends with throwable set to B; with no
        // cause at all it stays as e itself.
        Throwable throwable = e;
        Throwable cause;
        //沿异常链查找，取最根源异常的上一层（无cause时即为自身）
        while(e.getCause()!=null){
            cause = e.getCause();
            throwable = e;
            e = cause;
        }

        // Tested before the other types, so an IOException found at that level is always reported
        // as code 1002.
        if (throwable instanceof IOException) {
            onError(new ApiException(throwable,1002, "网络出错！"));
        }else if (throwable instanceof HttpException) {
            HttpException exception = (HttpException) throwable;
            //均视为权限错误
            if(exception.code()==UNAUTHORIZED || exception.code()==FORBIDDEN){
                // These two codes skip onError(ApiException), so no toast appears for them.
                onPermissionError(new ApiException(throwable,exception.code()));
            }else{
                onError(new ApiException(throwable, exception.code(), "服务器出错了～"));
            }
        } else if (throwable instanceof ApiException) {
            ApiException ex = (ApiException) throwable;
            // The login event is posted first; the exception then still reaches onError, which
            // shows a toast for LOGIN_KICK_OFF but not for TOKEN_TIME_OUT.
            if (ex.getCode() == TOKEN_TIME_OUT || ex.getCode() == LOGIN_KICK_OFF) {
                EventBus.getDefault().post(new LoginRequestBean()) ;
            }
            onError(ex);
        } else if ((throwable instanceof JsonParseException)
                || (throwable instanceof JSONException)
                || (throwable instanceof ParseException)) {
            onError(new ApiException(throwable,1001, "数据格式异常！"));
        }else{
            // Anything unmatched, including runtime errors, falls through to code 1000.
            onError(new ApiException(throwable,1000, "未知错误！"));
        }
    }

    @Override
    public void onComplete() {

    }

    /**
     * Subclasses override this to react to classified errors; the toast uses the application
     * context rather than the one passed to the constructor.
     */
    public void onError(ApiException e) {
        if (e.getCode() != TOKEN_TIME_OUT) {
            Toast.makeText(BaseApplication.getInstance(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * UNAUTHORIZED和FORBIDDEN异常转由此方法处理
     */
    private void onPermissionError(ApiException apiException) {
    }

}
