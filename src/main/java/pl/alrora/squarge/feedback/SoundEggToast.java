/*
 * Runnable that Settings.setSetting posts to the UI thread; it shows the soundEgg string as a
 * short Toast through Settings.activity.
 */
package pl.alrora.squarge.feedback;

import android.widget.Toast;

import pl.alrora.squarge.R;

final class SoundEggToast implements Runnable {

    SoundEggToast() { }

    @Override
    public void run() {
        String text = Settings.activity.getResources().getString(R.string.soundEgg);
        Toast.makeText(Settings.activity, text, Toast.LENGTH_SHORT).show();
    }

}
