/*
 * Drives the app through Robolectric the way a user starts it: each test resolves the launcher
 * intent to SplashActivity, follows the intent it starts into MainActivity, then works on the
 * ViewPager's pages (0 Home text, 1 Number, 2 Favourites) through their EditText, RecyclerView
 * rows and icons. The helpers type text, scroll a row into view, click, read the clipboard and the
 * next started intent, and fire the swipe-refresh listener. Most of them idle the main looper so
 * posted work ends before the asserts. Tests share state through AppConst's static lists,
 * BaseActivity.preferenceHelper and the DatabaseHandler store, which some tests fill before
 * calling startApp again.
 */
package com.prisanex;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.ads.AdView;
import com.prisanex.Models.DataInfo;
import com.prisanex.Utils.AppConst;
import com.prisanex.Utils.AppStyles;
import com.prisanex.Utils.DatabaseHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyTypeface;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the app does, each from its start: the launcher's SplashActivity, then MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * The Robolectric application, used for the package manager, system services and extra
     * DatabaseHandler instances that share the app's store.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The activity from the latest startApp; a test that restarts reassigns it, so page and row
     * then read the new activity's views.
     */
    private MainActivity main;

    /**
     * Runs before every test, so each one begins at a launched, visible MainActivity.
     */
    @Before
    public void start() {
        main = startApp();
    }

    /**
     * Resolving the launcher intent proves the manifest starts at SplashActivity, and Splash must
     * finish itself after starting MainActivity. MainActivity is then built from the exact intent
     * Splash sent and made visible so its views attach and lay out. Calling it a second time after
     * filling the database shows what loading happens at start.
     */
    private MainActivity startApp() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), app.getPackageManager().resolveActivity(launcher, 0).activityInfo.name);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
    }

    /**
     * getItem hands back the fragment from MainFragmentAdapter's list, and getView is its live
     * view. That view exists only once the pager has created the page; at page 0 only pages 0 and
     * 1 exist, so tests move the pager before calling page(2).
     */
    private View page(int index) {
        ViewPager pager = main.findViewById(R.id.viewPager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    /**
     * Setting the text fires the page's input listener; the idle lets posted list updates finish
     * before rows are read.
     */
    private View type(int index, String text) {
        View page = page(index);
        ((EditText) page.findViewById(R.id.etStyle)).setText(text);
        shadowOf(getMainLooper()).idle();
        return page;
    }

    /**
     * findViewHolderForAdapterPosition only returns rows that are bound and laid out. A far row
     * such as 22 needs the scroll and a looper idle first, or the call gives null.
     */
    private View row(View page, int position) {
        RecyclerView list = page.findViewById(R.id.rcvHome);
        list.scrollToPosition(position);
        shadowOf(getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void click(View page, int position, int id) {
        row(page, position).findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Reads the first item of the primary clip; it throws if nothing was ever copied, so tests
     * call it only after a copy.
     */
    private String clipboard() {
        return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    /**
     * Pops the oldest activity start recorded by the application's shadow, or null when none is
     * left; tests use the null to show nothing was launched.
     */
    private Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * SwipeRefreshLayout has no public getter for its listener, so its private mListener field is
     * read by reflection and called as a pull-down gesture would.
     */
    private void refresh(View page) {
        SwipeRefreshLayout swipe = page.findViewById(R.id.swipeRefreshLayout);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * The favourite is stored before a second start, so the start-time reload must bring it into
     * favouriteList. Start also fills 30 text rows with ids up to 30, one number row per digit
     * style, and the stored settings, with the ad counter at 2.
     */
    @Test
    public void startBuildsRowsStoresSettingsAndReloadsFavourites() {
        new DatabaseHandler(app).addItem(new DataInfo(3, "Style 3", "saved", true));
        startApp();
        assertEquals(30, AppConst.textStylishList.size());
        assertEquals(30, AppConst.textStylishList.get(29).getId());
        assertEquals(AppStyles.numberStylesArray.length, AppConst.numberStylishList.size());
        assertEquals("https://policy.example/privacy-policy", BaseActivity.preferenceHelper.getSettingData().getPrivacyPolicyLink());
        assertEquals(2, BaseActivity.preferenceHelper.getAdCounter());
        assertEquals("saved", AppConst.favouriteList.get(0).getStyleText());
    }

    /**
     * Tapping the Number tab moves the pager to page 1, colours its label with app_header and
     * others gray_press, and shows only its underline view.
     */
    @Test
    public void tabTapChangesPageColoursAndUnderline() {
        main.findViewById(R.id.llNumber).performClick();
        ViewPager pager = main.findViewById(R.id.viewPager);
        assertEquals(1, pager.getCurrentItem());
        int selected = ContextCompat.getColor(main, R.color.app_header);
        int gray = ContextCompat.getColor(main, R.color.gray_press);
        assertEquals(selected, ((TextView) main.findViewById(R.id.tvNumber)).getCurrentTextColor());
        assertEquals(gray, ((TextView) main.findViewById(R.id.tvHome)).getCurrentTextColor());
        assertEquals(View.VISIBLE, main.findViewById(R.id.viewNumber).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.viewHome).getVisibility());

        // The Favourites page exists now; selecting it reloads the list through makeAppropriateRequest.
        new DatabaseHandler(app).addItem(new DataInfo(1, "Style 1", "later", true));
        // The favourite went straight into the database after start, so only the reload when the
        // Favourites tab is selected can bring the list to one entry and hide llEmpty.
        main.findViewById(R.id.llCategory).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(selected, ((TextView) main.findViewById(R.id.tvCategory)).getCurrentTextColor());
        assertEquals(View.VISIBLE, main.findViewById(R.id.viewCategory).getVisibility());
        assertEquals(View.GONE, page(2).findViewById(R.id.llEmpty).getVisibility());
        assertEquals(1, AppConst.favouriteList.size());
    }

    /**
     * The drawer slides by a scroller, so each step runs computeScroll and advances the looper one
     * 16 ms frame. It stops when the state matches; 200 steps cap the wait near 3.2 s before the
     * assert fails.
     */
    private void pumpDrawer(DrawerLayout drawer, boolean open) {
        for (int i = 0; i < 200 && drawer.isDrawerOpen(Gravity.END) != open; i++) {
            drawer.computeScroll();
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        assertEquals(open, drawer.isDrawerOpen(Gravity.END));
    }

    /**
     * The menu icon toggles the drawer open and closed, and each navigation item starts its own
     * intent: feedback as a mailto SENDTO, policy as a view of the stored link, rate through the
     * store's scheme and share through a chooser.
     */
    @Test
    public void drawerOpensClosesAndRunsItsItems() {
        DrawerLayout drawer = main.findViewById(R.id.drawerLayout);
        main.findViewById(R.id.ivMenu).performClick();
        pumpDrawer(drawer, true);
        main.findViewById(R.id.ivMenu).performClick();
        pumpDrawer(drawer, false);

        // performIdentifierAction runs the NavigationView's item listener as a tap would, without
        // opening the drawer.
        android.view.Menu menu = ((android.support.design.widget.NavigationView) main.findViewById(R.id.navigationView)).getMenu();
        menu.performIdentifierAction(R.id.item_feedback, 0);
        Intent mail = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        // The subject string is matched exactly, double space included, as the app builds it.
        assertEquals("Feedback for  " + main.getString(R.string.app_name), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        menu.performIdentifierAction(R.id.item_policy, 0);
        assertEquals(Uri.parse("https://policy.example/privacy-policy"), nextStarted().getData());
        menu.performIdentifierAction(R.id.item_rate, 0);
        assertEquals("market://details?id=" + BuildConfig.APPLICATION_ID, nextStarted().getDataString());
        menu.performIdentifierAction(R.id.item_share, 0);
        // The share item starts a chooser; its wrapped intent carries text that ends with the
        // application id.
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + BuildConfig.APPLICATION_ID));

        // No mail app and no store: a toast, and the web page of the app.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With checkActivities on, a start with no resolving activity throws. Only the browser
        // resolves the web page, so the mail intent fails into the toast and the store intent
        // falls back to this URL.
        String web = "https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID;
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        menu.performIdentifierAction(R.id.item_feedback, 0);
        assertEquals("There are no email app installed.", ShadowToast.getTextOfLatestToast());
        menu.performIdentifierAction(R.id.item_rate, 0);
        assertEquals(web, nextStarted().getDataString());
    }

    /**
     * The first back press only closes the open drawer. The next shows the exit toast and starts a
     * window; 2100 ms later that window is over, so the third press just shows the toast again,
     * and the fourth, right after, finishes.
     */
    @Test
    public void backClosesDrawerThenNeedsTwoPressesWithinTwoSeconds() {
        DrawerLayout drawer = main.findViewById(R.id.drawerLayout);
        drawer.openDrawer(Gravity.END, false);
        main.onBackPressed();
        pumpDrawer(drawer, false);
        main.onBackPressed();
        assertEquals("Press Back again to Exit.", ShadowToast.getTextOfLatestToast());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2100));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /**
     * Typing "Hello" fills 30 distinct styled texts. Row 0 is style1, entry 19 is style20, and
     * entries 20 to 29 are textStyleConvert with letter styles 0 to 9 in order.
     */
    @Test
    public void homeShowsTheTextInThirtyStylesAndClears() {
        View home = type(0, "Hello");
        Set<String> shown = new HashSet<>();
        for (int j = 0; j < 30; j++) shown.add(AppConst.textStylishList.get(j).getStyleText());
        assertEquals(30, shown.size());
        assertEquals(AppStyles.style1("Hello"), ((TextView) row(home, 0).findViewById(R.id.tvStyle)).getText().toString());
        assertEquals(AppStyles.style20("Hello"), AppConst.textStylishList.get(19).getStyleText());
        assertEquals(AppStyles.textStyleConvert("Hello", 0), AppConst.textStylishList.get(20).getStyleText());
        assertEquals(AppStyles.textStyleConvert("Hello", 9), AppConst.textStylishList.get(29).getStyleText());

        // The clear icon is visible while there is input; clearing hides it, and the rows fall
        // back to their labels, so row 0 shows "Style 1".
        View clear = home.findViewById(R.id.ivClear);
        assertEquals(View.VISIBLE, clear.getVisibility());
        clear.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, clear.getVisibility());
        assertEquals("Style 1", ((TextView) row(home, 0).findViewById(R.id.tvStyle)).getText().toString());

        // A refresh empties the input even after new text was typed.
        type(0, "Hello");
        refresh(home);
        assertEquals("", ((EditText) home.findViewById(R.id.etStyle)).getText().toString());
    }

    /**
     * The Number page takes numeric input under its own hint. Entry i equals numberStyleConvert
     * with style i, so row 0 shows "2026" in style 0, the circled digits.
     */
    @Test
    public void numberShowsTheDigitsInEveryStyle() {
        EditText input = page(1).findViewById(R.id.etStyle);
        assertEquals(main.getString(R.string.text_enter_number), input.getHint().toString());
        assertEquals(InputType.TYPE_CLASS_NUMBER, input.getInputType());
        View number = type(1, "2026");
        for (int i = 0; i < AppConst.numberStylishList.size(); i++) {
            assertEquals(AppStyles.numberStyleConvert("2026", i), AppConst.numberStylishList.get(i).getStyleText());
        }
        assertEquals("②⓪②⑥", ((TextView) row(number, 0).findViewById(R.id.tvStyle)).getText().toString());
        refresh(number);
        assertEquals("", input.getText().toString());
    }

    /**
     * Row 2 holds style3, so the copy puts style3("Hi") on the clipboard. With the input empty, a
     * copy only shows the prompt toast and the earlier clip remains.
     */
    @Test
    public void copyPutsThePlainTextOnTheClipboardOnlyWithInput() {
        View home = type(0, "Hi");
        click(home, 2, R.id.ivCopy);
        assertEquals(AppStyles.style3("Hi"), clipboard());
        assertEquals(main.getString(R.string.text_copied_to_clipboard), ShadowToast.getTextOfLatestToast());

        type(0, "");
        click(home, 0, R.id.ivCopy);
        assertEquals("Please Enter Text...", ShadowToast.getTextOfLatestToast());
        assertEquals(AppStyles.style3("Hi"), clipboard());
    }

    /**
     * Row 22 is letter style 2 (entry index minus 20), so the saved row is bold "Star". After a
     * restart, the reloaded favourites mark the same row as starred again, and a second tap
     * deletes it, leaving the store empty.
     */
    @Test
    public void starSavesThenRemovesAlsoAfterARestart() {
        View home = type(0, "Star");
        click(home, 22, R.id.ivFav);
        assertEquals(main.getString(R.string.text_add_fav), ShadowToast.getTextOfLatestToast());
        assertTrue(row(home, 22).findViewById(R.id.ivFav).isSelected());
        assertNotNull(main.databaseHandler.getSingleItemByStyle(AppStyles.textStyleConvert("Star", 2)));

        main = startApp();
        home = type(0, "Star");
        assertTrue(row(home, 22).findViewById(R.id.ivFav).isSelected());
        click(home, 22, R.id.ivFav);
        assertEquals(main.getString(R.string.text_remove_fav), ShadowToast.getTextOfLatestToast());
        assertEquals(0, main.databaseHandler.getItemCount());
        assertFalse(row(home, 22).findViewById(R.id.ivFav).isSelected());
    }

    /**
     * Row 1 is style2, which reverses, so "Hi" is shared as "iH". Without a package named
     * com.whatsapp the ivwhatsApp icon only toasts. Once that package is installed, it starts a
     * chooser whose inner intent targets that package.
     */
    @Test
    public void shareAndWhatsAppSendThePlainText() {
        View home = type(0, "Hi");
        click(home, 1, R.id.ivShare);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertEquals("iH", send.getStringExtra(Intent.EXTRA_TEXT));

        click(home, 1, R.id.ivwhatsApp);
        assertEquals("WhatsApp not Installed", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(app.getPackageManager()).installPackage(whatsApp);
        click(home, 1, R.id.ivwhatsApp);
        send = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals("iH", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Tapping a row's label shows a PopupWindow. Its content is walked down first children until
     * the ListView. The item is clicked with a view from the list's adapter, and the popup must
     * close afterwards.
     */
    private void popupItem(View home, int position, int item) {
        row(home, position).findViewById(R.id.tvLabel).performClick();
        shadowOf(getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        while (!(content instanceof ListView)) content = ((ViewGroup) content).getChildAt(0);
        ListView list = (ListView) content;
        list.performItemClick(list.getAdapter().getView(item, null, list), item, item);
        shadowOf(getMainLooper()).idle();
        assertFalse(popup.isShowing());
    }

    /**
     * Popup items 0 to 3 on row 4 (style5) copy, add a favourite, share and run the ivwhatsApp
     * action. The last starts nothing, because no such package is installed in this test.
     */
    @Test
    public void labelPopupActsLikeTheIcons() {
        View home = type(0, "Pop");
        popupItem(home, 4, 0);
        assertEquals(AppStyles.style5("Pop"), clipboard());
        popupItem(home, 4, 1);
        assertEquals(1, main.databaseHandler.getItemCount());
        popupItem(home, 4, 2);
        assertEquals(AppStyles.style5("Pop"), ((Intent) nextStarted().getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        popupItem(home, 4, 3);
        assertNull(nextStarted());
    }

    /**
     * With an empty store, the Favourites page shows llEmpty and hides its header. A row stored
     * directly shows after a refresh, copies its stored text, and its star removes it from both
     * the database and the adapter.
     */
    @Test
    public void favouritesListSavedRowsAndRemovesThem() {
        ViewPager pager = main.findViewById(R.id.viewPager);
        pager.setCurrentItem(2, false);
        shadowOf(getMainLooper()).idle();
        View favourites = page(2);
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.llEmpty).getVisibility());
        assertEquals(View.GONE, favourites.findViewById(R.id.header).getVisibility());

        new DatabaseHandler(app).addItem(new DataInfo(5, "Style 5", "fav", true));
        refresh(favourites);
        assertEquals(View.GONE, favourites.findViewById(R.id.llEmpty).getVisibility());
        assertEquals("fav", ((TextView) row(favourites, 0).findViewById(R.id.tvStyle)).getText().toString());
        click(favourites, 0, R.id.ivCopy);
        assertEquals("fav", clipboard());
        click(favourites, 0, R.id.ivFav);
        assertEquals(0, main.databaseHandler.getItemCount());
        assertEquals(0, ((RecyclerView) favourites.findViewById(R.id.rcvHome)).getAdapter().getItemCount());
    }

    /**
     * The Home page's ad LinearLayout holds a banner AdView as its first child. Traced from 0: the
     * first loadPopupAds makes the counter 1 and the second makes it 2. The third shows the loaded
     * interstitial and starts over at 1.
     */
    @Test
    public void bannerIsPlacedAndPopupAdsCycle() {
        LinearLayout ads = page(0).findViewById(R.id.adView);
        assertEquals(View.VISIBLE, ads.getVisibility());
        assertTrue(ads.getChildAt(0) instanceof AdView);

        AppConst.openCounter = 0;
        main.loadPopupAds();
        assertEquals(1, AppConst.openCounter);
        main.loadPopupAds(); // loads the interstitial set up at the start
        assertEquals(2, AppConst.openCounter);
        main.loadPopupAds(); // shows it when loaded, and starts again
        assertEquals(1, AppConst.openCounter);

        // Offline: no banner, and the counter waits before the load.
        shadowOf((android.net.ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // With no active network, the new layout gets no banner, and loadPopupAds leaves the
        // counter at 1 instead of moving it to 2.
        main.loadBannerAds(ads = new LinearLayout(main));
        assertEquals(0, ads.getChildCount());
        main.loadPopupAds();
        assertEquals(1, AppConst.openCounter);
    }

    /**
     * The tab label and input take the comic sans asset and the row labels take Roboto. The shadow
     * records each typeface's asset path as its family name.
     */
    @Test
    public void viewsFromLayoutsTakeTheirFontsFromAssets() {
        assertEquals("fonts/comic_sans_regular.ttf", font(main.findViewById(R.id.tvHome)));
        assertEquals("fonts/comic_sans_regular.ttf", font(page(0).findViewById(R.id.etStyle)));
        assertEquals("fonts/Roboto_Regular.ttf", font(row(page(0), 0).findViewById(R.id.tvLabel)));
    }

    private String font(TextView view) {
        Typeface typeface = view.getTypeface();
        return ((ShadowLegacyTypeface) Shadow.extract(typeface)).getFontDescription().getFamilyName();
    }
}
