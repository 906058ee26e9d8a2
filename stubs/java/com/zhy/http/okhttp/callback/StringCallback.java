// Stand-in for okhttputils, which no registry serves: a Callback whose response is the body text.
package com.zhy.http.okhttp.callback;

public abstract class StringCallback extends Callback<String> {
}
