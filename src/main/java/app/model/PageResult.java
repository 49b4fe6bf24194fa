/*
 * Generic, serializable page of results: a content list of T plus an int totalElements counting
 * all matches.
 */
package app.model;

import java.io.Serializable;
import java.util.List;

public class PageResult<T> implements Serializable {
    private List<T> content;
    private int totalElements;

    public List<T> getContent() {
        return content;
    }

    public int getTotalElements() {
        return totalElements;
    }
}
