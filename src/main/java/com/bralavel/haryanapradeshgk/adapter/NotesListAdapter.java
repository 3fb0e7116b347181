/*
 * Shows GK note titles as RecyclerView rows using the sublistitem layout. Each row shows its title
 * and a 1-based number on a dark oval of random colour. No click handling is attached here. The
 * list is held by reference, so changes made by the owner need a notify call before they show.
 */
package com.bralavel.haryanapradeshgk.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralavel.haryanapradeshgk.R;
import com.bralavel.haryanapradeshgk.modal.GKNotesModel;

import java.util.ArrayList;
import java.util.Random;

public class NotesListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context mContext;
    /**
     * The constructor replaces this initial list; a null argument makes getItemCount throw.
     */
    ArrayList<GKNotesModel> cList = new ArrayList<GKNotesModel>();

    public NotesListAdapter(ArrayList<GKNotesModel> catList, Context mContext) {
        this.mContext = mContext;
        this.cList = catList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sublistitem, parent, false);
        return new PaheliListItem(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // The fill and the 10-pixel stroke use the same colour, so the badge looks like one solid
        // circle.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        Random rnd = new Random();
        // Channels range 0 to 149 at full alpha, and a fresh colour is chosen each time the row is
        // bound.
        int color = Color.argb(255, rnd.nextInt(150), rnd.nextInt(150), rnd.nextInt(150));
        drawable.setColor(color);
        drawable.setStroke(10, color);

        String title = cList.get(position).getTitle();
        ((PaheliListItem) holder).number_Title.setText(title);
        // Shows position + 1, so position 4 reads "5".
        String s = String.valueOf(position + 1);
        ((PaheliListItem) holder).txtClassNum.setText(s);
        ((PaheliListItem) holder).txtClassNum.setBackground(drawable);
    }

    @Override
    public int getItemCount() {

        return cList.size();
    }


    class PaheliListItem extends RecyclerView.ViewHolder {

        TextView number_Title;
        TextView txtClassNum;

        public PaheliListItem(View itemView) {
            super(itemView);
            number_Title = itemView.findViewById(R.id.txtClassName);
            txtClassNum = itemView.findViewById(R.id.txtClassNum);
        }
    }
}
