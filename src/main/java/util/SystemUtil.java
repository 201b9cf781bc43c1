/*
 * Static helpers that pad a view for the status bar, map a reported battery percentage to the
 * shown one, parse strings to ints leniently, pick the app language from the first configured
 * locale, and tell whether the active network is Wi-Fi or mobile.
 */
package util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.View;

import app.settings.ui.Language;

public class SystemUtil {
    public static final int defaultValue = 0;

    // 페이지 전체에 StatusBar 위 공간 적용
    public static void applyStatusBarPadding(View view) {
        if (view != null) {
            final Context context = view.getContext();
            // Looks up the framework's status_bar_height dimension by name. If the resource is
            // absent the id is 0 and no top padding is added. Left, right and bottom padding are
            // always reset to 0.
            int statusBarResId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            int statusBarHeight = statusBarResId > 0 ? context.getResources().getDimensionPixelSize(statusBarResId) : 0;
            view.setPadding(0, statusBarHeight, 0, 0);
        }
    }

    // Maps the reported battery level to the level that is shown.
    public static int adjustBatteryLevel(int oriLevel, String deviceName) {
        int newLevel = oriLevel;
        // Ranges are checked top-down. For example, 98 becomes 100, 80 becomes 83, 60 becomes 62
        // and 40 becomes 41. Values below 30, and 100 or above, are returned unchanged, and since
        // 96 maps to 99 no adjusted value passes 100.
        if (oriLevel >= 97 && oriLevel <= 99) {
            newLevel = 100;
        }
        else if (oriLevel >= 77 && oriLevel <= 96) {
            newLevel = oriLevel + 3;
        } else if (oriLevel >= 54 && oriLevel <= 76) {
            newLevel = oriLevel + 2;
        } else if (oriLevel >= 30 && oriLevel <= 53) {
            newLevel = oriLevel + 1;
        }
        androidx.fragment.app.OrdinalHelper.appendAndLog(new StringBuilder().append("[alex] adjustBatteryLevelValue [").append(deviceName)
                .append("] oriLevel: ").append(oriLevel).append(" newLevel: "), newLevel, true, "e");
        return newLevel;
    }

    public static int toIntOrZero(Object obj) {
        // Returns 0 for null, non-strings, empty strings and anything with a non-digit such as a
        // sign. A digit string too large for int makes Integer.valueOf throw
        // NumberFormatException.
        return (obj != null && obj instanceof String && ((String) obj).length() > 0 && TextUtils.isDigitsOnly((CharSequence) obj)) ? Integer.valueOf((String) obj) : 0;
    }

    /**
     * ex) "ko", "en"
     */
    public static String getLanguageCode (Context context) {
        // Uses only the first locale in the configuration's list.
        return context.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }

    public static Language getAppLanguage (Context context) {
        final String languageCode = getLanguageCode(context);
        // Any code other than ko, ja or zh, including en itself, gives Language.EN.
        Language language = Language.EN;
        if ("ko".equals(languageCode)) {
            language = Language.KO;
        } else if ("en".equals(languageCode)) {
            // skip
        } else if ("ja".equals(languageCode)) {
            language = Language.JA;
        } else if ("zh".equals(languageCode)) {
            language = Language.ZH;
        }
        return language;
    }

    /**
     * 현재 사용가능한 네트워크 상태를 얻는다
     *
     * - 사용가능한 네트워크가 없는 경우: NetworkInfo 가 null 이 된다.
     * - 와이파이 또는 모바일 데이터망에 접속 중인 경우 true 를 반환한다.
     */
    public static boolean isNetworkEnabled (Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null) {
            androidx.navigation.fragment.LogSwitch.i(
                    true, "e",
                    androidx.activity.ViewHelper.c("## isNetworkEnabled ## type: ").append(networkInfo.getType()).toString()
            );
            // Only Wi-Fi and mobile count, so an active network of any other type returns false.
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI){
                return true;
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                return true;
            }
        }else{
            return false;
        }
        return false;
    }

}
