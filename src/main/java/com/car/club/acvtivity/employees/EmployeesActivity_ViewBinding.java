/*
 * Wires EmployeesActivity to its layout. It assigns the six view fields and routes clicks on the
 * add and back buttons to the activity's click(View), which chooses the action by the view id.
 * unbind nulls those fields and detaches both listeners, throwing if the bindings were already
 * cleared.
 */
package com.car.club.acvtivity.employees;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.car.club.R;

public class EmployeesActivity_ViewBinding implements Unbinder {
    public EmployeesActivity target;

    public View addEmployeesButton;
    public View backButton;

    public EmployeesActivity_ViewBinding(final EmployeesActivity target, View source) {
        this.target = target;

        View view;
        target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", com.scwang.smart.refresh.layout.SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", androidx.recyclerview.widget.RecyclerView.class);
        // The add button is looked up once and used twice: cast to RelativeLayout for
        // addEmployeesBt, and kept as a plain View for the listener. A mismatched type throws.
        view = Utils.findRequiredView(source, R.id.add_employees_bt, "field 'addEmployeesBt' and method 'click'");
        target.addEmployeesBt = Utils.castView(view, R.id.add_employees_bt, "field 'addEmployeesBt'", RelativeLayout.class);
        addEmployeesButton = view;
        // DebouncingOnClickListener drops clicks that arrive right after another, so a double tap
        // does not start the add screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.emptyTv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'emptyTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back_bt, "method 'click'");
        backButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind() {
        EmployeesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the views, so a second unbind fails at the check above.
        this.target = null;

        target.topView = null;
        target.titleTv = null;
        target.smartRefreshLayout = null;
        target.recyclerView = null;
        target.addEmployeesBt = null;
        target.emptyTv = null;

        addEmployeesButton.setOnClickListener(null);
        addEmployeesButton = null;
        backButton.setOnClickListener(null);
        backButton = null;
    }
}
