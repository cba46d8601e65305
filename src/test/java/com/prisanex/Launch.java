/*
 * Runs the app start as a printing walk-through instead of an assertion test. It reads the
 * launcher activity's name from the manifest and loads it and the activity it starts by class
 * name. It types the text and number system properties into the first two fragments, binds and
 * prints every row of each list, then draws the window into a PNG file. Native graphics mode and
 * the fixed 360x640 dp screen give the decor real pixels and a set size.
 */
package com.prisanex;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start, as the host does it: mvn test -Dtest=Launch -Dtext=Hello -Dnumber=2026
 * Starts the manifest's LAUNCHER activity, then the activity it started, types into the Home and
 * Number pages, prints their rows and writes target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {

    @Test
    public void start() throws Exception {
        // The app leaves database connections open; keep the leak reports out of the printed rows.
        dalvik.system.CloseGuard.setEnabled(false);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String splashName = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(launcher, 0).activityInfo.name;
        Activity splash = Robolectric.buildActivity(Class.forName(splashName).asSubclass(Activity.class), launcher).setup().get();
        // The intent Splash started is reused to build the next activity, so that activity sees
        // the same extras it would get in the app.
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println(splashName + " started " + next.getComponent().getClassName() + ", finishing: " + splash.isFinishing());
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().visible().get();

        MainActivity activity = (MainActivity) main;
        // Each property falls back to the usage example's value when it isn't given on the command
        // line.
        String[] inputs = {System.getProperty("text", "Hello"), System.getProperty("number", "2026")};
        for (int page = 0; page < 2; page++) {
            // This expects the fragment manager to list the pager's fragments in page order, with
            // 0 as Home and 1 as Number.
            View view = activity.getSupportFragmentManager().getFragments().get(page).getView();
            ((EditText) view.findViewById(R.id.etStyle)).setText(inputs[page]);
            RecyclerView list = view.findViewById(R.id.rcvHome);
            RecyclerView.Adapter adapter = list.getAdapter();
            System.out.println("== " + (page == 0 ? "Home" : "Number") + " page, input " + inputs[page]);
            for (int position = 0; position < adapter.getItemCount(); position++) {
                // Each position gets a fresh holder bound by hand, so every row prints, not just
                // those the RecyclerView has laid out on screen.
                RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
                adapter.bindViewHolder(holder, position);
                System.out.println(((TextView) holder.itemView.findViewById(R.id.tvLabel)).getText() + ": "
                        + ((TextView) holder.itemView.findViewById(R.id.tvStyle)).getText());
            }
        }

        // Idling first lets pending layout and posted updates finish before the decor is drawn.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View decor = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, which is the module root when run under
        // Maven.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote target/main-screen.png");
    }
}
