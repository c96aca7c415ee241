/*
 * Serves the engine's asset requests. loadFile either reads an asset whole and passes its bytes to
 * the native handleFileLoaded, with the engine's two addresses handed back unchanged, or starts a
 * MediaPlayer on it with no reply to the engine. Every player goes into mMediaPlayerList, the one
 * list the prepare, completion and error listeners are built on, so a listener called with a
 * player can look it up there.
 */
package raldalia.scribblewormbase;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Handed to the engine at launch: keeps the asset manager and activity for it, loads and plays its
 * assets, and tells it of ad and texture events through its native entry points.
 */
public class YrgEngineInterface
{
    AssetManager mAssetManager;
    Activity mActivity;
    /**
     * Field initializers run in order, so this list exists before the listeners below are given
     * it; reassigning it later would leave them holding the old one.
     */
    ArrayList<YrgMediaPlayerInfo> mMediaPlayerList = new ArrayList<YrgMediaPlayerInfo>();
    private YrgMediaPrepareListener mPrepareListener = new YrgMediaPrepareListener( mMediaPlayerList );
    private YrgMediaPlayerCompletionListener mCompletionListener =
        new YrgMediaPlayerCompletionListener( mMediaPlayerList );
    private YrgMediaErrorListener mErrorListener = new YrgMediaErrorListener( mMediaPlayerList );
    private YrgMediaInfoListener mInfoListener = new YrgMediaInfoListener();

    public YrgEngineInterface( AssetManager assetManager, Activity activity )
    {
        mAssetManager = assetManager;
        mActivity = activity;
    }

    public native void onAdActivation();
    public native void onAdDeactivation();
    public native void handleTextureLoadConfirmed( int id, int internal_format, int width, int height );
    // hands a loaded asset's bytes (null when it could not be read) to the engine
    native void handleFileLoaded( byte[] data, long data_address, long callback_address );

    /**
     * loader is the asset's path. Mode 0 reads the asset and hands its bytes to the engine; mode 1
     * plays it.
     */
    public void loadFile( Object loader, long data_address, long callback_address, int process_mode )
    {
        // loader must be a String; anything else throws ClassCastException here.
        String path = (String) loader;
        // Any other mode does nothing, and the engine then hears nothing back for that request.
        if( process_mode == 0 )
            handleFileLoaded( readAsset( path ), data_address, callback_address );
        else if( process_mode == 1 )
            playAsset( path );
    }

    private byte[] readAsset( String path )
    {
        // The stream is closed on both paths; a missing asset throws from open and ends in the
        // catch.
        try( InputStream stream = mAssetManager.open( path ) )
        {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // Reads 8 KB at a time until read returns -1; a 20000-byte asset takes reads of 8192,
            // 8192 and 3616 bytes.
            byte[] buffer = new byte[8192];
            int count;
            while( ( count = stream.read( buffer ) ) != -1 )
                bytes.write( buffer, 0, count );
            return bytes.toByteArray();
        }
        catch( IOException e )
        {
            Log.e( "tag", "loadFile: cannot read asset " + path );
            // The engine still gets its callback, with null as the data.
            return null;
        }
    }

    private void playAsset( String path )
    {
        // openFd works only on assets stored uncompressed in the package; otherwise it throws and
        // the sound is only logged.
        try( AssetFileDescriptor descriptor = mAssetManager.openFd( path ) )
        {
            MediaPlayer player = new MediaPlayer();
            // The descriptor covers the whole package file, so the offset and length pick out this
            // asset within it.
            player.setDataSource( descriptor.getFileDescriptor(), descriptor.getStartOffset(),
                                  descriptor.getLength() );
            // Added before prepareAsync, so the player is already listed when any listener is
            // called for it.
            mMediaPlayerList.add( new YrgMediaPlayerInfo( player ) );
            player.setOnPreparedListener( mPrepareListener );
            player.setOnCompletionListener( mCompletionListener );
            player.setOnErrorListener( mErrorListener );
            player.setOnInfoListener( mInfoListener );
            // Returns at once; playback begins only when the prepared listener runs.
            player.prepareAsync();
        }
        catch( IOException e )
        {
            // Nothing plays and the engine is not told.
            Log.e( "tag", "loadFile: cannot play asset " + path );
        }
    }
}
