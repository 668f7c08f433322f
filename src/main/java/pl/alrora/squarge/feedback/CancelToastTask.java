/*
 * Runnable that cancels the shared static SoundManager.toast when it runs, keeping a reference to
 * the ShakeFeedbackTask that built it.
 */
package pl.alrora.squarge.feedback;

class CancelToastTask implements Runnable
{
    final ShakeFeedbackTask owner;

    CancelToastTask(ShakeFeedbackTask n)
    {
        owner = n;
    }

    @Override
    public void run()
    {
        SoundManager.toast.cancel();
    }

}
