// Stand-in for SpringView, which no registry serves: the pull-up-to-load footer text.
package com.liaoinstan.springview.container;

import android.content.Context;

public class DefaultFooter extends DragIndicator {
    public DefaultFooter(Context context) {
        super(context, "上拉加载更多", "释放立即加载", "正在加载...");
    }
}
