/*
 * Runs the app's main screen against the loopback backend, waits for the banners, then prints the
 * tab row, each banner's fields and the path of a PNG of the drawn window. Native graphics mode
 * and the 360 by 640 dp qualifier give the screenshot real pixels at a fixed size.
 */
package com.welverex.sns;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.welverex.sns.activity.MainActivity;
import com.welverex.sns.bean.BannerBean;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The start command (README): MainActivity under Robolectric against the backend stand-in. Prints
 * the first screen and saves it as target/start-screen.png. Not part of `mvn test`.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart extends BackendTestBase {

    @Test
    public void start() throws Exception {
        System.out.println("Backend stand-in at " + server.url());
        MainActivity activity = startMain();
        Banner banner = activity.findViewById(R.id.banner);
        // Banner keeps its items in a private "images" list, read by reflection; a non-empty list
        // means the banner answer has arrived.
        waitUntil(() -> !((List<?>) ReflectionHelpers.getField(banner, "images")).isEmpty());

        RadioGroup tabs = activity.findViewById(R.id.main_tab_group);
        StringBuilder line = new StringBuilder("Tabs:");
        for (int i = 0; i < tabs.getChildCount(); i++) {
            RadioButton tab = (RadioButton) tabs.getChildAt(i);
            // The checked tab is printed in brackets, the others bare.
            line.append(tab.isChecked() ? " [" + tab.getText() + "]" : " " + tab.getText());
        }
        // The "my" entry's text is appended after the tab row.
        System.out.println(line + " " + ((TextView) activity.findViewById(R.id.tab_my)).getText());
        List<BannerBean> banners = ReflectionHelpers.getField(banner, "images");
        System.out.println("Banners loaded: " + banners.size());
        for (BannerBean bean : banners) {
            System.out.println("  type " + bean.getBannerType() + ", image " + bean.getImage() + ", url " + bean.getUrl());
        }

        View screen = activity.getWindow().getDecorView();
        // The decor view's laid-out size sets the bitmap size.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // A relative path, resolved against the working directory; opening the stream fails if the
        // target folder does not exist.
        File file = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
