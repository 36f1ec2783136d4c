/*
 * Builds the start menu of three buttons in the activity's mainFrame and routes their clicks: Play
 * removes the menu and starts the activity's current level, Settings lays a settings frame over
 * the menu, and Paints swaps the menu for the paints screen. The static ActivityASD0.menuASD is
 * the shared link between menus: the constructor removes whatever menu it holds, and remove clears
 * it only while it still points at this one.
 */
package veltanor.dvortsov.gameasd;

import android.graphics.Color;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * The menu: Play, Paints and Settings, centred in mainFrame in place of a menu already shown.
 */
public class MenuASD {
    /**
     * Static, so every MenuButton made after a change takes the new normal and pressed colours.
     */
    public static int buttonsColor = Color.WHITE, buttonPressedColor = Color.GRAY;
    public SettingsASD settingsASD;
    ActivityASD0 activity;
    ArrayList<MenuButton> buttons = new ArrayList<>();

    public MenuASD(ActivityASD0 activity) {
        this.activity = activity;
        // Removing the shown menu first keeps two sets of buttons from stacking in mainFrame when
        // a menu is rebuilt.
        if (ActivityASD0.menuASD != null) ActivityASD0.menuASD.remove();
        // The row sets the top: 0.25 * screenH for row 0 and 0.61 * screenH for row 2, so on a
        // 480-pixel-high screen 120 and 292 pixels.
        new MenuButton(0, R.string.play);
        new MenuButton(1, R.string.paints);
        new MenuButton(2, R.string.settings);
        activity.updateScoreAllLevels();
    }

    void remove() {
        for (MenuButton button : buttons) {
            // Only a button still attached is detached, so a second remove does nothing to the
            // views.
            if (button.controlledView.getParent() != null) ((ViewGroup) button.controlledView.getParent()).removeView(button.controlledView);
        }
        if (settingsASD != null) settingsASD.remove();
        // A newer menu already stored in menuASD is left in place when an older one is removed.
        if (ActivityASD0.menuASD == this) ActivityASD0.menuASD = null;
    }

    void play() {
        remove();
        // isStarted and enableControl act on whatever gameASD holds after createGame, so these
        // calls must come in this order.
        activity.createGame(activity.getCurrentLevel());
        activity.gameASD.isStarted = true;
        activity.gameASD.enableControl();
        activity.updateScoreCurrentLevel();
    }

    void settings() {
        settingsASD = new SettingsASD(activity);
        settingsASD.create(activity);
        settingsASD.addAbout(activity);
        settingsASD.addVolumeControl(activity);
        activity.mainFrame.addView(settingsASD.frame, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    class MenuButton extends MyButton {
        int textRes;

        MenuButton(int row, int textRes) {
            // Like ResumeButton: three units of 0.14 * screenH wide, one high, centred; the rows
            // start at a quarter of the screen's height, 0.18 * screenH apart.
            super(new Position((int) (activity.screenH * 0.14f) * 3, (int) (activity.screenH * 0.14f),
                            (int) (activity.screenH * (0.25f + 0.18f * row)), (int) (activity.screenW - (activity.screenH * 0.14f) * 3) / 2),
                    R.drawable.button_0_fon, R.drawable.button_0_decor, activity.getString(textRes), null, Color.WHITE,
                    activity, buttonsColor, buttonPressedColor);
            this.textRes = textRes;
            buttons.add(this);
            activity.mainFrame.addView(controlledView, viewParams);
        }

        @Override
        public void click() {
            // Paints is the fall-through for any text other than play and settings.
            if (textRes == R.string.play) play();
            else if (textRes == R.string.settings) settings();
            else {
                remove();
                new PaintsAndChoiceASD(activity);
            }
        }
    }
}
