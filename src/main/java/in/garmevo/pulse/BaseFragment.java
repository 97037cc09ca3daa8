package in.garmevo.pulse;

import android.support.v4.app.Fragment;

/**
 * Common parent of the fragments that HomeFragmentActivity pushes onto its tab stacks and
 * ReportsFragment shows as pages, which take support library fragments.
 */
public class BaseFragment extends Fragment {
}
