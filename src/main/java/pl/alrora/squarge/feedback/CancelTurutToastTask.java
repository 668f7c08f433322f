/*
 * Runnable that cancels the shared SoundManager.toast; ShowTurutToastTask posts it 400 ms after
 * showing the "turut" text.
 */
package pl.alrora.squarge.feedback;

class CancelTurutToastTask implements Runnable
{
    final ShowTurutToastTask owner;

    CancelTurutToastTask(ShowTurutToastTask n)
    {
        owner = n;
    }

    @Override
    public void run()
    {
        SoundManager.toast.cancel();
    }

}
