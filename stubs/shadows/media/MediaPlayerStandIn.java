/*
 * Stand-in for the platform's media player (its native player and codecs, which Robolectric lacks):
 * Robolectric's ShadowMediaPlayer plays a data source only when it is told its length; this tells it
 * the length of each audio file as the file's own header gives it (WAV, AIFF, AU, read by
 * javax.sound.sampled). A file it cannot read stays unknown, and the player refuses it as a device's
 * refuses a file it cannot decode. The host installs it.
 */
package media;

import java.io.File;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

public final class MediaPlayerStandIn {

    private MediaPlayerStandIn() {
    }

    public static void install() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            String path = ReflectionHelpers.getField(source, "dataSource");
            try (AudioInputStream in = AudioSystem.getAudioInputStream(new File(path))) {
                AudioFormat format = in.getFormat();
                return new ShadowMediaPlayer.MediaInfo((int) (in.getFrameLength() * 1000 / format.getFrameRate()), 0);
            } catch (Exception e) {
                return null;
            }
        });
    }
}
