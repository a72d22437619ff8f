// Stand-in for the AChartEngine renderer's point styles (not served here).
package org.achartengine.chart;

public enum PointStyle {
    DIAMOND, SQUARE, TRIANGLE
}
