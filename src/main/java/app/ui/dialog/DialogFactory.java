package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.car.club.R;
import com.wx.wheelview.widget.WheelView;

import java.util.List;

import app.adapter.AreaAdapter;
import app.adapter.CarListAdapter;
import app.adapter.MenuAdapter;
import app.adapter.MessagePopAdapter;
import app.model.AreaInfo;
import app.model.MemberCar;
import app.model.MemberInfo;

/**
 * Builds the app's dialogs and popups. Every button named by a caller reports to the caller's
 * listener, which tells the buttons apart by id and closes the dialog itself.
 */
public class DialogFactory {

    /** Title, message and up to two buttons (left_tv, right_tv), each shown with its visibility. */
    public static Dialog showPromptDialog(Context context, String title, String content, String leftText, int leftVisibility,
                                          String rightText, int rightVisibility, View.OnClickListener listener) {
        Dialog dialog = dialog(context, R.layout.dialog_prompt, listener, R.id.left_tv, R.id.right_tv);
        text(dialog, R.id.title_tv, title);
        text(dialog, R.id.content_tv, content);
        button(dialog, R.id.left_tv, leftText, leftVisibility);
        button(dialog, R.id.right_tv, rightText, rightVisibility);
        return dialog;
    }

    /** A message with up to two buttons (left_bt, right_bt), each shown with its visibility. */
    public static Dialog showSubscribeDialog(Context context, String content, String leftText, int leftVisibility,
                                             String rightText, int rightVisibility, View.OnClickListener listener) {
        Dialog dialog = dialog(context, R.layout.dialog_subscribe, listener, R.id.left_bt, R.id.right_bt);
        text(dialog, R.id.content_tv, content);
        button(dialog, R.id.left_bt, leftText, leftVisibility);
        button(dialog, R.id.right_bt, rightText, rightVisibility);
        return dialog;
    }

    /** A notice with one confirm button. */
    public static Dialog createNotifyDialog(Context context, String title, String content, View.OnClickListener listener) {
        Dialog dialog = dialog(context, R.layout.dialog_notify, listener, R.id.confirm_bt);
        text(dialog, R.id.title_tv, title);
        text(dialog, R.id.content_tv, content);
        return dialog;
    }

    /** Shows the page at url; it closes only through agree_bt or exit_bt. */
    public static Dialog showAgreementDialog(Context context, String agreeText, String exitText, String url, String title,
                                             View.OnClickListener listener) {
        Dialog dialog = dialog(context, R.layout.dialog_agreement, listener, R.id.agree_bt, R.id.exit_bt);
        dialog.setCancelable(false);
        text(dialog, R.id.title_tv, title);
        text(dialog, R.id.agree_bt, agreeText);
        text(dialog, R.id.exit_bt, exitText);
        ((WebView) dialog.findViewById(R.id.web_view)).loadUrl(url);
        return dialog;
    }

    /** New version notice; a forced update (forced == 1) hides close_bt and cannot be cancelled. */
    public static Dialog showUpdateApkDialog(Context context, String version, String content, int forced, View.OnClickListener listener) {
        Dialog dialog = dialog(context, R.layout.dialog_update_apk, listener, R.id.update_bt, R.id.hint_bt, R.id.close_bt);
        text(dialog, R.id.version_tv, version);
        text(dialog, R.id.content_tv, content);
        if (forced == 1) {
            dialog.setCancelable(false);
            dialog.findViewById(R.id.close_bt).setVisibility(View.GONE);
        }
        return dialog;
    }

    /** Image code (code_img, tap for a new one) and its input (code_et). */
    public static Dialog showCodeDialog(Context context, View.OnClickListener listener) {
        return dialog(context, R.layout.dialog_code, listener, R.id.code_img, R.id.confirm_bt, R.id.close_bt);
    }

    /** One input (edit_text) with a title, a hint and a confirm button. */
    public static Dialog showUpdaterInformationDialog(Context context, String title, String hint, View.OnClickListener listener) {
        Dialog dialog = dialog(context, R.layout.dialog_update_info, listener, R.id.confirm_bt);
        text(dialog, R.id.title_tv, title);
        ((TextView) dialog.findViewById(R.id.edit_text)).setHint(hint);
        return dialog;
    }

    /** Two choices at the bottom: album_bt shows the first label, photograph_bt the second. */
    public static Dialog showAvatarPickerDialog(Context context, String firstLabel, String secondLabel, View.OnClickListener listener) {
        Dialog dialog = dialog(context, R.layout.dialog_avatar_picker, listener, R.id.album_bt, R.id.photograph_bt, R.id.cancel_bt);
        text(dialog, R.id.album_bt, firstLabel);
        text(dialog, R.id.photograph_bt, secondLabel);
        return dialog;
    }

    /** Navigate to (longitude, latitude) with Baidu (baidu_bt) or AMap (gaode_bt); the caller builds the links. */
    public static Dialog showMapChooserDialog(Context context, double longitude, double latitude, View.OnClickListener listener) {
        return dialog(context, R.layout.dialog_map_chooser, listener, R.id.baidu_bt, R.id.gaode_bt, R.id.cancel_bt);
    }

