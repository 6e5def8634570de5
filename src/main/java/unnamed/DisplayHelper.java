package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

/**
 * Screen measures shared by the survey screens: size in pixels, a base text size in sp derived
 * from the screen, and the typeface.
 */
public final class DisplayHelper {
    public static int screenWidth;
    public static int screenHeight;
    public static float baseTextSize;
    public static Typeface typeface;

    public static void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        // The shorter side in dp divided by 40, e.g. 8 sp on a 320 dp wide phone; callers scale it.
        baseTextSize = Math.min(screenWidth, screenHeight) / metrics.density / 40f;
        typeface = Typeface.DEFAULT;
    }

    public static RelativeLayout.LayoutParams createLayoutParams(int x, int y, int width, int height) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.leftMargin = x;
        params.topMargin = y;
        return params;
    }
}
