/*
 * Unwraps an ApiDataResponse in an RxJava map step. Status 0 passes only its data downstream; any
 * other status throws an ApiException with that status and message, so the stream errors instead.
 */
package com.valralix.basemodule.network;

import com.valralix.basemodule.network.entitiy.base.ApiDataResponse;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * 将onNext方法中的返回结果中的data取出来
 *
 * @param <T> ApiDataResponse 输入类型
 */
class ApiDataResponseFunc<T> implements Function<ApiDataResponse<T>, T> {
	@Override
	public T apply(@NonNull ApiDataResponse<T> tApiDataResponse) throws Exception {
		if (tApiDataResponse.getStatus() != 0) {
			throw new ApiException(tApiDataResponse.getStatus(), tApiDataResponse.getMessage());
		}
		return tApiDataResponse.getData();
	}
}
