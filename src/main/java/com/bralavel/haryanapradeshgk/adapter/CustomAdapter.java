/*
 * Supplies spinner rows from a String array; each row is a freshly inflated spinneritem view whose
 * title TextView shows the matching string.
 */
package com.bralavel.haryanapradeshgk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralavel.haryanapradeshgk.R;

public class CustomAdapter extends BaseAdapter {
    Context context;
    String[] titleNames;
    LayoutInflater inflter;

    public CustomAdapter(Context applicationContext, String[] titleNames) {
        this.context = applicationContext;
        this.titleNames = titleNames;
        inflter = LayoutInflater.from(applicationContext);
    }

    int flags[];

    @Override
    public int getCount() {
        return titleNames.length;
    }

    @Override
    public Object getItem(int i) {
        // Returns null for every position, so callers cannot fetch items through the adapter.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Inflates a new view on every call instead of reusing the passed-in view. Inflating with
        // no parent means no layout params from viewGroup are applied.
        view = inflter.inflate(R.layout.spinneritem, null);
        TextView names = view.findViewById(R.id.title);
        names.setText(titleNames[i]);
        return view;
    }
}
