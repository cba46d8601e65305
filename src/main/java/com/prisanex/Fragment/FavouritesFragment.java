/*
 * Shows the saved favourites in a one-column list. It reuses the home layout with the input header
 * hidden. The adapter reads AppConst.favouriteList. updateData asks the activity to reload the
 * favourites, rebinds the rows and switches between the list and the empty view. onCreateView
 * finds the views and loads the banner ad; onActivityCreated then wires the adapter and does the
 * first load. Pull to refresh, favourite taps and makeAppropriateRequest all reload the same way.
 */
package com.prisanex.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.prisanex.Adapter.HomeAdapter;
import com.prisanex.R;
import com.prisanex.Utils.AppConst;
import com.prisanex.Utils.SpacesItemDecoration;

/**
 * Lists the saved favourite styles.
 */

public class FavouritesFragment extends BaseFragment {

    private static final String TAG = FavouritesFragment.class.getSimpleName();

    private RecyclerView rcvHome;
    private LinearLayout llEmpty;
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
        // The text input header is hidden, because this screen only lists saved items.
        view.findViewById(R.id.header).setVisibility(View.GONE);

        rcvHome = view.findViewById(R.id.rcvHome);
        llEmpty = view.findViewById(R.id.llEmpty);
        coordinatorLayout = view.findViewById(R.id.coordinatorLayout);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);

        LinearLayout llAdLayout = view.findViewById(R.id.adView);
        // baseActivity is set in onCreate, which runs before onCreateView, so it is non-null here.
        baseActivity.loadBannerAds(llAdLayout);

    }

    private void initLayout() {


        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                updateData();
            }
        });

        // A span count of 1 gives a single vertical column.
        gridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        rcvHome.setLayoutManager(gridLayoutManager);

        // The adapter keeps the list object read here. Reloads only show up if that same object's
        // contents change.
        homeAdapter = new HomeAdapter(baseActivity, AppConst.favouriteList) {
            @Override
            public void onClickCopy(int position) {
                // The check uses the saved row's own styled text, because this screen has no input
                // field.
                if (clickEvent(AppConst.favouriteList.get(position).getStyleText())) {
                    copyClick(AppConst.favouriteList.get(position).getStyleText());
                }
            }

            @Override
            public void onClickFav(int position) {
                if (clickEvent(AppConst.favouriteList.get(position).getStyleText())) {

                    favClick(AppConst.favouriteList.get(position));
                }
                // Every row here is already saved, so favClick removes it. updateData reloads the
                // list, redraws the rows and shows the empty view once none is left.
                updateData();
            }

            @Override
            public void onClickWhatsApp(int position) {
                if (clickEvent(AppConst.favouriteList.get(position).getStyleText())) {
                    shareWhatsAppClick(AppConst.favouriteList.get(position).getStyleText());
                }
            }

            @Override
            public void onClickShare(int position) {
                if (clickEvent(AppConst.favouriteList.get(position).getStyleText())) {
                    shareClick(AppConst.favouriteList.get(position).getStyleText());
                }
            }
        };

        rcvHome.setAdapter(homeAdapter);


        // The decoration is added in initLayout, which onActivityCreated calls.
        spacesItemDecoration = new SpacesItemDecoration(baseActivity.spacingInPixels, 1);
        rcvHome.addItemDecoration(spacesItemDecoration);

        updateData();
    }

    private void updateData() {
        try {

            baseActivity.updateListFavouriteData();
            homeAdapter.notifyDataSetChanged();

            // A null or empty list hides the RecyclerView and shows the empty layout instead.
            if (AppConst.favouriteList != null && AppConst.favouriteList.size() > 0) {
                rcvHome.setVisibility(View.VISIBLE);
                llEmpty.setVisibility(View.GONE);
            } else {
                rcvHome.setVisibility(View.GONE);
                llEmpty.setVisibility(View.VISIBLE);
            }

            // This stops the pull-to-refresh spinner. It has no effect when no refresh is running.
            swipeRefreshLayout.setRefreshing(false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void makeAppropriateRequest() {
        // The host calls this to reload favourites, for example after they change elsewhere.
        updateData();
    }

}
