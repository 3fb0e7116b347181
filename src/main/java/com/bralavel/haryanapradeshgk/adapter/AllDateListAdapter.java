/*
 * Shows a mixed list of date entries and banner-ad placeholders in a RecyclerView. getItemViewType
 * maps each Item's runtime class to a type code, and onCreateViewHolder inflates the layout for
 * that code. onBindViewHolder fills date rows with the date text and a day label made from its
 * first two characters. The type string given at construction decides, for the whole adapter,
 * whether that day label stays visible. Ad rows get an empty container and nothing is bound into
 * them here.
 */
package com.bralavel.haryanapradeshgk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralavel.haryanapradeshgk.R;
import com.bralavel.haryanapradeshgk.StartScreen;
import com.bralavel.haryanapradeshgk.helper.BannerAds;
import com.bralavel.haryanapradeshgk.modal.DateModel;
import com.bralavel.haryanapradeshgk.modal.Item;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class AllDateListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    AdsViewHolder adsViewHolder;
    Context mContext;
    /**
     * The constructor replaces this with the caller's list by reference, so the caller's later
     * changes to that list show up here once the adapter is notified.
     */
    ArrayList<Item> cList = new ArrayList<>();
    /**
     * Compared case-insensitively with "que" and "notes" in onBindViewHolder; any other value
     * hides the day label on every date row.
     */
    String type;

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder.
     */
    private static final int TYPE_COLOR = 0;
    private static final int TYPE_ADS = 2;

    public AllDateListAdapter(ArrayList<Item> catList, Context mContext, String type) {
        this.mContext = mContext;
        this.cList = catList;
        this.type = type;
    }

    @Override
    public int getItemViewType(int position) {
        // Every list entry must be a DateModel or a BannerAds; any other class throws, which stops
        // the RecyclerView layout pass.
        if (cList.get(position) instanceof DateModel) {
            return TYPE_COLOR;
        } else if (cList.get(position) instanceof BannerAds) {
            return TYPE_ADS;
        } else {
            throw new RuntimeException("ItemViewType unknown");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;


        // Any code other than TYPE_COLOR falls through to the ad layout below.
        if (viewType == TYPE_COLOR) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.curraffpdflistitem, parent, false);
            return new PaheliListItem(view);
        }

        // ad rows get an empty container for the banner
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adsitem, parent, false);
        return new AdsViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PaheliListItem) {
            String title = ((DateModel) cList.get(position)).getDateText();
            ((PaheliListItem) holder).number_Title.setText(title);

            // Takes the first two characters of the date text as the day label, e.g. text starting
            // "12" shows "12"; text shorter than two characters makes substring throw.
            String day = title.substring(0, 2);
            ((PaheliListItem) holder).txtDay.setText(day);
            ((PaheliListItem) holder).txtDay.setTypeface(StartScreen.custom_font);
            // The empty branch keeps the layout's own visibility for the day label. Because type
            // is fixed for the adapter, every row ends up with the same visibility.
            if(type.equalsIgnoreCase("que")||type.equalsIgnoreCase("notes")) {

            }else {
                ((PaheliListItem) holder).txtDay.setVisibility(View.GONE);
            }

            ((PaheliListItem) holder).number_Title.setTypeface(StartScreen.custom_font);
        } else if (holder instanceof AllDateListAdapter.AdsViewHolder) {

        }

    }

    @Override
    public int getItemCount() {
        return cList.size();
    }


    class PaheliListItem extends RecyclerView.ViewHolder {

        TextView number_Title,txtDay;
        ImageView icon;

        public PaheliListItem(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.img_list_icon);
            number_Title = itemView.findViewById(R.id.tv_listitem);
            txtDay = itemView.findViewById(R.id.txtDay);
        }
    }


    private class AdsViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout llAds;

        public RelativeLayout getAdView() {
            return llAds;
        }

        public AdsViewHolder(View itemView) {
            super(itemView);
            llAds = itemView.findViewById(R.id.llAds);

        }

    }

    /**
     * Reads the int value of the field named drawableName declared on class c by reflection.
     * Passing the Field itself as the instance is ignored for a static field. If the field is
     * missing or cannot be read, it prints the stack trace and returns -1.
     */
    public static int getResId(String drawableName, Class<?> c) {

        try {
            Field idField = c.getDeclaredField(drawableName);
            return idField.getInt(idField);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }
}
