// Stand-in for the AChartEngine renderer's chart screen (not served here): instead of drawing, it
// shows the chart title and, for each series, its title and its points as "date value" lines.
package org.achartengine;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import java.text.SimpleDateFormat;

import org.achartengine.model.TimeSeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class GraphicalActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        XYMultipleSeriesDataset dataset =
                (XYMultipleSeriesDataset) getIntent().getSerializableExtra(ChartFactory.DATASET);
        XYMultipleSeriesRenderer renderer =
                (XYMultipleSeriesRenderer) getIntent().getSerializableExtra(ChartFactory.RENDERER);
        SimpleDateFormat format = new SimpleDateFormat(getIntent().getStringExtra(ChartFactory.FORMAT));

        StringBuilder text = new StringBuilder(renderer.getChartTitle());
        for (int i = 0; i < dataset.getSeriesCount(); i++) {
            TimeSeries series = dataset.getSeriesAt(i);
            text.append('\n').append(series.getTitle());
            for (int k = 0; k < series.getItemCount(); k++) {
                text.append('\n').append(format.format(series.getDate(k))).append(' ').append(series.getY(k));
            }
        }
        TextView view = new TextView(this);
        view.setText(text);
        setContentView(view);
    }
}
