/*
 * Exposes a record TextView, a time LinearLayout, two RecyclerViews, a Toolbar and start and end
 * TextViews of one layout as final fields over ViewDataBinding.
 */
package com.rennefen.digitalcarkey.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityDriverRecordBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnRecord;
    @NonNull
    public final LinearLayout rlTime;
    @NonNull
    public final RecyclerView rvDays;
    @NonNull
    public final RecyclerView rvRecordList;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvEnd;
    @NonNull
    public final TextView tvStart;

    /**
     * rvDays and rvRecordList share the RecyclerView type, and btnRecord, tvEnd and tvStart are
     * all TextViews. The subclass's argument order must match this alphabetical list exactly, or
     * same-typed views get swapped silently.
     */
    public ActivityDriverRecordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView btnRecord
        , LinearLayout rlTime
        , RecyclerView rvDays
        , RecyclerView rvRecordList
        , Toolbar toolbar
        , TextView tvEnd
        , TextView tvStart
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnRecord = btnRecord;
        this.rlTime = rlTime;
        this.rvDays = rvDays;
        this.rvRecordList = rvRecordList;
        this.toolbar = toolbar;
        this.tvEnd = tvEnd;
        this.tvStart = tvStart;
    }
}
