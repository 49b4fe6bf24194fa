/*
 * Connects MoreServiceActivity's annotated fields and handlers to its layout. The constructor
 * finds each required view in source, casts it and stores it in the activity's field. It routes
 * the six buttons' clicks through debouncing listeners to activity.click, and the EditText's text
 * changes to activity.textChanged. The views that carry listeners are kept here so unbind can
 * detach them, and unbind also nulls every bound field, throwing if it runs twice.
 */
package com.car.club.acvtivity.more_service;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.car.club.R;

public class MoreServiceActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value marks the binding as already
     * cleared.
     */
    public MoreServiceActivity activity;
    /**
     * Each view reference here is kept only so unbind can remove the listener it was given.
     */
    public View cleanButtonView;
    public View editTextView;
    /**
     * Kept so unbind can remove this exact watcher instance from the EditText.
     */
    public TextWatcher searchTextWatcher;
    public View backButtonView;
    public View editorButtonView;
    public View serviceButtonView;
    public View threeServiceButtonView;
    public View uniButtonView;

    public MoreServiceActivity_ViewBinding(MoreServiceActivity activity, View source) {
        this.activity = activity;
        activity.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");

        // The description string names both the field and the method, so a missing view reports
        // both in the exception that findRequiredView throws.
        View cleanBt = Utils.findRequiredView(source, R.id.clean_bt, "field 'cleanBt' and method 'click'");
        activity.cleanBt = Utils.castView(cleanBt, R.id.clean_bt, "field 'cleanBt'", RelativeLayout.class);
        cleanButtonView = cleanBt;
        // ButterKnife's debouncing listener drops repeated clicks that come in quick succession,
        // then forwards to the shared click method, which dispatches on the view id.
        cleanBt.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.click(v);
            }
        });

        View editText = Utils.findRequiredView(source, R.id.edit_text, "field 'editText' and method 'textChanged'");
        activity.editText = Utils.castView(editText, R.id.edit_text, "field 'editText'", EditText.class);
        editTextView = editText;
        searchTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only onTextChanged is forwarded, so textChanged runs on every edit, including
                // the programmatic setText from the clear button.
                activity.textChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        ((TextView) editText).addTextChangedListener(searchTextWatcher);

        // These views only fill fields and get no listeners, so they are not kept for unbind.
        activity.searchRv = Utils.findRequiredViewAsType(source, R.id.search_rv, "field 'searchRv'", RecyclerView.class);
        activity.allServiceLl = Utils.findRequiredViewAsType(source, R.id.all_service_ll, "field 'allServiceLl'", LinearLayout.class);
        activity.serviceTv = Utils.findRequiredViewAsType(source, R.id.service_tv, "field 'serviceTv'", TextView.class);
        activity.serviceView = Utils.findRequiredView(source, R.id.service_view, "field 'serviceView'");
        activity.threeServiceTv = Utils.findRequiredViewAsType(source, R.id.three_service_tv, "field 'threeServiceTv'", TextView.class);
        activity.threeServiceView = Utils.findRequiredView(source, R.id.three_service_view, "field 'threeServiceView'");
        activity.uniTv = Utils.findRequiredViewAsType(source, R.id.uni_tv, "field 'uniTv'", TextView.class);
        activity.uniView = Utils.findRequiredView(source, R.id.uni_view, "field 'uniView'");
        activity.allServiceRl = Utils.findRequiredViewAsType(source,R.id.all_service_rl, "field 'allServiceRl'", RecyclerView.class);

        // The back, editor and tab buttons are not fields of the activity; they are looked up only
        // to attach click listeners.
        View backBt = Utils.findRequiredView(source, R.id.back_bt, "method 'click'");
        backButtonView = backBt;
        backBt.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.click(v);
            }
        });

        View editBt = Utils.findRequiredView(source, R.id.editor_bt, "method 'click'");
        editorButtonView = editBt;
        editBt.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.click(v);
            }
        });

        View service = Utils.findRequiredView(source, R.id.service_bt, "method 'click'");
        serviceButtonView = service;
        service.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.click(v);
            }
        });

        View threeService = Utils.findRequiredView(source, R.id.three_service_bt, "method 'click'");
        threeServiceButtonView = threeService;
        threeService.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.click(v);
            }
        });

        View uni = Utils.findRequiredView(source, R.id.uni_bt, "method 'click'");
        uniButtonView = uni;
        uni.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.click(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copy the reference first so the activity can be nulled before the fields are cleared; a
        // second call finds null and throws.
        MoreServiceActivity target = activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        activity = null;

        target.topView = null;
        target.cleanBt = null;
        target.editText = null;
        target.searchRv = null;
        target.allServiceLl = null;
        target.serviceTv = null;
        target.serviceView = null;
        target.threeServiceTv = null;
        target.threeServiceView = null;
        target.uniTv = null;
        target.uniView = null;
        target.allServiceRl = null;
        // Listeners are detached before the references are dropped, so the views no longer call
        // into the activity.
        cleanButtonView.setOnClickListener(null);
        cleanButtonView = null;
        ((TextView) editTextView).removeTextChangedListener(searchTextWatcher);
        searchTextWatcher = null;
        editTextView = null;
        backButtonView.setOnClickListener(null);
        backButtonView = null;
        editorButtonView.setOnClickListener(null);
        editorButtonView = null;
        serviceButtonView.setOnClickListener(null);
        serviceButtonView = null;
        threeServiceButtonView.setOnClickListener(null);
        threeServiceButtonView = null;
        uniButtonView.setOnClickListener(null);
        uniButtonView = null;
    }
}
