/*
 * Binds a list of DataInfo rows to a RecyclerView. Each row shows the hint as a label, and shows
 * the styled text, or the hint when the styled text is empty. A favourite marker is selected when
 * the database holds a row with the same styled text. Row icons and a popup menu on the label pass
 * the tapped adapter position to four abstract callbacks, which subclasses implement. The adapter
 * keeps the list reference it was given, so callers change that list in place and then call
 * notifyDataSetChanged.
 */
package com.prisanex.Adapter;

import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisanex.BaseActivity;
import com.prisanex.Models.DataInfo;
import com.prisanex.R;

import java.util.List;

public abstract class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private BaseActivity activity;
    /**
     * This is the caller's list object, not a copy. If the caller later points a field at a
     * different list, the adapter keeps reading this one.
     */
    private List<DataInfo> dataItemList;
    private int[] colorArray;

    public HomeAdapter(BaseActivity activity, List<DataInfo> dataItemList) {

        this.dataItemList = dataItemList;
        this.activity = activity;
        colorArray = activity.getResources().getIntArray(R.array.pallete);

    }

    @Override
    public int getItemCount() {
        // The row count follows the shared list at each layout pass, so the list must not be null.
        return dataItemList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. Attaching it here
        // would add the view twice.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rcv_item, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DataInfo dataInfo = dataItemList.get(position);

        ((ViewHolder) holder).tvLabel.setText(dataInfo.getStyleHint());
        ((ViewHolder) holder).ivFav.setSelected(false);

        // An empty styled text means no input has been applied, so the hint is shown and no
        // database lookup happens. Html.fromHtml turns markup into plain text, so "<b>A</b>" shows
        // as "A". getStyleText must not return null.
        if (dataInfo.getStyleText().isEmpty()) {
            ((ViewHolder) holder).tvStyle.setText(
                    Html.fromHtml(dataInfo.getStyleHint()).toString()
            );
        } else {
            ((ViewHolder) holder).tvStyle.setText(
                    Html.fromHtml(dataInfo.getStyleText()).toString()
            );

            // This database lookup runs on every bind of a row whose styled text is non-empty. A
            // non-null result is the only signal that the row is a saved favourite.
            DataInfo singleItemByStyle = activity.databaseHandler.getSingleItemByStyle(
                    dataInfo.getStyleText()
            );

            if (singleItemByStyle != null) {
                ((ViewHolder) holder).ivFav.setSelected(true);
            }
        }
    }


    /**
     * Listeners are attached once, when the holder is created. Each one reads getAdapterPosition
     * at click time, so rebinding never needs new listeners. While a row is being removed that
     * position can be RecyclerView.NO_POSITION (-1), and it is passed to the callbacks unchanged.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvLabel, tvStyle;
        private ImageView ivFav;

        public ViewHolder(View itemView) {
            super(itemView);
            tvLabel = itemView.findViewById(R.id.tvLabel);
            tvStyle = itemView.findViewById(R.id.tvStyle);

            itemView.findViewById(R.id.ivCopy).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickCopy(getAdapterPosition());
                }
            });

            ivFav = itemView.findViewById(R.id.ivFav);
            ivFav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickFav(getAdapterPosition());
                }
            });

            itemView.findViewById(R.id.ivwhatsApp).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickWhatsApp(getAdapterPosition());
                }
            });

            itemView.findViewById(R.id.ivShare).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickShare(getAdapterPosition());
                }
            });

            tvLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A new popup is built on every tap on the label, anchored to that label.
                    PopupMenu popup = new PopupMenu(activity, tvLabel);
                    // Inflate the menu from xml
                    popup.getMenuInflater().inflate(R.menu.style_menu, popup.getMenu());
                    // Setup menu item selection
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            // The menu offers copy, favourite, share and close; WhatsApp is
                            // reachable only through its own icon.
                            switch (item.getItemId()) {
                                case R.id.action_copy:
                                    onClickCopy(getAdapterPosition());
                                    break;
                                case R.id.action_fav:
                                    onClickFav(getAdapterPosition());
                                    break;
                                case R.id.action_share:
                                    onClickShare(getAdapterPosition());
                                    break;
                                case R.id.action_close:
                                    popup.dismiss();
                                    break;
                            }
                            // Returning true marks every menu click as handled, including ids that
                            // match no case.
                            return true;
                        }
                    });

                    // Show the menu
                    popup.show();
                }
            });

        }
    }

    /**
     * position is the adapter position of the row that was tapped.
     */
    public abstract void onClickCopy(int position);

    public abstract void onClickFav(int position);

    public abstract void onClickShare(int position);

    public abstract void onClickWhatsApp(int position);

}
