// Stand-in for androidx.fragment's FragmentManagerViewModel; nothing reads whether fragment state is kept
// across config changes, so the flag is not stored.
package androidx.fragment.app;

import androidx.lifecycle.h0_2;

public final class n0_2 extends h0_2 {
    public n0_2(boolean stateAutomaticallySaved) {
    }
}
