package com.welmelor.supervise.check.ui;

import com.welmelor.supervise.trail.ui.StatisticsFragment;

/**
 * 巡检统计: the third tab of CheckActivity. It is the safety check report of the patrol statistics
 * (month, quarter and year counts of the park's checks through the same backend call), shown here.
 */
public class CheckStatisticsFragment extends StatisticsFragment {
}
