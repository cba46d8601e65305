/*
 * Takes the text typed in the header and shows it in every style held by AppConst.textStylishList.
 * All rows are recomputed on each text change. Rows 0 to 19 use fixed style methods, and later
 * rows use textStyleConvert with an offset. Row actions go through the BaseFragment helpers and
 * run only when the input is non-empty. The clear icon and pull to refresh both empty the field,
 * and the text watcher then resets every row to its hint.
 */
package com.prisanex.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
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

public class HomeFragment extends BaseFragment {

    private static final String TAG = HomeFragment.class.getSimpleName();

    /**
     * This input is the single source text that every row's style is built from.
     */
    private EditText etStyle;
    private ImageView ivClear;
    private RecyclerView rcvHome;
    private HomeAdapter homeAdapter;
    private CoordinatorLayout coordinatorLayout;
    private StaggeredGridLayoutManager gridLayoutManager;
    private SpacesItemDecoration spacesItemDecoration;
    private SwipeRefreshLayout swipeRefreshLayout;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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
        // The header with the input field is shown here; the favourites screen hides it.
        view.findViewById(R.id.header).setVisibility(View.VISIBLE);

        etStyle = view.findViewById(R.id.etStyle);
        ivClear = view.findViewById(R.id.ivClear);
        rcvHome = view.findViewById(R.id.rcvHome);
        coordinatorLayout = view.findViewById(R.id.coordinatorLayout);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);

        LinearLayout llAdLayout = view.findViewById(R.id.adView);
        baseActivity.loadBannerAds(llAdLayout);

    }

    private void initLayout() {

        // The fragment itself is the listener, and its onClick handles only ivClear.
        ivClear.setOnClickListener(this);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped at once. Clearing the text fires onTextChanged, which
                // calls updateData and resets all rows to empty styled text.
                swipeRefreshLayout.setRefreshing(false);
                etStyle.getText().clear();
            }
        });

        gridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        rcvHome.setLayoutManager(gridLayoutManager);

        // The adapter shares the style list. updateData writes the styled text into those items in
        // place, and then rebinds the rows.
        homeAdapter = new HomeAdapter(baseActivity, AppConst.textStylishList) {
            @Override
            public void onClickCopy(int position) {
                // The check is on the input field, not the row. With empty input every row's
                // styled text is "", so there is nothing to act on.
                if (clickEvent(etStyle.getText().toString())) {
                    copyClick(AppConst.textStylishList.get(position).getStyleText());
                }
            }

            @Override
            public void onClickFav(int position) {
                if (clickEvent(etStyle.getText().toString())) {

                    // favClick adds or removes the item. Then the database is queried again, and
                    // if the item is now saved, its database id is copied onto the list item.
                    // After a removal the lookup returns null and the old id stays.
                    favClick(AppConst.textStylishList.get(position));

                    DataInfo singleItemByStyle = baseActivity.databaseHandler.getSingleItemByStyle(AppConst.textStylishList.get(position).getStyleText());
                    if (singleItemByStyle != null) {
                        AppConst.textStylishList.get(position).setDbId(singleItemByStyle.getDbId());
                    }
                    // Rebinding every row refreshes each favourite marker from the database.
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onClickWhatsApp(int position) {
                if (clickEvent(etStyle.getText().toString())) {
                    shareWhatsAppClick(AppConst.textStylishList.get(position).getStyleText());
                }
            }

            @Override
            public void onClickShare(int position) {
                if (clickEvent(etStyle.getText().toString())) {
                    shareClick(AppConst.textStylishList.get(position).getStyleText());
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
                // The clear icon is visible only while the field holds text.
                ivClear.setVisibility(TextUtils.isEmpty(etStyle.getText().toString()) ? View.GONE : View.VISIBLE);
                // Every keystroke restyles every row.
                updateData();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        updateData();
    }

    private void updateData() {
        // Empty input sets each row's styled text to "", so the adapter shows each hint and skips
        // the favourite lookup.
        if (TextUtils.isEmpty(etStyle.getText().toString())) {

            for (DataInfo dataInfo : AppConst.textStylishList) {
                dataInfo.setStyleText("");
            }

        } else {

            for (int j = 0; j < AppConst.textStylishList.size(); j++) {

                String input = etStyle.getText().toString();
                String output = input;

                // Rows from 20 onward use textStyleConvert, with the index shifted by 20. For
                // example, j = 20 uses style 0 and j = 25 uses style 5.
                if (j >= 20) {
                    output = AppStyles.textStyleConvert(input, j - 20);
                } else {
                    // Below 20 the row index maps to the method one higher. For example, j = 0
                    // uses style1 and j = 19 uses style20, so every j in 0..19 has a case.
                    switch (j) {
                        case 0:
                            output = AppStyles.style1(input);
                            break;
                        case 1:
                            output = AppStyles.style2(input);
                            break;
                        case 2:
                            output = AppStyles.style3(input);
                            break;
                        case 3:
                            output = AppStyles.style4(input);
                            break;
                        case 4:
                            output = AppStyles.style5(input);
                            break;
                        case 5:
                            output = AppStyles.style6(input);
                            break;
                        case 6:
                            output = AppStyles.style7(input);
                            break;
                        case 7:
                            output = AppStyles.style8(input);
                            break;
                        case 8:
                            output = AppStyles.style9(input);
                            break;
                        case 9:
                            output = AppStyles.style10(input);
                            break;
                        case 10:
                            output = AppStyles.style11(input);
                            break;
                        case 11:
                            output = AppStyles.style12(input);
                            break;
                        case 12:
                            output = AppStyles.style13(input);
                            break;
                        case 13:
                            output = AppStyles.style14(input);
                            break;
                        case 14:
                            output = AppStyles.style15(input);
                            break;
                        case 15:
                            output = AppStyles.style16(input);
                            break;
                        case 16:
                            output = AppStyles.style17(input);
                            break;
                        case 17:
                            output = AppStyles.style18(input);
                            break;
                        case 18:
                            output = AppStyles.style19(input);
                            break;
                        case 19:
                            output = AppStyles.style20(input);
                            break;
                        default:
                            break;


                    }
                }

                // The result is stored back into the shared list item. The adapter reads it from
                // there on the next bind.
                AppConst.textStylishList.get(j).setStyleText(output);
            }
        }

        homeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivClear) {
            // Clearing the text triggers the text watcher, which hides this icon and resets all
            // rows.
            etStyle.getText().clear();
        }
    }

    @Override
    public void makeAppropriateRequest() {

    }
}
