/*
 * Loads the game's sound effects into one SoundPool and holds an optional MediaPlayer for
 * background music. The constructor loads the three menu sounds on every screen, and the weapon
 * sounds only for Buttle and CustomizeCommand contexts. Music is loaded only in Buttle with a
 * nonzero resource. play(int) sends the gun, gatling and laser IDs through their own StopWatch
 * throttles, while other IDs play at once. In any of the three debug modes nothing is loaded and
 * soundPool stays null.
 */
package net.fenrenix.commandroid.manager;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import net.fenrenix.commandroid.Buttle;
import net.fenrenix.commandroid.CustomizeCommand;
import net.fenrenix.commandroid.R;
import net.fenrenix.commandroid.lib.StopWatch;

public class SoundManager implements SoundPool.OnLoadCompleteListener{
	SoundPool soundPool;	
	public int cursor;
	public int decide;
	public int cancel;
	public int gun;
	public int gatling;
	public int laser;
	public int burst;

	StopWatch swGun;
	StopWatch swGatling;
	StopWatch swLaser;

	public int destroy;
	public MediaPlayer bgm;
	
	public SoundManager(Context context, int bgmResId){
		if(GameManager.IsDebug1||GameManager.IsDebug2||GameManager.IsDebug4){
			return;
		}
		soundPool = new SoundPool( 255 ,AudioManager.STREAM_MUSIC, 0);
		cursor = soundPool.load(context, R.raw.cursor, 1);
		decide = soundPool.load(context, R.raw.decide, 1);
		cancel = soundPool.load(context, R.raw.cancel, 1);
		// Exact class match, so a subclass of either activity does not get the weapon sounds; on
		// other screens gun, gatling, laser and burst keep their default 0.
		if(context.getClass()==Buttle.class||context.getClass()==CustomizeCommand.class){
			//戦闘とコマンド編集画面のみ
			gun = soundPool.load(context, R.raw.gun, 1);
			gatling = soundPool.load(context, R.raw.gatling, 1);
			laser = soundPool.load(context, R.raw.laser, 1);
			burst = soundPool.load(context, R.raw.burst, 1);
		}
		
		swGun = new StopWatch();
		swGatling = new StopWatch();
		swLaser = new StopWatch();

		
		soundPool.setOnLoadCompleteListener(this);
		
		//bgmはバトルのみ
		if(context.getClass()==Buttle.class&&bgmResId!=0){
			destroy = soundPool.load(context, R.raw.destroy, 1);
			bgm = MediaPlayer.create(context, bgmResId);
			// Retries up to three times while MediaPlayer.create returns no player. If it never
			// does, bgm stays null and the battle runs without music.
			for(int retry = 0; bgm==null && retry < 3; retry++){
				bgm = MediaPlayer.create(context, bgmResId);
			}
		}
		soundPool.setOnLoadCompleteListener(this);	
	}
	
	//ロード完了時のリスナ
	@Override
	public void onLoadComplete(SoundPool soundpool, int sampleId, int status){ 
	}
	
	public void play(MediaPlayer mp){
		if(mp!=null){
			mp.setLooping(false);
			mp.start();
		}
	}
	public void playLoop(MediaPlayer mp){
		if(mp!=null){
			mp.setLooping(true);
			mp.start();
		}
	}
	public void playBgm(){
		if(bgm!=null) {
			bgm.setLooping(true);
			bgm.start();
		}
	}
	/**
	 * Releases the player and clears bgm, so bgm cannot be played or stopped again until it is
	 * recreated.
	 */
	public void stopBgm(){
		if(bgm!=null){
			bgm.stop();
			bgm.reset();
			bgm.release();
			bgm = null;
		}
	}
	public void play(int sound){
		if(GameManager.IsDebug1||GameManager.IsDebug2||GameManager.IsDebug4){
			return;
		}
		if(sound==gun){
			playWithIntervalJadge(swGun, sound, 376);
		}
		else if(sound==gatling){
			playWithIntervalJadge(swGatling, sound, 792);
		}
		else if(sound==laser){
			playWithIntervalJadge(swLaser, sound, 2296);
		}
		else{
			soundPool.play(sound, 1.0f, 1.0f, 0, 0, 1);
		}
	}

	/**
	 * The first call plays and starts the watch. Later calls play only once more than allowMsec
	 * has passed since the last play, then restart the watch. With gun's 376, calls at 0, 300 and
	 * 400 ms play only at 0 and 400.
	 */
	private void playWithIntervalJadge(StopWatch sw, int sound, int allowMsec){
		if(sw.running == false){
			soundPool.play(sound, 1.0f, 1.0f, 0, 0, 1);
			sw.start();
		}else if(sw.getElapsedTimeMSec() > allowMsec){
			soundPool.play(sound, 1.0f, 1.0f, 0, 0, 1);
			sw.resetStart();
		}
	}

	/**
	 * Returns the stream ID of the loop, which stop(int) takes, or 0 when no pool was loaded.
	 */
	public int playLoop(int sound){
		// Loop count -1 repeats the sample until stop is called with the returned stream ID.
		if(soundPool==null){
			return 0;
		}
		//ここ戻り値あり
		return soundPool.play(sound, 1.0f, 1.0f, 0, -1, 1);
	}
	public void stop(int streamId){
		if(soundPool!=null){
			soundPool.stop(streamId);
		}
	}
	/**
	 * Rewinds, stops, resets and releases, so this player cannot be started again and callers need
	 * a new one.
	 */
	public void stop(MediaPlayer mp) {
		if(mp!=null){
			mp.seekTo(0);
			mp.pause();
			mp.stop();
			mp.reset();
			mp.release();
		}
	}
	/**
	 * Rewinds before pausing, so the next start plays from the beginning rather than resuming.
	 */
	public void pause(MediaPlayer mp) {
		if(mp!=null){
			mp.seekTo(0);
			mp.pause();
		}
	}
	
	@Override
	public void finalize() throws Throwable {
		super.finalize();
		if(GameManager.IsDebug1||GameManager.IsDebug2||GameManager.IsDebug4){
			return;
		}
		// Frees the pool's native resources when the manager is collected; skipped in debug modes,
		// where no pool was created.
		soundPool.release();
	}

}
