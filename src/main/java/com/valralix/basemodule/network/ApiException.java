/*
 * Exception that carries a numeric code and its own message; getMessage returns that stored text
 * rather than the one Throwable built.
 */
package com.valralix.basemodule.network;

/**
 * 请求异常：错误码和提示信息
 */
public class ApiException extends Exception {
    private final int code;
    private final String message;

    public ApiException(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public ApiException(Throwable throwable, int code, String message) {
        super(throwable);
        this.code = code;
        this.message = message;
    }

    public ApiException(Throwable throwable, int code) {
        // Takes the cause's message, which may be null.
        this(throwable, code, throwable.getMessage());
    }

    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
