/*
 * Builds a movable panel, as wide as the screen's shorter side and centred. A top strip holds a
 * close button and a scrolling row of icon buttons, and a lower frame holds content. The panel
 * starts lowered with only the strip showing at the screen's bottom. The paint button raises it to
 * full height and puts a new PaintASD under the strip; the close button detaches the panel and
 * returns to the menu. Nested classes read the outer fields, so the width and strip must be set
 * before any button is built.
 */
package veltanor.dvortsov.gameasd;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;

public class PaintsAndChoiceASD extends Movable {
    public UpFrame upFrame;
    public DawnFrame dawnFrame;
    public ActivityASD0 activityASD0;
    public int paintsAndChoiceW;
    public  int paintsAndChoiceLeft;

    public PaintsAndChoiceASD(ActivityASD0 activityASD0) {
        super(new FrameLayout(activityASD0));
        this.activityASD0 = activityASD0;
        // A 1920 by 1080 screen gives width 1080 and left 960 - 540 = 420.
        paintsAndChoiceW = Math.min(activityASD0.screenW, activityASD0.screenH);
        paintsAndChoiceLeft = activityASD0.screenW / 2 - paintsAndChoiceW / 2;
        upFrame = new UpFrame();
        // Assigned only after upFrame exists, because CloseButton's constructor reads upFrame's
        // size.
        upFrame.closeButton = new CloseButton();

        positions = new Position[2];
        // Lowered, only the strip's height shows, placed so its bottom meets the screen's bottom.
        positions[0] = new Position(paintsAndChoiceW, upFrame.upFrameH, activityASD0.screenH - upFrame.upFrameH,
                paintsAndChoiceLeft);
        // Raised, the panel stands the screen's full height, the PaintASD below the strip.
        positions[1] = new Position(paintsAndChoiceW, activityASD0.screenH, 0, paintsAndChoiceLeft);
        setPosition(positions[0]);
        dawnFrame = new DawnFrame();
        // The button adds itself to the selection row from its constructor, so the reference is
        // not kept.
        upFrame.paintAndChoiceSelection.new ButtonPaint(R.drawable.paint);
        // controlledView's children were added as scroll row, close button, then lower frame, so
        // later ones draw on top.
        activityASD0.mainFrame.addView(controlledView, viewParams);
    }

    public void remove() {
        // Detaching and emptying views and showing the menu are posted to the UI thread.
        activityASD0.runOnUiThread( new Runnable() {
            @Override
            public void run() {
                FrameLayout parent = (FrameLayout) controlledView.getParent();
                parent.removeView(controlledView);
                controlledView.removeAllViews();
                activityASD0.showMenu();
            }
        }  );
    }


    public class UpFrame {
        CloseButton closeButton;
        public PaintAndChoiceSelection paintAndChoiceSelection;
        public int upFrameW, upFrameH;

        public class PaintAndChoiceSelection {
            FrameLayout frameForButtons;
            HorizontalScrollView horizontalScrollView;
            ArrayList<ButtonInSelection> buttons ;

            public PaintAndChoiceSelection( ) {

                buttons = new ArrayList<>();
                horizontalScrollView = new HorizontalScrollView(activityASD0);
                // The row takes the right three quarters of the strip; the left quarter holds the
                // close button.
                FrameLayout.LayoutParams scrollViewParams = new FrameLayout.LayoutParams(upFrameW * 3/4, upFrameH  );
                scrollViewParams.gravity = Gravity.TOP | Gravity.LEFT;
                scrollViewParams.topMargin = 0;
                scrollViewParams.leftMargin = upFrameW / 4;
                frameForButtons = new FrameLayout(activityASD0);
                // The row of buttons can grow sideways and scroll.
                horizontalScrollView.addView(frameForButtons, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                controlledView.addView(horizontalScrollView, scrollViewParams);
            }

            public class ButtonInSelection extends MyButton {

                public ButtonInSelection(int iconRes) {
                   // Each button is a square the strip's height, shifted right by its index, which
                   // is the list size before it is added; for example, the third sits at left 2 *
                   // upFrameH.
                   super(new Position(upFrameH, upFrameH, 0, buttons.size() * upFrameH ),
                            R.drawable.button_1_fon, R.drawable.button_1_decor,  null,
                            iconRes, Color.WHITE,  activityASD0, MenuASD.buttonsColor, MenuASD.buttonPressedColor);
                                buttons.add(this)      ;
                   frameForButtons.addView(controlledView, viewParams);
                }



            }
            public class ButtonPaint extends ButtonInSelection{

                public ButtonPaint(int iconRes) {
                    super(iconRes);
                }

                /**
                 * Raises the panel and shows a PaintASD for the game's target, chosen at once.
                 */
                @Override
                public void click() {
                    PaintsAndChoiceASD.this.moveTo(PaintsAndChoiceASD.this.positions[1]);
                    // The painter fills the height below the strip at the panel's full width.
                    int paintH = activityASD0.screenH - upFrameH;
                    PaintASD paintASD = new PaintASD(activityASD0, paintsAndChoiceW, paintH);
                    paintASD.addButton(activityASD0.getColorToPaint(), activityASD0.getString(R.string.dress), new float[]{0.1f, 0.5f});
                    // Clicking the only button selects it, so the palette accepts touches at once
                    // and shows the saved or default pick.
                    paintASD.buttons.get(0).click();
                    FrameLayout.LayoutParams paintParams = new FrameLayout.LayoutParams(paintsAndChoiceW, paintH);
                    paintParams.topMargin = upFrameH;
                    // Clearing first means repeated clicks replace the painter rather than
                    // stacking new ones.
                    dawnFrame.frame.removeAllViews();
                    dawnFrame.frame.addView(paintASD.paintFrame, paintParams);
                }
            }


        }


        public UpFrame() {
            upFrameW = paintsAndChoiceW;
            upFrameH = upFrameW/5;
            // Must follow the size fields, since the selection row reads upFrameW and upFrameH.
            paintAndChoiceSelection = new PaintAndChoiceSelection();

        }
    }

    public class DawnFrame {
        public FrameLayout frame;
        public DawnFrame(){
            frame = new FrameLayout(activityASD0);
            // Full width with height from its content; the PaintASD put here sets its own top
            // margin to clear the strip.
            controlledView.addView(frame, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        }

    }

    public class CloseButton extends MyButton {


        public CloseButton() {
            // A quarter of the strip wide, in the lower half of the strip at its left edge.
            super(new Position(upFrame.upFrameW/4, upFrame.upFrameH/2, upFrame.upFrameH/2, 0), // position,
                    R.drawable.button_1_fon, R.drawable.button_1_decor, activityASD0.getString(R.string.Close), null, Color.WHITE,
                    activityASD0, MenuASD.buttonsColor, MenuASD.buttonPressedColor);//fon, decor, text, icon, text colour,
            PaintsAndChoiceASD.this.controlledView.addView(controlledView, viewParams);
        }

        @Override
        public void click() {
            remove();
        }
    }
}
