/*
 * Runs against the application's real assets, so click.wav must exist under src/test/assets, which
 * the test also reads directly to compare bytes. Playback is timed by Robolectric's shadow player
 * and main looper rather than by real audio.
 */
package raldalia.scribblewormbase;

import static java.util.Arrays.asList;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;

/** YrgEngineInterface and its players, reached through SWEngineInterface as the engine calls it. */
@RunWith(RobolectricTestRunner.class)
public class YrgEngineInterfaceTest
{
  private final RecordingEngine engine =
    new RecordingEngine(RuntimeEnvironment.getApplication().getAssets(), null);

  @Test
  public void relaysReachTheEngine()
  {
    engine.onAdActivation();
    engine.onAdDeactivation();
    // The id, format and size pass through unchanged.
    engine.handleTextureLoadConfirmed(4, 6408, 256, 128);
    assertEquals(asList("onAdActivation", "onAdDeactivation", "handleTextureLoadConfirmed 4 6408 256 128"),
                 engine.calls);
  }

  @Test
  public void modeZeroHandsOverTheAssetsBytesOrNullWhenMissing() throws Exception
  {
    // The addresses 11 and 22 come back exactly as given.
    engine.loadFile("click.wav", 11, 22, 0);
    assertArrayEquals(Files.readAllBytes(Paths.get("src/test/assets/click.wav")), engine.loadedData);
    engine.loadFile("missing.wav", 33, 44, 0);
    // A missing asset overwrites the earlier bytes with null.
    assertNull(engine.loadedData);
    assertEquals(asList("handleFileLoaded 11 22", "handleFileLoaded 33 44"), engine.calls);
  }

  @Test
  public void modeOnePlaysTheAssetUntilItCompletes()
  {
    // Every source reports a 100 ms duration with no preparation delay, so playback completes
    // after 100 ms of looper time.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(100, 0));
    engine.loadFile("click.wav", 0, 0, 1);
    ArrayList<YrgMediaPlayerInfo> list = engine.mYrgInterface.mMediaPlayerList;
    assertEquals(1, list.size());
    ShadowMediaPlayer player = shadowOf(list.get(0).mMediaPlayer);
    // Preparation and the prepared callback run on the main looper, so the player starts only once
    // it idles.
    ShadowLooper.idleMainLooper();
    assertEquals(State.STARTED, player.getState());

    MediaPlayer untracked = new MediaPlayer();
    // A player never added to the list: both listeners leave it untouched, and the tracked player
    // keeps playing.
    new YrgMediaPrepareListener(list).onPrepared(untracked);
    new YrgMediaPlayerCompletionListener(list).onCompletion(untracked);
    assertEquals(State.IDLE, shadowOf(untracked).getState());
    assertEquals(State.STARTED, player.getState());

    ShadowLooper.idleMainLooper(100, MILLISECONDS);
    // END shows completion released the tracked player.
    assertEquals(State.END, player.getState());
  }
}
