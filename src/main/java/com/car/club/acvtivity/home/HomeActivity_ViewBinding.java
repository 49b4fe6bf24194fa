/*
 * Binds HomeActivity's tab views to the inflated layout and releases them again. The constructor
 * assigns four groups (home, stores, message, my), each with a FrameLayout container, an ImageView
 * and a TextView. It then assigns the red_point badge, two navigator views, four more
 * image-and-label pairs and the red_point1 badge. Last, it attaches debounced listeners to eight
 * buttons that all call target.onClick. unbind reverses all of this and refuses to run twice.
 */
package com.car.club.acvtivity.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.car.club.R;

public class HomeActivity_ViewBinding implements Unbinder {
    /**
     * Nulled at the start of unbind; a null value means the bindings were already cleared.
     */
    public HomeActivity target;

    /**
     * One reference per click source, held only so that unbind can remove its listener. Each field
     * pairs with one button id, for example viewSMyButton with s_my_button.
     */
    public View viewHomeButton;
    public View viewStoresButton;
    public View viewMessageButton;
    public View viewMyButton;
    public View viewSHomeButton;
    public View viewMembersButton;
    public View viewSMessageButton;
    public View viewSMyButton;

    public HomeActivity_ViewBinding(final HomeActivity target, View source) {
        this.target = target;

        View view;
        // Fields are assigned by their exact names on HomeActivity, a mix of snake and camel case.
        // Renaming one there means changing it here as well.
        target.home_fragment = Utils.findRequiredViewAsType(source, R.id.home_fragment, "field 'home_fragment'", FrameLayout.class);
        target.homeImg = Utils.findRequiredViewAsType(source, R.id.home_img, "field 'homeImg'", ImageView.class);
        target.homeTT = Utils.findRequiredViewAsType(source, R.id.home_tt, "field 'homeTT'", TextView.class);
        target.stores_fragment = Utils.findRequiredViewAsType(source, R.id.stores_fragment, "field 'stores_fragment'", FrameLayout.class);
        target.storesImg = Utils.findRequiredViewAsType(source, R.id.stores_img, "field 'storesImg'", ImageView.class);
        target.storesTT = Utils.findRequiredViewAsType(source, R.id.stores_tt, "field 'storesTT'", TextView.class);
        target.message_fragment = Utils.findRequiredViewAsType(source, R.id.message_fragment, "field 'message_fragment'", FrameLayout.class);
        target.messageImg = Utils.findRequiredViewAsType(source, R.id.message_img, "field 'messageImg'", ImageView.class);
        target.messageTT = Utils.findRequiredViewAsType(source, R.id.message_tt, "field 'messageTT'", TextView.class);
        target.my_fragment = Utils.findRequiredViewAsType(source, R.id.my_fragment, "field 'my_fragment'", FrameLayout.class);
        target.myImg = Utils.findRequiredViewAsType(source, R.id.my_img, "field 'myImg'", ImageView.class);
        target.myTT = Utils.findRequiredViewAsType(source, R.id.my_tt, "field 'myTT'", TextView.class);
        target.redPoint = Utils.findRequiredViewAsType(source, R.id.red_point, "field 'redPoint'", TextView.class);
        // The two navigator views are bound as plain View, with no type check, so any view type in
        // the layout is accepted.
        target.membersNavigator = Utils.findRequiredView(source, R.id.members_navigator, "field 'membersNavigator'");
        target.salesmanNavigator = Utils.findRequiredView(source, R.id.salesman_navigator, "field 'salesmanNavigator'");
        // The second set binds only images and labels, with no FrameLayout containers.
        target.sHomeImg = Utils.findRequiredViewAsType(source, R.id.s_home_img, "field 'sHomeImg'", ImageView.class);
        target.sHomeTT = Utils.findRequiredViewAsType(source, R.id.s_home_tt, "field 'sHomeTT'", TextView.class);
        target.membersImg = Utils.findRequiredViewAsType(source, R.id.members_img, "field 'membersImg'", ImageView.class);
        target.membersTT = Utils.findRequiredViewAsType(source, R.id.members_tt, "field 'membersTT'", TextView.class);
        target.sMessageImg = Utils.findRequiredViewAsType(source, R.id.s_message_img, "field 'sMessageImg'", ImageView.class);
        target.sMessageTT = Utils.findRequiredViewAsType(source, R.id.s_message_tt, "field 'sMessageTT'", TextView.class);
        target.sMyImg = Utils.findRequiredViewAsType(source, R.id.s_my_img, "field 'sMyImg'", ImageView.class);
        target.sMyTT = Utils.findRequiredViewAsType(source, R.id.s_my_tt, "field 'sMyTT'", TextView.class);
        target.redPoint1 = Utils.findRequiredViewAsType(source, R.id.red_point1, "field 'redPoint1'", TextView.class);
        // Buttons are looked up only to attach listeners; none of them is stored on HomeActivity.
        view = Utils.findRequiredView(source, R.id.home_button, "method 'onClick'");
        viewHomeButton = view;
        // All eight listeners forward to the same target.onClick, which can tell the buttons apart
        // only through the clicked view, such as v.getId().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.stores_button, "method 'onClick'");
        viewStoresButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.message_button, "method 'onClick'");
        viewMessageButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_button, "method 'onClick'");
        viewMyButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The s_home, members, s_message and s_my buttons repeat the pattern of the first four and
        // also reach target.onClick.
        view = Utils.findRequiredView(source, R.id.s_home_button, "method 'onClick'");
        viewSHomeButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.members_button, "method 'onClick'");
        viewMembersButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.s_message_button, "method 'onClick'");
        viewSMessageButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.s_my_button, "method 'onClick'");
        viewSMyButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies target to a local before clearing the field, so the views below can still be
        // nulled on it.
        HomeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping every view reference lets the views be released even if this binding outlives
        // them. Any later use of these fields on HomeActivity will find null.
        target.home_fragment = null;
        target.homeImg = null;
        target.homeTT = null;
        target.stores_fragment = null;
        target.storesImg = null;
        target.storesTT = null;
        target.message_fragment = null;
        target.messageImg = null;
        target.messageTT = null;
        target.my_fragment = null;
        target.myImg = null;
        target.myTT = null;
        target.redPoint = null;
        target.membersNavigator = null;
        target.salesmanNavigator = null;
        target.sHomeImg = null;
        target.sHomeTT = null;
        target.membersImg = null;
        target.membersTT = null;
        target.sMessageImg = null;
        target.sMessageTT = null;
        target.sMyImg = null;
        target.sMyTT = null;
        target.redPoint1 = null;

        // Each listener is removed before its reference is dropped, so a click after unbind no
        // longer reaches onClick.
        viewHomeButton.setOnClickListener(null);
        viewHomeButton = null;
        viewStoresButton.setOnClickListener(null);
        viewStoresButton = null;
        viewMessageButton.setOnClickListener(null);
        viewMessageButton = null;
        viewMyButton.setOnClickListener(null);
        viewMyButton = null;
        viewSHomeButton.setOnClickListener(null);
        viewSHomeButton = null;
        viewMembersButton.setOnClickListener(null);
        viewMembersButton = null;
        viewSMessageButton.setOnClickListener(null);
        viewSMessageButton = null;
        viewSMyButton.setOnClickListener(null);
        viewSMyButton = null;
    }
}
