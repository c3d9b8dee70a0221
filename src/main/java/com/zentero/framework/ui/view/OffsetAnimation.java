/*
 * Animates a RefreshHeaderBase's offset from its current value to a target along a decelerating
 * curve. After each frame it reports drag progress to the header, passing the state the layout
 * keeps for that object, either its header state or its footer state.
 */
package com.zentero.framework.ui.view;

import android.view.animation.DecelerateInterpolator;

import com.zentero.framework.ui.BaseViewAnimation;

class OffsetAnimation extends BaseViewAnimation {

    private int startOffset;
    private int offsetDelta;
    private RefreshHeaderBase header;
    final RefreshViewLayout layout;

    public OffsetAnimation(RefreshViewLayout layout, RefreshHeaderBase header, int endOffset, int duration) {
        super(header.view, duration);
        this.layout = layout;
        this.header = header;
        // The start offset is read at construction, so build the animation just before running it.
        startOffset = this.header.getCurrentOffset();
        offsetDelta = endOffset - startOffset;
        setInterpolator(new DecelerateInterpolator());
    }

    @Override
    public void onAnimationUpdate(float factor) {
        if (offsetDelta != 0) {
            // Example: start 0, end 120 and factor 0.5 give applyOffset(60). A zero delta skips
            // every update.
            header.applyOffset((int) (startOffset + offsetDelta * factor));
            if(header == layout.header){
                header.onStateDrag(layout.headerState, header.getProgress());
            } else if(header == layout.footer){
                header.onStateDrag(layout.footerState, header.getProgress());
            }
        }
    }

    @Override
    public void onAnimationEnd() {
    }
}
