// Stand-in for SpringView, which no registry serves: the text strip shown above (header) or
// below (footer) the list while it is pulled; texts are for the pull, release and busy states.
package com.liaoinstan.springview.container;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class DragIndicator extends TextView {
    private final String[] texts;
    private int state = -1;

    public DragIndicator(Context context, String... texts) {
        super(context);
        this.texts = texts;
        setGravity(Gravity.CENTER);
        setState(0);
    }

    public void setState(int state) {
        if (state != this.state) {
            this.state = state;
            setText(texts[state]);
        }
    }
}
