/*
 * Plays the game's audio through up to three MediaPlayer slots: looping menu music, looping
 * in-game music, and one slot shared by all short effects. STARTSOUND releases the matching slot
 * before creating a new player, so starting any effect cuts off an effect still playing. Muting
 * works by volume, not by stopping. CreateSound applies mCheckVolumeOnOff, which init copies from
 * GameManager, and PAUSESOUND sets every live player to full or zero volume. init should run
 * before any sound plays. Until then the flag is false and new sounds start silent.
 */
package com.brimeza.slidethepicture.manager;

import android.content.Context;
import android.media.MediaPlayer;

import com.brimeza.slidethepicture.R;

public class SoundManager 
{
    /**
     * The single player for short effects, so only one effect exists at a time.
     */
    MediaPlayer mPlayer = null;
    MediaPlayer mPlayerMENU = null;
    MediaPlayer mPlayerINGAME = null;
    private static SoundManager mInstance = null;
    /**
     * Defaults to false, so any player created before init() starts at zero volume.
     */
    boolean mCheckVolumeOnOff;
    
	public static enum SOUND
	{
		SOUND_MENUBG(1),
		SOUND_INGAMEBG(2), 
		SOUND_BUTTONCLICK(3), 
		SOUND_GAMEOVER(4),
		SOUND_SLIDE(5),
		SOUND_HAMMER(6),
		SOUND_PAUSE(7),
		SOUND_TIMEFREEZE(8);

		private int mValue;

		private SOUND(int value)
		{
			this.mValue = value;
		}
	}
	
	private SoundManager()
	{

	}
	
	public static SoundManager getInstance()
	{
		if(mInstance == null)
			mInstance = new SoundManager();
		
		return mInstance;
	}
	
	public void init()
	{
		mCheckVolumeOnOff = GameManager.getInstance().GetSoundOnOff();
	}
	
	/**
	 * Each case creates a fresh MediaPlayer from a raw resource and hands it to CreateSound. The
	 * context is only used to reach the app's resources.
	 */
	public void STARTSOUND(Context context, SOUND sound)
	{
		switch(sound)
		{
			case SOUND_MENUBG :
			{
				// Starting menu music releases the in-game music and any earlier menu loop first,
				// so only one background loop exists. SOUND_INGAMEBG does the reverse.
				deleteIngameSound();
				deleteMenuSound();
				mPlayerMENU = MediaPlayer.create(context, R.raw.mainmenu);
				CreateSound(mPlayerMENU, true);
			}break;
			
			case SOUND_INGAMEBG:
			{
				deleteMenuSound();
				deleteIngameSound();
				mPlayerINGAME = MediaPlayer.create(context, R.raw.ingame);
				CreateSound(mPlayerINGAME, true);
			}break;
			
			case SOUND_BUTTONCLICK:
			{
				// Releasing first means quick repeated clicks restart the click sound instead of
				// layering copies of it.
				deletePlayerSound();
				mPlayer = MediaPlayer.create(context, R.raw.btnclick);
				CreateSound(mPlayer, false);
			}break;
			case SOUND_GAMEOVER:
			{
				deletePlayerSound();
				mPlayer = MediaPlayer.create(context, R.raw.gameover);
				CreateSound(mPlayer, false);
			}break;
			case SOUND_SLIDE:
			{
				deletePlayerSound();
				mPlayer = MediaPlayer.create(context, R.raw.solvemeslide);
				CreateSound(mPlayer, false);
			}break;
			case SOUND_HAMMER:
			{
				deletePlayerSound();
				mPlayer = MediaPlayer.create(context, R.raw.hammer);
				CreateSound(mPlayer, false);
			}break;
			case SOUND_PAUSE:
			{
				deletePlayerSound();
				mPlayer = MediaPlayer.create(context, R.raw.pause);
				CreateSound(mPlayer, false);
			}break;
			case SOUND_TIMEFREEZE:
			{
				deletePlayerSound();
				mPlayer = MediaPlayer.create(context, R.raw.timefreeze);
				CreateSound(mPlayer, false);
			}break;
		}
	}
	/**
	 * Sets full volume for true and zero for false on whichever players exist. The players keep
	 * running either way. mCheckVolumeOnOff is not touched, so the next created sound still
	 * follows the stored flag.
	 */
	public void PAUSESOUND(boolean value)
	{
		if(value)
		{
			if(mPlayer != null)
				mPlayer.setVolume(1.0f, 1.0f);
			
			if(mPlayerMENU != null)
				mPlayerMENU.setVolume(1.0f, 1.0f);
			
			if(mPlayerINGAME != null)
				mPlayerINGAME.setVolume(1.0f, 1.0f);
		}
		else
		{
			if(mPlayer != null)
				mPlayer.setVolume(0.0f, 0.0f);
			
			if(mPlayerMENU != null)
				mPlayerMENU.setVolume(0.0f, 0.0f);
			
			if(mPlayerINGAME != null)
				mPlayerINGAME.setVolume(0.0f, 0.0f);
		}
	}
	
	/**
	 * The order is mute, stop, release, then null the field. Nulling lets later null checks see
	 * the slot as empty, so release is not called twice on the same player.
	 */
	public void deleteMenuSound()
	{
		if(mPlayerMENU != null)
		{
			mPlayerMENU.setVolume(0.0f, 0.0f);
			mPlayerMENU.stop();
			mPlayerMENU.release();
			mPlayerMENU = null;
		}
	}
	
	public void deleteIngameSound()
	{
		if(mPlayerINGAME != null)
		{
			mPlayerINGAME.setVolume(0.0f, 0.0f);
			mPlayerINGAME.stop();
			mPlayerINGAME.release();
			mPlayerINGAME = null;
		}
	}
	
	public void deletePlayerSound()
	{
		if(mPlayer != null)
		{
			mPlayer.setVolume(0.0f, 0.0f);
			mPlayer.stop();
			mPlayer.release();
			mPlayer = null;
		}
	}
	
	/**
	 * looping is true for background music, false for one-shot effects. Volume follows
	 * mCheckVolumeOnOff when the player is created.
	 */
	public void CreateSound(MediaPlayer player, boolean looping)
	{
		player.setLooping(looping);	
		if(mCheckVolumeOnOff)
			player.setVolume(1.0f, 1.0f);
		else
			player.setVolume(0.0f, 0.0f);
		
		// No completion listener is set, so an effect player stays allocated until the next effect
		// or deletePlayerSound releases it.
		player.start();		
	}
}
