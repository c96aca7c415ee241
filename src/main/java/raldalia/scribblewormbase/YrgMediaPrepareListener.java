/*
 * When a player finishes preparing, looks it up in the list passed at construction and lets the
 * matching tracked entry handle the prepared state.
 */
package raldalia.scribblewormbase;

import android.media.MediaPlayer;

import java.util.ArrayList;

class YrgMediaPrepareListener implements MediaPlayer.OnPreparedListener
{
    private ArrayList<YrgMediaPlayerInfo> mMediaPlayerList;

    public YrgMediaPrepareListener(ArrayList<YrgMediaPlayerInfo> list)
    {
        mMediaPlayerList = list;
    }

    @Override
    public void onPrepared( MediaPlayer player )
    {
        int list_position = YrgMediaPlayerInfo.getIndexOfMediaPlayer( mMediaPlayerList, player );

        // A player absent from the list gives -1 and is ignored.
        if( list_position != -1 )
            mMediaPlayerList.get( list_position ).handlePrepared();
    }
}
