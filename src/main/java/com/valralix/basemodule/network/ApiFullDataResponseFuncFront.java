/*
 * Applies the same status check as ApiDataResponseFunc, with 0 meaning success, but passes the
 * whole ApiDataResponse on rather than its data, so callers keep the status and message alongside
 * the payload.
 */
package com.valralix.basemodule.network;

import com.valralix.basemodule.network.entitiy.base.ApiDataResponse;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * 将onNext方法中的返回结果进行判断是否成功(都返回完整的数据，务必在前面加上一层对整个数据成功与否的判断)
 *
 * @param <T> ApiDataResponse 输入类型
 */
class ApiFullDataResponseFuncFront<T> implements Function<ApiDataResponse<T>, ApiDataResponse<T>> {
	@Override
	public ApiDataResponse<T> apply(@NonNull ApiDataResponse<T> tApiDataResponse) throws Exception {
		if (tApiDataResponse.getStatus() != 0) {
			throw new ApiException(tApiDataResponse.getStatus(), tApiDataResponse.getMessage());
		}
		return tApiDataResponse;
	}
}
