/*
 * Passes a BaseResponse through unchanged when its error_code is the string 1, and otherwise
 * throws an ApiException built from that code and the message.
 */
package com.valralix.basemodule.network;

import android.text.TextUtils;

import com.valralix.basemodule.network.entitiy.base.BaseResponse;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * 将onNext方法中的返回结果进行判断是否成功
 *
 * @param <T> ApiDataResponse 输入类型
 */
class ApiFullDataResponseFunc<T extends BaseResponse> implements Function<T, T> {
	@Override
	public T apply(@NonNull T tApiDataResponse) throws Exception {
		// TextUtils.equals accepts a null code. A null or non-numeric code then makes parseInt
		// throw NumberFormatException, which also errors the stream.
		if (!TextUtils.equals("1", tApiDataResponse.getError_code())) {
			throw new ApiException(Integer.parseInt(tApiDataResponse.getError_code()), tApiDataResponse.getMessage());
		}
		return tApiDataResponse;
	}
}
