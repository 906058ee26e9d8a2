// Stand-in for JPush, which no registry serves: the answer to setAliasAndTags (0 means success).
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    void gotResult(int code, String alias, Set<String> tags);
}
