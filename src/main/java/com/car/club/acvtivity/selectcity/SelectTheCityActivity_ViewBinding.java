/*
 * Connects SelectTheCityActivity to its layout. It stores the search box, side bar, list and top
 * view in the activity's fields and forwards each text change in the search box to the activity's
 * onTextChanged. Back button taps go through a debouncing listener to OnClickListener. unbind
 * clears the fields and removes both listeners, and throws if called a second time.
 */
package com.car.club.acvtivity.selectcity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.car.club.R;
import com.car.club.view.SideBar;

public class SelectTheCityActivity_ViewBinding implements Unbinder {
    public SelectTheCityActivity target;

    /**
     * The search box is kept as a View together with its watcher so unbind can remove exactly this
     * watcher.
     */
    public View searchEtView;

    public TextWatcher searchEtWatcher;

    public View backBt;

    public SelectTheCityActivity_ViewBinding(final SelectTheCityActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.search_et, "field 'searchEt' and method 'onTextChanged'");
        target.searchEt = Utils.castView(view, R.id.search_et, "field 'searchEt'", EditText.class);
        searchEtView = view;
        searchEtWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                // Only the new text reaches the activity; start, before and count are dropped, and
                // the other two callbacks do nothing.
                target.onTextChanged(p0);
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) view).addTextChangedListener(searchEtWatcher);
        target.sideBar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'sideBar'", SideBar.class);
        target.sortListView = Utils.findRequiredViewAsType(source, R.id.country_lvcountry, "field 'sortListView'", ListView.class);
        target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
        view = Utils.findRequiredView(source, R.id.back_bt, "method 'OnClickListener'");
        backBt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickListener(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SelectTheCityActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchEt = null;
        target.sideBar = null;
        target.sortListView = null;
        target.topView = null;

        ((TextView) searchEtView).removeTextChangedListener(searchEtWatcher);
        // With the watcher removed just above, edits no longer call into an activity whose bound
        // fields are now null.
        searchEtWatcher = null;
        searchEtView = null;
        backBt.setOnClickListener(null);
        backBt = null;
    }
}
