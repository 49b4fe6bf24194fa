/*
 * Wires DestinationActivity to its layout. It assigns the four view fields from the source view,
 * sends back-button clicks to click() through a debouncing listener, and forwards text changes of
 * the search field to onTextChanged. The click and text-watcher views are kept so unbind can
 * detach the same listeners and clear every field it set.
 */
package com.car.club.acvtivity.destination;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.car.club.R;

public class DestinationActivity_ViewBinding implements Unbinder {
    public DestinationActivity target;

    public View backButton;
    public View searchEditText;
    public TextWatcher searchTextWatcher;

    public DestinationActivity_ViewBinding(final DestinationActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent or the view is of another type, and the quoted
        // name appears in that error.
        target.cityTv = Utils.findRequiredViewAsType(source, R.id.city_tv, "field 'cityTv'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
        view = Utils.findRequiredView(source, R.id.back_bt, "method 'click'");
        backButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click();
            }
        });
        view = Utils.findRequiredView(source, R.id.search_ed, "method 'onTextChanged'");
        searchEditText = view;
        // Only onTextChanged forwards to the activity; the other two callbacks are left empty.
        searchTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onTextChanged(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(searchTextWatcher);
    }

    @Override
    public void unbind() {
        DestinationActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of running the removals again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cityTv = null;
        target.recyclerView = null;
        target.titleTv = null;
        target.topView = null;

        // Both listeners are detached before their references are dropped, and the watcher can be
        // removed only through the stored instance.
        backButton.setOnClickListener(null);
        backButton = null;
        ((TextView) searchEditText).removeTextChangedListener(searchTextWatcher);
        searchTextWatcher = null;
        searchEditText = null;
    }
}
