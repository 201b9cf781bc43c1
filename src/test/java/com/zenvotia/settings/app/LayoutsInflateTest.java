package com.zenvotia.settings.app;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import androidx.appcompat.app.AppCompatActivity;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Inflates every layout in src/main/res under AppTheme, measures and draws it, and applies the
 * notification layouts as RemoteViews: every view class and attribute the layouts use resolves.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class LayoutsInflateTest {

    public static class ThemedActivity extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }
    }

    @Test
    public void everyLayoutInflates() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(ThemedActivity.class).setup().get();
        LayoutInflater inflater = activity.getLayoutInflater();
        List<String> failures = new ArrayList<>();
        int count = 0;
        for (Field field : R.layout.class.getFields()) {
            String name = field.getName();
            if (!name.startsWith("zenvotia_")) continue;
            count++;
            try {
                if (name.startsWith("zenvotia_notification_service")) {
                    new RemoteViews(activity.getPackageName(), field.getInt(null)).apply(activity, new FrameLayout(activity));
                    continue;
                }
                View view = inflater.inflate(field.getInt(null), new FrameLayout(activity), false);
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                int heightSpec = lp != null && lp.height == ViewGroup.LayoutParams.MATCH_PARENT
                        ? View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)
                        : View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST);
                view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), heightSpec);
                view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
                view.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                        1080, Math.max(1, view.getMeasuredHeight()), android.graphics.Bitmap.Config.ARGB_8888)));
            } catch (Throwable t) {
                failures.add(name + ": " + t);
            }
        }
        assertTrue("no layouts found", count > 40);
        assertTrue(failures.toString(), failures.isEmpty());
    }
}
