/*
 * Builds a settings dialog: a dark full-screen frame that swallows touches, holding a centred
 * square box. The box has a stretched background image, a scrolling vertical list in its middle
 * and a close button near its bottom. The constructor only computes the square's size and offsets.
 * create must run next to build the views, and only then can addVolumeControl and addAbout add to
 * the list and box. The frame is not attached here; remove detaches it when it has a parent and
 * clears the menu's reference to the dialog.
 */
package veltanor.dvortsov.gameasd;

import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;

import dvortsov.alexey.my_util.AutoResizeTextView;
import dvortsov.alexey.my_util.ReliefAndShadowTextView;
import dvortsov.alexey.my_util.UtilMetods;

public class SettingsASD {
    public FrameLayout frame;
    public LinearLayout  linearLayout;
    /**
     * Backdrop colour behind the box, mostly opaque black.
     */
    public int frameColor = Color.parseColor("#dd000000");
    public int w, h;
    int top, left;
    FrameLayout ramka;
    private ScrollView scrollView;

    public SettingsASD(ActivityASD0 activityASD0) {
        // The box is a square on the shorter screen side, centred; for example, 1920 by 1080 gives
        // w = h = 1080, top 0 and left 420.
        w = Math.min(activityASD0.screenW, activityASD0.screenH);
        h = w;
        top = (activityASD0.screenH - h) / 2;
        left = (activityASD0.screenW - w) / 2;
    }

    public void create(ActivityASD0 activityASD0) {
        // Order matters: ramka is added to frame and the scroll view to ramka, so each container
        // must exist before the next step.
        createFrame(activityASD0);

        createRamka(activityASD0);

        createScrollView(activityASD0);
    }

    private void createRamka(ActivityASD0 activityASD0) {
        ramka = new FrameLayout(activityASD0);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, h);
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.topMargin = top;
        params.leftMargin = left;
        frame.addView(ramka, params);

        ImageView fon = new ImageView(activityASD0);
        // The background is decoded at no more than 512 pixels a side, then stretched by FIT_XY to
        // fill the box.
        fon.setImageBitmap(UtilMetods.getBitmap(activityASD0, R.drawable.rates_fon, Math.min(512, w), Math.min(512, h), 0));
        fon.setScaleType(ImageView.ScaleType.FIT_XY);
        ramka.addView(fon);
    }

    public void addVolumeControl(ActivityASD0 activityASD0) {
            FrameLayout volumeFrame = new FrameLayout(activityASD0);
            volumeFrame.setBackgroundResource(R.drawable.strings_fon);
            // Each volume row is a sixth of the box height.
            linearLayout.addView(volumeFrame, ViewGroup.LayoutParams.MATCH_PARENT, h /6);

            SeekBar seekBar = new SeekBar(activityASD0);
            seekBar.setMax(100);
            // Progress is set before the listener is attached, so this starting value does not
            // call setVolume; volume 0.75 gives progress 75, truncated toward zero.
            seekBar.setProgress((int)(activityASD0.soundsASD.getVolume() * 100));
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress,
                                              boolean fromUser) {
                    // Fires on each change while dragging, so the volume follows the thumb, with
                    // 0..100 mapped back to 0..1.
                    activityASD0.soundsASD.setVolume(progress / 100.0f);
                }
            });
        FrameLayout.LayoutParams seekBarParams = new FrameLayout.LayoutParams(w/2, ViewGroup.LayoutParams.WRAP_CONTENT);
        seekBarParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        // The bar starts where the w/3-wide label ends and takes half the box width.
        seekBarParams.leftMargin = w/3;
        volumeFrame.addView(seekBar, seekBarParams);
            AutoResizeTextView volumeText = new AutoResizeTextView(activityASD0);
            volumeText.setText(R.string.volume);
            volumeText.setTextColor(Color.WHITE);
            volumeText.setGravity(Gravity.CENTER);
            volumeText.setPadding(0,3,0,3);
            volumeFrame.addView(volumeText, w/3, ViewGroup.LayoutParams.MATCH_PARENT);

    }

    public void addAbout(ActivityASD0 activityASD0 ) {
        ReliefAndShadowTextView result = new ReliefAndShadowTextView(activityASD0);
        result.setTextColor(Color.YELLOW);
        // Stays empty if the package lookup fails, leaving the label blank.
        String versionName = "";
        try {
            versionName = activityASD0.getString(R.string.version) + ":  " + activityASD0.getApplicationContext().getPackageManager()
                    .getPackageInfo(activityASD0.getApplicationContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        result.setText(versionName );
        result.setGravity(Gravity.CENTER);

        // Half the box wide and 12% tall at its top, centred by a quarter-width left margin, in
        // the band above the list.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int)(w*0.5f  ), (int)(h*0.12f ));
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.topMargin = 0 ;
        params.leftMargin =  (int)(w*0.25f)  ;
        ramka.addView(result, params );
    }

    private void createScrollView(ActivityASD0 activityASD0) {
        scrollView = new ScrollView(activityASD0);
        scrollView.setBackgroundResource(R.drawable.frame1);
            scrollView.setPadding((int)(w * 0.02f), (int)(h * 0.02f), (int)(w * 0.02f), (int)(h * 0.02f));

        // The list takes 90% by 70% of the box from 15% down, ending at 85%, just below where the
        // close button starts at 84%.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int)(w * 0.9f), (int)(h * 0.7f));
        params.gravity = Gravity.TOP|Gravity.LEFT;
        params.topMargin = (int)(h * 0.15f);
        params.leftMargin = (int)(w * 0.05f);
        ramka.addView(scrollView, params);
        linearLayout = new LinearLayout(activityASD0);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(linearLayout);

        CloseButton closeButton = new CloseButton(activityASD0);
        // Added after the scroll view, so it draws above it where they overlap.
        ramka.addView(closeButton.controlledView, closeButton.viewParams);
    }

    class CloseButton extends MyButton {

        public CloseButton(  ActivityASD0 activityASD0) {
            // Half the box wide, centred by a w/4 offset, and 15% tall from 84% down.
            super(new Position(w/2, (int)(h * 0.15f), (int)(h * 0.84f), w/4), // position,
                    R.drawable.button_1_fon, R.drawable.button_1_decor, activityASD0.getString(R.string.Close), null, Color.WHITE,
                    activityASD0, MenuASD.buttonsColor, MenuASD.buttonPressedColor);//fon, decor, text, icon, text colour,

        }

        @Override
        public void click() {
            remove();
        }
    }

    public void remove() {
        // A null parent means the frame was never attached or was already removed; the menu
        // reference is cleared either way.
        ViewGroup parent = (ViewGroup) frame.getParent() ;
        if (parent != null) {
            parent.removeView(frame);
            frame.removeAllViews();
        }
        if(ActivityASD0.menuASD != null)ActivityASD0.menuASD.settingsASD = null;
    }

    private void createFrame(ActivityASD0 activityASD0) {
        frame = new FrameLayout(activityASD0);
        frame.setBackgroundColor(frameColor);
        // swallow touches so views underneath stay inactive
        frame.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return true;
            }
        });
    }


}
