// Stand-in for okhttputils, which no registry serves: the answer handler a request is given,
// told of a failure or of the parsed response.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

public abstract class Callback<T> {

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
