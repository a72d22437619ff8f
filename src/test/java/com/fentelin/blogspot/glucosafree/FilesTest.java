/*
 * Checks the files and intents the app produces from stored records: the CSV export and mail on
 * page 4 of the data screen, backup and restore on page 2, and the options screen's export. Tests
 * that read a file first mark external storage as mounted, then read the written file back from
 * that directory.
 */
package com.fentelin.blogspot.glucosafree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** CSV export, mail, backup and restore, and the options screen's export. */
@RunWith(RobolectricTestRunner.class)
public class FilesTest {

    private static String read(File dir, String name) throws Exception {
        return new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8);
    }

    private static File external() {
        // With storage marked as mounted, the app writes to the external directory returned here,
        // as the last test shows.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        return Environment.getExternalStorageDirectory();
    }

    @Test
    public void csvExportWritesTheReadings() throws Exception {
        File sd = external();
        DatosC datos = App.withRecords();
        App.page(datos, 4);
        App.click(datos, "Export CSV");
        // Readings are written oldest first with a running id: 5.2 was stored second but comes
        // first with id 1. Each line ends in a comma.
        assertEquals("Weight and glucose log,\nid,Glucose,Day,Month,Year,Hour,Minutes\n"
                + "1,5.2,20,2,2026,8,30,\n2,6.1,2,3,2026,8,30,\n", read(sd, "Weight and glucose log.csv"));
        assertEquals(datos.getString(R.string.exportarEstado), App.dialogMessage());
        App.ok(datos, DatosC.class);
    }

    @Test
    public void sendByMailNeedsAnAddressAndSendsTheReadings() {
        DatosC datos = App.withRecords();
        App.page(datos, 4);
        // With no address, the app shows the peligro toast and starts nothing.
        App.click(datos, "Send by mail");
        assertEquals(datos.getString(R.string.peligro), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(datos).getNextStartedActivity());

        App.type(datos, R.id.editSendMail, "ana@example.org");
        App.click(datos, "Send by mail");
        Intent chooser = shadowOf(datos).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("message/rfc822", mail.getType());
        assertEquals("ana@example.org", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Weight and glucose log", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertEquals("Name: Ana", text.split("\n")[0]);
        // The first body text line holds the name, and the fifth holds the second reading, oldest
        // first, as position, value, date and time.
        assertEquals("2            6.1               2 / 3 / 2026             8:30", text.split("\n")[4]);
    }

    @Test
    public void backupThenDeleteThenRestoreBringsTheRecordsBack() throws Exception {
        File sd = external();
        DatosC datos = App.withRecords();
        App.page(datos, 2);
        App.click(datos, "Restore");
        // Restoring before any backup exists shows the no-file message.
        assertEquals(datos.getString(R.string.restauraNOArchivo), App.dialogMessage());

        App.click(datos, "Back up");
        // The backup holds the readings as value,day,month,year,hour,minute; oldest first, then &,
        // then the weights as day,month,year,weight,unit;.
        assertEquals("5.2,20,2,2026,8,30;6.1,2,3,2026,8,30;&15,1,2026,80,kg;1,3,2026,82,kg;", read(sd, "Glucose_backup.bak"));
        datos = App.ok(datos, DatosC.class);

        App.clear(datos);
        // OK opened a new data screen, so its pager is moved to page 2 again before Restore.
        App.page(datos, 2);
        App.click(datos, "Restore");
        assertEquals(datos.getString(R.string.restauraHecho), App.dialogMessage());
        datos = App.ok(datos, DatosC.class);
        App.page(datos, 3);
        assertEquals(2, ((ListView) datos.findViewById(R.id.listView1)).getAdapter().getCount());
        assertEquals(2, ((ListView) datos.findViewById(R.id.listViewG)).getAdapter().getCount());
        // Restored weights come back in the file's order, oldest first.
        assertEquals("80,15,1,2026,kg;82,1,3,2026,kg;", App.rows(datos, "SELECT peso, dia, mes, ani, unidad FROM pesosIMC"));
    }

    @Test
    public void restoreTakesABackupWithOnlyOneKindOfRecordAndTellsWhenTheFileIsDamaged() throws Exception {
        File backup = new File(external(), "Glucose_backup.bak");
        DatosC datos = App.createProfile("Ana", "175", null, "1980", true, 0);
        App.page(datos, 2);
        // The three files hold weights only, readings only, and a cut file with no &; the third
        // must restore nothing and report the no-file message.
        String[] files = {"&15,1,2026,80,kg;", "5.2,20,2,2026,8,30;&", "5.2,20"};
        String[] restored = {"80;", "5.2;", ""};
        for (int i = 0; i < files.length; i++) {
            Files.write(backup.toPath(), files[i].getBytes(StandardCharsets.UTF_8));
            App.click(datos, "Restore");
            assertEquals(files[i], datos.getString(i < 2 ? R.string.restauraHecho : R.string.restauraNOArchivo), App.dialogMessage());
            assertEquals(files[i], restored[i], App.rows(datos, "SELECT peso FROM pesosIMC") + App.rows(datos, "SELECT sys FROM presionT"));
            // Clearing between cases keeps each check to the records of one file.
            App.clear(datos);
        }
    }

    @Test
    public void optionsExportGoesToExternalStorageOrElseTheAppFiles() throws Exception {
        App.withRecords();
        String expected = "5.2,20,2,2026,8,30;6.1,2,3,2026,8,30;&15,1,2026,80,kg;1,3,2026,82,kg;";

        OpcionesC options = Robolectric.buildActivity(OpcionesC.class).setup().get();
        // Before this test marks external storage as mounted, the export goes to the app's files
        // directory.
        App.click(options, "Export for the full version");
        assertEquals(expected, read(options.getFilesDir(), "Glucose_import_free.bak"));
        assertEquals(options.getString(R.string.exportarEstado), App.dialogMessage());
        // OK on the export dialog returns to perfilC.
        App.ok(options, perfilC.class);

        File sd = external();
        options = Robolectric.buildActivity(OpcionesC.class).setup().get();
        App.click(options, "Export for the full version");
        // Once storage is mounted, a new options screen writes the same content to external
        // storage.
        assertEquals(expected, read(sd, "Glucose_import_free.bak"));
    }
}
