/*
 * Passes a BaseResponse through unchanged when its error_code is exactly "1" and otherwise throws
 * ApiException, so inside an RxJava map a server-reported failure becomes an onError.
 */
package com.valralix.basemodule.network;

import android.text.TextUtils;

import com.valralix.basemodule.network.entitiy.base.BaseResponse;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * <p>描述：对请求数据中间处理类<br>
 * 1.对请求的错误码做特殊处理<br>
 * </p>
 */
class ShareResponseFunc<T extends BaseResponse> implements Function<T, T> {

    @Override
    public T apply(@NonNull T tBaseResponse) throws Exception {
        if (!TextUtils.equals("1", tBaseResponse.getError_code())) {
            // A null or empty error_code falls back to the flag as the exception code. A
            // non-numeric one makes parseInt throw NumberFormatException instead.
            if (!TextUtils.isEmpty(tBaseResponse.getError_code())) {
                throw new ApiException(Integer.parseInt(tBaseResponse.getError_code()), tBaseResponse.getMessage());
            } else {
                throw new ApiException(tBaseResponse.getFlag(), tBaseResponse.getMessage());
            }

        }
        return tBaseResponse;
    }
}
