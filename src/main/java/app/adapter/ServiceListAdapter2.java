/*
 * Shows a grid of selectable services, each loaded from a DictOption, and sends a tap to the
 * screen or mini program it names. Binding loads the icon with Glide, sets the label, and resets
 * the row to enabled before disabling any value listed in disabledValues. A tap is routed by the
 * option's value: -2 opens a web page, -3 opens a uni mini program, and any other value requires a
 * stored user. That last case then opens either the appointment or the service screen, chosen by
 * secondValue. The store, city and location given at construction are forwarded unchanged in the
 * Intents.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.car.club.R;
import com.car.club.acvtivity.BaseActivity;
import com.car.club.acvtivity.home.HomeActivity;
import com.car.club.acvtivity.ordered.OrderedActivity;
import com.car.club.acvtivity.service.ServiceActivity;
import com.car.club.acvtivity.webview.WebViewActivity;

import app.ServerUrls;
import dto.OrderRecord;
import app.model.Alliance;
import app.model.CurrentLocation;
import app.model.DictOption;
import app.servicelist.ServiceListPresenter;
import app.ui.dialog.DatabaseManager;

import io.dcloud.feature.sdk.DCUniMPSDK;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ServiceListAdapter2 extends RecyclerView.Adapter {
    private Context context;
    private List<DictOption> services;
    /**
     * Option values that are shown grey and made non-clickable. They are compared as Integer, so
     * their values must match getValue exactly.
     */
    private ArrayList<Integer> disabledValues;

    /**
     * Used only when a mini program is not yet installed, so that loading it happens outside this
     * adapter.
     */
    private ServiceListPresenter listener;

    /**
     * The BaseActivity is stored twice: as context for inflation and Intents, and as activity for
     * showToast.
     */
    public ServiceListAdapter2(BaseActivity context, List<DictOption> services, ArrayList<Integer> disabledValues, String city, Alliance stores, CurrentLocation currentLocation, ServiceListPresenter listener) {
        this.context = context;
        this.services = services;
        this.disabledValues = disabledValues;

        this.stores = stores;
        this.city = city;
        this.currentLocation = currentLocation;

        this.listener = listener;
        activity = context;
    }

    private String city;

    /**
     * Supplies the alliance id for mini programs and is put into Intents. The mini program paths
     * need it non-null.
     */
    private Alliance stores;

    private CurrentLocation currentLocation;
    private BaseActivity activity;

    @Override
    public int getItemCount() {
        return services.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_service_list, parent, false);
        ServiceViewHolder chargHolder = new ServiceViewHolder(view);
        return chargHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // The small-image path is appended to the API base URL. The default icon shows until the
        // image loads, and it stays if loading fails.
        Glide.with(context).load(ServerUrls.getApiUrl() + services.get(position).getDictSmallImg()).placeholder(R.mipmap.default_icon).into(((ServiceViewHolder) holder).icon);


        ((ServiceViewHolder) holder).nameTv.setText(services.get(position).getLabel());

        ((ServiceViewHolder) holder).rootView.setClickable(true);

        ((ServiceViewHolder) holder).nameTv.setTextColor(context.getResources().getColor(R.color.black_101010));

        ((ServiceViewHolder) holder).rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleItemClick(position);
            }
        });

        // This check must come after setOnClickListener, since setting a listener makes a view
        // clickable again. The listener stays attached, but setClickable(false) stops it from
        // firing.
        if (disabledValues.contains(Integer.valueOf(services.get(position).getValue()))) {
            ((ServiceViewHolder) holder).nameTv.setTextColor(context.getResources().getColor(R.color.gray_999999));
            ((ServiceViewHolder) holder).rootView.setClickable(false);

        }

    }

    public class ServiceViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView nameTv;
        private View rootView;

        public ServiceViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.icon);
            nameTv = (TextView) itemView.findViewById(R.id.name_tv);
            rootView = itemView.findViewById(R.id.root_view);
        }
    }

    private void handleItemClick(int position) {
        // -2 opens a web page, -3 opens a uni mini program; others need a logged-in user
        if (Integer.valueOf(services.get(position).getValue()) == -2) {
            openWebView(position);
            return;
        } else if (Integer.valueOf(services.get(position).getValue()) == -3) {
            launchMiniApp(position);
            return;
        }

        // A user record under key 1 stands for a logged-in user. With none stored, the tap goes to
        // HomeActivity with source "notLoggedIn".
        OrderRecord indexItem = DatabaseManager.getInstance().getDatabase().getUserInfoDao().load(1L);
        if (indexItem != null) {
            openServiceOrOrder(position);
        } else {
            Intent intent = new Intent(context, HomeActivity.class);
            intent.putExtra("source", "notLoggedIn");
            context.startActivity(intent);
        }
    }

    private void openWebView(int position) {
        Intent intent = new Intent(context, WebViewActivity.class);
        // For value -2, secondValue holds the page URL. For -3 it holds the mini program id, and
        // for other values it holds the screen selector "0" or "1".
        intent.putExtra("url", services.get(position).getSecondValue());
        intent.putExtra("isShowDialog", true);
        context.startActivity(intent);
    }


    private void launchMiniApp(int position) {

        // A mini program that is not installed is handed to the presenter along with the store's
        // alliance id, and this method does nothing more.
        if (!DCUniMPSDK.getInstance().isExistsApp(services.get(position).getSecondValue())) {
            listener.openUniApp(services.get(position).getSecondValue(), stores.getAllianceId());
        } else {
            // 已安装 直接打开
            if (!DCUniMPSDK.getInstance().isInitialize()) {
                activity.showToast("UniAPP初始化失败", Toast.LENGTH_SHORT);
            } else {
                try {

                    OrderRecord indexItem = DatabaseManager.getInstance().getDatabase().getUserInfoDao().load(1L);

                    JSONObject param = new JSONObject();
                    if (indexItem != null) {
                        // Without a stored user an empty token is sent, so mini programs also open
                        // for users who are not logged in.
                        param.put("token", indexItem.getToken());
                    } else {
                        param.put("token", "");
                    }
                    param.put("allianceId", stores.getAllianceId());
                    DCUniMPSDK.getInstance().startApp(context, services.get(position).getSecondValue(), param);
                } catch (Exception e) {
                    // Failures from building the JSON or starting the app are printed and shown
                    // as a load failure.
                    e.printStackTrace();
                    activity.showToast("加载失败", Toast.LENGTH_SHORT);
                }
            }
        }
    }


    private void openServiceOrOrder(int position) {
        Intent intent;
        // The option's own value is passed on as orderedType or serviceType. A secondValue other
        // than "0" or "1" starts nothing.
        switch (services.get(position).getSecondValue()) {
            case "0":
                intent = new Intent(context, OrderedActivity.class);
                intent.putExtra("stores", stores);
                intent.putExtra("orderedType", Integer.valueOf(services.get(position).getValue()));
                context.startActivity(intent);
                break;
            case "1":
                intent = new Intent(context, ServiceActivity.class);
                // Only the service screen receives the city and current location, while the
                // appointment screen gets just the store and type.
                intent.putExtra("city", city);
                intent.putExtra("stores", stores);
                intent.putExtra("currentLocation", currentLocation);
                intent.putExtra("serviceType", Integer.valueOf(services.get(position).getValue()));
                context.startActivity(intent);
                break;
        }

    }
}
