/*
 * Robolectric tests that create and edit user 1's profile through the app's screens, then read its
 * row in usuariosIMC back. storedProfile gives the seven stored columns of row id 1 as text.
 * editForm reaches the IMCActivity edit form from a new perfilC through Options and Edit profile.
 * Typing, selecting, clicking and following to the next screen all go through App.
 */
package com.fentelin.blogspot.glucosafree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The profile of user 1: created from perfilC, edited from OpcionesC. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /** user, estatura, ani, sexo, unidad, unidadg, status of user 1. */
    private static String[] storedProfile() {
        // The perfilC built here is never set up, so none of its lifecycle runs; it only gives
        // DatabaseHelper a Context.
        SQLiteDatabase db = new DatabaseHelper(Robolectric.buildActivity(perfilC.class).get()).getReadableDatabase();
        Cursor c = db.rawQuery("SELECT user, estatura, ani, sexo, unidad, unidadg, status FROM usuariosIMC WHERE id=?",
                new String[] {"1"});
        assertEquals(1, c.getCount());
        c.moveToFirst();
        // Columns come back in the SELECT's order, as text, so a height stored as 71.0 reads
        // "71.0".
        String[] row = new String[7];
        for (int i = 0; i < row.length; i++) {
            row[i] = c.getString(i);
        }
        db.close();
        return row;
    }

    private static IMCActivity editForm() {
        perfilC start = Robolectric.buildActivity(perfilC.class).setup().get();
        App.click(start, "Options");
        OpcionesC options = App.next(start, OpcionesC.class);
        App.click(options, "Edit profile");
        return App.next(options, IMCActivity.class);
    }

    @Test
    public void createStoresTheProfileAndOpensTheDataScreen() {
        IMCActivity form = App.newProfileForm();
        App.select(form, R.id.listaPeso, 1);
        App.select(form, R.id.listaUGlucosa, 1);
        App.type(form, R.id.idNombre, "Ana");
        App.type(form, R.id.idEstatura, "175");
        App.type(form, R.id.anio2, "1980");
        App.click(form, "Woman");
        App.click(form, "Save");

        // Read in storedProfile's column order: 175 cm with unit position 1 is stored as 1.75,
        // Woman as sexo 1, and status is 1 after a complete save.
        assertEquals("[Ana, 1.75, 1980, 1, 1, 1, 1]", Arrays.toString(storedProfile()));
        assertEquals(DatosC.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        assertTrue(form.isFinishing());

        // A fresh start screen now labels the user1 button with the saved name, and clicking it
        // opens DatosC instead of the profile form.
        perfilC start = Robolectric.buildActivity(perfilC.class).setup().get();
        assertEquals("Ana", ((Button) start.findViewById(R.id.user1)).getText().toString());
        App.click(start, "Ana");
        App.next(start, DatosC.class);
    }

    @Test
    public void anEmptyFieldOnlyWarns() {
        IMCActivity form = App.newProfileForm();
        // Position 0 is the feet-and-inches unit, as the cases in the edit test show, so the
        // inches field is part of the form here.
        App.select(form, R.id.listaPeso, 0);
        int[] fields = {R.id.idNombre, R.id.idEstatura, R.id.idEstatura2, R.id.anio2};
        for (int empty : fields) {
            for (int field : fields) {
                App.type(form, field, field == empty ? "" : "5");
            }
            App.click(form, "Save");
            assertEquals(form.getString(R.string.peligro), ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(form).getNextStartedActivity());
            // Status stays 0 after each rejected save, so the row already exists before the first
            // save but is never completed.
            assertEquals("0", storedProfile()[6]);
        }
    }

    @Test
    public void editLoadsTheStoredHeightAndWritesItBackInEitherUnit() {
        App.createProfile("Bob", "5", "10", "1970", true, 0);
        IMCActivity form = editForm();
        assertEquals("5", ((EditText) form.findViewById(R.id.idEstatura)).getText().toString());
        assertEquals("10", ((EditText) form.findViewById(R.id.idEstatura2)).getText().toString());
        assertTrue(((RadioButton) form.findViewById(R.id.radioHombre)).isChecked());

        // Feet and inches are stored as whole inches, centimetres as metres, and both load back.
        String[][] cases = {
            // unit, height, inches, stored, shown height, shown inches
            {"0", "5", "11", "71.0", "5", "11"},
            {"1", "175", "", "1.75", "175", ""},
        };
        // The cases run in order on one profile: each pass saves, then replaces form with a newly
        // opened edit form, so the second case starts from the first case's 5 ft 11 in.
        for (String[] c : cases) {
            App.select(form, R.id.listaPeso, Integer.parseInt(c[0]));
            App.select(form, R.id.listaUGlucosa, 1);
            App.type(form, R.id.idEstatura, c[1]);
            // In the centimetre case the inches field is typed empty and the save still goes
            // through, unlike an empty field in feet and inches, which only warns.
            App.type(form, R.id.idEstatura2, c[2]);
            App.click(form, "Woman");
            App.click(form, "Save");
            // For example, 5 ft 11 in becomes 5 × 12 + 11 = 71 inches, stored as 71.0 with unidad
            // 0.
            assertEquals("[Bob, " + c[3] + ", 1970, 1, " + c[0] + ", 1, 1]", Arrays.toString(storedProfile()));

            form = editForm();
            assertEquals(c[4], ((EditText) form.findViewById(R.id.idEstatura)).getText().toString());
            assertEquals(c[5], ((EditText) form.findViewById(R.id.idEstatura2)).getText().toString());
            assertEquals(Integer.parseInt(c[0]), ((Spinner) form.findViewById(R.id.listaPeso)).getSelectedItemPosition());
            assertEquals(1, ((Spinner) form.findViewById(R.id.listaUGlucosa)).getSelectedItemPosition());
            assertTrue(((RadioButton) form.findViewById(R.id.radioMujer)).isChecked());
        }
    }
}
