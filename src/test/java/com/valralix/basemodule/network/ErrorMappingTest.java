/*
 * Pushes either a parsed server reply or a thrown failure through ShareResponseFunc into an
 * ErrorObserver subclass that records what arrives. Each test then checks the code and message,
 * the toasts shown and the LoginRequestBean events posted on the default EventBus. Observable.just
 * and Observable.error emit synchronously here, so each result is ready when subscribe returns.
 */
package com.valralix.basemodule.network;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.MalformedJsonException;
import com.meltavel.sharecar.AppTestBase;
import com.valralix.basemodule.network.entitiy.base.BaseResponse;
import com.valralix.basemodule.network.entitiy.requestbean.LoginRequestBean;
import com.valralix.basemodule.network.observer.ErrorObserver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.SocketTimeoutException;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** A reply or failure through the app's chain (ShareResponseFunc → ErrorObserver): what reaches onNext / onError and the user. */
public class ErrorMappingTest extends AppTestBase {

    /**
     * Counts the LoginRequestBean events the chain posts for codes 5013 and -99; EventBus only
     * calls public subscriber methods.
     */
    public static class LoginRequests {
        int count;

        @Subscribe
        public void on(LoginRequestBean bean) {
            count++;
        }
    }

    private static class Recorder extends ErrorObserver<BaseResponse> {
        BaseResponse next;
        ApiException error;

        Recorder() {
            super(null);
        }

        @Override
        public void onNext(BaseResponse r) {
            next = r;
        }

        @Override
        public void onError(ApiException e) {
            error = e;
            // The base handling still runs, so the toasts and events under test come from
            // ErrorObserver itself.
            super.onError(e);
        }
    }

    private static Recorder reply(String json) {
        Recorder r = new Recorder();
        Observable.just(new Gson().fromJson(json, BaseResponse.class)).map(new ShareResponseFunc<>()).subscribe(r);
        return r;
    }

    private static Recorder fail(Throwable t) {
        Recorder r = new Recorder();
        Observable.<BaseResponse>error(t).map(new ShareResponseFunc<>()).subscribe(r);
        return r;
    }

    private static void assertError(Recorder r, int code, String message) {
        // A failure must never also reach onNext.
        assertNull(r.next);
        assertEquals(code, r.error.getCode());
        assertEquals(message, r.error.getMessage());
    }

    @Test
    public void serverRepliesMapToSuccessOrApiError() {
        LoginRequests logins = new LoginRequests();
        EventBus.getDefault().register(logins);
        try {
            // An error_code of '1' is success, and the reply passes to onNext unchanged.
            Recorder ok = reply("{error_code:'1',message:'成功',id:'7'}");
            assertEquals("7", ok.next.getId());
            assertNull(ok.error);

            // Any other code becomes an ApiException carrying the server's message, which is also
            // shown as a toast.
            assertError(reply("{error_code:'0',message:'验证码错误'}"), 0, "验证码错误");
            assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
            // With an empty error_code, the code is taken from flag, here 12.
            assertError(reply("{error_code:'',flag:12,message:'参数错误'}"), 12, "参数错误");
            assertEquals(0, logins.count);

            // 5013 both toasts and asks for a new login.
            assertError(reply("{error_code:'5013',message:'账号在别处登录'}"), 5013, "账号在别处登录");
            assertEquals(1, logins.count);
            assertEquals("账号在别处登录", ShadowToast.getTextOfLatestToast());
            int toasts = ShadowToast.shownToastCount();
            assertError(reply("{error_code:'-99',message:'登录已失效，请重新登录'}"), -99, "登录已失效，请重新登录");
            assertEquals(2, logins.count);
            assertEquals("no toast for an expired token", toasts, ShadowToast.shownToastCount());
        } finally {
            EventBus.getDefault().unregister(logins);
        }
    }

    @Test
    public void failuresMapToCodes() {
        // A socket timeout maps to the network code 1002.
        assertError(fail(new SocketTimeoutException("timeout")), 1002, "网络出错！");
        // An HTTP error keeps its status as the code.
        assertError(fail(new HttpException(Response.error(502, ResponseBody.create(null, "")))), 502, "服务器出错了～");
        Recorder denied = fail(new HttpException(Response.error(401, ResponseBody.create(null, ""))));
        assertNull("401/403 go to the permission handler only", denied.error);
        // Gson wraps its IOException: the layer above the root cause decides.
        assertError(fail(new JsonSyntaxException(new MalformedJsonException("bad"))), 1001, "数据格式异常！");
        // Anything unrecognised becomes 1000 and is toasted.
        assertError(fail(new IllegalStateException("boom")), 1000, "未知错误！");
        assertEquals("未知错误！", ShadowToast.getTextOfLatestToast());
        // An ApiException passes through as the same instance, and its message is toasted.
        ApiException server = new ApiException(0, "余额不足");
        assertSame(server, fail(server).error);
        assertFalse(ShadowToast.showedToast("登录已失效，请重新登录"));
        assertTrue(ShadowToast.showedToast("余额不足"));
    }
}
