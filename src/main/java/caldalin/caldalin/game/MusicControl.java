/*
 * Manages game audio through static state: sound effects are preloaded into rotating SoundPool
 * instances and played by index, and background music runs through one shared MediaPlayer. A
 * loader (効果音読み込み2 or 効果音読み込み3) must run before playback, because it stores the Activity and
 * builds the pool and sound-ID lists that the play methods read; 効果音解放 releases those pools.
 * Playback is skipped when the preference stored under KeySE or KeyBGM equals "0". 効果音Sounds2 and
 * the Activity form of BGMStart also return early in silent or vibrate ringer mode. Timer helpers
 * defer effect playback through AndEngine update handlers.
 */
package caldalin.caldalin.game;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import selmefen.com.Com;
import selmefen.com.logout;

import java.util.ArrayList;
import java.util.List;

import caldalin.caldalin.suizokukan.R;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.Scene;

public class MusicControl {
	static Activity activity;
	/**
	 * Holds the pools used by 効果音Sounds2; it is null until 効果音読み込み2 runs and again after 効果音解放.
	 */
	static List<SoundPool> soundList = null;
	public static int sa1 = 0, bmb1 = 0, rcv1 = 0, datck1 = 0;
	public static List<Integer> sounds = new ArrayList<Integer>();
	/**
	 * Entry k holds the sound IDs returned by pool k, so pool and ID list share one index; each
	 * list has five IDs in load order, so valid effect numbers are 0 to 4.
	 */
	public static List<List<Integer>> sounds2 = new ArrayList<List<Integer>>();
	public static int soundIndex = 0;
	
	public static void 効果音読み込み2(Activity act){
		activity = act;
		sounds2 = new ArrayList<List<Integer>>();
		soundList = new ArrayList<SoundPool>();
		for (int i = 0; i < 10; i++) {
			// With maxStreams set to 1, each pool plays one stream at a time, so ten copies of the
			// same five sounds let up to ten effects overlap.
			SoundPool s = new SoundPool(1,AudioManager.STREAM_MUSIC, 0);
			soundList.add(s);
			List<Integer> si = new ArrayList<Integer>();
			// SoundPool.load is asynchronous, so a play issued right after loading may be silent
			// until decoding finishes.
			si.add(s.load(act, R.raw.jinglele, 1));
			si.add(s.load(act, R.raw.jingle_1up, 1));
			si.add(s.load(act, R.raw.coin, 1));
			si.add(s.load(act, R.raw.jingle_fanfare0, 1));
			si.add(s.load(act, R.raw.egg_add, 1));
			sounds2.add(si);
		}
	}
	
	/**
	 * Plays sound effect i on the next pool in rotation.
	 * Nothing is played in silent or vibrate ringer mode.
	 */
	public static void 効果音Sounds2(int i){
		try{
			AudioManager audioManager = (AudioManager)activity.getSystemService(Context.AUDIO_SERVICE);
			int ringerMode = audioManager.getRingerMode();
	    
			switch (ringerMode) {
				case AudioManager.RINGER_MODE_SILENT:
					return;	
				case AudioManager.RINGER_MODE_VIBRATE:
					return;	
			}	
		}catch(Exception e){
			return;	
		}
		
		try{
			if(!new Com(activity).GetPrefe(  MusicControl.KeySE,"").equals("0")){
				// The index advances before playing, so the first call after loading uses pool 1;
				// after pool 9 it wraps to 0.
				soundIndex++;
				if(soundIndex >= soundList.size())soundIndex = 0;
				// An effect number outside 0 to 4 throws here, and the catch below logs it.
				soundList.get(soundIndex).play(sounds2.get(soundIndex).get(i), 1.0f,1.0f,0, 0, 1.0f);
			}
		}catch(Exception e){
			logout.out(new MusicControl().getClass(), "効果音Sounds2()", e);
		}
	}
	
	public static void 効果音解放(){
		try{
			if (soundList != null){
				for (SoundPool sp : soundList) {
					sp.release();
				}
			}
			if (soundList2 != null){
				for (SoundPool sp : soundList2) {
					sp.release();
				}
			}
			// After release, effects stay silent until 効果音読み込み2 (or 3) runs again.
			soundList = null;
			soundList2 = null;
		}catch(Exception e){
		}
	}
	
	
	public static void BGMStart(final MultiSceneActivity act,final String file){
	}
	
	/**
	 * The delay runs on a new thread, so the caller is not blocked.
	 */
	public static void BGMStartTimer(final MultiSceneActivity act,final int rst,  final int millis){
		try{
		new Thread(new Runnable() {
			@Override
			public void run() {
				try{
					// BGMStart runs on this background thread after the delay.
					Thread.sleep(millis);
					BGMStart(act,rst); 
				}catch(Exception e){
					logout.out(new MusicControl().getClass(), "", e);
				}
			}
		}).start();
		}catch(Exception e){
			logout.out(new MusicControl().getClass(), "", e);
		}
	}
	
