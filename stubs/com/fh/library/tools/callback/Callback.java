// Stand-in for the app maker's ad library (not served by a registry; written from its callers):
// the answer to a request.
package com.fh.library.tools.callback;

public interface Callback<T> {
    void onSuccess(T t);

    void onError(String reason);
}
