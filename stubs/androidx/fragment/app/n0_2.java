// Stand-in for androidx.fragment's FragmentManagerViewModel (whether fragment state is kept across config changes).
package androidx.fragment.app;

import androidx.lifecycle.h0_2;

public final class n0_2 extends h0_2 {
    public final boolean stateAutomaticallySaved;

    public n0_2(boolean stateAutomaticallySaved) {
        this.stateAutomaticallySaved = stateAutomaticallySaved;
    }
}