	/**
	 * Plays from the start with looping on.
	 */
	public static void BGMStart(final MultiSceneActivity act,final int rst){
		BGMStart(act,rst  ,true,0);
	}
	
	
	static int soundIndex2 = 0;
	public static void 効果音Sounds3(int i){
		try{
			if(!new Com(activity).GetPrefe(MusicControl.KeySE,"").equals("0")){
				soundIndex2++;
				// soundList2 holds a single pool, so the increment to 1 always wraps back to 0.
				if(soundIndex2 >= soundList2.size())soundIndex2 = 0;
				soundList2.get(soundIndex2).play(sound3.get(soundIndex2).get(i), 1.0f,1.0f,0, 0, 1.0f);
			}
		}catch(Exception e){
			logout.out(new MusicControl().getClass(), "効果音Sounds2()", e);
		}
	}
	public static void 効果音Timer(final Scene scene, final float sec, final int i){
			// With autoReset set to false, the handler fires once after sec seconds of scene
			// updates and then plays effect i through 効果音Sounds2.
			TimerHandler	timerHandler = new TimerHandler(sec, false, new ITimerCallback()
			{
				@Override
				public void  onTimePassed(final TimerHandler pTimerHandler)
				{
					MusicControl.効果音Sounds2(i);
				}
			});
			scene.registerUpdateHandler(timerHandler);
	}
	/**
	 * Same as the Scene form, but the countdown advances only while this Rectangle receives
	 * updates.
	 */
	public static void 効果音Timer(final org.andengine.entity.primitive.Rectangle scene, final float sec, final int i){
			TimerHandler	timerHandler = new TimerHandler(sec, false, new ITimerCallback()
			{
				@Override
				public void  onTimePassed(final TimerHandler pTimerHandler)
				{
					MusicControl.効果音Sounds2(i);
				}
			});
			scene.registerUpdateHandler(timerHandler);
	}
	
	public static void 効果音読み込み3(Activity act){
		activity = act;
		sound3 = new ArrayList<List<Integer>>();
		soundList2 = new ArrayList<SoundPool>();
		for (int i = 0; i < 1; i++) {
			SoundPool s = new SoundPool(1,AudioManager.STREAM_MUSIC, 0);
			soundList2.add(s);
			List<Integer> si = new ArrayList<Integer>();
			sound3.add(si);
		}
	}
	static List<List<Integer>> sound3 = null;
	static List<SoundPool> soundList2 = null;
	
	public static MediaPlayer media = null;
	public static void BGMStart(final Activity act,final int rst,final boolean loop,final int seek){
		try{
			AudioManager audioManager = (AudioManager)act.getSystemService(Context.AUDIO_SERVICE);
			int ringerMode = audioManager.getRingerMode( );
	    
			switch (ringerMode) {
				case AudioManager.RINGER_MODE_SILENT:
					return;	
				case AudioManager.RINGER_MODE_VIBRATE:
					return;	
			}	
		}catch(Exception e){
			return;	
		}
		activity = act;
		// Stops and frees any previous player; if media is null the exception is swallowed, and
		// finally clears the field either way, so a fresh player is always created below.
		try {
			media.stop();
			media.release();
			media = null;
		}catch(Exception e){
		}finally{
			media = null;
		}
		try {
			if(media == null){
				media = MediaPlayer.create(act,rst);
				// seek is a position in milliseconds.
				media.seekTo(seek);
				media.setLooping(loop);
		    }
		    // A freshly created player is not playing, so this branch normally runs; it starts
		    // unless the BGM preference is "0".
		    if (media.isPlaying() == false) {
		    	if((new Com(activity).GetPrefe(MusicControl.KeyBGM, "")).equals("0")){
		    		//再生しない
		    	}else{
	    		    media.start();
	    		}
		    }
			
		}catch(Exception e){
			logout.out(new MusicControl().getClass(), "NormalBGMStart", e);
		}
	}
	public static void BGMStartNoLooping(final MultiSceneActivity act,final String file,final int vol){
		activity = act;
		try {
			media.stop();
			media.release();
			media = null;
		}catch(Exception e){
		}finally{
			media = null;
		}
		try {
		    if (media == null){
		        // A player built from a file path must be prepared before start, and prepare is
		        // only called when playback is allowed.
		        media = new MediaPlayer();
		        media.setDataSource(file);
		    }
		    logout.out(new MusicControl().getClass(), "NormalBGMStart()",file+":再生状況："+media.isPlaying() );
		    if (media.isPlaying() == false) {
		    	if((new Com(activity).GetPrefe(MusicControl.KeyBGM, "")).equals("0")){
		    		//再生しない
		    	}else{
	    		    media.prepare();
	        		media.start();
	    		}
		    }
			
		}catch(Exception e){
			logout.out(new MusicControl().getClass(), "NormalBGMStart", e);
		}
	}
	public static void BGMStartNoLooping(final MultiSceneActivity act,final String file){
		BGMStartNoLooping(act,file ,   0);
	}
	public static void BGMEnd(){
		try {
			// pause keeps the playback position, so BGMRestart can resume from the same point.
			media.pause();
		}catch(Exception e){
			logout.out(new MusicControl().getClass(), "NormalBGMStart", e);
		}
	}
	public static void BGMRestart(){
		try {
			if (media.isPlaying() == false) {
		    	if((new Com(activity).GetPrefe(MusicControl.KeyBGM, "")).equals("0")){
		    		//再生しない
		    	}else{
	        		// a paused player resumes with start(); prepare() would throw here
	        		media.start();
	    		}
		    }
		}catch(Exception e){
			logout.out(new MusicControl().getClass(), "NormalBGMStart", e);
		}
	}
	
	
	static Music bgm = null; 
	static {
		MusicFactory.setAssetBasePath("");
	}
	/**
	 * Preference keys read through Com.GetPrefe; a stored "0" disables music (KeyBGM) or effects
	 * (KeySE).
	 */
	public static final String KeyBGM = "KeyBGM";
	public static final String KeySE = "KeySE";
	
}
