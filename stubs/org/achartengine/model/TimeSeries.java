// Stand-in for the AChartEngine renderer's time series (not served here): a title and its points.
package org.achartengine.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Unlike AChartEngine, where TimeSeries extends XYSeries, this stub has no superclass.
 */
public class TimeSeries implements Serializable {

    private final String title;
    private final List<Date> dates = new ArrayList<Date>();
    private final List<Double> values = new ArrayList<Double>();

    public TimeSeries(String title) {
        this.title = title;
    }

    public void add(Date date, double value) {
        dates.add(date);
        values.add(value);
    }

    public String getTitle() {
        return title;
    }

    public int getItemCount() {
        return dates.size();
    }

    public Date getDate(int index) {
        return dates.get(index);
    }

    public double getY(int index) {
        return values.get(index);
    }
}
