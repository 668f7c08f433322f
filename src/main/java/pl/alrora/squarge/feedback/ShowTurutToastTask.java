/*
 * Runnable built with a SoundManager: it calls owner.gameOverSound.d() when sounds are on. Once
 * the sound egg is unlocked, it also shows "turut" at a random point within 90% of the screen and
 * cancels it 400 ms later. The no-argument Handler binds to the calling thread's Looper, so run
 * needs a thread that has one.
 */
package pl.alrora.squarge.feedback;

import android.os.Handler;
import android.view.Gravity;

class ShowTurutToastTask implements Runnable
{
    final SoundManager owner;

    ShowTurutToastTask(SoundManager n)
    {
        owner = n;
    }

    @Override
    public void run()
    {
        if (Settings.getSetting(SettingKey.sounds).equals("1"))
            owner.gameOverSound.d();

        // Shown only once the sound egg is unlocked.
        if (GameState.isSoundEggUnlocked())
        {
            SoundManager.toast.setGravity(Gravity.TOP | Gravity.LEFT, owner.random.nextInt((int) (0.9F * GameState.getScreenWidth())), owner.random.nextInt((int) (0.9F * GameState.getScreenHeight())));
            SoundManager.toast.setText("turut");
            SoundManager.toast.show();
            (new Handler()).postDelayed(new CancelTurutToastTask(this), 400L);
        }
    }

}
