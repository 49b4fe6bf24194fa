/*
 * Sorts Alliance entries by getDistrance, smallest first, using Double.compare.
 */
package app.ui.dialog;

import java.util.Comparator;

import app.model.Alliance;

/** Nearest store first. */
public class DistanceComparator implements Comparator<Alliance> {
    @Override
    public int compare(Alliance a, Alliance b) {
        return Double.compare(a.getDistrance(), b.getDistrance());
    }
}
