/*
 * Main screen with three pages in a ViewPager, a bottom tab row and a navigation drawer on the end
 * side. Tapping a tab moves the pager. Every page change, from a tap or a swipe, goes through
 * setPage, which recolours the tabs and asks that page's fragment to make its request. Drawer
 * items call the shared actions of BaseActivity. Back first closes the drawer, then needs a second
 * press within two seconds to leave. findViewById must run before initLayout, because initLayout
 * attaches listeners to the views it binds.
 */
package com.prisanex;

import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prisanex.Adapter.MainFragmentAdapter;
import com.prisanex.Fragment.BaseFragment;
import com.prisanex.Fragment.FavouritesFragment;
import com.prisanex.Fragment.HomeFragment;
import com.prisanex.Fragment.NumberFragment;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    private DrawerLayout drawerLayout;
    private NavigationView navigationView;
    private ViewPager viewPager;

    private MainFragmentAdapter mainFragmentAdapter;

    private LinearLayout llHome, llNumber, llCategory;
    private TextView tvHome, tvNumber, tvCategory;
    private View viewHome, viewNumber, viewCategory;
    private ImageView ivMenu;

    /**
     * Set by the first Back press and cleared by a delayed task two seconds later; a second press
     * while it is true exits.
     */
    Boolean doubleBackToExitPressedOnce = false;
    private static final String TAG = MainActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // This private method shares the platform method's name but takes no arguments; it binds
        // every view field.
        findViewById();
        initLayout();
    }

    private void findViewById() {
        viewPager = findViewById(R.id.viewPager);
        drawerLayout = findViewById(R.id.drawerLayout);

        navigationView = findViewById(R.id.navigationView);

        llHome = findViewById(R.id.llHome);
        tvHome = findViewById(R.id.tvHome);
        viewHome = findViewById(R.id.viewHome);

        llNumber = findViewById(R.id.llNumber);
        tvNumber = findViewById(R.id.tvNumber);
        viewNumber = findViewById(R.id.viewNumber);

        llCategory = findViewById(R.id.llCategory);
        tvCategory = findViewById(R.id.tvCategory);
        viewCategory = findViewById(R.id.viewCategory);

        ivMenu = findViewById(R.id.ivMenu);
    }

    private void initLayout() {
        ivMenu.setOnClickListener(this);
        llHome.setOnClickListener(this);
        llNumber.setOnClickListener(this);
        llCategory.setOnClickListener(this);

        // The order of the fragments fixes the page indexes 0, 1 and 2, which must match the tab
        // indexes used in onClick and setPage.
        mainFragmentAdapter = new MainFragmentAdapter(getFragmentList(), getSupportFragmentManager(), this);
        viewPager.setAdapter(mainFragmentAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Fires for tab taps (through setCurrentItem) and for swipes, so tab styling and
                // the page request live in one place.
                setPage(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Set navigation bar clicked listener
        navigationView.setNavigationItemSelectedListener(menuItem -> {
            drawerLayout.closeDrawer(Gravity.END);
            switch (menuItem.getItemId()) {

                case R.id.item_feedback:
                    feedbackApp();
                    break;

                case R.id.item_policy:
                    privacyPolicy();
                    break;

                case R.id.item_rate:
                    rateApp();
                    break;

                case R.id.item_share:
                    shareApp();
                    break;
            }
            return true;
        });
    }

    private List<Fragment> getFragmentList() {
        List<Fragment> list = new ArrayList<>();
        list.add(new HomeFragment());
        list.add(new NumberFragment());
        list.add(new FavouritesFragment());
        return list;
    }

    @Override
    public void onBackPressed() {
        // While the drawer is open, Back only closes it.
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
        } else {
            if (doubleBackToExitPressedOnce) {
                super.onBackPressed();
                return;
            }
            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "Press Back again to Exit.", Toast.LENGTH_SHORT).show();
            // Example: a press at t=0 sets the flag and shows the hint; a press at t=1.5s exits;
            // at t=2s the flag resets, so a later press only shows the hint again.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2 * 1000);
        }
    }

    /**
     * Colours the chosen tab's text with the header colour, greys the other two, and shows only
     * that tab's underline view; an index outside 0–2 changes no styling.
     */
    private void setPage(int index) {
        switch (index) {
            case 0:
                tvHome.setTextColor(ContextCompat.getColor(this, R.color.app_header));
                tvNumber.setTextColor(ContextCompat.getColor(this, R.color.gray_press));
                tvCategory.setTextColor(ContextCompat.getColor(this, R.color.gray_press));

                viewHome.setVisibility(View.VISIBLE);
                viewNumber.setVisibility(View.INVISIBLE);
                viewCategory.setVisibility(View.INVISIBLE);
                break;

            case 1:
                tvHome.setTextColor(ContextCompat.getColor(this, R.color.gray_press));
                tvNumber.setTextColor(ContextCompat.getColor(this, R.color.app_header));
                tvCategory.setTextColor(ContextCompat.getColor(this, R.color.gray_press));

                viewHome.setVisibility(View.INVISIBLE);
                viewNumber.setVisibility(View.VISIBLE);
                viewCategory.setVisibility(View.INVISIBLE);
                break;

            case 2:
                tvHome.setTextColor(ContextCompat.getColor(this, R.color.gray_press));
                tvNumber.setTextColor(ContextCompat.getColor(this, R.color.gray_press));
                tvCategory.setTextColor(ContextCompat.getColor(this, R.color.app_header));

                viewHome.setVisibility(View.INVISIBLE);
                viewNumber.setVisibility(View.INVISIBLE);
                viewCategory.setVisibility(View.VISIBLE);
                break;
        }

        if (mainFragmentAdapter == null) return;
        // instantiateItem asks the adapter for the item at this position; the cast needs every
        // page to be a BaseFragment, and makeAppropriateRequest lets the newly shown page refresh
        // itself.
        BaseFragment fragment = (BaseFragment) mainFragmentAdapter.instantiateItem(viewPager, index);
        if (fragment != null) {
            fragment.makeAppropriateRequest();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.llHome:
                viewPager.setCurrentItem(0);
                break;

            case R.id.llNumber:
                viewPager.setCurrentItem(1);
                break;

            case R.id.llCategory:
                viewPager.setCurrentItem(2);
                break;

            case R.id.ivMenu:
                // The menu icon toggles the drawer between open and closed.
                if (!drawerLayout.isDrawerOpen(Gravity.END)) {
                    drawerLayout.openDrawer(Gravity.END);
                } else {
                    drawerLayout.closeDrawer(Gravity.END);
                }
                break;
        }
    }

}
