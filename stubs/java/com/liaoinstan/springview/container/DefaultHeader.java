// Stand-in for SpringView, which no registry serves: the pull-to-refresh header text.
package com.liaoinstan.springview.container;

import android.content.Context;

public class DefaultHeader extends DragIndicator {
    public DefaultHeader(Context context) {
        super(context, "下拉刷新", "释放立即刷新", "正在刷新...");
    }
}
