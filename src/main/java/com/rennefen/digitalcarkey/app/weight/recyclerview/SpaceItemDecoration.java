/*
 * Adds leftRight on both sides of every item and topBottom above it, so the gap between items
 * comes only from the lower item's top offset.
 */
package com.rennefen.digitalcarkey.app.weight.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表间距: 左右 leftRight, 项间 topBottom (px); firstNeedTop 第一项是否留顶部间距
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int leftRight;
    private final int topBottom;
    private final boolean firstNeedTop;

    public SpaceItemDecoration(int leftRight, int topBottom, boolean firstNeedTop) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
        this.firstNeedTop = firstNeedTop;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.left = leftRight;
        outRect.right = leftRight;
        // The bottom offset stays 0. With firstNeedTop false and topBottom 20, item 0 gets top 0
        // and item 1 gets top 20.
        outRect.top = parent.getChildAdapterPosition(view) == 0 && !firstNeedTop ? 0 : topBottom;
    }
}
