// Stand-in for the AChartEngine renderer's series settings (not served here): styling stores nothing.
package org.achartengine.renderer;

import java.io.Serializable;

public class SimpleSeriesRenderer implements Serializable {

    public void setColor(int color) {
    }

    public void setDisplayChartValues(boolean display) {
    }
}