    /** Album (photo_bt) or camera (camera_bt), shown at the bottom. */
    public static PopupWindow showPhotoPopup(Context context, View.OnClickListener listener) {
        return popup(context, R.layout.popup_photo, ViewGroup.LayoutParams.MATCH_PARENT, listener, R.id.photo_bt, R.id.camera_bt, R.id.cancel_bt);
    }

    /** Fuel types: gasoline_bt, diesel_bt, electric_bt, hybrid_bt. */
    public static PopupWindow createFuelTypePopup(Context context, View.OnClickListener listener) {
        return popup(context, R.layout.popup_fuel_type, ViewGroup.LayoutParams.WRAP_CONTENT, listener,
                R.id.gasoline_bt, R.id.diesel_bt, R.id.electric_bt, R.id.hybrid_bt);
    }

    /** A wheel over items starting at selected; the wheel reports each stop, confirm_bt and cancel_bt the listener. */
    @SuppressWarnings("unchecked")
    public static PopupWindow showAgePickerPopup(Context context, List<String> items, int selected, View.OnClickListener listener,
                                                 WheelView.OnWheelItemSelectedListener wheelListener) {
        PopupWindow popup = popup(context, R.layout.popup_wheel_picker, ViewGroup.LayoutParams.MATCH_PARENT, listener, R.id.cancel_bt, R.id.confirm_bt);
        WheelView<String> wheelView = popup.getContentView().findViewById(R.id.wheel_view);
        wheelView.setWheelData(items);
        wheelView.setSelection(selected);
        wheelView.setOnWheelItemSelectedListener(wheelListener);
        return popup;
    }

    /** The order's plate, member and addresses. */
    public static PopupWindow showServiceDetailsPopup(Context context, String plate, String name, String phone,
                                                      String startAddress, String memberAddress, String endAddress) {
        PopupWindow popup = popup(context, R.layout.popup_service_details, ViewGroup.LayoutParams.WRAP_CONTENT, null);
        View view = popup.getContentView();
        text(view, R.id.plate_tv, plate);
        text(view, R.id.name_tv, name);
        text(view, R.id.phone_tv, phone);
        text(view, R.id.start_address_tv, startAddress);
        text(view, R.id.member_address_tv, memberAddress);
        text(view, R.id.end_address_tv, endAddress);
        return popup;
    }

    /** A list of cars by plate. */
    public static PopupWindow showCarSelectPopup(Context context, List<MemberCar> cars, CarListAdapter.CarItemClickListener listener) {
        CarListAdapter adapter = new CarListAdapter(context, cars);
        adapter.setOnItemClickListener(listener);
        return listPopup(context, adapter, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** A menu of cars or services. */
    public static PopupWindow showMembersDetailsPopup(Context context, List<MemberInfo> items, MenuAdapter.OnItemClickListener listener) {
        MenuAdapter adapter = new MenuAdapter(context, items);
        adapter.setOnItemClickListener(listener);
        return listPopup(context, adapter, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** A menu of actions on a message, reported by label. */
    public static PopupWindow showMessagePopup(Context context, List<String> items, MessagePopAdapter.OnItemClickListener listener) {
        MessagePopAdapter adapter = new MessagePopAdapter(context, items);
        adapter.setOnClickListener(listener);
        return listPopup(context, adapter, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** The city's districts with the selected one marked; a tap beside the list goes to outsideListener. */
    public static PopupWindow showAreaPopup(Context context, List<AreaInfo> areas, int selected, View.OnClickListener outsideListener,
                                            AreaAdapter.OnItemClickListener listener) {
        AreaAdapter adapter = new AreaAdapter(context, areas, selected);
        adapter.setOnItemClickListener(listener);
        PopupWindow popup = listPopup(context, adapter, ViewGroup.LayoutParams.MATCH_PARENT);
        popup.getContentView().setOnClickListener(outsideListener);
        return popup;
    }

    private static Dialog dialog(Context context, int layout, View.OnClickListener listener, int... clickIds) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        for (int id : clickIds) {
            dialog.findViewById(id).setOnClickListener(listener);
        }
        return dialog;
    }

    private static PopupWindow popup(Context context, int layout, int width, View.OnClickListener listener, int... clickIds) {
        View view = LayoutInflater.from(context).inflate(layout, null);
        for (int id : clickIds) {
            view.findViewById(id).setOnClickListener(listener);
        }
        PopupWindow popup = new PopupWindow(view, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(true);
        return popup;
    }

    private static PopupWindow listPopup(Context context, RecyclerView.Adapter adapter, int width) {
        PopupWindow popup = popup(context, R.layout.popup_list, width, null);
        RecyclerView list = popup.getContentView().findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        return popup;
    }

    private static void text(Dialog dialog, int id, String text) {
        ((TextView) dialog.findViewById(id)).setText(text);
    }

    private static void text(View parent, int id, String text) {
        ((TextView) parent.findViewById(id)).setText(text);
    }

    private static void button(Dialog dialog, int id, String text, int visibility) {
        text(dialog, id, text);
        dialog.findViewById(id).setVisibility(visibility);
    }
}
