/*
 * Runnable that, when run, passes loopView.getSelectedItem() to loopView.onItemSelectedListener,
 * so that listener must already be set.
 */
package com.elvitro.utils.loopview;

final class OnItemSelectedRunnable
    implements Runnable
{

    final LoopView loopView;

    OnItemSelectedRunnable(LoopView loopview)
    {
        loopView = loopview;
    }

    @Override
    public final void run()
    {
        loopView.onItemSelectedListener.onItemSelected(loopView.getSelectedItem());
    }
}
