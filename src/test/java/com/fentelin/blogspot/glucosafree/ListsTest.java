/*
 * Works the record lists on page 3 of the data screen: each list's rows, editing a record chosen
 * by its list position, the position checks, and deleting one record or, from the options screen,
 * every record. Typed positions count from 1 in oldest-first order. So in App.withRecords,
 * position 2 of the weights is 82 kg on 1/3/2026, even though it was stored first.
 */
package com.fentelin.blogspot.glucosafree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The record lists (pages 3 and 4), deleting one record and deleting everything. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    private static DatosC withRecords() {
        DatosC datos = App.withRecords();
        // App.click only counts shown views, so page 3 is selected before the list buttons are
        // used.
        App.page(datos, 3);
        return datos;
    }

    private static String row(DatosC datos, int list, int position) {
        // Each adapter item is a map; its text names the columns and a rowid equal to the 1-based
        // list position, not the table row.
        return ((ListView) datos.findViewById(list)).getAdapter().getItem(position).toString();
    }

    @Test
    public void weightListShowsOldestFirstAndEditsARecord() {
        DatosC datos = withRecords();
        // Position 1 is the oldest weight, 80 kg on 15/1/2026.
        assertEquals("{col_3=kg, col_2=80, col_1=15/1/2026, rowid=1}", row(datos, R.id.listView1, 0));
        App.type(datos, R.id.idDelete, "2");
        // Edit fills the edit fields with the chosen record and shows them.
        App.click(datos, "Edit weight");
        View edit = datos.findViewById(R.id.linearChangeSave);
        assertEquals(View.VISIBLE, edit.getVisibility());
        assertEquals("1/3/2026 82", App.text(edit, R.id.dia) + "/" + App.text(edit, R.id.mes) + "/"
                + App.text(edit, R.id.aniChange) + " " + App.text(edit, R.id.pesoChange));

        App.type(datos, R.id.pesoChange, "");
        // An empty weight field gives the peligro toast.
        App.click(datos, "Save weight");
        assertEquals(datos.getString(R.string.peligro), ShadowToast.getTextOfLatestToast());

        App.type(datos, R.id.dia, "2");
        App.type(datos, R.id.pesoChange, "81.5");
        App.click(datos, "Save weight");
        assertEquals(datos.getString(R.string.ChangeRecord), App.dialogMessage());
        // The update changes the day and weight and keeps the month and year: 82 on 1/3 becomes
        // 81.5 on 2/3, still after 15/1.
        assertEquals("80,15;81.5,2;", App.rows(datos, "SELECT peso, dia FROM pesosIMC ORDER BY ani, CAST(mes AS int)"));
        datos = App.ok(datos, DatosC.class);
        // OK opens a new screen, so page 3 is selected again.
        App.page(datos, 3);
        assertEquals("{col_3=kg, col_2=81.5, col_1=2/3/2026, rowid=2}", row(datos, R.id.listView1, 1));
    }

    @Test
    public void glucoseListShowsOldestFirstAndEditsARecord() {
        DatosC datos = withRecords();
        // Position 1 is the oldest reading, 5.2 on 20/2/2026 at 8:30.
        assertEquals("{col_3=8:30, col_2=20/2/2026, col_1=5.2, rowid=1}", row(datos, R.id.listViewG, 0));
        App.type(datos, R.id.idDeleteG, "2");
        App.click(datos, "Edit reading");
        View edit = datos.findViewById(R.id.linearChangeSaveG);
        assertEquals(View.VISIBLE, edit.getVisibility());
        assertEquals("2/3/2026 8:30 6.1", App.text(edit, R.id.diaG) + "/" + App.text(edit, R.id.mesG) + "/"
                + App.text(edit, R.id.aniChangeG) + " " + App.text(edit, R.id.editHoraG2) + ":"
                + App.text(edit, R.id.editMinG2) + " " + App.text(edit, R.id.editChangeGlucosa));

        // An empty minute field gives the peligro toast.
        App.type(datos, R.id.editMinG2, "");
        App.click(datos, "Save reading");
        assertEquals(datos.getString(R.string.peligro), ShadowToast.getTextOfLatestToast());

        App.type(datos, R.id.editMinG2, "45");
        App.type(datos, R.id.editChangeGlucosa, "6.4");
        App.click(datos, "Save reading");
        assertEquals(datos.getString(R.string.ChangeRecord), App.dialogMessage());
        // Ordered by month, the February reading keeps 30 minutes and the March one now holds 6.4
        // at 45.
        assertEquals("5.2,30;6.4,45;", App.rows(datos, "SELECT sys, min FROM presionT ORDER BY CAST(mes AS int)"));
        datos = App.ok(datos, DatosC.class);
        App.page(datos, 3);
        assertEquals("{col_3=8:45, col_2=2/3/2026, col_1=6.4, rowid=2}", row(datos, R.id.listViewG, 1));
    }

    @Test
    public void aPositionMustBeInTheList() {
        DatosC datos = withRecords();
        String[][] buttons = {{"Edit weight", "Delete weight", "Save weight"}, {"Edit reading", "Delete reading", "Save reading"}};
        int[] fields = {R.id.idDelete, R.id.idDeleteG};
        for (int list = 0; list < 2; list++) {
            App.type(datos, fields[list], "1");
            // Editing position 1 first shows the edit fields, so the Save button is visible and
            // App.click can find it.
            App.click(datos, buttons[list][0]);
            for (String button : buttons[list]) {
                for (String position : new String[] {"", "0", "3"}) {
                    App.type(datos, fields[list], position);
                    App.click(datos, button);
                    // An empty position gives idIncorrecto; 0 and 3 fall outside the two-record
                    // list and give idRango.
                    assertEquals(button + " " + position, datos.getString(position.isEmpty() ? R.string.idIncorrecto : R.string.idRango),
                            ShadowToast.getTextOfLatestToast());
                    // No rejected position opens a delete screen, and the check after the loops
                    // finds no dialog either.
                    assertNull(shadowOf(datos).getNextStartedActivity());
                }
            }
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void deleteOneWeight() {
        DatosC datos = withRecords();
        App.type(datos, R.id.idDelete, "2");
        App.click(datos, "Delete weight");
        DeletePesoC delete = App.next(datos, DeletePesoC.class);
        // The delete screen shows the chosen record, position 2, the 82 kg weight.
        assertEquals("2               1/3/2026          82             kg", App.text(delete, R.id.Renglon));
        App.click(delete, "Delete");
        assertEquals("80;", App.rows(delete, "SELECT peso FROM pesosIMC"));
        // After deleting, the record's row and the delete button are hidden.
        assertEquals(View.GONE, delete.findViewById(R.id.Renglon).getVisibility());
        assertEquals(View.GONE, delete.findViewById(R.id.btndelete2).getVisibility());
        App.click(delete, "Back");
        // Back returns to the data screen.
        App.next(delete, DatosC.class);
    }

    @Test
    public void deleteOneGlucoseReading() {
        DatosC datos = withRecords();
        App.type(datos, R.id.idDeleteG, "1");
        App.click(datos, "Delete reading");
        DeletePresionC delete = App.next(datos, DeletePresionC.class);
        // Position 1 is the 5.2 reading, so only 6.1 is left after deleting.
        assertEquals("1     5.2            20/2/2026    8:30", App.text(delete, R.id.Renglon));
        App.click(delete, "Delete");
        assertEquals("6.1;", App.rows(delete, "SELECT sys FROM presionT"));
        assertEquals(View.GONE, delete.findViewById(R.id.btndelete2).getVisibility());
        App.click(delete, "Back");
        App.next(delete, DatosC.class);
    }

    @Test
    public void deleteEverythingFromTheOptions() {
        DatosC datos = withRecords();
        // Options are reached from perfilC, not from the data screen.
        perfilC start = org.robolectric.Robolectric.buildActivity(perfilC.class).setup().get();
        App.click(start, "Options");
        OpcionesC options = App.next(start, OpcionesC.class);
        App.click(options, "Delete all records");
        DeleteC delete = App.next(options, DeleteC.class);
        App.click(delete, "Delete every record");
        assertEquals("", App.rows(delete, "SELECT * FROM pesosIMC") + App.rows(delete, "SELECT * FROM presionT"));
        assertEquals(delete.getString(R.string.StadoDelete), App.text(delete, R.id.txtDeleteStatus));
        // The status text is shown and the delete button is hidden.
        assertEquals(View.GONE, delete.findViewById(R.id.delete).getVisibility());
        App.click(delete, "Back");
        datos = App.next(delete, DatosC.class);
        App.page(datos, 3);
        // The data screen reached by Back shows both lists empty.
        assertEquals(0, ((ListView) datos.findViewById(R.id.listView1)).getAdapter().getCount());
        assertEquals(0, ((ListView) datos.findViewById(R.id.listViewG)).getAdapter().getCount());
    }
}
