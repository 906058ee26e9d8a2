// Stand-in for the QQ Connect SDK, which no registry serves: the answer to a QQ sign-in request.
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();

    void onWarning(int code);
}
