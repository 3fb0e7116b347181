/*
 * Feeds a RecyclerView from a list of Item objects, where each PaheliModel becomes a clickable row
 * with a thumbnail and a title and each Footer becomes a progress-bar row. getItemViewType picks
 * the row kind from the item's class, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills only the content rows. Picasso loads the thumbnail from a URL built from
 * the model's id. A tap passes that id and the row position to the ItemClickListener. The adapter
 * reads the caller's list directly, so the item count always follows that list's current size.
 */
package com.bralavel.haryanapradeshgk.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralavel.haryanapradeshgk.R;
import com.bralavel.haryanapradeshgk.StartScreen;
import com.bralavel.haryanapradeshgk.helper.ItemClickListener;
import com.bralavel.haryanapradeshgk.modal.Footer;
import com.bralavel.haryanapradeshgk.modal.Item;
import com.bralavel.haryanapradeshgk.modal.PaheliModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public class ViewAllAdapter extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes that getItemViewType returns and onCreateViewHolder tests.
     */
    private static final int TYPE_COLOR = 0;
    private static final int TYPE_FOOTER = 1;
    ArrayList<Item> cList;
    Context mContext;
    ImageLoader imageLoader;
    DisplayImageOptions options;
    ItemClickListener itemClickListener;
    String sectionType;
    String Cat;
    String viewType;
    String passStrVideoDetail;
    ProgressDialog pDialog;
    String type;
    String packagename;
    String udid;
    String salt;
    String sign;
    int Count;
    int Begining;

    /**
     * The empty list made on the first line is replaced at once by the caller's own list, so the
     * adapter reads whatever that list holds; type must be non-null because onBindViewHolder calls
     * equalsIgnoreCase on it.
     */
    public ViewAllAdapter(ArrayList<Item> result, Context context, ImageLoader imageLoader,
                          DisplayImageOptions options, ItemClickListener itemClickListener, String type) {
        cList = new ArrayList<Item>();

        this.mContext = context;
        this.cList = result;
        this.imageLoader = imageLoader;
        this.options = options;

        this.itemClickListener = itemClickListener;
        this.type = type;

    }

    /**
     * Any item that is neither a PaheliModel nor a Footer throws, so the list may hold only those
     * two kinds.
     */
    @Override
    public int getItemViewType(int position) {
        if (cList.get(position) instanceof PaheliModel) {
            return TYPE_COLOR;
        }
        if (!(cList.get(position) instanceof Footer)) {
            throw new RuntimeException("ItemViewType unknown");
        }
        return TYPE_FOOTER;
    }

    /**
     * Only TYPE_COLOR gets the item row; every other code, which here means TYPE_FOOTER, gets the
     * progress footer layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        if (viewType == TYPE_COLOR) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_viewall, parent, false);
            return new PaheliListItem(v);
        }
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_footer, parent, false);
        return new FooterViewHolder(v);
    }


    /**
     * Footer holders are left exactly as inflated, so the progress bar shows whatever its layout
     * sets.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof PaheliListItem) {
            String title = ((PaheliModel) cList.get(position)).getTitle();
            final String id = ((PaheliModel) cList.get(position)).getPaheli();

            // The id is inserted unescaped as one path segment of the thumbnail URL.
            String path = "https://img.youtube.com/vi/" + id + "/hqdefault.jpg";

            // Shows the loading image until the download finishes and the noimage image if it
            // fails.
            RequestCreator requestCreator = Picasso.get().load(path).placeholder(R.mipmap.loading).error(R.mipmap.noimage);
            requestCreator.into(((PaheliListItem) holder).icon);

            ((PaheliListItem) holder).txtVideo.setText(title.replace("+", " "));

            if(type.equalsIgnoreCase("videos")){
                ((PaheliListItem) holder).txtVideo.setTypeface(StartScreen.custom_font);
            }else{
                ((PaheliListItem) holder).txtVideo.setTypeface(StartScreen.custom_font);
            }
            ((PaheliListItem) holder).llMainItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The id and position are the values captured when this row was bound, so if
                    // items move without a rebind, the reported position can differ from the row's
                    // current index.
                    itemClickListener.onClickFine(id, position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return cList.size();
    }

    /**
     * Looks up the three row views once per holder, so binding does not search the view tree
     * again.
     */
    class PaheliListItem extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView txtVideo;
        LinearLayout llMainItem;

        public PaheliListItem(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.img_list_icon);
            txtVideo = itemView.findViewById(R.id.txtVideo);
            llMainItem = itemView.findViewById(R.id.llMainItem);
        }
    }

    /**
     * Holder for the progress_footer row; its bar is exposed through getProgressBar.
     */
    private static class FooterViewHolder extends RecyclerView.ViewHolder {
        private ProgressBar progressBar;

        public FooterViewHolder(View itemView) {
            super(itemView);

            progressBar = itemView.findViewById(R.id.footer);
        }

        public ProgressBar getProgressBar() {
            return progressBar;
        }
    }
}
