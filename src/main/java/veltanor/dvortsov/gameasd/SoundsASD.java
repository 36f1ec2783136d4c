package veltanor.dvortsov.gameasd;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

/**
 * The game's sounds, played through a SoundPool at one volume. The constants index the raw
 * resources that the game hands in, in that order.
 */
public class SoundsASD {
    public static final int WIN = 0;
    SoundPool soundPool;
    int[] soundIds;
    float volume = 1;

    public SoundsASD(Context context, int... rawResIds) {
        soundPool = new SoundPool.Builder().setMaxStreams(4).setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME).build()).build();
        soundIds = new int[rawResIds.length];
        for (int i = 0; i < rawResIds.length; i++) soundIds[i] = soundPool.load(context, rawResIds[i], 1);
    }

    public void playSound(int sound) {
        soundPool.play(soundIds[sound], volume, volume, 1, 0, 1);
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }
}
