/*
 * Wires an ArticleListActivity to its layout. The constructor looks up each view by id into the
 * activity's fields and routes back-button clicks to the activity's click method; unbind undoes
 * this once.
 */
package com.car.club.acvtivity.article_list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.car.club.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ArticleListActivity_ViewBinding implements Unbinder {
    public ArticleListActivity target;

    /**
     * Kept only so unbind can remove the click listener.
     */
    public View backButton;

    public ArticleListActivity_ViewBinding(final ArticleListActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws when the id is missing from source, naming the field in the message;
        // the typed lookups also fail on the wrong view class.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.emptyTv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'emptyTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back_bt, "method 'click'");
        backButton = view;
        // The debouncing listener drops rapid repeat clicks before forwarding to click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ArticleListActivity target = this.target;
        // A second unbind throws here instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.topView = null;
        target.recyclerView = null;
        target.smartRefreshLayout = null;
        target.emptyTv = null;

        backButton.setOnClickListener(null);
        backButton = null;
    }
}
