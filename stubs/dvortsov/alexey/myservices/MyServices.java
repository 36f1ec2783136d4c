// Stand-in for the author's services library (dvortsov.alexey.myservices: analytics, ads and
// feedback), which cannot be had. It sends nothing anywhere: each call is logged under the tag
// "MyServices" so that a run shows it.
package dvortsov.alexey.myservices;

import android.app.Activity;
import android.util.Log;

public class MyServices {
    private static final String TAG = "MyServices";
    public AdsControl adsControl = new AdsControl();

    public MyServices(String analyticsId, Activity activity) {
        Log.i(TAG, "analytics " + analyticsId + " for " + activity.getClass().getSimpleName());
    }

    public void sendAnalyticsEvent(String category, String text) {
        Log.i(TAG, "event " + category + ": " + text);
    }

    public void askFeedback() {
        Log.i(TAG, "feedback asked");
    }

    public class AdsControl {
        public void loadAD() {
            Log.i(TAG, "ad loaded");
        }

        public void showAD() {
            Log.i(TAG, "ad shown");
        }
    }
}
