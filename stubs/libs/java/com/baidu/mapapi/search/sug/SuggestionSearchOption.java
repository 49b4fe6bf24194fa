// Stand-in for the search SDK's suggestion request.
package com.baidu.mapapi.search.sug;

public class SuggestionSearchOption {
    String city, keyword;
    boolean cityLimit;

    public SuggestionSearchOption city(String city) { this.city = city; return this; }
    public SuggestionSearchOption citylimit(boolean limit) { cityLimit = limit; return this; }
    public SuggestionSearchOption keyword(String keyword) { this.keyword = keyword; return this; }
}
