// Stand-in for Minecraft 1.16.5's SoundHandler: keeps the playing sounds, ticks them, drops those done. No audio.
package net.minecraft.client.audio;

import java.util.ArrayList;
import java.util.List;

public class SoundHandler {
    private final List<TickableSound> playing = new ArrayList<>();

    public void func_229364_a_(TickableSound sound) {
        playing.add(sound);
    }

    public void func_147683_b(ISound sound) {
        playing.remove(sound);
    }

    public void tick() {
        for (TickableSound sound : new ArrayList<>(playing)) {
            sound.func_73660_a();
            if (sound.func_147667_k()) {
                playing.remove(sound);
            }
        }
    }

    public List<TickableSound> getPlayingSounds() {
        return playing;
    }
}
