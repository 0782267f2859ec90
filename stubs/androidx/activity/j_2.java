// Stand-in for androidx.activity's ComponentActivity: f() runs the platform's back press.
package androidx.activity;

import android.app.Activity;

public class j_2 extends Activity {
    public static void f(j_2 activity) {
        activity.onBackPressed();
    }
}
