/*
 * Backs a ListView of cities grouped by sort letter. It shows a letter header above the first city
 * of each group and reports a tapped city to an optional listener. Grouping works through the
 * SectionIndexer methods: a row's section is the char code of its first sort letter, and a header
 * is shown when the row is the earliest in the list with that section. Cities sharing a letter get
 * one header, above the earliest of them, so the list is expected to be sorted by letter.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.car.club.R;

import app.model.CityItem;

import java.util.List;

public class CitySortAdapter extends BaseAdapter implements SectionIndexer {

    private List<CityItem> cities = null;

    private Context context;

    public CitySortAdapter(Context mContext, List<CityItem> list) {
        this.context = mContext;
        this.cities = list;
    }

    /**
     * Replaces the list by reference and asks the ListView to redraw.
     */
    public void setCities(List<CityItem> list) {
        this.cities = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.cities.size();
    }

    @Override
    public Object getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids do not stay with a city once setCities changes the order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CityViewHolder holder;
        CityItem mCityItem = cities.get(position);

        View view;
        // A new view stores its holder in the tag, and a reused view gets the holder back from the
        // tag, so findViewById runs only once per view.
        if (convertView == null) {
            holder = new CityViewHolder();
            // Inflating with a null parent drops the layout params declared on the item layout's
            // root element.
            view = LayoutInflater.from(context).inflate(R.layout.item_select_city, null);
            holder.nameText = view.findViewById(R.id.tv_city_name);
            view.setTag(holder);
            holder.categoryText = view.findViewById(R.id.tv_catagory);
            holder.rootView = view.findViewById(R.id.root_view);
        } else {
            view = convertView;
            holder = (CityViewHolder) view.getTag();
        }

        int section = getSectionForPosition(position);

        // Example: for Baoding(B), Beijing(B), Changsha(C), position 1 has section 66 but
        // getPositionForSection(66) returns 0, so its header is hidden. Position 2 has section 67
        // and is the first with it, so "C" is shown.
        if (position == getPositionForSection(section)) {
            holder.categoryText.setVisibility(View.VISIBLE);
            holder.categoryText.setText(mCityItem.getSortLetters());
        } else {
            holder.categoryText.setVisibility(View.GONE);
        }
        holder.nameText.setText(this.cities.get(position).getName());
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Reads the list at click time, so the listener gets whatever city is at this
                    // position in the current list.
                    itemClickListener.onCityClick(cities.get(position));
                }
            }
        });
        return view;
    }

    @Override
    public Object[] getSections() {
        // No section objects are offered; only the two position mappings below are implemented.
        return null;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = cities.get(i).getSortLetters();
            // Comparison is on the upper-cased first character, while getSectionForPosition uses
            // the raw character, so sort letters are expected to be upper case already. A city
            // without sort letters is in no section.
            if (sortStr != null && sortStr.toUpperCase().charAt(0) == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // The section index is the char code of the first sort letter, e.g. "B" gives 66; -1
        // without one.
        String sortStr = cities.get(position).getSortLetters();
        return sortStr == null ? -1 : sortStr.charAt(0);
    }

    /**
     * Plain view cache kept in each row view's tag and filled in getView.
     */
    public final static class CityViewHolder {
        TextView categoryText;
        TextView nameText;
        View rootView;
    }

    /**
     * Optional listener; null means city taps are ignored.
     */
    private OnCityClickListener itemClickListener;

    public void setOnItemClickListener(OnCityClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnCityClickListener {
        void onCityClick(CityItem cityItem);
    }
}
