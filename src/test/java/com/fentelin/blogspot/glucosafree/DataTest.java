/*
 * Drives the data screen's first two pages through their buttons and checks what lands in the
 * weight and reading tables. It also checks the toasts and dialogs shown, and the result and class
 * views after the screen is reopened. Each test builds its own profile with App.createProfile and
 * stores rows directly where only the display matters. App.reopen or a dialog's OK then gives a
 * fresh screen that reads the tables again.
 */
package com.fentelin.blogspot.glucosafree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The data screen's pages 0 and 1: adding weights and readings, results, the target range. */
@RunWith(RobolectricTestRunner.class)
public class DataTest {

    @Test
    public void addWeightStoresItWithTodayAndTheProfileUnit() {
        DatosC datos = App.createProfile("Ana", "175", null, "1980", true, 0);
        Calendar now = Calendar.getInstance();
        // Day, month and year are written without zero padding; Calendar.MONTH counts from 0,
        // hence the + 1.
        String today = now.get(Calendar.DAY_OF_MONTH) + "," + (now.get(Calendar.MONTH) + 1) + "," + now.get(Calendar.YEAR);
        View dates = datos.findViewById(R.id.LayoutFechaPeso);
        // The Date button toggles the date fields: the first click shows them filled with today,
        // the second hides them.
        App.click(datos, "Date");
        assertEquals(View.VISIBLE, dates.getVisibility());
        assertEquals(today, App.text(dates, R.id.EditDiaPeso) + "," + App.text(dates, R.id.EditMesPeso) + "," + App.text(dates, R.id.EditAnioPeso));
        App.click(datos, "Date");
        assertEquals(View.GONE, dates.getVisibility());

        // With the weight field empty, the app shows the peligro toast and no row is written.
        App.click(datos, "Add weight");
        assertEquals(datos.getString(R.string.peligro), ShadowToast.getTextOfLatestToast());
        assertEquals("", App.rows(datos, "SELECT peso FROM pesosIMC"));

        App.type(datos, R.id.newPeso, "80");
        App.click(datos, "Add weight");
        // The profile was created metric, with no inches given, so the row gets kg and the date
        // that the hidden fields still hold, today.
        assertEquals("1,80," + today + ",kg;", App.rows(datos, "SELECT id, peso, dia, mes, ani, unidad FROM pesosIMC"));
        assertEquals(datos.getString(R.string.textoConfirmaAdd), App.dialogMessage());
        datos = App.ok(datos, DatosC.class);
        App.page(datos, 3);
        // The list lives on page 3, which paging builds; it now holds the one weight.
        assertEquals(1, ((ListView) datos.findViewById(R.id.listView1)).getAdapter().getCount());
    }

    @Test
    public void addGlucoseReadingStoresItWithNow() {
        // Glucose unit 1 is the one labelled mg/dL.
        DatosC datos = App.createProfile("Ana", "175", null, "1980", true, 1);
        assertEquals("mg/dL", App.text(datos, R.id.txtunidadGlucosa));
        View hora = datos.findViewById(R.id.LayoutHora);
        App.click(datos, "Date and time");
        assertEquals(View.VISIBLE, hora.getVisibility());
        assertEquals(View.VISIBLE, datos.findViewById(R.id.LayoutFecha).getVisibility());
        Calendar now = Calendar.getInstance();
        assertEquals(now.get(Calendar.HOUR_OF_DAY) + ":" + now.get(Calendar.MINUTE),
                App.text(hora, R.id.editHora) + ":" + App.text(hora, R.id.editMin));

        App.click(datos, "Add glucose reading");
        assertEquals(datos.getString(R.string.peligro), ShadowToast.getTextOfLatestToast());

        App.type(datos, R.id.editSys, "110");
        App.type(datos, R.id.editDia, "3");
        App.type(datos, R.id.editMes, "4");
        App.type(datos, R.id.editAnio, "2026");
        ((TextView) hora.findViewById(R.id.editHora)).setText("7");
        ((TextView) hora.findViewById(R.id.editMin)).setText("45");
        App.click(datos, "Add glucose reading");
        // The stored row holds exactly the typed reading, date, hour and minute.
        assertEquals("1,110,3,4,2026,7,45;", App.rows(datos, "SELECT id, sys, dia, mes, ani, hora, min FROM presionT"));
        assertEquals(datos.getString(R.string.textoConfirmaPresion), App.dialogMessage());
        datos = App.ok(datos, DatosC.class);
        assertEquals("110", App.text(datos, R.id.txtTuPresion));
    }

    @Test
    public void resultsComeFromTheProfileAndTheLatestWeight() {
        DatosC datos = App.createProfile("Ana", "175", null, "1980", true, 0);
        // With no weight stored, each result view shows a dash.
        for (int id : new int[] {R.id.resutadoB, R.id.resutadoD, R.id.resutadoF, R.id.resutadoH, R.id.resutadoJ}) {
            assertEquals("-", App.text(datos, id));
        }
        App.storeWeight(datos, "70", "1", "1", "2020");
        App.storeWeight(datos, "80", "1", "1", "2021");
        // The 2021 weight, 80 kg, is the one the results use, not the 70 kg from 2020.
        datos = App.reopen(datos);
        int age = Calendar.getInstance().get(Calendar.YEAR) - 1980;
        // Body fat is 1.2 × BMI + 0.23 × age − 10.8 − 5.4, computed in float and formatted with
        // one decimal to match the shown text.
        String fat = new java.text.DecimalFormat("0.0").format((float) (80 / (1.75f * 1.75f) * 1.2 + 0.23 * age - 10.8 - 5.4));
        // 80 / 1.75² = 26.12, which shows as 26.1 and falls in the class Pre-obese.
        assertEquals("Pre-obese|71.8|  kg|56.7 - 76.5|26.1|" + fat + " %",
                App.text(datos, R.id.resutadoB) + "|" + App.text(datos, R.id.resutadoD) + "|" + App.text(datos, R.id.resutadoX)
                + "|" + App.text(datos, R.id.resutadoF) + "|" + App.text(datos, R.id.resutadoH) + "|" + App.text(datos, R.id.resutadoJ));
    }

