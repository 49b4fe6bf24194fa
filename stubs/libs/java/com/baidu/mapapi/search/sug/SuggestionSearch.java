// Stand-in for the search SDK's place suggestions: on the main thread, the places of setting carclub.places ("key|city|district|address|lat|lng;..."; default: the test location, see BDLocation) whose key or address holds the keyword, in the option's city when limited.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import java.util.ArrayList;
import java.util.List;

public class SuggestionSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener listener;

    public static SuggestionSearch newInstance() { return new SuggestionSearch(); }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) { this.listener = listener; }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        List<SuggestionResult.SuggestionInfo> found = null;
        String keyword = option.keyword == null ? "" : option.keyword.trim();
        if (!keyword.isEmpty()) {
            found = new ArrayList<>();
            for (String entry : places().split(";")) {
                String[] f = entry.split("\\|", -1);
                if (f.length < 6 || !(f[0].contains(keyword) || f[3].contains(keyword))) continue;
                if (option.cityLimit && option.city != null && !option.city.equals(f[1])) continue;
                SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
                info.key = f[0]; info.city = f[1]; info.district = f[2]; info.address = f[3];
                info.pt = new LatLng(Double.parseDouble(f[4].trim()), Double.parseDouble(f[5].trim()));
                found.add(info);
            }
        }
        final SuggestionResult result = new SuggestionResult(found);
        handler.post(() -> {
            if (listener != null) listener.onGetSuggestionResult(result);
        });
        return true;
    }

    /**
     * The real SuggestionSearch queries the online map service; this stub reads places locally and
     * never uses the network.
     */
    private static String places() {
        String set = System.getProperty("carclub.places");
        if (set != null) return set;
        BDLocation l = new BDLocation();
        return l.getAddrStr() + "|" + l.getCity() + "|" + l.getDistrict() + "|" + l.getAddrStr() + "|" + l.getLatitude() + "|" + l.getLongitude();
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
