/*
 * Shows a number input above a one-column list in which each row renders the typed number in a
 * different style, and lets the user copy, share, send or favourite a row. onCreateView inflates
 * and binds the views, and onActivityCreated then runs initLayout, which wires the listeners and
 * builds the adapter over the shared AppConst.numberStylishList. Every text change goes through
 * updateData, which rewrites each list entry's style text in place and refreshes the adapter, so
 * the rows always follow the input field.
 */
package com.prisanex.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prisanex.Adapter.HomeAdapter;
import com.prisanex.Models.DataInfo;
import com.prisanex.R;
import com.prisanex.Utils.AppConst;
import com.prisanex.Utils.AppStyles;
import com.prisanex.Utils.SpacesItemDecoration;

public class NumberFragment extends BaseFragment {

    private static final String TAG = NumberFragment.class.getSimpleName();
    private EditText etStyle;
    private ImageView ivClear;
    private RecyclerView rcvHome;
    private HomeAdapter homeAdapter;

    private StaggeredGridLayoutManager gridLayoutManager;
    private SpacesItemDecoration spacesItemDecoration;
    private CoordinatorLayout coordinatorLayout;
    private SwipeRefreshLayout swipeRefreshLayout;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.home_fragment, container, false);
        findViewById(view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initLayout();
    }

    private void findViewById(View view) {
        // The header row holds the input field, so it is forced visible whatever the layout's
        // default is.
        view.findViewById(R.id.header).setVisibility(View.VISIBLE);
        etStyle = view.findViewById(R.id.etStyle);
        ivClear = view.findViewById(R.id.ivClear);
        rcvHome = view.findViewById(R.id.rcvHome);
        coordinatorLayout = view.findViewById(R.id.coordinatorLayout);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);

        LinearLayout adView = view.findViewById(R.id.adView);
        // Banner loading is handed to the host activity, using the ad container from this layout.
        baseActivity.loadBannerAds(adView);
    }

    private void initLayout() {
        ivClear.setOnClickListener(this);

        etStyle.setHint(baseActivity.getString(R.string.text_enter_number));
        etStyle.setInputType(InputType.TYPE_CLASS_NUMBER);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh acts as a reset: the spinner stops at once, and clearing the
                // text fires the watcher, which blanks every row.
                swipeRefreshLayout.setRefreshing(false);
                etStyle.getText().clear();
            }
        });

        // A span count of 1 gives a single column, which must agree with the column count of 1
        // passed to SpacesItemDecoration below.
        gridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        rcvHome.setLayoutManager(gridLayoutManager);

        // The adapter wraps the same list object that updateData mutates, so notifyDataSetChanged
        // is enough to show new styles. It must exist before the text watcher is added, because
        // the watcher calls updateData, which uses homeAdapter.
        homeAdapter = new HomeAdapter(baseActivity, AppConst.numberStylishList) {
            @Override
            public void onClickCopy(int position) {
                // Each action runs only when clickEvent accepts the current input text, and it
                // acts on the styled text stored at that row's position.
                if (clickEvent(etStyle.getText().toString()))
                    copyClick(AppConst.numberStylishList.get(position).getStyleText());
            }

            @Override
            public void onClickShare(int position) {
                if (clickEvent(etStyle.getText().toString()))
                    shareClick(AppConst.numberStylishList.get(position).getStyleText());
            }

            @Override
            public void onClickWhatsApp(int position) {
                if (clickEvent(etStyle.getText().toString()))
                    shareWhatsAppClick(AppConst.numberStylishList.get(position).getStyleText());
            }

            @Override
            public void onClickFav(int position) {
                if (clickEvent(etStyle.getText().toString())) {
                    favClick(AppConst.numberStylishList.get(position));
                    // After favClick, the row is looked up by its style text so its database id
                    // can be copied onto the list entry, letting later favourite actions address
                    // that row. If nothing matches, the entry keeps its old id.
                    DataInfo dataInfo = baseActivity.databaseHandler.getSingleItemByStyle(AppConst.numberStylishList.get(position).getStyleText());
                    if (dataInfo != null)
                        AppConst.numberStylishList.get(position).setDbId(dataInfo.getDbId());
                    this.notifyDataSetChanged();
                }
            }
        };
        rcvHome.setAdapter(homeAdapter);

        spacesItemDecoration = new SpacesItemDecoration(baseActivity.spacingInPixels, 1);
        rcvHome.addItemDecoration(spacesItemDecoration);

        etStyle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only while there is text: typing "7" makes it visible, and
                // deleting it hides it again.
                ivClear.setVisibility(TextUtils.isEmpty(etStyle.getText().toString()) ? View.GONE : View.VISIBLE);
                updateData();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Fills the rows once for whatever text the field already holds, since the watcher fires
        // only on later changes.
        updateData();
    }

    private void updateData() {
        // Empty input blanks every entry instead of converting anything.
        if (TextUtils.isEmpty(etStyle.getText().toString())) {
            for (DataInfo dataInfo : AppConst.numberStylishList) {
                dataInfo.setStyleText("");
            }
        } else {
            for (int i = 0; i < AppConst.numberStylishList.size(); i++) {
                // Index i selects the style, so entry i always shows style i of the same input.
                // The list size decides how many styles are computed.
                String style = AppStyles.numberStyleConvert(etStyle.getText().toString(), i);
                AppConst.numberStylishList.get(i).setStyleText(style);
            }
        }
        homeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.ivClear:
                // Clearing the text triggers the watcher, which hides this icon and blanks the
                // list.
                etStyle.getText().clear();
                break;
        }
    }

    @Override
    public void makeAppropriateRequest() {

    }
}
