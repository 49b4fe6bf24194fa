package app.ui.dialog;

import java.util.Comparator;

import app.model.CityItem;

/** Orders cities by their sort letter; cities without one go last. */
public class PinyinComparator implements Comparator<CityItem> {

    @Override
    public int compare(CityItem a, CityItem b) {
        if (a.getSortLetters() == null || b.getSortLetters() == null) {
            return (a.getSortLetters() == null ? 1 : 0) - (b.getSortLetters() == null ? 1 : 0);
        }
        return a.getSortLetters().compareTo(b.getSortLetters());
    }
}
