package com.welverex.sns.callback;

/**
 * Answer of one HttpManager request, delivered on the main thread: the response body, or the error.
 */
public interface HttpCallback {
    void onSuccess(Object response);

    /**
     * Gets the thrown IOException, not a response body.
     */
    void onFail(Object response);
}
