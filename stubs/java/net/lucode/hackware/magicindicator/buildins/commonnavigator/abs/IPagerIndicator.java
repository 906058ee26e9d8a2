// Stand-in for MagicIndicator, which no registry serves: a mark drawn under the titles, moved by
// positionOffset (0..1) from the current page's title to the next one's.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, View currentTitle, View nextTitle);
}
