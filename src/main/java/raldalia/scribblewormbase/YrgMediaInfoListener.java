/*
 * Reports every MediaPlayer info event as handled without acting on it.
 */
package raldalia.scribblewormbase;

import android.media.MediaPlayer;

class YrgMediaInfoListener implements MediaPlayer.OnInfoListener
{

    @Override
    public boolean onInfo( MediaPlayer player, int info_type, int extra )
    {
        return true;
    }
}
