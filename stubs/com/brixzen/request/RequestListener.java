// Stand-in for the com.brixzen.request HTTP client library, which no registry here serves.
package com.brixzen.request;

public interface RequestListener {
    void onFinish(Object response);

    void onError(String message);
}
