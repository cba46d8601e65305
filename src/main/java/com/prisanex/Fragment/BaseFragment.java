/*
 * Base for fragments hosted by MainActivity. It casts the host in onCreate and offers helpers for
 * copy, favourite toggle, share and WhatsApp share. Each helper first calls the activity's
 * loadPopupAds and then turns HTML text into plain text before using it. Subclasses supply
 * makeAppropriateRequest, a hook the host can call to ask for a refresh.
 */
package com.prisanex.Fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.View;
import android.widget.Toast;

import com.prisanex.MainActivity;
import com.prisanex.Models.DataInfo;
import com.prisanex.R;
import com.prisanex.Utils.DatabaseHandler;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {


    /**
     * This is null until onCreate runs. The cast throws ClassCastException if the host is not a
     * MainActivity.
     */
    public MainActivity baseActivity;

    public abstract void makeAppropriateRequest();

    /**
     * Empty by default, so subclasses override it only when they register the fragment as a click
     * listener.
     */
    public void onClick(View v) {
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseActivity = (MainActivity) getActivity();
    }

    //Check Fields
    protected boolean clickEvent(String string) {
        // An empty string shows a toast and returns false, so callers skip the action. A null
        // string throws NullPointerException.
        if (!string.isEmpty()) {
            return true;
        } else {
            Toast.makeText(baseActivity, "Please Enter Text...", Toast.LENGTH_SHORT).show();
            return false;
        }
    }


    //Copy Text Code
    protected void copyClick(String txtCopy) {
        baseActivity.loadPopupAds();
        ClipboardManager clipboard = (ClipboardManager) baseActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is the app name. Html.fromHtml strips markup, so "<i>Hi</i>" is copied as
        // "Hi".
        ClipData clip = ClipData.newPlainText(getString(R.string.app_name), Html.fromHtml(txtCopy).toString());
        // getSystemService may return null. In that case nothing is copied, but the toast below
        // still says the text was copied.
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
        }
        Toast.makeText(baseActivity, getString(R.string.text_copied_to_clipboard), Toast.LENGTH_SHORT).show();
    }


    protected void favClick(DataInfo item) {
        baseActivity.loadPopupAds();

        // This toggles the favourite. The saved row with the same styled text is deleted, otherwise
        // the item is added. Each branch opens and closes its own handler, and the activity then
        // reloads the favourite list.
        DataInfo singleItem = baseActivity.databaseHandler.getSingleItemByStyle(item.getStyleText());
        if (singleItem != null) {

            DatabaseHandler databaseHandler = new DatabaseHandler(baseActivity);
            databaseHandler.deleteSingleItem(singleItem);
            databaseHandler.close();
            Toast.makeText(baseActivity, getString(R.string.text_remove_fav), Toast.LENGTH_SHORT).show();

        } else {

            DatabaseHandler dbHandler = new DatabaseHandler(baseActivity);
            dbHandler.addItem(item);
            dbHandler.close();
            Toast.makeText(baseActivity, getString(R.string.text_add_fav), Toast.LENGTH_SHORT).show();
        }
        baseActivity.updateListFavouriteData();

    }

    //Share Text Code
    protected void shareClick(String txtShare) {
        baseActivity.loadPopupAds();
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(txtShare).toString());
        shareIntent.setType("text/plain");
        // The chooser lets the user pick any app that accepts plain text, and its title is the app
        // name.
        startActivity(Intent.createChooser(shareIntent, getString(R.string.app_name)));
    }


    //Share WhatsApp Text Code
    protected void shareWhatsAppClick(String txtWhatsApp) {
        baseActivity.loadPopupAds();
        try {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            // Throws NameNotFoundException when WhatsApp is not installed
            baseActivity.getPackageManager().getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);
            // Setting the package limits the send to WhatsApp; the chooser still wraps that single
            // target.
            sendIntent.setPackage("com.whatsapp");
            sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            sendIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(txtWhatsApp).toString());
            startActivity(Intent.createChooser(sendIntent, getString(R.string.app_name)));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(baseActivity, "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
        }
    }


}
