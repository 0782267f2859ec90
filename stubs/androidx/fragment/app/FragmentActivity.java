/*
 * Stand-in for androidx's FragmentActivity under its readable name: the activity base class that
 * the obfuscated v_2 is. It hands on to the platform's android.app.Activity.
 */
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
