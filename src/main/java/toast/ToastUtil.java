/*
 * Builds and shows short, bottom-aligned toasts with a themed custom layout. Both entry points
 * inflate the layout, put the text or string resource into its text view with a style-dependent
 * appearance, and configure one static Toast that is created on first use and reused afterwards.
 * Showing is then posted to a Handler on the calling thread's looper. The helpers convert dp to
 * pixels and read the system status and navigation bar heights.
 */
package toast;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvotia.settings.app.R;

import style.ColorStyleUtil;

public class ToastUtil {

	/**
	 * Shared by all calls, so a later call reconfigures the same toast, and a posted show uses
	 * whatever settings the toast holds when the runnable runs.
	 */
	public static Toast toast;

	/**
	 * resource is a string resource id passed on to showToastView, where 0 means nothing is shown;
	 * showControlBar selects the higher bottom margin.
	 */
	public static void showToast(
			Activity activity,
			int resource,
			boolean showControlBar) {
		LayoutInflater inflater = activity.getLayoutInflater();
		int l = ColorStyleUtil.colorStyle;
		View layout = inflater.inflate(R.layout.zenvotia_toast_layout_theme, null);
		showToastView(
				activity.getApplicationContext(),
				layout,
				resource,
				showControlBar);
	}
		
	public static void showText(Activity activity, CharSequence text) {
		LayoutInflater inflater = activity.getLayoutInflater();
		int l = ColorStyleUtil.colorStyle;
		View layout = inflater.inflate(R.layout.zenvotia_toast_layout_theme, null);

		Context context = activity.getApplicationContext();

		// A null text skips everything, including creating the toast.
		if (text != null) {
            if (toast == null) {
                toast = new Toast(context);
            }

            toast.setDuration(Toast.LENGTH_SHORT);

            if (layout != null) {
                DisplayMetrics dm = context.getResources().getDisplayMetrics();
                int widthPixels = dm.widthPixels;
                int heightPixels = dm.heightPixels;

                int yOffset = heightPixels / 2 + convertDpsToPixels(context, 34) + getStatusBarHeight(context) + getNavigationBarHeight(context);

                // only a fixed bottom margin is applied
                yOffset = convertDpsToPixels(context, 34);

                toast.setGravity(Gravity.BOTTOM, 0, yOffset);

                TextView textView = (TextView) layout.findViewById(R.id.text);
                if (textView != null) {
                    textView.setText(text);

                    textView.setTextAppearance(ColorStyleUtil.getTextAppearance(
                            103,
                            203));
                }

                toast.setView(layout);
            }

            // new Handler() binds to the current thread's looper, so this must be called on a
            // thread that has one, such as the main thread.
            Handler mHandler = new Handler();
            mHandler.post(new ToastRunnable());
        }
	}

	/**
	 * Scales by display density: for example, 34 dp at a density of 2.0 gives 68.0, which is
	 * truncated to 68 pixels.
	 */
	public static int convertDpsToPixels(Context context, float dps) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dps, metrics);

        return (int)px;
    }
	
	public static int getNavigationBarHeight(Context context) {
	    Resources resources = context.getResources();
	    // Looks up the system dimension by name. An id of 0 means the platform defines none, and
	    // the height is then 0.
	    int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
	    if (resourceId > 0) {
	        return resources.getDimensionPixelSize(resourceId);
	    }
	    return 0;
	}
	
	public static int getStatusBarHeight(Context context) { 
	      int result = 0;
	      int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
	      
	      if (resourceId > 0) {
	          result = context.getResources().getDimensionPixelSize(resourceId);
	      } 
	      
	      return result;
	}
	
	public static void showToastView(
			Context context, 
			View layout,
			int message,
			boolean relatedControlArea) {
		// A resource id of 0 is treated as no message, so nothing is created or shown.
		if (message == 0) {
			return;
		}
		
		if (toast == null) {
			toast = new Toast(context);
		}
		
		toast.setDuration(Toast.LENGTH_SHORT);
		
		if (layout != null) {
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			int widthPixels = dm.widthPixels;
			int heightPixels = dm.heightPixels;
			
			int yOffset = heightPixels / 2 + convertDpsToPixels(context, 34) + getStatusBarHeight(context) + getNavigationBarHeight(context);
			
			// only a fixed bottom margin is applied, higher above the control area
			yOffset = relatedControlArea ?
					convertDpsToPixels(context, 130) :
						convertDpsToPixels(context, 34);
			
			toast.setGravity(Gravity.BOTTOM, 0, yOffset);
						
			TextView textView = (TextView) layout.findViewById(R.id.text);
			if (textView != null) {
				textView.setText(message);

				textView.setTextAppearance(ColorStyleUtil.getTextAppearance(
						103, 
						203));
			}
			
			toast.setView(layout);
		}
		
		Handler mHandler = new Handler();
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				toast.show();
			}
		});
		
	}
}
