/*
 * Checks two list adapters by binding a single row and clicking it, without a full screen. bind()
 * gives each adapter a real RecyclerView inside an empty activity, then creates and binds the
 * holder at one position by hand. A tap on the second row must leave it as the only selected or
 * checked item. The version adapter must also publish the tapped item to eventViewModel.
 */
package com.rennefen.digitalcarkey.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rennefen.digitalcarkey.app.AppViewModelsKt;
import com.rennefen.digitalcarkey.data.model.bean.ServicePackagesBean;
import com.rennefen.digitalcarkey.data.model.bean.VersionBean;
import com.rennefen.digitalcarkey.kte.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    /**
     * The RecyclerView gives the adapter a context and parent; the holder is created and bound
     * directly, without layout, so only that row exists.
     */
    private BaseViewHolder bind(BaseQuickAdapter<?, BaseViewHolder> adapter, int position) {
        RecyclerView rv = new RecyclerView(Robolectric.buildActivity(Activity.class).setup().get());
        rv.setLayoutManager(new LinearLayoutManager(rv.getContext()));
        rv.setAdapter(adapter);
        BaseViewHolder holder = adapter.onCreateViewHolder(rv, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void renewPackageTapSelectsOnlyThatOne() {
        RenewAdapter adapter = new RenewAdapter();
        // The first package starts out selected, so the tap below has to move the selection.
        ServicePackagesBean year = new ServicePackagesBean("1", "1 year", 120.0, true, true);
        ServicePackagesBean twoYears = new ServicePackagesBean("2", "2 years", 220.0, false, false);
        adapter.setList(new ArrayList<>(Arrays.asList(year, twoYears)));
        BaseViewHolder holder = bind(adapter, 1);
        // The price 220.0 is shown as "220.0 USD".
        assertEquals("220.0 USD", holder.<android.widget.TextView>getView(R.id.tv_price).getText().toString());
        holder.getView(R.id.rl_item).performClick();
        assertFalse(year.isSelected());
        assertTrue(twoYears.isSelected());
    }

    @Test
    public void versionTapChecksOnlyThatOneAndPublishesIt() {
        VersionAdapter adapter = new VersionAdapter();
        // v1 starts checked, so the tap on v2 must uncheck it.
        VersionBean v1 = new VersionBean("u1", "v1", 0, true, "", "", "");
        VersionBean v2 = new VersionBean("u2", "v2", 0, false, "", "", "");
        adapter.setList(new ArrayList<>(Arrays.asList(v1, v2)));
        bind(adapter, 1).itemView.performClick();
        assertFalse(v1.getChecked());
        assertTrue(v2.getChecked());
        // The event view model holds the same instance that was tapped, not a copy.
        assertSame(v2, AppViewModelsKt.getEventViewModel().getSelectedVersion().getValue());
    }
}
