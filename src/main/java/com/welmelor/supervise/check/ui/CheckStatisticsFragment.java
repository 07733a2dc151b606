package com.welmelor.supervise.check.ui;

import androidx.fragment.app.Fragment;

/**
 * Placeholder until its area joins it.
 */
public class CheckStatisticsFragment extends Fragment {
}
