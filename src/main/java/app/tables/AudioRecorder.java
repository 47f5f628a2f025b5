/*
 * Records microphone audio as AAC in an MPEG-4 container into a file passed from script, and
 * reports the outcome through script callbacks. The constructor takes the target file object and
 * an optional callback table. start checks the permission, takes audio focus, then configures and
 * starts the recorder. stop finishes the file and hands a new file object to the success callback,
 * and release tears everything down. The recording and resetDone flags are shared by all these
 * paths, and a focus loss can call stop from the focus listener.
 */
package app.tables;

import android.media.AudioManager;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Message;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.js.api.KonyJSObject;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;
import com.solvavo.vmintf.KonyJSVM;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AudioRecorder extends KonyJSObject implements MediaRecorder.OnErrorListener
{
	private static final String errorTag = "MediaRecorder-Error";
	private static final String logTag = "MediaRecorder"; 

	private MediaRecorder recorder = null;
	private AudioFocusHelper audioFocusHelper = null;
	/**
	 * True only between a successful recorder.start() and stop, a media error, or release, so a
	 * repeated start or stop does nothing.
	 */
	private boolean recording = false;
	/**
	 * Guards resetRecorder so that focus is abandoned and the recorder reset at most once per
	 * session; start clears it.
	 */
	private boolean resetDone = false;
	private String outputPath = null;
	private File sourceFile = null;
	public Object onSuccessCallback = null;
	public Object onFailureCallback = null;
	private boolean focusGranted = false;
	private AudioManager.OnAudioFocusChangeListener focusListener = null;
	
	public AudioRecorder(Object[] args, long jsObject) 
	{					
		setJSObject(jsObject);
		recorder = new MediaRecorder();
		recorder.setOnErrorListener(this);
		readCallbacks(args);	
		// The first argument must be a KonyFile, otherwise the cast throws.
		sourceFile = ((KonyFile)(args[0])).getFile();
		audioFocusHelper = new AudioFocusHelper(KonyMain.getAppContext());		
	}

	/**
	 * Swaps the last extension for newExt and renames the file on disk. For example, "/d/rec.3gp"
	 * with "m4a" gives "/d/rec.m4a". A missing file still returns the new path, and a failed
	 * rename returns null.
	 */
	private String renameWithExtension(File from, String newExt) {
		String fromAbsPath = null;
		if (from != null) {
			String currExt = getExtension(from.toString());
			if (currExt.equals("")) {
				fromAbsPath = from + "." + newExt;
			} else {
				fromAbsPath = from.toString().replaceFirst(Pattern.quote("." + currExt) + "$",
						Matcher.quoteReplacement("." + newExt));
			}
			if (!from.exists() || from.renameTo(new File(fromAbsPath)))
				return fromAbsPath;
		}
		return null;
	}
	
	/**
	 * A dot at index 0 or as the last character yields "", so ".rec" and "rec." have no extension,
	 * while "a.b.wav" gives "wav".
	 */
	private String getExtension(String fileNameString){
		
		String fileExtn = "";
		int indx = fileNameString.lastIndexOf('.');
		if ((indx > 0) && (indx < fileNameString.length() - 1))
			fileExtn = fileNameString.substring(indx + 1);
		return fileExtn;
	}
	private void abandonFocus()
	{		
		if(focusListener != null)
		{
			audioFocusHelper.abandonFocus(focusListener);
			focusGranted = false;
		}
	}
	
	private void resetRecorder()
	{		
		if(recorder != null && !resetDone)
		{			
			abandonFocus();
			recorder.reset();
			resetDone = true;
		}	
	}
	
	/**
	 * Resets the recorder before posting, so every failure report also ends the session and
	 * releases focus.
	 */
	private void notifyWithMessage(Object callback, String message) {
		
		resetRecorder();
		// A callback that is nil in the script table is not posted at all.
		if(callback != LuaNil.nil) 
		{
			Message callbackMessage = Message.obtain();				
			callbackMessage.what = 1;
			callbackMessage.obj = callback;
			Bundle args = new Bundle(0);
			args.putSerializable("key0", message);
			callbackMessage.setData(args);
			KonyMain.getActContext();
			KonyMain.getHandler().sendMessage(callbackMessage);
		}
	}

	/**
	 * Callbacks are read only when the second argument is a LuaTable; otherwise both stay null.
	 */
	private void readCallbacks(Object[] input) {
		if (input.length > 1 && input[1] != null
				&& input[1] instanceof LuaTable) {
			LuaTable callbacks = (LuaTable) input[1];
			onSuccessCallback = callbacks.getTable("onSuccess");
			onFailureCallback = callbacks.getTable("onFailure");
		}
	}
	
	private void sendFileResult(Object callback, KonyFile fileObject)
	{
		if(callback != LuaNil.nil) {			
			Message callbackMessage = Message.obtain();	
			callbackMessage.what = 1;
			callbackMessage.obj = callback;
			Bundle args = new Bundle(0);
			args.putSerializable("key0",
					fileObject );
			callbackMessage.setData(args);
			KonyMain.getActContext();
			KonyMain.getHandler().sendMessage(callbackMessage);
		}		
	}
	
	private void createFocusListener()
	{		
		focusListener = new AudioManager.OnAudioFocusChangeListener()
				{
					public void onAudioFocusChange(int focusChange)
					{						
						// Ducking only clears the flag and recording continues, but a full or
						// transient loss stops the recording, which delivers the file to the
						// success callback.
						switch(focusChange)
						{
							case AudioManager.AUDIOFOCUS_GAIN:
								focusGranted = true;
								break;
							case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
								focusGranted = false;
								break;
							case AudioManager.AUDIOFOCUS_LOSS:
							case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:																
								focusGranted = false;
								stop();
								break;
							default:
								break;
						}
					}	
				};
	}
	
	private boolean requestFocus() {

		if (focusListener == null) {
			createFocusListener();
		}
		focusGranted = audioFocusHelper.requestFocus(focusListener,
				AudioManager.STREAM_MUSIC,
				AudioManager.AUDIOFOCUS_GAIN);
		return focusGranted;
	}

	public void start()
	{	
		try 
		{
			// Denial surfaces as an exception, which is reported as "PermissionDenied" before any
			// recorder state changes.
			PermissionChecker.requirePermission(256, "denied");
		} catch (Exception ex) 
		{
			KonyApplication.getLogger().log(0, logTag,"Permission Denied");
			notifyWithMessage(onFailureCallback, "PermissionDenied");
			return;
		} 			
			
		if(recorder != null && !recording)
		{
			focusGranted = requestFocus();
			if (focusGranted)
			{
				try 
				{	
					// The path is computed on the first start and reused, so later sessions write
					// to the same file.
					if(outputPath == null) 
					{
						outputPath = renameWithExtension(sourceFile, "");
					}
					// MediaRecorder has to be back in its initial state, then configured in this
					// order (source, format, file, encoder) before prepare and start, or it throws
					// IllegalStateException.
					recorder.reset();
					resetDone = false;
					recorder.setAudioSource(MediaRecorder.AudioSource.MIC);	        
					recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
					recorder.setOutputFile(outputPath);
					recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);        
					recorder.prepare();
					recorder.start();
					recording=true;
				}			
				catch (FileNotFoundException e) 
				{
					notifyWithMessage(onFailureCallback, e.getMessage());
				} 
				catch (IOException e) 
				{
					notifyWithMessage(onFailureCallback, e.getMessage());
				}
				catch (IllegalStateException e)
				{
					notifyWithMessage(onFailureCallback, "Recorder started in Illegal State");
				}
			}
			else 
			{
				notifyWithMessage(onFailureCallback, "Record Focus not Granted");
			}	        
		}
	}
	
	public void release()
	{
		// After release every field check below fails, so later start, stop or release calls do
		// nothing.
		if(recorder != null)
		{
			// Stopping first lets an active recording reach the success callback before the native
			// recorder is freed.
			if(recording)
				stop();
			resetRecorder();
			recorder.release();
			focusListener = null;
			recorder = null;
			sourceFile = null;
		}	
	}
	
	public void stop()
	{
		if(recorder != null && recording) 
		{
			recorder.stop();
			// Wraps the finished output path in a new script file object.
			KonyFile file = (KonyFile) KonyJSVM.createJSObject("kony.io.File",new Object[]{new File(outputPath)});			
			sendFileResult(onSuccessCallback, file );
			recording=false;
			resetRecorder();
		}		
	}

	@Override
	public void onError(MediaRecorder mediaRecorder, int what, int extra) {
		KonyApplication.getLogger().log(0, logTag, errorTag + " Media Error Listener called");
		String error = null;
		// Only these two codes reach the failure callback; any other code is just logged.
		if(what == MediaRecorder.MEDIA_ERROR_SERVER_DIED) {
			error = "MEDIA_ERROR_SERVER_DIED";
		}
		if(what == MediaRecorder.MEDIA_RECORDER_ERROR_UNKNOWN) {
			error = "MEDIA_RECORDER_ERROR_UNKNOWN";
		}
		if(error != null) {
			recording = false;
			notifyWithMessage(onFailureCallback, error);
		}					
	}
}
