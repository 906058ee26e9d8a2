// Stand-in for MagicIndicator, which no registry serves: a tab title told whether it is selected,
// or how far (0..1) the pager has moved onto it (enter) or away from it (leave).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    void onSelected(int index);

    void onDeselected(int index);

    void onEnter(int index, float enterPercent);

    void onLeave(int index, float leavePercent);
}
