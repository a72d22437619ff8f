/*
 * Opens each chart from page 2 of the data screen and compares the chart screen's text with values
 * derived from the stored profile, weights and readings. That text is each point's date and value.
 * Each test starts from App.withRecords and changes stored rows or the profile between calls to
 * chart, which pages and clicks afresh every time.
 */
package com.fentelin.blogspot.glucosafree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Calendar;

import org.achartengine.GraphicalActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The four charts on page 2, as the values that reach the chart screen. */
@RunWith(RobolectricTestRunner.class)
public class ChartsTest {

    private static String chart(DatosC datos, String button) {
        // The chart buttons sit on page 2, and App.click only counts shown views, so the page is
        // selected before every click.
        App.page(datos, 2);
        App.click(datos, button);
        GraphicalActivity chart = App.next(datos, GraphicalActivity.class);
        // The chart screen's first content child is read as a TextView: a title line, then each
        // series name followed by its points.
        return ((TextView) ((ViewGroup) chart.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
    }

    @Test
    public void weightChartShowsTheStoredWeightsEveryChartItsOnlyRecordAndNoneThePlaceholder() {
        DatosC datos = App.withRecords();
        assertEquals("Weight\nWeight\n15 Jan 2026 80.0\n01 Mar 2026 82.0", chart(datos, "Weight chart"));
        App.clear(datos);
        // With no weights stored, the weight chart still draws one point, 1.0 on 01 Feb 2012,
        // rather than none.
        assertEquals("Weight\nWeight\n01 Feb 2012 1.0", chart(datos, "Weight chart"));
        App.storeWeight(datos, "80", "15", "1", "2026");
        App.storeReading(datos, "5.2", "20", "2", "2026");
        assertEquals("Weight\nWeight\n15 Jan 2026 80.0", chart(datos, "Weight chart"));
        // 80 kg at 1.75 m gives 80 / 3.0625 = 26.12, shown as 26.1.
        assertEquals("Body mass index\nBMI\n15 Jan 2026 26.1", chart(datos, "BMI chart"));
        // Only the prefix is checked, because the body fat value depends on the current age.
        assertTrue(chart(datos, "Body fat chart").startsWith("Body fat\nBody fat %\n15 Jan 2026 "));
        assertEquals("\nGlucose\n20/02/2026 5.2\nHighest target\n20/02/2026 7.0\nLowest target\n20/02/2026 4.0",
                chart(datos, "Glucose chart"));
    }

    @Test
    public void bmiAndBodyFatChartsFollowTheUnitAndTheSex() {
        DatosC datos = App.withRecords();
        int age = Calendar.getInstance().get(Calendar.YEAR) - 1980;
        // 1.75 m with 80 and 82 kg, then 68.9 in with 176.4 and 180.8 lb: the same BMIs
        for (String[] profile : new String[][] {{"1.75", "1", "0"}, {"68.9", "0", "1"}}) {
            App.updateProfile(datos, "estatura=?, unidad=?, sexo=?", profile);
            if (profile[1].equals("0")) {
                SQLiteDatabase db = new BaseDatosPeso(datos).getWritableDatabase();
                // Weights are text in the table, so they are cast before scaling from kilograms to
                // pounds: 80 kg becomes 176.37 lb. This runs only on the second pass, so each
                // weight is converted once.
                db.execSQL("UPDATE pesosIMC SET peso = CAST(peso AS REAL) * 2.2046226");
                db.close();
            }
            assertEquals("Body mass index\nBMI\n15 Jan 2026 26.1\n01 Mar 2026 26.8", chart(datos, "BMI chart"));
            double man = profile[2].equals("0") ? 10.8 : 0;
            String fat = "Body fat\nBody fat %";
            for (double kg : new double[] {80, 82}) {
                // Expected fat is 1.2 × BMI + 0.23 × age − sex term − 5.4, rounded to one decimal.
                // At age 46, 80 kg gives 31.35 + 10.58 − 10.8 − 5.4 = 25.7.
                fat += "\n" + (kg == 80 ? "15 Jan 2026 " : "01 Mar 2026 ")
                        + Math.round((1.2 * kg / (1.75 * 1.75) + 0.23 * age - man - 5.4) * 10) / 10.0;
            }
            assertEquals(fat, chart(datos, "Body fat chart"));
        }
    }

    @Test
    public void glucoseChartDrawsTheReadingsAndTheTargetRange() {
        DatosC datos = App.withRecords();
        String readings = "\nGlucose\n20/02/2026 5.2\n02/03/2026 6.1";
        // glucose unit, stored range, the limits drawn
        String[][] cases = {{"0", null, "7.0", "4.0"}, {"1", null, "200.0", "60.0"}, {"1", "5", "8.0", "5.0"}};
        for (String[] c : cases) {
            // Only the last case stores a range, so the first two see each unit's default limits:
            // 4.0 to 7.0 for unit 0 and 60 to 200 for unit 1.
            App.updateProfile(datos, "unidadg=?", c[0]);
            if (c[1] != null) {
                new preferencias(datos).setUserMinG(c[1]);
                new preferencias(datos).setUserMaxG("8");
            }
            assertEquals(readings + "\nHighest target\n20/02/2026 " + c[2] + "\n02/03/2026 " + c[2]
                    + "\nLowest target\n20/02/2026 " + c[3] + "\n02/03/2026 " + c[3], chart(datos, "Glucose chart"));
        }
    }
}
