/*
 * A Robolectric test of the start screen, perfilC. It checks the title font and the slide
 * animation. It then checks that the first click on user1 only creates row id 1 with status 0 and
 * starts nothing. A second click opens IMCActivity with idUser "1" and modo "new".
 */
package com.fentelin.blogspot.glucosafree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTypeface;

/** The launcher: perfilC opens, creates user 1 and then opens the profile form. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startScreenCreatesUser1ThenOpensTheNewProfileForm() {
        perfilC start = Robolectric.buildActivity(perfilC.class).setup().get();

        TextView titulo = start.findViewById(R.id.titulo);
        // Robolectric's shadow keeps the font description the typeface was made from, here the
        // urania.ttf name.
        ShadowTypeface font = Shadow.extract(titulo.getTypeface());
        assertEquals("urania.ttf", font.getFontDescription().getFamilyName());
        assertTrue(shadowOf((View) start.findViewById(R.id.linearLayout5)).getAnimations().get(0) instanceof TranslateAnimation);

        Button user1 = start.findViewById(R.id.user1);
        user1.performClick();
        SQLiteDatabase db = new DatabaseHelper(start).getReadableDatabase();
        Cursor c = db.rawQuery("SELECT status FROM usuariosIMC WHERE id=?", new String[] {"1"});
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals("0", c.getString(0));
        db.close();
        assertNull(shadowOf(start).getNextStartedActivity());

        // Once the row exists, the same button opens the profile form; in ProfileTest a completed
        // profile makes it open DatosC instead.
        user1.performClick();
        Intent form = shadowOf(start).getNextStartedActivity();
        assertEquals(IMCActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("1", form.getStringExtra("idUser"));
        assertEquals("new", form.getStringExtra("modo"));
    }
}
