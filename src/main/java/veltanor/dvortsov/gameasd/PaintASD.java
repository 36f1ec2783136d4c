/*
 * Builds a colour picker panel: a scrolling column of target buttons on the left and, on the
 * right, a palette bitmap painted once with gradients and topped by a movable cross. Clicking a
 * target button selects it and restores its saved pick. Touching the palette then does four
 * things: it reads the pixel under the finger, moves the cross there, writes the colour as 0..1
 * floats into that target's array, and saves the pick through Storage. The touch listener and the
 * button clicks share the palette bitmap, the selected colour and the selected button, so touches
 * only take effect once a button has been selected.
 */
package veltanor.dvortsov.gameasd;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import dvortsov.alexey.my_util.Storage;
import dvortsov.alexey.my_util.UtilMetods;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class PaintASD {
    public FrameLayout paintFrame;
    public ArrayList<TargetToPaintSelectionButton> buttons = new ArrayList<>();
    public LinearLayout linearLayout;
    public ViewGroup.LayoutParams params;
    ImageView palitra;
    ImageView krestik;
    Canvas gradientCanvas;
    ActivityASD0 activityASD0;
    Bitmap palitraBitmap;
    public int w;
    public int h;
    /**
     * Palette width is half the panel; the button column gets the remaining w - palitraW.
     */
    public  int palitraW;
    /**
     * ARGB pixel last read from the palette; setKrestikPosition and saveColor both read it, so
     * getColor must run before them.
     */
    public int selectedColor;
    /**
     * Null until a target button is clicked; onTouch ignores touches while it is null, and
     * setKrestikPosition writes into it.
     */
    TargetToPaintSelectionButton buttonSelected;
    private int krestikSize;

    public PaintASD(ActivityASD0 activityASD0, int w, int h) {
        this.activityASD0 = activityASD0;
        this.w = w;
        this.h = h;
        palitraW = w / 2;
        paintFrame = new FrameLayout(activityASD0);

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(w, h);
        paintFrame.setLayoutParams(params);
        // The palette must exist before enableTouchControl attaches its listener. The list is
        // added afterwards with default top-left gravity, so it sits beside the right-aligned
        // palette.
        createPalitra();
        createLL(w - palitraW, h );
        enableTouchControl();
    }

    private void createLL(int w, int h) {
        ScrollView scrollView = new ScrollView(activityASD0);
        // The scroll view gets only the width left over from the palette, so the two do not
        // overlap.
        paintFrame.addView(scrollView, w, h);
        linearLayout = new LinearLayout(activityASD0);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(linearLayout);
    }

    private void createPalitra() {
        FrameLayout palitraFrame = new FrameLayout(activityASD0);
        FrameLayout.LayoutParams palitraParams = new FrameLayout.LayoutParams(palitraW, h);
        // Right gravity pins the palette to the panel's right edge, leaving the left part for the
        // button list.
        palitraParams.gravity = Gravity.RIGHT;
        paintFrame.addView(palitraFrame, palitraParams);

        palitra = new ImageView(activityASD0);
        final Bitmap bitmap = UtilMetods.createBitmap(palitraW, h, Bitmap.Config.ARGB_8888);
        // Kept so getColor can read pixels straight from the bitmap.
        palitraBitmap = bitmap;
        gradientCanvas = new Canvas(bitmap);
        // Six bands each cover a sixth of the width. drawGradient anchors every shader at 0 with
        // MIRROR tiling, so odd bands run reversed. Each band therefore starts on the colour its
        // neighbour ended with, and the strip reads as one continuous sweep.
        drawGradient( 0, palitraW / 6, true, 0xFFFF0000, 0xFFFF00FF);
        drawGradient(  palitraW / 6, 2 * palitraW / 6, true, 0xFF0000FF, 0xFFFF00FF);
        drawGradient(  2 * palitraW / 6, 3 * palitraW / 6, true, 0xFF0000FF, 0xFF00FFFF);
        drawGradient(  3 * palitraW / 6, 4 * palitraW / 6, true, 0xFF00FF00, 0xFF00FFFF);
        drawGradient( 4 * palitraW / 6, 5 * palitraW / 6, true, 0xFF00FF00, 0xFFFFFF00);
        drawGradient( 5 * palitraW / 6,  palitraW, true, 0xFFFF0000, 0xFFFFFF00);
        // white fades in at the top, black at the bottom
        drawGradient( 0, h / 2, false, 0xFFFFFFFF, 0);
        drawGradient( h / 2,   h, false, 0xFF000000, 0);

        palitra.setImageBitmap(bitmap);
        palitraFrame.addView(palitra, palitraW, h);
        palitra.invalidate();

        krestik = new ImageView(activityASD0);
        // The cross's side is a fifth of the palette's shorter side; for example, palitraW 500 and
        // h 800 give 100 pixels.
        krestikSize = Math.min(palitraW, h) / 5;
        krestik.setImageBitmap(UtilMetods.getBitmap(activityASD0,R.drawable.krestik, krestikSize, krestikSize,0 ));
        // Added after the palette image, so it draws over it.
        palitraFrame.addView(krestik, krestikSize, krestikSize);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void enableTouchControl() {

        palitra.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // With no target chosen yet there is nothing to colour.
                if (buttonSelected == null) return false;
                // Coordinates are clamped into the view so a drag that leaves the palette still
                // reads an edge pixel; for example, x -12 becomes 0, and an x equal to the width
                // becomes width - 1.
                int x = (int) event.getX();
                int y = (int) event.getY();
                if(x < 0) x = 0;
                if(x >= palitra.getWidth()) x = palitra.getWidth() - 1;
                if(y < 0) y = 0;
                if(y >= palitra.getHeight()) y = palitra.getHeight() - 1;
                // Order matters: getColor sets selectedColor, which setKrestikPosition converts
                // into the target's colour and saveColor stores.
                getColor(x,y);
                setKrestikPosition(x,y);
                saveColor(x,y);
                Log.d( "color", "selected color x=" + x * 1.0f/palitraW + "   y=" + y * 1.0f/h +
                        "  color=" + selectedColor);

                // Returning true keeps the rest of the gesture's move events coming to this
                // listener.
                return true;
            }

            // Saves the pick as fractions of the palette's width and height. The keys are the
            // button text plus its index in buttons, so a button with text A at index 0 uses A0_x
            // and A0_y; the colour itself goes under the bare text.
            private void saveColor(int x, int y) {
                Storage.setFloat(  buttonSelected.buttonText + buttons.indexOf(buttonSelected) + "_x", palitra.getContext(),   x * 1.0f/palitraW );
                Storage.setFloat( buttonSelected.buttonText + buttons.indexOf(buttonSelected)  + "_y", palitra.getContext(),   y * 1.0f/h );
                Storage.setInt( buttonSelected.buttonText , palitra.getContext(),   selectedColor );

            }
        });
    }

    /**
     * Reads the palette pixel at (x, y) into selectedColor; x and y must lie inside the bitmap.
     */
    private void getColor(int x, int y) {
        // The palette's bitmap is kept when it is made. Only if it is missing is the canvas's
        // backing bitmap fetched; if that fails it stays null and selectedColor keeps its value.
        if(palitraBitmap == null) palitraBitmap = getBitmap(gradientCanvas);
        if(palitraBitmap!=null) selectedColor = palitraBitmap.getPixel(x, y);
    }

    public void setKrestikPosition(int x, int y) {
        // TOP|LEFT gravity makes the margins absolute offsets, and subtracting half the cross size
        // centres the cross on the point; near an edge the margins go negative.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) krestik.getLayoutParams() ;
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.leftMargin = x - krestikSize/2;
        params.topMargin = y - krestikSize/2;
        krestik.setLayoutParams(params );

        // Channels 0..255 are divided by 256, so full intensity becomes about 0.996. The values go
        // into the array passed to addButton, so any holder of that array sees the change.
        buttonSelected.targetColor[0] = Color.red(selectedColor) / 256.0f;
        buttonSelected.targetColor[1] = Color.green(selectedColor) / 256.0f;
        buttonSelected.targetColor[2] = Color.blue(selectedColor) / 256.0f;
    }

    // reads the canvas's backing bitmap through reflection
    private Bitmap getBitmap(Canvas canvas) {
        // Any Throwable, from a missing field to a failed cast, is caught and logged, and the
        // method returns null instead of throwing.
        Bitmap bitmap = null;
        try {
                Field field = Canvas.class.getDeclaredField("mBitmap");
                field.setAccessible(true);
                bitmap = (Bitmap) field.get(canvas);
                UtilMetods.hackBitmap(bitmap);
            } catch (Throwable e) {
                Log.e("getBitmap", e.toString());
                bitmap = null;
            }
        return bitmap;
    }

    private void drawGradient(int x0, int x1, boolean horizontal, int colorStart, int colorEnd) {
        // For vertical bands, x0 and x1 carry the y range and the rectangle spans the full palette
        // width; for horizontal bands they are the x range over the full height.
        int y0 = horizontal ? 0 : x0;
        x0 = horizontal ? x0 : 0;
        int y1 = horizontal ? h : x1;
        x1 = horizontal ? x1 : palitraW;
        // The shader starts at 0 rather than at the band's start and spans one band's length, so
        // MIRROR tiling sets each band's direction by the tile it falls in. For example, the band
        // from h/2 to h is tile 1 and runs from colorEnd to colorStart.
        Shader shader =
                new LinearGradient(
                        0,
                        0,
                        horizontal ? x1 - x0 : 0,
                        horizontal  ? 0 : y1 - y0,
                        new int[]{colorStart, colorEnd},
                        null,
                        Shader.TileMode.MIRROR);


            Paint paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setAntiAlias(true);
            paint.setShader(shader);

            gradientCanvas.drawRect(x0, y0, x1, y1, paint);

        Log.d("drawGradient", "x0, y0, x1, y1," + x0 + "," + y0 + "," + x1 + "," + y1);
    }

    /**
     * The new button adds itself to buttons from its constructor, so the order of calls fixes each
     * index and thus its Storage keys. Its view is the list's width and a third of that tall.
     */
    public void addButton(float[] targetColor, String text, float[] defoultColor) {
        TargetToPaintSelectionButton targetToPaintSelectionButton = new TargetToPaintSelectionButton(targetColor, text, defoultColor);
        linearLayout.addView(targetToPaintSelectionButton.controlledView, w - palitraW, (w - palitraW) /3);
    }

    public class TargetToPaintSelectionButton extends MyButton {
        String buttonText;
        float[] targetColor;
        /**
         * Default pick as fractions of palette width and height, used when the saved position
         * reads as (0, 0).
         */
        float[] defColor;

        public TargetToPaintSelectionButton(float[] targetColor, String text, float[] defColor) {
            super(new Position(w - palitraW, (w - palitraW) /3, 0, 0 ),
            R.drawable.button_1_fon, R.drawable.button_1_decor,  text, null, Color.WHITE,
                    activityASD0, MenuASD.buttonsColor, MenuASD.buttonPressedColor);
            this.defColor = defColor;
            this.targetColor = targetColor;
            buttonText = text;
            buttons.add(this);
        }

        @Override
        public void click() {
            buttonSelected = this;
            float[] userColor =  new float[]{Storage.getFloat(buttonSelected.buttonText + buttons.indexOf(buttonSelected)   + "_x", activityASD0),
                                             Storage.getFloat(buttonSelected.buttonText + buttons.indexOf(buttonSelected)   + "_y", activityASD0 )};
            // A saved position of exactly (0, 0) counts as none, so a pick at the palette's very
            // top-left corner turns back into the default on the next click.
            if(userColor[0] == 0.0f && userColor[1] == 0.0f){
                userColor = defColor;
            }
            // Fractions become pixels the same way saveColor made them; for example, the default
            // (0.1, 0.5) with palitraW 500 and h 800 gives pixel (50, 400).
            getColor((int) ((palitraW) * userColor[0]), (int) (h * userColor[1]));
            setKrestikPosition((int) ((palitraW) * userColor[0]), (int) (h * userColor[1]));
        }
    }
}
