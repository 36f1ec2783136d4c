/*
 * Robolectric tests that drive the main menu through MainActivityCase helpers: Settings sets the
 * sound volume, Paints recolours the dress and keeps it, and Close takes each panel out of the
 * main frame so Play shows again. Storage reads an unwritten key as 0, so 0 means nothing was
 * saved.
 */
package veltanor.dvortsov.gameasd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import dvortsov.alexey.my_util.Storage;

public class MenuASDTest extends MainActivityCase {

    @Test
    public void settingsShowsTheVersionAndSetsTheVolumeSoundsPlayAtThenClosesToTheMenu() {
        press("Settings");
        SettingsASD settings = ActivityASD0.menuASD.settingsASD;
        assertSame(activity.mainFrame, settings.frame.getParent());
        assertNotNull(button("Version:  1.0"));

        for (View view : views(settings.frame)) {
            // Every SeekBar in the settings frame goes to 40; the check below expects the win
            // sound at left volume 0.4, so progress counts as hundredths of full volume.
            if (view instanceof SeekBar) ((SeekBar) view).setProgress(40);
        }
        activity.soundsASD.playSound(SoundsASD.WIN);
        assertEquals(0.4f, soundPool().getResourcePlaybacks(R.raw.win).get(0).leftVolume, 0.001f);

        press("Close");
        assertNull(settings.frame.getParent());
        // Closing also clears the menu's reference to the settings panel, not only its frame's
        // parent.
        assertNull(ActivityASD0.menuASD.settingsASD);
        assertNotNull(button("Play"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void paintsRecoloursTheDressAtOnceKeepsItAfterARestartAndClosesToTheMenu() throws InterruptedException {
        press("Paints");
        assertNull(button("Play"));
        for (View view : views(activity.mainFrame)) {
            if (view instanceof HorizontalScrollView) ((ViewGroup) ((ViewGroup) view).getChildAt(0)).getChildAt(0).performClick();
        }
        PaintsAndChoiceASD panel = (PaintsAndChoiceASD) activity.allMovable.get(0);
        // The panel is taken as the first movable; once the list is empty it must sit at top
        // margin 0 with the full screen height.
        waitFor(() -> activity.allMovable.isEmpty());
        assertEquals(0, panel.viewParams.topMargin);
        assertEquals(activity.screenH, panel.viewParams.height);

        FrameLayout palette = (FrameLayout) ((ViewGroup) panel.dawnFrame.frame.getChildAt(0)).getChildAt(0);
        View palitra = palette.getChildAt(0);
        float[] dress = activity.getColorToPaint();
        float[] before = dress.clone();
        // The touch is at 3/5 of the palette's width and half its height; Dress0_x below should
        // hold 0.6, that horizontal fraction.
        int x = palitra.getWidth() * 3 / 5, y = palitra.getHeight() / 2;
        palitra.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));

        int saved = Storage.getInt("Dress", activity);
        assertNotEquals(0, saved);
        // The dress array is the saved colour's channels each divided by 256, with alpha 1.
        assertArrayEquals(new float[]{Color.red(saved) / 256f, Color.green(saved) / 256f, Color.blue(saved) / 256f, 1}, dress, 0);
        assertNotEquals(before[0], dress[0]);
        assertEquals(0.6f, Storage.getFloat("Dress0_x", activity), 0.01f);
        // The marker, palette child 1, is centred on the touch: its left margin is x minus half
        // its width.
        assertEquals(x - palette.getChildAt(1).getWidth() / 2, ((FrameLayout.LayoutParams) palette.getChildAt(1).getLayoutParams()).leftMargin);
        // A restarted activity must load the same dress colour.
        assertArrayEquals(dress, start().getColorToPaint(), 0);

        press("Close");
        assertNull(panel.controlledView.getParent());
        assertNotNull(button("Play"));
    }

    @Test
    public void touchingThePaletteBeforeATargetIsChosenColoursNothing() {
        PaintASD paint = new PaintASD(activity, 800, 400);
        paint.addButton(activity.getColorToPaint(), "Dress", new float[]{0.1f, 0.5f});
        activity.mainFrame.addView(paint.paintFrame);
        idle();
        paint.palitra.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 200, 0));

        // With no target chosen the touch saves nothing, so the Dress key still reads 0.
        assertEquals(0, Storage.getInt("Dress", activity));
    }
}
