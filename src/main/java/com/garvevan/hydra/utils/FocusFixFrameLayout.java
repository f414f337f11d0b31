/*
 * A FrameLayout whose clearFocus does nothing while the view has no parent, so only attached views
 * go through the framework's focus clearing.
 */
package com.garvevan.hydra.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FocusFixFrameLayout extends FrameLayout {
    public FocusFixFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final void clearFocus() {
        if(getParent() != null)
            super.clearFocus();
    }
}
