package app.base;

import androidx.fragment.app.Fragment;

/**
 * Common superclass of the Deco tab pages (HomeFeedFragment). It adds nothing to Fragment.
 */
public class BaseFragment extends Fragment {
}
