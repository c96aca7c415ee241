/*
 * When a player finishes playback, finds it in the list passed at construction and stops the
 * matching tracked entry.
 */
package raldalia.scribblewormbase;

import android.media.MediaPlayer;

import java.util.ArrayList;

/**
 * YrgMediaPlayerCompletionListener
 */
class YrgMediaPlayerCompletionListener implements MediaPlayer.OnCompletionListener
{
    private ArrayList<YrgMediaPlayerInfo> mMediaPlayerList;

    public YrgMediaPlayerCompletionListener( ArrayList<YrgMediaPlayerInfo> list )
    {
        mMediaPlayerList = list;
    }

    @Override
    public void onCompletion( MediaPlayer player )
    {
        int list_position = YrgMediaPlayerInfo.getIndexOfMediaPlayer( mMediaPlayerList, player );
        // A player that is not in the list gives -1 and is ignored.
        if( list_position != -1 )
        {
            mMediaPlayerList.get( list_position ).stop();
        }
    }
}
