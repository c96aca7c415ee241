package raldalia.scribblewormbase;

import android.media.MediaPlayer;
import android.util.Log;

import java.util.ArrayList;

class YrgMediaErrorListener implements MediaPlayer.OnErrorListener
{
    public YrgMediaErrorListener( ArrayList<YrgMediaPlayerInfo> list )
    {
    }

    @Override
    public boolean onError( MediaPlayer player, int error_code, int extra )
    {
        Log.e( "tag", "ERROR MediaErrorListener onError" );
        // Returning false leaves the error unhandled, so MediaPlayer goes on to call the completion
        // listener, which stops and releases the tracked player.
        return false;
    }
}
