package com.welmelor.supervise.main.ui;

import androidx.fragment.app.Fragment;

/**
 * Placeholder until its area joins it.
 */
public class RepairsStateFragment3 extends Fragment {
}
