/*
 * Wraps one MediaPlayer so the listeners can find it in a list by identity, start it once it is
 * prepared, and stop and free it.
 */
package raldalia.scribblewormbase;

import android.media.MediaPlayer;

import java.util.ArrayList;

/**
 * One MediaPlayer that plays a sound for the engine, tracked in YrgEngineInterface's list.
 */
class YrgMediaPlayerInfo
{
    MediaPlayer mMediaPlayer;

    public YrgMediaPlayerInfo( MediaPlayer player )
    {
        mMediaPlayer = player;
    }

    /**
     * Compares references and returns the first match, or -1 when the player is not listed.
     */
    public static int getIndexOfMediaPlayer( ArrayList<YrgMediaPlayerInfo> list, MediaPlayer player )
    {
        for( int i = 0; i < list.size(); i++ )
        {
            if( list.get( i ).mMediaPlayer == player )
                return i;
        }
        return -1;
    }

    public void handlePrepared()
    {
        mMediaPlayer.start();
    }

    public void stop()
    {
        mMediaPlayer.stop();
        // After release the player cannot be used again.
        mMediaPlayer.release();
    }
}
