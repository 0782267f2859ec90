// Stand-in for androidx.loader's LoaderManagerImpl.LoaderViewModel.
package loader;

import androidx.lifecycle.h0_2;

public class LoaderViewModel extends h0_2 {
}
