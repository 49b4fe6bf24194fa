// Stand-in for the search SDK's suggestion result.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;
import java.util.List;

public class SuggestionResult {
    private final List<SuggestionInfo> suggestions;

    SuggestionResult(List<SuggestionInfo> suggestions) { this.suggestions = suggestions; }

    public List<SuggestionInfo> getAllSuggestions() { return suggestions; }

    public static class SuggestionInfo {
        public String key, city, district, address;
        public LatLng pt;

        public String getKey() { return key; }
        public String getCity() { return city; }
        public String getDistrict() { return district; }
        public String getAddress() { return address; }
        public LatLng getPt() { return pt; }
    }
}