    @Test
    public void bmiClassesAndTheFeetAndPoundsBranch() {
        DatosC datos = App.createProfile("Ana", "175", null, "1980", true, 0);
        // kilograms at 1.75 m and the class they give
        String[][] cases = {
            {"45.9", "Severe thinness"}, {"50.5", "Moderate thinness"}, {"53.6", "Mild thinness"},
            {"67.4", "Normal"}, {"82.7", "Pre-obese"}, {"98", "Obese class I"},
            {"113.3", "Obese class II"}, {"128.6", "Obese class III"},
        };
        for (String[] c : cases) {
            // Each weight is stored alone and cleared after its check, so it is the latest. At
            // 3.0625 m², 45.9 kg gives a BMI of 14.99 and 53.6 kg gives 17.50, each next to a
            // class edge.
            App.storeWeight(datos, c[0], "1", "1", "2020");
            datos = App.reopen(datos);
            assertEquals(c[0], c[1], App.text(datos, R.id.resutadoB));
            App.clear(datos);
        }

        // 5 ft 10 in and 176 lb: converted to metric for the BMI, the weights shown in pounds
        App.updateProfile(datos, "estatura=?, unidad=?", "70.0", "0");
        // Unit 0 with height 70.0 is read as inches. 176 lb is 79.8 kg and 70 in is 1.778 m, so
        // BMI = 79.8 / 3.161 = 25.3, while the weight figures are shown in pounds.
        App.storeWeight(datos, "176", "1", "1", "2020");
        datos = App.reopen(datos);
        assertEquals("25.3|  lb|164.8|128.9 - 174.2", App.text(datos, R.id.resutadoH) + "|" + App.text(datos, R.id.resutadoX)
                + "|" + App.text(datos, R.id.resutadoD) + "|" + App.text(datos, R.id.resutadoF));
    }

    @Test
    public void glucoseIsClassedAgainstTheDefaultRangeOfItsUnit() {
        // glucose unit, reading, class, colour
        String[][] cases = {
            {"0", "5.5", "In range", "ff00ff00"}, {"0", "7.5", "High", "ffff0000"}, {"0", "3.9", "Low", "ffff0000"},
            {"1", "200", "In range", "ff00ff00"}, {"1", "201", "High", "ffff0000"}, {"1", "59", "Low", "ffff0000"},
        };
        DatosC datos = App.createProfile("Ana", "175", null, "1980", true, 0);
        for (String[] c : cases) {
            // Each case switches the unit and clears the records, so the only reading classed is
            // the one just stored.
            App.updateProfile(datos, "unidadg=?", c[0]);
            App.clear(datos);
            App.storeReading(datos, c[1], "1", "1", "2020");
            datos = App.reopen(datos);
            TextView clase = datos.findViewById(R.id.txtPresionClasificada);
            assertEquals(c[1], c[2], clase.getText().toString());
            // Colours are ARGB hex: ff00ff00 is green and ffff0000 is red. A reading of 200 mg/dL
            // is still in range, so the upper bound counts as inside.
            assertEquals(c[1], c[3], Integer.toHexString(clase.getCurrentTextColor()));
        }
    }

    @Test
    public void targetRangeIsStoredAndReclassesTheReading() {
        DatosC datos = App.createProfile("Ana", "175", null, "1980", true, 0);
        App.storeReading(datos, "5.5", "1", "1", "2020");
        datos = App.reopen(datos);
        View range = datos.findViewById(R.id.hideRangeG);
        // Once shown, the range fields hold unit 0's defaults, 4.0 and 7.0.
        App.click(datos, "Glucose target range");
        assertEquals(View.VISIBLE, range.getVisibility());
        assertEquals("4.0-7.0", App.text(range, R.id.editMin) + "-" + App.text(range, R.id.editMax));

        ((TextView) range.findViewById(R.id.editMin)).setText("");
        App.click(datos, "Save range");
        assertEquals(datos.getString(R.string.peligro), ShadowToast.getTextOfLatestToast());
        assertNull(new preferencias(datos).getUserMinG());

        ((TextView) range.findViewById(R.id.editMin)).setText("6");
        ((TextView) range.findViewById(R.id.editMax)).setText("8");
        App.click(datos, "Save range");
        assertEquals(datos.getString(R.string.nuevoRango), App.dialogMessage());
        datos = App.ok(datos, DatosC.class);
        // With the range now 6 to 8, the 5.5 reading is classed Low.
        assertEquals("Low", App.text(datos, R.id.txtPresionClasificada));
        // The reopened screen is a new activity, so the range layout is looked up again. Its
        // fields show the stored values as typed, 6 and 8.
        range = datos.findViewById(R.id.hideRangeG);
        assertEquals("6-8", App.text(range, R.id.editMin) + "-" + App.text(range, R.id.editMax));
        App.click(datos, "Glucose target range");
        App.click(datos, "Glucose target range");
        assertEquals(View.GONE, range.getVisibility());
    }
}
