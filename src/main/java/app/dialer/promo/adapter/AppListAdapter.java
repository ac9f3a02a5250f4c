/*
 * Adapter that feeds a grid from a list of AppItem, one cell per item, reusing a recycled cell
 * when one is given and setting only its name text.
 */
package app.dialer.promo.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import app.splash.exit.models.AppItem;
import lanrotra.voicecalldailernew.R;

/**
 * Grid cells of the promoted apps: each shows the app's name over a placeholder icon.
 */
public class AppListAdapter extends BaseAdapter {

    public final Activity activity;
    /**
     * The caller's list is held, not copied, so changes to it show once the grid is told the data
     * changed.
     */
    public final ArrayList<AppItem> items;

    public AppListAdapter(Activity activity, ArrayList<AppItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflate only when no recycled cell is given; passing parent with false takes the
            // grid's layout params without attaching the view.
            convertView = activity.getLayoutInflater().inflate(R.layout.item_promo_app, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_app_name)).setText(items.get(position).name);
        return convertView;
    }
}
