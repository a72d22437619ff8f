package com.fentelin.blogspot.glucosafree;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** Drives the app as a user does: from perfilC, through the buttons the layouts give. */
final class App {

    private App() {
    }

    /** Clicks the one visible button whose word is exactly the given text. */
    static void click(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<View>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        ArrayList<View> exact = new ArrayList<View>();
        for (View view : found) {
            // findViewsWithText also matches case-insensitive substrings, so "Date" finds "Date
            // and time" too; only exact, visible text is kept.
            if (((TextView) view).getText().toString().equals(text) && view.isShown()) {
                exact.add(view);
            }
        }
        // Exactly one match is required, so an ambiguous or hidden label fails here instead of
        // clicking the wrong view.
        assertEquals("buttons saying " + text, 1, exact.size());
        exact.get(0).performClick();
        // Runs the work the click posted, so dialogs, toasts and started activities can be checked
        // straight after.
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void select(Activity activity, int spinnerId, int position) {
        ((Spinner) activity.findViewById(spinnerId)).setSelection(position);
        // The spinner's selection listener only runs once the main looper is idled.
        idle();
    }

    /** Starts the activity that the given one started last, as Android would. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        // This takes the started intent off the queue; if nothing was started it is null and the
        // next line fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Built with the same intent, so its extras reach the new activity.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** perfilC, user1 twice, then the profile form: returns the form in "new" mode. */
    static IMCActivity newProfileForm() {
        perfilC start = Robolectric.buildActivity(perfilC.class).setup().get();
        click(start, "New user");
        click(start, "New user");
        return next(start, IMCActivity.class);
    }

    /**
     * Stores a profile through the form, metric when inches is null, else feet and inches, and
     * returns the data screen that the form opens.
     */
    static DatosC createProfile(String name, String height, String inches, String year, boolean man, int glucoseUnit) {
        IMCActivity form = newProfileForm();
        // Position 1 is the metric choice and 0 feet and inches, as the form's spinner orders
        // them.
        select(form, R.id.listaPeso, inches == null ? 1 : 0);
        select(form, R.id.listaUGlucosa, glucoseUnit);
        type(form, R.id.idNombre, name);
        type(form, R.id.idEstatura, height);
        if (inches != null) {
            type(form, R.id.idEstatura2, inches);
        }
        type(form, R.id.anio2, year);
        click(form, man ? "Man" : "Woman");
        click(form, "Save");
        return next(form, DatosC.class);
    }

    /** A profile (1.75 m, born 1980, a man) with two weights and two readings, stored newest first. */
    static DatosC withRecords() {
        DatosC datos = createProfile("Ana", "175", null, "1980", true, 0);
        // Stored newest first, so the lists and charts are seen to sort them oldest first.
        storeWeight(datos, "82", "1", "3", "2026");
        storeWeight(datos, "80", "15", "1", "2026");
        storeReading(datos, "6.1", "2", "3", "2026");
        storeReading(datos, "5.2", "20", "2", "2026");
        return reopen(datos);
    }

    /** Reopens the data screen through its own refresh, so it reads the stored records again. */
    static DatosC reopen(DatosC datos) {
        // aceptar starts a fresh DatosC; the old instance stays behind and is no longer used.
        datos.aceptar();
        return next(datos, DatosC.class);
    }

    /** Presses the button of the dialog shown last and returns the activity that it opens. */
    static <T extends Activity> T ok(Activity from, Class<T> expected) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        return next(from, expected);
    }

    static String dialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** Scrolls the data screen's pager to a page, which builds it and its neighbours. */
    static void page(DatosC datos, int position) {
        ((ViewPager) datos.findViewById(R.id.columnas)).setCurrentItem(position, false);
        idle();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static void storeWeight(Context context, String peso, String dia, String mes, String ani) {
        SQLiteDatabase db = new BaseDatosPeso(context).getWritableDatabase();
        ContentValues cv = new ContentValues();
        // Every record goes to profile id 1 in kg, written straight to the database, bypassing the
        // form.
        cv.put("id", "1");
        cv.put("peso", peso);
        cv.put("dia", dia);
        cv.put("mes", mes);
        cv.put("ani", ani);
        cv.put("unidad", "kg");
        db.insert("pesosIMC", null, cv);
        db.close();
    }

    static void storeReading(Context context, String sys, String dia, String mes, String ani) {
        SQLiteDatabase db = new BaseDatosPRESION(context).getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("id", "1");
        cv.put("sys", sys);
        cv.put("dia", dia);
        cv.put("mes", mes);
        cv.put("ani", ani);
        // Every reading gets the fixed time 8:30.
        cv.put("hora", "8");
        cv.put("min", "30");
        db.insert("presionT", null, cv);
        db.close();
    }

    static void updateProfile(Context context, String set, String... values) {
        SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();
        // set is an SQL fragment whose ? marks bind values in order; with no WHERE it changes
        // every profile.
        db.execSQL("UPDATE usuariosIMC SET " + set, values);
        db.close();
    }

    /** Deletes every weight and reading. */
    static void clear(Context context) {
        SQLiteDatabase db = new BaseDatosPeso(context).getWritableDatabase();
        db.delete("pesosIMC", null, null);
        db.close();
        db = new BaseDatosPRESION(context).getWritableDatabase();
        db.delete("presionT", null, null);
        db.close();
    }

    /** The rows of a query on pesosIMC or presionT, as "a,b;c,d;". */
    static String rows(Context context, String sql) {
        // The database is chosen by the table named in the SQL; anything not naming pesosIMC goes
        // to the readings database.
        SQLiteDatabase db = (sql.contains("pesosIMC") ? new BaseDatosPeso(context) : new BaseDatosPRESION(context)).getReadableDatabase();
        Cursor c = db.rawQuery(sql, null);
        StringBuilder all = new StringBuilder();
        while (c.moveToNext()) {
            for (int i = 0; i < c.getColumnCount(); i++) {
                // Columns are joined by commas and each row ends with ';'; no rows give "".
                all.append(i == 0 ? "" : ",").append(c.getString(i));
            }
            all.append(';');
        }
        db.close();
        return all.toString();
    }
}
